/*
 * Builds the driver's "my" tab as a list whose rows depend on three server replies: user data,
 * driver authentication details and the vehicle list. Pull-to-refresh, which is triggered
 * automatically at creation, sends all three requests. Their replies are read from CacheGroup when
 * a 200 message arrives, and the list is rebuilt only once all three entries are present. The user
 * data is also saved to SharedPreferences so it can be restored the next time the view is created.
 * A verified driver (audit status 100003) sees a profile row, an auth-details row and a vehicle
 * carousel. Any other status gets a profile row and two prompt rows, told apart by their position.
 */
package com.xd.driver.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.xd.driver.R;
import com.xd.driver.bean.CarListBean;
import com.xd.driver.bean.DriverAuthDataBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.auth.CheDataActivity;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.auth.ZhengJianActivity;
import com.xd.driver.ui.qianbao.BannerApdate;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.string.StringUtil;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BaseRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class WoDeFragment extends BaseFragment {
    /**
     * Reassigned to the party-member badge view each time the top row is bound, so it holds the
     * view of the most recently bound top row.
     */
    public static ImageView dang ; //党员
    private Gson gson = new Gson();
    private BaseRecyclerView rv;
    private UserBean userBean;
    private DriverAuthDataBean dadb;
    private CarListBean carList;
    /**
     * Set in initView before the rows are bound, so init_wode_top can read it when choosing the
     * verification icon. Nothing in this class sets it back to false.
     */
    boolean rz_key=false;//认证
    private UserRequset userRequest;
    /**
     * Sent as the carId extra on both "add vehicle" paths. Nothing in this class assigns it, so
     * those intents always carry its initial value.
     */
    private String carId="";

    /**
     * Cache keys that msgMethod reads and clears after the refresh requests reply.
     */
    public static final String AUTH_DATA = "auth_data";   //查询司机认证详情状态
    public static final String VEHICLE_LIST = "cehicle_list";  //查询车辆列表
    public static final String VEHICLE_DEL = "cehicle_del";
    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        switch (msg.what) {
            case 502:
                // 502 only stops the refresh spinner and leaves the list unchanged.
                refreshLayout.finishRefresh();
                break;
            case 200:
                // Each of the three requests can answer separately. A 200 that finds any entry
                // missing returns without clearing anything or stopping the spinner, so only the
                // 200 that sees all three entries goes on.
                if (CacheGroup.cacheList.get("userdata") == null
                    || CacheGroup.cacheList.get(AUTH_DATA) == null
                    || CacheGroup.cacheList.get(VEHICLE_LIST) == null) {
                    return;
                }
                userBean=gson.fromJson(CacheGroup.cacheList.get("userdata"),UserBean.class);
                dadb=gson.fromJson(CacheGroup.cacheList.get(AUTH_DATA),DriverAuthDataBean.class);
                carList=gson.fromJson(CacheGroup.cacheList.get(VEHICLE_LIST),CarListBean.class);
                    // The list is rebuilt only when the auth and vehicle replies both have code
                    // 200. Otherwise the failed reply's message is shown.
                    if (dadb.getCode() == 200 && carList.getCode() == 200) {
                        initView(null);
                    } else {
                        // The auth reply's message takes priority. If both replies failed, only
                        // dadb's msg is shown.
                        Toast.makeText(con, dadb.getCode() != 200 ? dadb.getMsg() : carList.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                // The user data is saved even when the codes aren't 200, and this is done before
                // the cache entries are removed. onCreateView restores userBean from this saved
                // copy.
                SPUtil.insSP(con,"data","userdata",CacheGroup.cacheList.get("userdata"));
                CacheGroup.cacheList.remove("userdata");
                CacheGroup.cacheList.remove(AUTH_DATA);
                CacheGroup.cacheList.remove(VEHICLE_LIST);
                // The spinner is stopped only on this full path and on 502.
                refreshLayout.finishRefresh();

                break;

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_wode, container, false);
        root = v;
        con = v.getContext();
        rv = v.findViewById(R.id.rv);
        userRequest = new UserRequset(con, hd);
        initRefreshLoad();//下拉刷新
        // The saved copy fills userBean before the first refresh completes. initView is not called
        // here, so the list stays empty until the refresh answers.
        String userdata = SPUtil.getSP(con, "data", "userdata");
        if (!userdata.equals("")){
            userBean = gson.fromJson(userdata, UserBean.class);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    public void initRefreshLoad(){
        refreshLayout=root.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新", "pps");
            userRequest.User();
            userRequest.driverAuthData();
            userRequest.vehicleList("1");


        });
        // autoRefresh fires the listener above, so the three requests are also sent when the view
        // is created.
        refreshLayout.autoRefresh();//自动刷新
    }
    @Override
    public void initView(Object obj) {
        super.initView(obj);
        // Row 0 is always the profile. Rows 1 and 2 depend on the audit status, and init_item_rz
        // relies on the prompt rows sitting at exactly those positions.
        List<ManyBean> data_list = new ArrayList<>();
        data_list.add(new ManyBean(userBean.getData(), R.layout.wode_top));
        if (userBean.getData().getAuditStatus()==100003){//判断是否认证
            data_list.add(new ManyBean(dadb.getData(), R.layout.wode_center));
            data_list.add(new ManyBean(new model(),R.layout.wode_bottom));
            rz_key=true;
        }else {
            // Both prompt rows use the same layout. init_item_rz uses the position (1 or 2) to
            // decide whether a row is the personal-data prompt or the vehicle prompt.
            data_list.add(new ManyBean(new model(),R.layout.item_rz));
            data_list.add(new ManyBean(new model(),R.layout.item_rz));
        }
        // Each bound row is sent to its init method by layout id, and only item_rz rows also need
        // the position.
        rv.creates(con, data_list)
                .setOnItemViewListener((position, item, v_item, viewType) -> {

                    switch (viewType) {
                        case R.layout.wode_top:
                            init_wode_top(v_item );
                            break;
                        case R.layout.wode_center:
                            init_wode_center(v_item );
                            break;
                        case R.layout.wode_bottom:
                            init_wode_bottom(v_item);
                            break;
                        case R.layout.item_rz:
                            init_item_rz(v_item, position);
                            break;
                        default:

                            break;
                    }


                });
    }

    private void init_wode_top(View v_item ) {
        ImageButton auth_name = v_item.findViewById(R.id.auth_name);
        // The badge stays hidden unless partyMemberStatus is 1. Making it visible is left to the
        // layout default and this check.
        dang = v_item.findViewById(R.id.dang);
        ImageView headportraitUrl_no = v_item.findViewById(R.id.headportraitUrl_no);
        TextView name = v_item.findViewById(R.id.name);
        TextView phone = v_item.findViewById(R.id.phone);
        name.setText(StringUtil.isNull(userBean.getData().getRname(),"未实名"));
        phone.setText(userBean.getData().getUname());
        TextView setup = v_item.findViewById(R.id.setup);
        if (userBean.getData().getPartyMemberStatus()==1) {
            dang.setVisibility(View.VISIBLE);
        }
        setup.setOnClickListener(v->{
            startActivity(new Intent(con, SetupActivity.class));//设置
        });
        if (userBean.getData() != null){
            if (userBean.getData().getHeadportraitUrl() != null && !userBean.getData().getHeadportraitUrl().equals("")){
                Glide.with(con).load(userBean.getData().getHeadportraitUrl()).into(headportraitUrl_no);
            }
        }
        // Without an avatar URL, a tap opens WoDeDataActivity so one can be set. With a URL, the
        // full-size image opens in an XPopup viewer that expands from this thumbnail.
        headportraitUrl_no.setOnClickListener(v->{
            if (userBean.getData().getHeadportraitUrl() == null || userBean.getData().getHeadportraitUrl().equals("")){
                startActivity(new Intent(con,WoDeDataActivity.class));
                return;
            }
            new XPopup.Builder(con)
                    .asImageViewer(headportraitUrl_no, userBean.getData().getHeadportraitUrl(), true, -1, -1, 50, false, new ZhengJianActivity.ImageLoader())
                    .show();
        });
        ImageView rz_state = v_item.findViewById(R.id.rz_state);
        // The verified icon is applied only when initView took the 100003 branch.
        if (rz_key)rz_state.setImageResource(R.mipmap.y_rz);

        if (StringUtil.isNull(userBean.getData().getRealAuthentication(),"").equals("1")){
            auth_name.setImageResource(R.mipmap.icon_name);
        }
        auth_name.setOnClickListener(v->{

        });

    }

    //wode_center界面
    private void init_wode_center(View v_item) {
        v_item.setOnClickListener(v->{
            startActivity(new Intent(con,WoDeDataActivity.class));//我的信息
        });
        TextView jump_personalData = v_item.findViewById(R.id.jump_personalData);
        jump_personalData.setOnClickListener(v->{
            startActivity(new Intent(con,WoDeDataActivity.class));//我的信息
        });
    }
//wode_bottom界面
   private void init_wode_bottom(View v_item) {
       List<Object> dataList = new ArrayList<>();
       // The carousel pages are the cars plus one "add vehicle" page when there are fewer than
       // three cars. For example, 2 cars give pages 0 and 1 for cars and page 2 for adding. With 3
       // cars there is no add page.
       for (CarListBean.DataDTO dto:carList.getData()) {
           dataList.add(dto);
       }
       if (carList.getData().size() < 3){
           dataList.add(new model());
       }
        BannerViewPager bvp = v_item.findViewById(R.id.banner_view);
        bvp.setPageStyle(8);
        BannerApdate bannerApdate = new BannerApdate(con, R.layout.item_wode_bottom);
        bvp.setLifecycleRegistry(getLifecycle())
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_20))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_20))
                .setAdapter(bannerApdate)
                .create();
        bvp.refreshData(dataList);
        bvp.setIndicatorVisibility(View.GONE);//隐藏指示器
       bannerApdate.setOnItemViewListener(
               (position, object, holder, layout) -> {
                   init_item_wode_bottom(holder.itemView,position );
               });

    }

    private void init_item_wode_bottom(View v_item,int position  ) {
        LinearLayout data_view = v_item.findViewById(R.id.data_view);
        LinearLayout ins_view = v_item.findViewById(R.id.ins_view);
        TextView state = v_item.findViewById(R.id.state);

        // Detects the extra "add" page built in init_wode_bottom, which always sits at index size.
        // This check must stay in step with the size < 3 rule there.
        if (position == carList.getData().size() && carList.getData().size() < 3){
            data_view.setVisibility(View.GONE);
            ins_view.setVisibility(View.VISIBLE);
            v_item.setOnClickListener(v->{
                Intent intent = new Intent(con, CheDataActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            });
        }else {


            // Only 100002 changes the label. Any other status keeps the layout's text.
            if (carList.getData().get(position).getAuditStatus() == 100002) {
                state.setText("审核中");
            }

            data_view.setVisibility(View.VISIBLE);
            ins_view.setVisibility(View.GONE);
            Log.e("--body--", gson.toJson(carList.getData().get(position)));
            v_item.setOnClickListener(v -> {
                Intent intent = new Intent(con, CheDataActivity.class);
                // The tapped car's id is read when the click happens, so CheDataActivity opens for
                // that car.
                intent.putExtra("carId", carList.getData().get(position).getCarId());
                startActivity(intent);
            });
        }

    }


    //init_item_rz界面
    private void init_item_rz(View v_item, int position) {
        ImageView type_icon = v_item.findViewById(R.id.type_icon);
        TextView state = v_item.findViewById(R.id.state);

        // Row 2 is the vehicle prompt. It shows the pending label whenever any vehicle has been
        // returned, even though the driver is not yet at status 100003.
        if (position == 2){
            if (carList.getData().size() > 0){
                state.setText("审核中");
            }
            TextView rz_name = v_item.findViewById(R.id.rz_name);
            TextView rz_body = v_item.findViewById(R.id.rz_body);
            rz_name.setText("添加车辆信息");
            rz_body.setText("行驶证、车辆照片、道路运输证等");
            type_icon.setImageResource(R.mipmap.che);
            v_item.setOnClickListener(v->{
                Intent intent = new Intent(con, CheDataActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            });
        }else if (position == 1){
            // Row 1 is the personal-data prompt, and its label follows the user's own audit status
            // rather than dadb.
            if (userBean.getData().getAuditStatus() == 100002) {
                state.setText("审核中");
            }
            type_icon.setImageResource(R.mipmap.my_data);
            v_item.setOnClickListener(v->{
                startActivity(new Intent(con,WoDeDataActivity.class));
            });
        }
    }

    /**
     * An empty item for rows and carousel pages whose content comes entirely from their layout.
     */
    private class model {

    }


}
