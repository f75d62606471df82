/*
 * Builds the user's own page from one header item whose binding wires the profile, auth state,
 * function grids, current order and first vehicle. onCreateView and pull-to-refresh ask
 * UserRequset for user data and vehicles. Replies arrive on hd as message 200, and msgMethod reads
 * each known key from CacheGroup.cacheList, parses it with Gson, redraws the matching part and
 * removes the key. initAuth, initStartOrder and initVehicleList write into views that initBase
 * looks up, so they only work after the header item has been bound once.
 */
package com.xd.driver.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.xd.driver.R;
import com.xd.driver.bean.CarListBean;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.WebActivity;
import com.xd.driver.ui.auth.CheDataActivity;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.business.BusinessActivity;
import com.xd.driver.ui.home.QuanbuActivity;
import com.xd.driver.ui.home.StartYunDanActivity;
import com.xd.driver.ui.parts.ConfigParts;
import com.xd.driver.ui.parts.StartOrderParts;
import com.xd.driver.ui.parts.UserParts;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.string.StringUtil;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {

    /**
     * brv holds the single header item; the other four are nested lists found inside that item by
     * initBase.
     */
    private BaseRecyclerView brv,brv_order,brv_function,brv_system_function,brv_vehicle;
    private UserRequset userRequest;
    private UserBean userBean;
    private StartOrderBean sob;
    private CarListBean clb;
    private Gson gson=new Gson();
    /**
     * Filled by initStartOrder from the way children and read when the order item is bound; they
     * are not cleared between calls, only the two counters are.
     */
    private String loadingAddress="",putAddress="",putTimer="";
    private int loadingSum=0,putSum=0;
    private ImageView headportraitUrl,dang,auth_name,rz_state,dang_logo,dang_title;
    private TextView rname,uname,text_data_auth;
    private LinearLayout order_box,data_right_box,auth_box;
    private RelativeLayout dang_box;

    @Override
    public void msgMethod(Message m) {
        super.msgMethod(m);
        if (m.what==200){
            // Stops the refresh spinner on every 200 reply, whether or not a swipe started it.
            refreshLayout.finishRefresh();
            if (  CacheGroup.cacheList.get("cehicle_list")!=null) {
                // A reply with a code other than 200 shows its message and still rebuilds the
                // vehicle list from what was parsed.
                clb = gson.fromJson(CacheGroup.cacheList.get("cehicle_list"), CarListBean.class);
                if (clb.getCode()==200)
                { initVehicleList(true);
                } else{
                    Toast.makeText(con,clb.getMsg(),Toast.LENGTH_LONG).show();
                    initVehicleList(false);
                }
                 // Each key is removed once handled, so a later 200 only redraws the parts that
                 // brought new data.
                 CacheGroup.cacheList.remove("cehicle_list");
            }
            if (CacheGroup.cacheList.get("userdata")!=null){
                userBean = gson.fromJson(CacheGroup.cacheList.get("userdata"), UserBean.class);
                if (userBean.getCode() == 200) {
                    // The raw JSON of a good reply is saved under "data"/"userdata" before the
                    // auth views are refreshed.
                    SPUtil.insSP(con,"data","userdata", CacheGroup.cacheList.get("userdata"));
                    initAuth();
                } else {
                    Toast.makeText(con,userBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                 CacheGroup.cacheList.remove("userdata");
            }
            if ( CacheGroup.cacheList.get("start_order")!=null){
                Log.e("--sob--", CacheGroup.cacheList.get("start_order"));
                sob = gson.fromJson(CacheGroup.cacheList.get("start_order"), StartOrderBean.class);
                if (sob.getCode() == 200) {
                    initStartOrder();
                    // The new start order is drawn first and then stored through StartOrderParts,
                    // which is where onCreateView and refresh read it back.
                    StartOrderParts.setStartOrder(con,sob);
                } else {
                    Toast.makeText(con,sob.getMsg(),Toast.LENGTH_SHORT).show();
                }
                 CacheGroup.cacheList.remove("start_order");
            }
            // Called on every 200 message, whatever keys were present.
            SetupActivity.upAppAnswer(con);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_my, container, false);
        // con must come from root before any call below, since the requests and the stored-data
        // readers all take it.
        con=root.getContext();
        brv=root.findViewById(R.id.rv);
        // userBean and sob come from stored data so the header can be drawn before the first
        // reply; initView reads userBean.getData() directly.
        userBean= UserParts.getUser(con);
        sob=StartOrderParts.getStartOrder(con);
        // Built on hd so its replies reach msgMethod as message 200.
        userRequest=new UserRequset(con,hd);
        userRequest.User();
        userRequest.vehicleList("1");
        initRefreshLoad();
        initView(null);
        return root;
    }
    public void initRefreshLoad(){
        //下拉刷新设置
        refreshLayout=root.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新","pps");
            // A refresh only rereads the stored start order; user data and vehicles are fetched
            // again and land in msgMethod.
            sob=StartOrderParts.getStartOrder(con);
            userRequest.User();
            userRequest.vehicleList("1");
        });
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);
        List<ManyBean> list=new ArrayList<>();
        list.add(new ManyBean(userBean.getData(),R.layout.my_new));
        // initBase runs each time the header item is bound, so the field views, both grids and the
        // order list are rebuilt with it.
        brv.creates(con,list).setOnItemViewListener((position, bean, view, layoutID) -> {
            initBase(view);
        });
    }
    public void initBase(View view){
        headportraitUrl=view.findViewById(R.id.headportraitUrl);
        rname=view.findViewById(R.id.rname);
        uname=view.findViewById(R.id.uname);
        brv_order=view.findViewById(R.id.brv_order);
        brv_function=view.findViewById(R.id.brv_function);
        brv_vehicle=view.findViewById(R.id.brv_vehicle);
        brv_system_function=view.findViewById(R.id.brv_system_function);
        text_data_auth=view.findViewById(R.id.text_data_auth);
        data_right_box=view.findViewById(R.id.data_right_box);
        rz_state=view.findViewById(R.id.rz_state);
        order_box=view.findViewById(R.id.order_box);
        auth_box=view.findViewById(R.id.auth_box);
        dang_box=view.findViewById(R.id.dang_box);
        auth_name=view.findViewById(R.id.auth_name);
        dang_logo=view.findViewById(R.id.dang_logo);
        dang_title=view.findViewById(R.id.dang_title);
        dang=view.findViewById(R.id.dang);
        Button btn_auth=view.findViewById(R.id.btn_auth);
        LinearLayout order_all=view.findViewById(R.id.order_all);
        LinearLayout data_box=view.findViewById(R.id.data_box);
        // The auth button, the auth box and the data box all open the same profile data screen.
        btn_auth.setOnClickListener(view1 -> {
            startActivity(new Intent(con, WoDeDataActivity.class));
        });
        auth_box.setOnClickListener(view1 -> {
            startActivity(new Intent(con, WoDeDataActivity.class));
        });data_box.setOnClickListener(view1 -> {
            startActivity(new Intent(con, WoDeDataActivity.class));
        });
        order_all.setOnClickListener(view1 -> {
            startActivity(new Intent(con, QuanbuActivity.class));
        });
        List<Model>modelList_function=new ArrayList<>();
        modelList_function.add(new Model(R.mipmap.icon_function_my,"个人中心"));
        modelList_function.add(new Model(R.mipmap.icon_function_order,"全部运单"));
        modelList_function.add(new Model(R.mipmap.icon_function_auth,"认证中心"));
        // Four columns; positions 0 and 2 both open the profile data screen and position 1 opens
        // the full order list.
        brv_function.createG(4,con,modelList_function,R.layout.item_image_text).setOnItemViewListener((position,bean,itemView)->{
            Model model=(Model) bean;
            ((ImageView)itemView.findViewById(R.id.img)).setImageResource(model.getImageId());
            itemView.setOnClickListener(view1 -> {
                switch (position){
                    case 0:
                        startActivity(new Intent(con, WoDeDataActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(con, QuanbuActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(con, WoDeDataActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(con, BusinessActivity.class));
                        break;
                }
            });
        });
        List<Model>modelList_system_function=new ArrayList<>();
        modelList_system_function.add(new Model(R.mipmap.icon_function_feedback,"咨询建议"));
        modelList_system_function.add(new Model(R.mipmap.icon_function_contactus,"联系我们"));
        modelList_system_function.add(new Model(R.mipmap.icon_function_up,"检测更新"));
        modelList_system_function.add(new Model(R.mipmap.icon_function_setup,"系统设置"));
        // Four columns matching the four entries above, in order: web page, dial list, update
        // check, settings.
        brv_system_function.createG(4,con,modelList_system_function,R.layout.item_image_text2).setOnItemViewListener((position,bean,itemView)->{
            Model model=(Model)bean;
            ((ImageView)itemView.findViewById(R.id.img)).setImageResource(model.getImageId());
            itemView.setOnClickListener(view1 -> {
                String mobile="";
                //功能列表
                switch (position){
                    case 0:
                        Intent intent=new Intent(con, WebActivity.class);
                        intent.putExtra("title","咨询建议");
                        intent.putExtra("url","");
                        startActivity(intent);
                        break;
                    case 1:
                        if (ConfigParts.getConfigParts(con)!=null){
                              mobile= StringUtil.isNull(ConfigParts.getConfigParts(con).getData().getServiceMobile(),"");
                        }
                        // labels and numbers are parallel. The picked position2 indexes numbers for
                        // the number to dial. mobile stays "" when no config is stored or it has no
                        // service number.
                        final String[]labels={"平台客服:"+mobile,"技术咨询:13800000000"};
                        final String[]numbers={mobile, "13800000000"};
                        new XPopup.Builder(con)
                                .isDarkTheme(false).isDestroyOnDismiss(true)
                                .asCenterList("请选择", labels, (position2, text) -> {
                                    Intent intent2= new Intent(Intent.ACTION_DIAL);
                                    intent2.setData(Uri.parse("tel:" + numbers[position2]));
                                    startActivity(intent2);
                                })
                                .show();
                        break;
                    case 2:
                        // The answer comes back as message 200, as on the settings screen.
                        userRequest.upApp();
                        break;
                    case 3:
                        startActivity(new Intent(con, SetupActivity.class));
                        break;
                }
            });
        });
        // Asks for the vehicle list again on each header bind; the reply redraws brv_vehicle from
        // msgMethod.
        userRequest.vehicleList("1");
        initStartOrder();
    }
    /**
     * Plain icon and title holder for the grids; an empty instance also serves as the bean of the
     * placeholder rows.
     */
    class Model{
        public Model(){

        }
        public Model(int imageId, String title) {
            this.imageId = imageId;
            this.title = title;
        }

        private int imageId;
        private String title;

        public int  getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    public void initAuth(){
        //是否实名认证
        if (!"".equals(userBean.getData().getHeadportraitUrl())){
            Glide.with(con).load(userBean.getData().getHeadportraitUrl()).into(headportraitUrl);
        }
        // The name icon shows the verified image only for the string "1"; any other value,
        // including null, gets the other icon.
        if ("1".equals(userBean.getData().getRealAuthentication())){
            auth_name.setImageResource(R.mipmap.icon_name);
        } else {
            auth_name.setImageResource(R.mipmap.icon_name_no);
        }
        // Only audit status 100003 shows the name rows, right box, order box and state badge; any
        // other status shows the text prompt and auth box.
        if  (userBean!=null&&userBean.getData().getAuditStatus()==100003){
            // These checks cover the case where initBase has not yet run and the view fields are
            // still null.
            if (text_data_auth!=null&&data_right_box!=null&&order_box!=null){
                text_data_auth.setVisibility(View.GONE);
                data_right_box.setVisibility(View.VISIBLE);
                auth_box.setVisibility(View.GONE);
                order_box.setVisibility(View.VISIBLE);
                rz_state.setVisibility(View.VISIBLE);
                rname.setText(userBean.getData().getRname());
                uname.setText(userBean.getData().getUname());
            }
        } else {
            if (text_data_auth!=null&&data_right_box!=null&&order_box!=null){
                text_data_auth.setVisibility(View.VISIBLE);
                auth_box.setVisibility(View.VISIBLE);
                data_right_box.setVisibility(View.GONE);
                order_box.setVisibility(View.GONE);
                rz_state.setVisibility(View.GONE);
            }
        }
    }
    public void initStartOrder(){
        // Counters start at zero on each call; without this a redraw would add to the last totals.
        loadingSum=0;
        putSum=0;
        if (sob!=null&&sob.getData()!=null){
                for (StartOrderBean.DataDTO.WayChildrenDTO be:sob.getData().getWayChildren()){
                    // Type 1 counts as a loading stop and every other type as an unloading stop,
                    // and the last address of each kind wins. For types [1,2,2] this gives 1
                    // loading and 2 unloading, with the address and deadline of the final
                    // unloading stop.
                    if (be.getType()==1){
                        loadingAddress=be.getAddress();
                       loadingSum++;
                    } else {
                        putAddress=be.getAddress();
                        putTimer=be.getDeadline();
                        putSum++;
                    }
                }
            }
        List<ManyBean>list=new ArrayList<>();
        // Only the loading count picks the layout: with none, a placeholder row is shown instead
        // of the order card.
        if (loadingSum!=0){
            list.add(new ManyBean(sob.getData(),R.layout.item_start_order));
        }
        else {
            list.add(new ManyBean(new Model(),R.layout.item_null_start));
        }
        brv_order.creates(con,list).setOnItemViewListener((position,bean,view, layoutID) -> {
            switch (layoutID){
                case R.layout.item_start_order:
                    TextView loadingAddressA=view.findViewById(R.id.loadingAddress);
                    TextView receiverAddress=view.findViewById(R.id.receiverAddress);
                    TextView type_timer=view.findViewById(R.id.type_timer);
                    loadingAddressA.setText(loadingAddress);
                    receiverAddress.setText(putAddress);
                    // With the example above the label reads "1装2卸    " followed by the deadline
                    // and "截止".
                    type_timer.setText(loadingSum+"装"+putSum+"卸    "+putTimer+"截止");
                    view.setOnClickListener(view1 -> {
                        Intent intent=new Intent(con,StartYunDanActivity.class);
                        // Opens the order detail screen with the int extra id set to 0.
                        intent.putExtra("id",0);
                        startActivity(intent);
                    });
                    break;
            }
        });
    }
    public void initVehicleList(boolean success){
        List<ManyBean>list=new ArrayList<>();
        // only the first vehicle is shown
        for (CarListBean.DataDTO be:clb.getData()
        ) {
            list.add(new ManyBean(be,R.layout.my_item_vehicle));
            break;
        }
        // An empty vehicle list gets a placeholder row whose click opens CheDataActivity with an
        // empty carId.
        if (list.size()==0){
            list.add(new ManyBean(new Model(),R.layout.my_item_vehicle_null));
        }
        brv_vehicle.creates(con,list).setOnItemViewListener((position,bean,view, layoutID) -> {
            switch (layoutID){
                case R.layout.my_item_vehicle:
                    CarListBean.DataDTO vehicle=(CarListBean.DataDTO) bean;
                    view.findViewById(R.id.br).setVisibility(View.GONE);
                    view.setOnClickListener(view1 -> {
                        Intent intent=new Intent(con,CheDataActivity.class);
                        // The carId of the shown vehicle is passed as the extra.
                        intent.putExtra("carId",vehicle.getCarId());
                        startActivity(intent);
                    });
                    break;
                case R.layout.my_item_vehicle_null:
                    view.setOnClickListener(view1 -> {
                        Intent intent=new Intent(con,CheDataActivity.class);
                        intent.putExtra("carId","");
                        startActivity(intent);
                    });
                    break;
            }
        });
    }



}
