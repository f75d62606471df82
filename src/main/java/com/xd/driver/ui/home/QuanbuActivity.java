/*
 * Lists the driver's waybills under a header showing the driver's waybill count. Rows are grouped
 * under month headings, and each row shows the waybill's progress through loading, unloading,
 * settlement and rating. ur fetches pages of 10 by index, and replies arrive as what-200 messages
 * whose JSON sits in CacheGroup.cacheList under USER_ORDER_LIST. Page 1 rebuilds the whole list
 * through initView and later pages are appended by insInit. Both share the timer field, so a month
 * heading is written only when the month changes. A what-13 message shows a dispatch-type notice
 * and dismisses the popup xp.
 */
package com.xd.driver.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.haozhang.lib.SlantedTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.xd.driver.R;
import com.xd.driver.bean.OrderListBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.UserRequset;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuanbuActivity extends BaseActivity {
    private Gson gson = new Gson();
    private BaseRecyclerView rv;
    private UserRequset ur;
    private OrderListBean olb;
    private UserBean user;
    /**
     * Cache key under which the order-list reply is read.
     */
    public final static  String USER_ORDER_LIST="user_order_list";
    private BasePopupView xp;
    /**
     * Turns false once a later page comes back empty. Refresh resets it.
     */
    private boolean dataKey=true;
    /**
     * Month, in yyyy-MM form, of the last heading added. It is kept across pages, so a page that
     * continues the same month adds no new heading.
     */
    private String timer="";
    private int index=1;
    @Override
    public void msgMethod(Message m) {
        super.msgMethod(m);
        switch (m.what){
            case 200:
                // The two blocks split on index: page 1 rebuilds the list through initView, and
                // any other page is appended.
                if(CacheGroup.cacheList.get(USER_ORDER_LIST)!=null&&index==1){
                    Log.e("结果2",CacheGroup.cacheList.get(USER_ORDER_LIST));
                    olb = gson.fromJson(CacheGroup.cacheList.get(USER_ORDER_LIST), OrderListBean.class);
                    if(olb.getCode()==200) {
                        initView(null);
                    }else{
                        Toast.makeText(con,olb.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    refreshLayout.finishRefresh();
                }
                if (CacheGroup.cacheList.get(USER_ORDER_LIST)!=null&&index!=1){
                    olb = gson.fromJson(CacheGroup.cacheList.get(USER_ORDER_LIST), OrderListBean.class);
                    if(olb.getCode()==200) {
                        // An empty later page ends paging. dataKey turns false, and further
                        // load-more gestures only show the no-more toast.
                        if(olb.getData().getList().size()==0){
                            dataKey = false;
                            Toast.makeText(con, "没有更多了", Toast.LENGTH_SHORT).show();
                        }else{
                            insInit();
                        }
                    }else{
                        Toast.makeText(con, "加载失败", Toast.LENGTH_SHORT).show();
                        // Undoes the increment from the load-more listener so a retry asks for the
                        // same page.
                        index--;
                    }
                    refreshLayout.finishLoadMore();
                    CacheGroup.cacheList.remove(USER_ORDER_LIST);
                }
                break;
            case 13:
                // equals is called on m.obj, so a what-13 message must carry a non-null obj.
                if(m.obj.equals("1")) {
                    Toast.makeText(con, "派单", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(con, "抢单", Toast.LENGTH_SHORT).show();
                }
                xp.dismiss();
                break;
        }
    }
    public void initRefreshLoad(){
        refreshLayout=findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新", "pps");
            index=1;
            dataKey=true;
            // Clearing timer makes the first order of page 1 always start a month heading.
            timer="";
            ur.getListV2(1,10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("上拉加载", "次数" + index);
            if (dataKey) {
                // The pre-increment means that after page 1, the first load-more requests page 2.
                ur.getListV2(++index, 10);
            } else {
                Toast.makeText(con, "没有更多了", Toast.LENGTH_SHORT).show();
                // No request is made here, so the spinner must be stopped directly.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.autoRefresh();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_yundan);
        con=this;
        rv=findViewById(R.id.rv);
        // The user is loaded once from shared preferences here and reused by the header row.
        String data= SPUtil.getSP(con,"data","userdata");
        if(!"".equals(data))
            user = gson.fromJson(data, UserBean.class);
        // ur must exist before initRefreshLoad, whose autoRefresh runs the refresh listener and so
        // calls ur.getListV2.
        ur = new UserRequset(con, hd);
        initRefreshLoad();
        setTitle("全部运单");
    }

    @Override
    public void initView(Object o) {
        super.initView(o);
        // Rows go in this order: one header row, then for each order an optional month heading
        // followed by the order row.
        List<ManyBean> list=new ArrayList<>();
        list.add(
                new ManyBean(user.getData(),R.layout.huoyuan_top)
        );
        // Orders whose months read M1, M1, M2 give heading M1, order, order, heading M2, order.
        // The time is cut to yyyy-MM, so the day and clock play no part in the comparison.
        for(int i=0;i<olb.getData().getList().size();i++){
            String time=Timer.formatChange(olb.getData().getList().get(i).getOrderTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM");
            if(!time.equals(timer)){
                timer=time;
                list.add(
                        new ManyBean(new time(time),R.layout.huoyuan_quan_time)
                );
            }
            list.add(
                    new ManyBean(olb.getData().getList().get(i),R.layout.item_quan_yundan)
            );
        }
        // Fewer than two rows means only the header is present and there are no orders, so a
        // placeholder row holding an empty Model is shown.
        if(list.size()<2){
            list.add(
                    new ManyBean(new Model(),R.layout.item_null2)
            );
        }
        // Rows are bound by layout id. Heading and placeholder rows get no binding here.
        rv.creates(con,list).setOnItemViewListener((position, bean, v, layout) -> {
            if(layout==R.layout.huoyuan_top){

                TextView waybillNum=v.findViewById(R.id.waybillNum);
                waybillNum.setText("运单量"+user.getData().getWaybillNum()+"单");
            }else if(layout==R.layout.item_quan_yundan){
                v.setTop(getResources().getDimensionPixelOffset(R.dimen.dp_10));
                OrderListBean.DataDTO.ListDTO mb=(OrderListBean.DataDTO.ListDTO)bean;
                v.setOnClickListener((view)->{
                    Log.e("id",""+mb.getOrderId());
                    Intent intent=new Intent(con,StartYunDanActivity.class);
                    intent.putExtra("id",mb.getOrderId());
                    startActivity(intent);
                });
                TextView state1=v.findViewById(R.id.state1);
                TextView state2=v.findViewById(R.id.state2);
                TextView state3=v.findViewById(R.id.state3);
                TextView state4=v.findViewById(R.id.state4);
                TextView orderTime=v.findViewById(R.id.orderTime);
                // The dd日HH:mm format keeps only the day and clock, since the month already
                // appears in the heading.
                String time=Timer.formatChange(mb.getOrderTime(), "yyyy-MM-dd HH:mm:ss", "dd日HH:mm");
                orderTime.setText(time);
                // A recycled row first gets the layout's own grey labels back.
                state1.setText("未装货");
                state2.setText(" 未卸货");
                state3.setText(" 未结算");
                state4.setText(" 未评价");
                for (TextView s : new TextView[]{state1, state2, state3, state4}) s.setTextColor(getResources().getColor(R.color.tab_off));
                // later statuses fall through to also mark the earlier steps
                switch (mb.getWaybillStatus()){
                    // Status 200005 marks settlement as pending, then falls into case 200006,
                    // where the equality check stops that label being overwritten, then marks
                    // unloaded and loaded. 200006 marks settled, unloaded and loaded. 200004 marks
                    // unloaded and loaded, and 200003 marks loaded only.
                    case 200005:
                        state3.setTextColor(getResources().getColor(R.color.blue));
                        state3.setText("待结算");
                    case 200006:
                        if(mb.getWaybillStatus()==200006){
                            state3.setTextColor(getResources().getColor(R.color.blue));
                            state3.setText(" 已结算");
                        }
                    case 200004:
                        state2.setTextColor(getResources().getColor(R.color.blue));
                        state2.setText(" 已卸货");
                    case 200003:
                        state1.setTextColor(getResources().getColor(R.color.blue));
                        state1.setText("已装货");
                        break;
                    default:
                        break;
                }
                // Rating does not depend on waybillStatus and is checked separately.
                if(mb.getEvaluation()==1){
                    state4.setTextColor(getResources().getColor(R.color.blue));
                    state4.setText(" 已评价");
                }
                SlantedTextView states=v.findViewById(R.id.states);
                Log.e("类型",":"+mb.getDispatchType());
                // Only types 1 and 2 set the ribbon; other values show the layout's text.
                states.setText("运单");
                if(mb.getDispatchType()==1){
                    states.setText("派单");
                }else if(mb.getDispatchType()==2){
                    states.setText("抢单").setSlantedBackgroundColor(getResources().getColor(R.color.theme_color,null));
                }

            }
        });



    }
    /**
     * Appends a later page using the same heading rule, starting from timer as the previous page
     * left it. An order in the same month as the last one shown therefore adds no heading.
     */
    public void insInit(){
        List<ManyBean> list=new ArrayList<>();
        for(OrderListBean.DataDTO.ListDTO dto:olb.getData().getList()){
            String time=Timer.formatChange(dto.getOrderTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM");
            if(!time.equals(timer)){
                timer=time;
                list.add(
                        new ManyBean(new time(time),R.layout.huoyuan_quan_time)
                );
            }
            list.add(
                    new ManyBean(dto,R.layout.item_quan_yundan)
            );
        }
        rv.adds(list);
    }

    /**
     * Empty marker bean for the placeholder row.
     */
    class Model{}
    /**
     * Holds the yyyy-MM month string for a heading row.
     */
    class time{
        private String timer;

        public time(String timer){
            this.timer=timer;
        }
        public String getTimer() {
            return timer;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }
    }

    /**
     * Returns the month that lies index months before the current one, as yyyy-MM. With index 1,
     * that is the previous month.
     */
    private String getTime(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -index);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(calendar.getTime());
    }
    /**
     * Same month as getTime, formatted with Chinese year and month suffixes.
     */
    private String getTimes(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -index);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(calendar.getTime());
    }



}
