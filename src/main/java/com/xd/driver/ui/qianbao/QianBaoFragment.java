/*
 * Shows the driver's wallet: the balance row, a banner of bank card pages, and links to orders and
 * to withdrawal. A pull-to-refresh sends the card list request and the user request together. Each
 * reply arrives as handler message 200, with its JSON stored in CacheGroup.cacheList under a key.
 * Rendering waits until both replies are cached, then builds a one-row list whose row sets up the
 * banner. Card deletion and account opening started from banner pages reply the same way, through
 * their own cache keys. The handlers read bcb and userBean from the latest render.
 */
package com.xd.driver.ui.qianbao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.xd.driver.R;
import com.xd.driver.bean.BankCardListBean;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.QianBaoRequest;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.home.QuanbuActivity;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.string.StringUtil;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BaseRecyclerView;
import com.xd.driver.util.view.CircularProgressView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QianBaoFragment extends BaseFragment {
    private Gson gson=new Gson();

    /**
     * Set only after an account-opening reply with code 200; while true, tapping the opening page
     * shows no dialog.
     */
    boolean iscon=false;
    /**
     * Points at the balance TextView of the most recent render; being static, it is shared by
     * every instance of this fragment.
     */
    public static TextView account;
    private BankCardListBean bcb;
    /**
     * Replaced each time both replies are present; initView and the withdraw click read it.
     */
    public static UserBean userBean;
    private BaseRecyclerView rv;
    public static boolean isInsBank=false; //是否添加完银行卡后刷新界面
    private UserBean ub;
    /**
     * Built once with the fragment's handler, so each refresh reuses it and its replies reach
     * msgMethod.
     */
    private UserRequset ur;

    @Override
    public void msgMethod(Message msg) {
        // -1 and 502 stop the refresh spinner (502 with a toast); 200 reads the replies that were
        // cached by key.
        switch (msg.what){
            case -1:
                refreshLayout.finishRefresh();
                break;
            case 502:
                refreshLayout.finishRefresh();
                Toast.makeText(con,"502",Toast.LENGTH_SHORT).show();
                break;
            case 200:
                // Both replies must be cached before rendering, because initView reads userBean
                // and the row reads bcb. Until then both stay cached and the spinner keeps
                // running. Both are removed afterwards, so the next refresh waits for fresh ones.
                if (CacheGroup.cacheList.get(dataName2)!=null&&CacheGroup.cacheList.get("userdata")!=null) {
                    BankCardListBean cards = new Gson().fromJson(CacheGroup.cacheList.get(dataName2), BankCardListBean.class);
                    userBean = gson.fromJson(CacheGroup.cacheList.get("userdata"), UserBean.class);
                    // A failed list keeps the cards on screen.
                    if (cards.getCode() == 200) {
                        bcb = cards;
                        initView(null);
                    } else {
                        Toast.makeText(con, cards.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    refreshLayout.finishRefresh();
                    CacheGroup.cacheList.remove(dataName2);
                    CacheGroup.cacheList.remove("userdata");
                }
                // Success only shows a toast and starts a refresh; the banner loses the card once
                // the two refreshed replies are rendered.
                if (CacheGroup.cacheList.get("bankdelete")!=null){
                    BaseBean b = new Gson().fromJson(CacheGroup.cacheList.get("bankdelete"), BaseBean.class);
                    if (b.getCode()==200){

                        Toast.makeText(con,"删除银行卡成功",Toast.LENGTH_SHORT).show();
                        refreshLayout.autoRefresh();

                    }else {
                        Toast.makeText(con, StringUtil.isNull(b.getMsg(),"出现错误"),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("bankdelete");
                }
                // An opened e-account is not offered again.
                if (CacheGroup.cacheList.get("addContracts")!=null){
                    // remove returns the cached JSON, so the entry is read and cleared in one
                    // step, whatever the code is.
                    BaseBean b = new Gson().fromJson(CacheGroup.cacheList.remove("addContracts"), BaseBean.class);
                    Toast.makeText(con, StringUtil.isNull(b.getMsg(),"出现错误"),Toast.LENGTH_SHORT).show();
                    if (b.getCode()==200){
                        iscon=true;
                    }
                }


                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.activity_brv, container, false);
        // Key that msgMethod reads the card list reply from.
        dataName2="bcb";
        con=root.getContext();
        rv=root.findViewById(R.id.rv);
        // Needs con and hd, so it is created after con is set and before the refresh listener can
        // fire.
        ur=new UserRequset(con,hd);
        initRefreshLoad();
        return root;
    }

    public void initRefreshLoad(){
        refreshLayout=root.findViewById(R.id.srl);
        // Both requests go out on every pull; neither reply alone renders anything.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新","pps");
            //业务层数据
            new QianBaoRequest().getBankCardList(con,hd);
            ur.User();
        });
        // Starts the first load as soon as the view is created, without a pull.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isInsBank==true){
            // Cleared before refreshing, so one added card causes exactly one reload.
            isInsBank=false;
            refreshLayout.autoRefresh(); //成功添加
        }
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);
        // userBean must already be parsed; its data is the only item, so the recycler shows a
        // single wallet row.
        List<Object> list=new ArrayList<>();
         list.add(userBean.getData());
        rv.createV(con,list,R.layout.fragmengt_qianbao).setOnItemViewListener((position, data, itemView) -> {
            init_fragmengt_qianbao(itemView);
        });

    }

    public void init_fragmengt_qianbao(View v){
        LinearLayout orderList=v.findViewById(R.id.orderList);
        LinearLayout orderList2=v.findViewById(R.id.orderList2);
        LinearLayout orderList3=v.findViewById(R.id.orderList3);
        //启动全部订单
        orderList.setOnClickListener(v1->{
            Intent in=new Intent(con,QuanbuActivity.class);
            startActivity(in);});
        //进入全部订单
        orderList2.setOnClickListener(v1->{
            Intent in=new Intent(con, QuanbuActivity.class);
            startActivity(in);});
        //总收入说明弹窗
        orderList3.setOnClickListener(v1-> {
            new XPopup.Builder(con)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asConfirm("总收入说明", "总收入是您在示例网络货运平台所赚取的运费总额", "取消", "确认",
                            () -> {
                                Log.e("1","1");
                            }, null, false,R.layout.alert_close)
                    .show();
        });

        CircularProgressView cv=v.findViewById(R.id.cpv);
        account=v.findViewById(R.id.account);
        TextView tx=v.findViewById(R.id.tixian);
         // Withdrawal needs at least one card; the balance and the whole card list go as extras,
         // which TiXianActivity parses on start.
         tx.setOnClickListener(v1->{
             if (bcb.getData().getRecords().size()<1){
                 Toast.makeText(con, "请先绑定银行卡", Toast.LENGTH_SHORT).show();
                 return;
             }
             Intent in=new Intent(con,TiXianActivity.class);
             in.putExtra("money",userBean.getData().getAccount());
             in.putExtra("bankList",gson.toJson(bcb));
             startActivity(in);
         });

          TextView gongxi=v.findViewById(R.id.gongxi);

          //把数据装到List里面去
        List<Object> list2=new ArrayList<>();
        // One page per card, or one placeholder when there are none, then the account-opening
        // page last. Example: 1 card gives pages 0 and 1.
        for (int i=0;i<bcb.getData().getRecords().size();i++){
            list2.add(bcb.getData().getRecords().get(i));
        }
        if (bcb.getData().getRecords().size()<1){ //没有银行卡时放一个占位项
               list2.add(new model());
         }
        // This extra page is always last, and init_item_qianbao_yinhangka recognizes it by
        // comparing its position with the last index.
        list2.add(new model());
         //初始化banner控件
        BannerViewPager<Object> banner = v.findViewById(R.id.banner_view);
        banner.setPageStyle(8);

       // Every page uses the same card layout; each page's look is set by
       // init_item_qianbao_yinhangka.
       BannerApdate  bannerApdate=new BannerApdate(con,R.layout.item_qianbao_yinhangka);
          banner .setLifecycleRegistry(getLifecycle())
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_20))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_20))
                 .setAdapter(bannerApdate).create();
        banner.refreshData(list2);
        banner.setIndicatorVisibility(View.GONE);
        //初始化内部view
        bannerApdate.setOnItemViewListener((position, object, viewHolder, layout) -> init_item_qianbao_yinhangka(viewHolder,list2,position,object));



    }

     /**
      * position is the banner page position passed by BannerApdate.bindData, and object is that
      * adapter's object field. Page 0 handles add or delete, and the last page opens the account.
      */
     private void init_item_qianbao_yinhangka(BaseViewHolder<Object> v, List<Object> list, int position, Object object){
        TextView state=v.findViewById(R.id.state);

        ImageButton add_=v.findViewById(R.id.add_state);

        CardView cardView=v.findViewById(R.id.add_states);

        RelativeLayout  yin=v.findViewById(R.id.yinhangka);


        TextView kaitong=v.findViewById(R.id.kaitong);

        TextView kfPhone=v.findViewById(R.id.kf_phone);


       // With no cards, page 0 is the placeholder; both the add button and the whole page open
       // UpBankActivity.
       if (bcb.getData().getRecords().size()<1&&position==0){ //没有银行卡时显示添加入口

           kaitong.setVisibility(View.VISIBLE);
           yin.setVisibility(View.GONE);
           kaitong.setText("仅支持绑定车主银行卡");
           add_.setOnClickListener(v1->{
               //启动银行界面
               Log.e("点击","添加银行卡");
               Intent in=new Intent(con,UpBankActivity.class);
               startActivity(in);

            });
            v.itemView.setOnClickListener(v1->{
                //点击启动
                Intent in=new Intent(con,UpBankActivity.class);
                startActivity(in);
            });

        }  else if (bcb.getData().getRecords().size()==1&&position==0){ //只有一张银行卡时显示删除按钮
            // position is 0 in this branch, so this is the only card.
            BankCardListBean.DataDTO.RecordsDTO d = bcb.getData().getRecords().get(position);
           state.setText(d.getBankName());
           add_.setImageResource(R.mipmap.remove);
           add_.setOnClickListener(v1->{
               new XPopup.Builder(con)
                       .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                       .asConfirm("请确认", "是否确定删除此银行卡？", "取消", "确认",
                               () -> {
                                   // The reply comes back under the "bankdelete" key and is
                                   // handled in msgMethod.
                                   new QianBaoRequest().deleteBankCard(con,hd,d.getId());
                               }, null, false, R.layout.alert_ok_cancel)
                       .show();
           });

        }

        // Example with no cards: list2 holds two placeholders, so page 0 is the add entry and page
        // 1 is the opening page.
        if (position==list.size()-1){
            yin.setVisibility(View.GONE);
            kaitong.setVisibility(View.VISIBLE);
            kfPhone.setVisibility(View.VISIBLE);
            state.setText("免费开通");
            cardView.setVisibility(View.GONE);

            kfPhone.setOnClickListener(v1->{
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + "4000000000"));
                startActivity(dial);

            });

            v.itemView.setOnClickListener(v1->{
                // Reads bcb at tap time, so a refresh that removed the last card makes this show
                // the bind-card toast.
                if (bcb.getData().getRecords().size()>0){
                    if (iscon==false) {
                        new XPopup.Builder(con)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .asConfirm("请确认", "是否确定开通浦发银行电子账户？", "取消", "确认",
                                        () -> {
                                            // The reply is cached under "addContracts"; a code of
                                            // 200 sets iscon.
                                            new QianBaoRequest().addContracts(con, hd);

                                        }, null, false, R.layout.alert_ok_cancel)
                                .show();
                    }
                }else {
                    Toast.makeText(con, "请先绑定银行卡", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * Empty marker used only as banner data for the placeholder and opening pages.
     */
    class model{}

}
