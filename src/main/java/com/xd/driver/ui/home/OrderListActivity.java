/*
 * Shows a paged list of open cargo orders followed by recently closed deals, and sends a tap on an
 * open order to a login prompt, a certification prompt or the order detail screen. Pull-to-refresh
 * and load-more call hyr with a page number held in index. Replies arrive as what-200 messages on
 * hd, after which msgMethod reads the JSON left in CacheGroup.cacheList, parses it with Gson and
 * either rebuilds brv_order_list or appends to it. Building the first page also requests the deal
 * list, whose rows the same handler appends later. dataKey stops further paging once an appended
 * page comes back empty.
 */
package com.xd.driver.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xd.driver.R;
import com.xd.driver.bean.HuoYuanListBean;
import com.xd.driver.bean.HuoYuanListDealBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.ui.parts.UserParts;
import com.xd.driver.util.ToastUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    private Gson gson=new Gson();
    private BaseRecyclerView brv_order_list;
    private HuoYuanRequset hyr;
    private HuoYuanListBean hb;
    private HuoYuanListDealBean hdb;
    private UserBean user;
    /**
     * Page number of the last page requested. Load-more increments it before the request, and a
     * failed reply rolls it back.
     */
    private int index=1;
    /**
     * Cleared when an appended page has no records. Refresh sets it back so paging can resume.
     */
    private boolean dataKey=true;
    public void initRefreshLoad(){
        refreshLayout=findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新", "pps");
            // Refresh always restarts at page 1 with a page size of 10, so msgMethod rebuilds the
            // list instead of appending to it.
            index=1;
            dataKey=true;
            hyr.getHuoYuan(1,10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("上拉加载", "次数" + index);
            if (dataKey) {
                // The pre-increment keeps the request and index in step: after page 1, the first
                // load-more asks for page 2.
                hyr.getHuoYuan(++index, 10);
            } else {
                Toast.makeText(con, "没有更多了", Toast.LENGTH_SHORT).show();
                // No request is made here, so no reply will stop the load-more spinner, and it has
                // to be stopped directly.
                refreshLayout.finishLoadMore();
            }
        });
        // Runs the refresh listener, so the first page loads when the screen opens without any
        // user gesture.
        refreshLayout.autoRefresh();
    }
    @Override
    public void msgMethod(Message m) {
        super.msgMethod(m);
        switch (m.what) {
            case 200:
                // Both indicators are stopped for every what-200 message, whichever of the two
                // requests replied.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Each result is taken from the shared cache by its key and removed after use, so
                // a later message for the other request does not process it again.
                if (CacheGroup.cacheList.get("hl") != null) {
                    Log.e("货源",CacheGroup.cacheList.get("hl"));
                    hb=gson.fromJson(CacheGroup.cacheList.get("hl"),HuoYuanListBean.class);
                    if(hb.getCode()==200) {
                        // An index of 1 means this reply answers a refresh, so the adapter is
                        // recreated. Higher pages are appended.
                        if(index==1){
                            initOrderList();
                        }else{
                            insInit();
                        }
                    }else {
                        Toast.makeText(con,hb.getMsg(), Toast.LENGTH_LONG).show();
                        // A failed load-more undoes the increment so the next attempt asks for the
                        // same page. Page 1 is never decremented.
                        if(index>1) index--;
                    }
                    CacheGroup.cacheList.remove("hl");
                }

                if (CacheGroup.cacheList.get("dealList") != null) {
                    Log.e("历史货源",CacheGroup.cacheList.get("dealList"));
                    hdb=gson.fromJson(CacheGroup.cacheList.get("dealList"),HuoYuanListDealBean.class);
                    if(hdb.getCode()==200) {
                        // Deal rows are appended after whatever open orders are already shown.
                        insDeal();
                    }else {
                        Toast.makeText(con,hdb.getMsg(), Toast.LENGTH_LONG).show();
                    }
                    CacheGroup.cacheList.remove("dealList");
                }


                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_order_list);
        brv_order_list=findViewById(R.id.brv_order_list);
        // con and hyr must be set before initRefreshLoad, because autoRefresh runs the refresh
        // listener, which calls hyr.
        con=this;
        hyr=new HuoYuanRequset(con,hd);
        user= UserParts.getUser(con);
        initRefreshLoad();
        setTitle("货源大厅");
        initView(null);

    }
    @Override
    public void initView(Object o) {
        super.initView(o);

    }
    /**
     * Recreates the adapter from page 1's records and binds two row kinds by layout id. Only after
     * that does it request the deal list, so deal rows land below the first page.
     */
    public void initOrderList(){
        List list=new ArrayList<>();
        for (HuoYuanListBean.DataDTO.RecordsDTO bean:hb.getData().getRecords()){
            list.add(new ManyBean(bean,R.layout.item_huoyuan));
        }
        brv_order_list.creates(con,list)
                .setOnItemViewListener((position, bean, v, layout) -> {
                    switch (layout){
                        case R.layout.item_huoyuan:
                            HuoYuanListBean.DataDTO.RecordsDTO mb=(HuoYuanListBean.DataDTO.RecordsDTO) bean;
                            Button qiang=v.findViewById(R.id.qiang);
                            TextView type_timer=v.findViewById(R.id.type_timer);
                            // Reformats a yyyy-MM-dd HH:mm:ss deadline as MM-dd HH:mm, dropping
                            // the year and seconds, and shows it after the route string.
                            String timer= Timer.formatChange(mb.getEffectiveTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
                            type_timer.setText(mb.getSendPutString()+"    "+timer+"截止");
                            // The row and its button both lead to receivingOrder with the same
                            // order id.
                            v.setOnClickListener((lay)->{
                                receivingOrder(mb.getOrderId());
                            });
                            qiang.setOnClickListener((lay)->{
                                receivingOrder(mb.getOrderId());
                            });
                            // A dispatchType of 1 labels the button as accept. Any other value
                            // labels it as grab.
                            if(1==mb.getDispatchType()){
                                qiang.setText("接单");
                            }else{
                                qiang.setText("抢单");
                            }
                            break;
                        case R.layout.item_huoyuan_deal:
                            HuoYuanListDealBean.DataDTO.RecordsDTO deal=(HuoYuanListDealBean.DataDTO.RecordsDTO) bean;
                            TextView diver_data=v.findViewById(R.id.diver_data);
                            TextView type_timer_=v.findViewById(R.id.type_timer);
                            Button qiang_=v.findViewById(R.id.qiang);
                            String timer_= Timer.formatChange(deal.getReceiveTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
                            type_timer_.setText(deal.getSendPutString()+"    "+timer_+"成交");
                            diver_data.setText("承运人："+deal.getDriverName()+" | "+deal.getDriverPhone()+" | "+deal.getReceiveCarNum());
                            // Deal rows are closed orders, so a tap only shows a notice for 2000
                            // ms.
                            v.setOnClickListener((lay)->{
                                new ToastUtil(con,Toast.LENGTH_SHORT,"此订单已被抢单，下次努力").show(2000);
                            });
                            break;
                        default:
                            break;
                    }
                });
        hyr.getHuoYuanDealList();
    }

    /**
     * Picks one of three outcomes: a login prompt when not logged in, a certification prompt, or
     * the detail screen with the order id passed as the extra "id".
     */
    public void receivingOrder(int id){
        if(UiAuxiliary.isLogin(con)){
            // A null user, or any audit status other than 100003, shows the certification prompt
            // instead of opening the order. user is read on each tap, so a login from the prompt
            // counts.
            user= UserParts.getUser(con);
            if(user==null||100003!=user.getData().getAuditStatus()){
                new XPopup.Builder(con).isDestroyOnDismiss(true)
                        .asConfirm("提示","请先完成认证，才能抢单哦！", "取消","去认证", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent=new Intent(con, WoDeDataActivity.class);
                                con.startActivity(intent);
                            }
                        }, null, false,R.layout.alert_rz)
                        .show();
            }else{
                Intent intent=new Intent(con, HuoYunDelActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }

        }else{
            // Confirming the login prompt opens LoginActivity. Cancelling only dismisses it.
            new XPopup.Builder(con).isDestroyOnDismiss(true)
                    .asConfirm("提示","请先完成登录，才能抢单哦！", "取消","去登录", () -> {
                        Intent intent=new Intent(con, LoginActivity.class);
                        con.startActivity(intent);
                    }, null, false,R.layout.alert_login)
                    .show();
        }

    }
    /**
     * Appends a later page. An empty page clears dataKey, so later load-more gestures stop at the
     * no-more toast.
     */
    public void insInit(){
        List<ManyBean> list=new ArrayList<>();
        for (HuoYuanListBean.DataDTO.RecordsDTO bean:hb.getData().getRecords()){
            list.add(new ManyBean(bean,R.layout.item_huoyuan));
        }
        if(list.size()==0)
            dataKey=false;
        brv_order_list.adds(list);
    }
    /**
     * Wraps each deal record as an item_huoyuan_deal row and appends the rows to the list.
     */
    public void insDeal(){
        List<ManyBean> list=new ArrayList<>();
        for (HuoYuanListDealBean.DataDTO.RecordsDTO bean:hdb.getData().getRecords()){
            list.add(new ManyBean(bean,R.layout.item_huoyuan_deal));
        }
        brv_order_list.adds(list);
    }
}
