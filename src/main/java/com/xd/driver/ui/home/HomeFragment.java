/*
 * Drives the driver home screen: it sends several requests through two request objects, turns each
 * JSON reply into the screen's lists, texts and banner, and routes taps to other screens. On every
 * message with what 200, msgMethod checks CacheGroup.cacheList for a set of keys, parses each
 * present value with Gson, applies it, and removes the key. The single item_home row is bound
 * through initView, and that binding fills the view fields and calls getRequest, so the views
 * exist before replies that use them. The parsed beans are kept in fields that later handlers
 * read, such as ub for the audit check in receivingOrder and ic for banner clicks. A HomeEvent
 * from EventBus rebuilds the row, which sends the requests again.
 */
package com.xd.driver.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.alct.mdp.MDPLocationCollectionManager;
import com.alct.mdp.callback.OnDownloadResultListener;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xd.driver.R;
import com.xd.driver.bean.DriverAuthDataBean;
import com.xd.driver.bean.HuoYuanListBean;
import com.xd.driver.bean.HuoYuanListDealBean;
import com.xd.driver.bean.ImageConfig;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.bean.UpAppBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.event.HomeEvent;
import com.xd.driver.report.ALProcess;
import com.xd.driver.report.JTTProcess;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.request.UserRequset;
import com.xd.driver.service.TrackService;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.WebActivity;
import com.xd.driver.ui.alert.UpAppAlert;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.business.BusinessActivity;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.ui.parts.StartOrderParts;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.ToastUtil;
import com.xd.driver.util.adapter.AdapterAlls;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.string.StringUtil;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BaseRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment  {


    /**
     * One parser shared by most reply handlers and by initStart, which writes the current order
     * back out as JSON.
     */
    private Gson gson = new Gson();
    private List<Marker> list = new ArrayList<>();
    private  boolean refreshing = false;

    private Banner banner;
    private LinearLayout home_top;
    private TextView home_state;
    private NestedScrollView bottomSheet;
    private BaseRecyclerView brv_order;
    /**
     * The open goods rows, up to three, shown in brv_order_recommend; insDeal reads its size to
     * decide how many deal rows still fit.
     */
    private List<ManyBean> list_order;
    private BaseRecyclerView brv_order_recommend;
    private Button btn_auth;
    private TextView text_login;
    private LinearLayout auth_box;
    private LinearLayout order_box;
    private LinearLayout order_all;
    private BaseRecyclerView brv;
    /**
     * Adapter of the outer list, which holds only the item_home row built in initView.
     */
    private AdapterAlls as;


    private UserRequset ur;
    private HuoYuanRequset hyr;
    /**
     * Parsed user reply; it stays null until a user reply arrives, and receivingOrder then treats
     * the driver as not audited.
     */
    private UserBean ub;
    /**
     * Current order reply; initStart and the row it binds read it, and it is stored to SP as JSON.
     */
    private StartOrderBean sob;
    private HuoYuanListBean hlb;
    private HuoYuanListDealBean hdb;
    private List<String> imageUrlData;

    /**
     * Each block below follows one pattern: if its key is present, it parses the value, applies it
     * on code 200 or toasts the reply's message, then removes the key so the same reply is not
     * applied again on the next 200 message.
     */
    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        if(200 == msg.what){
            // refreshing is true only after a pull-to-refresh, so the refresh animation ends once,
            // 500 ms later, and other 200 messages leave it alone.
            if(refreshLayout!=null&&refreshing){
                refreshLayout.finishRefresh(500);
                refreshing = false;
            }
            // The user JSON is saved under data/userdata only when its code is 200, before
            // initAuth updates the greeting and the auth or order box.
            if(CacheGroup.cacheList.get("userdata")!=null){
                Log.e("userdata",CacheGroup.cacheList.get("userdata"));
                 ub = gson.fromJson(CacheGroup.cacheList.get("userdata"),UserBean.class);
                if(ub.getCode()==200){
                    SPUtil.insSP(con, "data","userdata",CacheGroup.cacheList.get("userdata"));
                    initAuth();
                }else {
                    Toast.makeText(con,ub.getMsg(),Toast.LENGTH_SHORT).show();
                }
                CacheGroup.cacheList.remove("userdata");
            }
            // initStart runs before StartOrderParts.setStartOrder, so the order card and SP
            // entries are written first.
            if(CacheGroup.cacheList.get("start_order")!=null){
                Log.e("--sob--",CacheGroup.cacheList.get("start_order"));
                sob  = gson.fromJson(CacheGroup.cacheList.get("start_order"),StartOrderBean.class);
                if(sob.getCode()==200){
                    initStart();
                    StartOrderParts.setStartOrder(con,sob);
                }else {
                    Toast.makeText(con,sob.getMsg(),Toast.LENGTH_SHORT).show();
                }
                CacheGroup.cacheList.remove("start_order");
            }

            // The update popup cannot be closed by back or by touching outside; it is shown only
            // when the reply has code 200 and non-null data.
            if(CacheGroup.cacheList.get("up_app")!=null){
                Log.e("up_app",CacheGroup.cacheList.get("up_app"));
                UpAppBean uab = new Gson().fromJson(CacheGroup.cacheList.get("up_app"), UpAppBean.class);
                if(uab.getCode()==200&&uab.getData()!=null){
                    new XPopup.Builder(con)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new UpAppAlert(con,uab.getData().getDownloadUrl(), uab.getData().getContent(), uab.getData().getVersion(),uab.getData().getForce())).show();
                }
                CacheGroup.cacheList.remove("up_app");
            }

            // This block runs before the dealList block, so when both keys arrive in one message,
            // initOrder rebuilds list_order before insDeal counts it.
            if(CacheGroup.cacheList.get("hl")!=null){
                Log.e("hl",CacheGroup.cacheList.get("hl"));
                hlb = new Gson().fromJson(CacheGroup.cacheList.get("hl"), HuoYuanListBean.class);
                if(hlb.getCode()==200){
                    initOrder();
                }else {
                    Toast.makeText(con,hlb.getMsg(),Toast.LENGTH_SHORT).show();
                }
                CacheGroup.cacheList.remove("hl");
            }

            // The auth JSON is saved under data/authdata on code 200, and initAlct runs only when
            // the audit status is 100003.
            if(CacheGroup.cacheList.get("auth_data")!=null){
                Log.e("WoDeFragment.AUTH_DATA",CacheGroup.cacheList.get("auth_data"));
                DriverAuthDataBean res = gson.fromJson( CacheGroup.cacheList.get("auth_data"),DriverAuthDataBean.class);
                if(res.getCode()==200){
                    SPUtil.insSP(con,"data","authdata",CacheGroup.cacheList.get("auth_data"));
                    if(res.getData()!=null&&100003 == res.getData().getAuditStatus()){
                        initAlct();
                    }
                }else {
                    Toast.makeText(con,res.getMsg(),Toast.LENGTH_SHORT).show();
                }
                CacheGroup.cacheList.remove("auth_data");
            }
            // Deal rows are appended to the list that initOrder built, so they only fill what the
            // open goods leave free.
            if(CacheGroup.cacheList.get("dealList")!=null){
                Log.e("历史货源",CacheGroup.cacheList.get("dealList"));
                hdb = gson.fromJson(CacheGroup.cacheList.get("dealList"), HuoYuanListDealBean.class);
                if(hdb.getCode()==200){
                    insDeal();
                }else {
                    Toast.makeText(con,hdb.getMsg(),Toast.LENGTH_LONG).show();
                }
                CacheGroup.cacheList.remove("dealList");
            }
            // The parsed config stays in the ic field because the banner click handler reads its
            // entries by position.
            if(CacheGroup.cacheList.get("getImage")!=null){
                Log.e("-banner-",CacheGroup.cacheList.get("getImage"));
                ic = gson.fromJson(CacheGroup.cacheList.get("getImage"), ImageConfig.class);
                if(ic.getCode()==200){
                    initBanner();
                }else {
                    Toast.makeText(con, StringUtil.isNull(ic.getMsg(),""),Toast.LENGTH_LONG).show();
                }
                CacheGroup.cacheList.remove("getImage");
            }
        }
    }
    /**
     * Banner config from the getImage reply; initBanner and its click listener index into its data
     * list.
     */
    ImageConfig ic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view setup here comes before initView, because the item binding it starts calls
        // getRequest, which needs ur and hyr.
        root = inflater.inflate(R.layout.fragment_home, container, false);
        con = root.getContext();
        act =  getActivity();
        brv = root.findViewById(R.id.brv_box);
        this.bottomSheet = root.findViewById(R.id.bottom_sheet);
        home_top = root.findViewById(R.id.home_top);
        home_state = root.findViewById(R.id.home_state);

        // The bottom sheet starts collapsed and cannot be swiped away.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Both request objects get the same handler hd, so their replies reach msgMethod.
        hyr = new HuoYuanRequset(con,hd);
        ur = new UserRequset(con,hd);
        initRefreshLoad();
        initView(null);

        // The top bar opens login only for a user who is logged out; for a logged-in user the tap
        // does nothing.
        home_top.setOnClickListener(v->{
            if(!UiAuxiliary.isLogin(con)){
                startActivity(new Intent(con, LoginActivity.class));
            }

        });
        EventBus.getDefault().register(this);
        return root;
    }
    /**
     * A pull sets refreshing and sends the requests again; the spinner stops in msgMethod when the
     * next 200 message arrives.
     */
    public  void initRefreshLoad()  {
        refreshLayout = root.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("下拉刷新", "pps");
            refreshing = true;
            getRequest();
        });
    }

    @Override
    public void initView(Object data) {
        super.initView(data);
        List<ManyBean> mlist = new ArrayList<>();
        mlist.add(new ManyBean(new Model(), R.layout.item_home));
        as = brv.creates(con, mlist);
        as.setOnItemViewListener((int position, Object item, View itemView, int type) -> {
            banner = itemView.findViewById(R.id.banner);
            initItemHome(itemView);
        });

    }
    /**
     * Icon and title pair used for the function grid, and as placeholder data for layouts that
     * ignore their item; getTitle returns an empty string for a null title.
     */
    class Model {
        private int imageId;
        private String title;


        public Model() {
        }

        public Model(int imageId, String title) {
            this.imageId = imageId;
            this.title = title;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The fields set here point into the bound item_home row; initAuth, initStart, initOrder,
     * insDeal and initBanner use them later.
     */
    public void initItemHome(View v) {
        this.brv_order = v.findViewById(R.id.brv_order);
        BaseRecyclerView brv_function = v.findViewById(R.id.brv_function);
        this.brv_order_recommend = v.findViewById(R.id.brv_order_recommend);
        btn_auth = v.findViewById(R.id.btn_auth);
        text_login = v.findViewById(R.id.text_login);
        order_box = v.findViewById(R.id.order_box);
        auth_box = v.findViewById(R.id.auth_box);
        order_all = v.findViewById(R.id.order_all);
        LinearLayout huoyuan_all = v.findViewById(R.id.huoyuan_all);

        // Logged-out users get login texts here; initAuth changes them once a user reply arrives.
        if(!UiAuxiliary.isLogin(con)){
            btn_auth.setText("去登录");
            text_login.setText("您还没有登录，请先登录");
        }

        // The login check runs on each tap, so the button follows the current login state rather
        // than the state at binding time.
        btn_auth.setOnClickListener(v1 -> {
            if(UiAuxiliary.isLogin(con)){
                startActivity(new Intent(con, WoDeDataActivity.class));
            }else {
                startActivity(new Intent(con, LoginActivity.class));
            }
        });
        order_all.setOnClickListener(v1 -> startActivity(new Intent(con, QuanbuActivity.class)));


        huoyuan_all.setOnClickListener(v2 ->{
            startActivity(new Intent(con, OrderListActivity.class));
        });

        List<Model> functions = new ArrayList<>();
        functions.add(new Model(R.mipmap.icon_fun_qiang, "去抢单"));
        functions.add(new Model(R.mipmap.icon_function_order, "我的运单"));
        functions.add(new Model(R.mipmap.icon_fun_driver, "司机之家"));
        functions.add(new Model(R.mipmap.icon_fun_feedback1, "咨询建议"));

        // The click switch below goes by position, so the order of functions must match the cases
        // 0 to 3.
        brv_function.createG(4,con, functions,R.layout.item_image_text).setOnItemViewListener((position, item, itemView) -> {
            // Only the icon is bound from each Model here; the title is not set on the item view.
            Model model = (Model) item;
            ImageView img = itemView.findViewById(R.id.img);
            img.setImageResource(model.getImageId());
            itemView.setOnClickListener(v1 -> {
                switch (position){
                    case 0:
                        startActivity(new Intent(con, OrderListActivity.class));
                        break;
                    case 1:
                        if(UiAuxiliary.isLogin(con)){
                            startActivity(new Intent(con, QuanbuActivity.class));
                        }else {
                            startActivity(new Intent(con, LoginActivity.class));
                        }

                        break;
                    case 2:

                        RxPermissions rxPermissions = new RxPermissions(getActivity());//fragment中调用getActivity
                        // Location must be granted before BusinessActivity opens. A refusal only
                        // shows a toast.
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                            if (granted) {

                                Intent intent = new Intent(con, BusinessActivity.class);
                                intent.putExtra("type","餐饮");

                                startActivity(intent);
                            } else {
                                Toast.makeText(act.getBaseContext(), "请先开启定位权限", Toast.LENGTH_LONG).show();
                            }
                        });
                        break;
                    case 3:
                        if(UiAuxiliary.isLogin(con)){
                            Intent intent = new Intent(con, WebActivity.class);
                            intent.putExtra("url","");
                            intent.putExtra("title","咨询建议");
                            startActivity(intent);
                        }else {
                            startActivity(new Intent(con, LoginActivity.class));
                        }
                        break;
                }
            });
        });

        List<Model> businessTypes = new ArrayList<>();
        businessTypes.add(new Model(R.mipmap.icon_home_restaurant, "餐饮"));
        businessTypes.add(new Model(R.mipmap.icon_home_shop, "商店"));
        businessTypes.add(new Model(R.mipmap.icon_home_hotel, "住宿"));
        businessTypes.add(new Model(R.mipmap.icon_home_gas, "加油"));
        businessTypes.add(new Model(R.mipmap.icon_home_repair, "维修"));
        // Binding the row sends the requests through initMap, so every rebuild of the outer list,
        // including one from processResult, fetches all data again.
        initMap();
    }


    public void initMap() {
        getRequest();
    }
    /**
     * Update check, open goods list and banner config are requested for everyone; the user,
     * current order and auth data requests are sent only when logged in.
     */
    public void getRequest() {
        ur.upApp();
        hyr.getHuoYuan(1,100);
        ur.getImage(1);
        if(UiAuxiliary.isLogin(con)){
            ur.User();
            hyr.startOrder(0);
            ur.driverAuthData();
        }
    }
    /**
     * home_state shows the user name, or a login prompt when the reply has no data; the auth and
     * order boxes are swapped only when both views exist, that is, after the row is bound.
     */
    public void initAuth() {
        String uname = ub.getData() ==null? "您好，请先登录":ub.getData().getUname();
        home_state.setText(uname);

        // Audit status 100003 shows the order box; any other status or missing data shows the auth
        // box with the auth texts.
        if(ub!=null && ub.getData()!=null && 100003 == ub.getData().getAuditStatus()){
            if(auth_box !=null && order_box !=null){
                auth_box.setVisibility(View.GONE);
                order_box.setVisibility(View.VISIBLE);
            }
        }else {
            btn_auth.setText("去认证");
            text_login.setText("认证成功，开始接单");

            if(auth_box !=null && order_box !=null){
                auth_box.setVisibility(View.VISIBLE);
                order_box.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Summary of the current order, filled by initStart and shown on its card; the two counts are
     * reset on each call, but the address and deadline texts keep their last values when no way
     * point replaces them.
     */
    private String loadingAddress = "";
    private String putAddress = "";
    private String putTimer = "";
    private int loadingSum = 0;
    private int putSum = 0;
    /**
     * Each way point of type 1 counts as a loading point, and any other type as an unloading
     * point; the last address of each kind and the last unloading deadline are kept.
     */
    public void initStart() {
        loadingSum = 0;
        putSum = 0;

        if(sob.getData()!=null){




            // Example: way points of types 1, 2, 2 give loadingSum 1 and putSum 2, and the card
            // reads "1装2卸" followed by the second unloading point's deadline.
            for (StartOrderBean.DataDTO.WayChildrenDTO ors : sob.getData().getWayChildren()) {
                if (ors.getType() == 1) {
                    loadingAddress = ors.getAddress();
                    loadingSum++;
                } else {
                    putAddress = ors.getAddress();
                    putTimer = ors.getDeadline();
                    putSum++;
                }
            }

            // With at least one way point, the note number and the whole order are saved under
            // order and TrackService is started; with none, the note number is cleared. When data
            // is null, SP is left unchanged.
            if (sob != null && sob.getData() != null && sob.getData().getWayChildren().size() > 0) {
                SPUtil.insSP(con,"order","ShippingNoteNumber",sob.getData().getShippingNoteNumber());
                SPUtil.insSP(con,"order","sob",gson.toJson(sob));
                Log.e("开始轨迹上传服务","-----");
                Intent intent = new Intent(con, TrackService.class);
                getActivity().startService(intent);
            } else {
                SPUtil.insSP(con,"order","ShippingNoteNumber","");
            }
        }
        List<ManyBean> data = new ArrayList<>();
        // The card is shown only when there is a loading point; an order with only unloading
        // points gets the empty placeholder even though TrackService was started.
        if(loadingSum!=0){
            data.add(new ManyBean(sob.getData(), R.layout.item_start_order));
        }else {
            data.add(new ManyBean(new Model(), R.layout.item_null_start));
        }
        brv_order.creates(con, data).setOnItemViewListener((position, item, itemView, type) -> {
            if(type == R.layout.item_start_order){
                TextView addressPutOn = itemView.findViewById(R.id.loadingAddress);
                TextView addressUnLoading = itemView.findViewById(R.id.receiverAddress);
                TextView type_timer = itemView.findViewById(R.id.type_timer);
                addressPutOn.setText(loadingAddress);
                addressUnLoading.setText(putAddress);
                type_timer.setText(loadingSum+"装"+putSum+"卸    "+putTimer+"截止");
                itemView.setOnClickListener(v ->{
                    // The detail screen is opened with id 0 and no order id from the reply.
                    Intent intent = new Intent(con, StartYunDanActivity.class);
                    intent.putExtra("id",0);
                    startActivity(intent);
                });
            }
        });
    }


    /**
     * Takes at most the first three records; with five records three rows are built, and with one
     * record one row is built and the deal list is requested to fill the rest.
     */
    public void initOrder() {
        list_order = new ArrayList<>();
        for (HuoYuanListBean.DataDTO.RecordsDTO ors : hlb.getData().getRecords()) {
            list_order.add(new ManyBean(ors, R.layout.item_huoyuan));
            if (list_order.size() >= 3) {
                break;
            }
        }
        // The switch also handles item_huoyuan_deal because insDeal later adds deal rows to this
        // same adapter.
        brv_order_recommend.creates(con, list_order).setOnItemViewListener((position, item, itemView, type) -> {
            switch (type){
                case R.layout.item_huoyuan:

                    HuoYuanListBean.DataDTO.RecordsDTO items = (HuoYuanListBean.DataDTO.RecordsDTO)item;
                    Button qiang_order = itemView.findViewById(R.id.qiang);
                    TextView type_timer = itemView.findViewById(R.id.type_timer);
                    // The deadline is shortened from full date and time to month, day, hour and
                    // minute before it is shown with the route text.
                    String effectiveTime = Timer.formatChange(items.getEffectiveTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");

                    type_timer.setText(items.getSendPutString()+"    "+effectiveTime+"截止");
                    // Tapping the row and tapping the button both go through receivingOrder, so
                    // login and audit are checked the same way for both.
                    itemView.setOnClickListener(v -> {
                        receivingOrder(items.getOrderId());
                    });
                    qiang_order.setOnClickListener(v -> {
                        receivingOrder(items.getOrderId());
                    });
                    // Dispatch type 1 labels the button "接单"; every other value labels it "抢单".
                    if(1 == items.getDispatchType()){
                        qiang_order.setText("接单");
                    }else {
                        qiang_order.setText("抢单");
                    }

                    break;
                case R.layout.item_huoyuan_deal:
                    HuoYuanListDealBean.DataDTO.RecordsDTO deal_item = (HuoYuanListDealBean.DataDTO.RecordsDTO)item;

                    TextView diver_data = itemView.findViewById(R.id.diver_data);
                    TextView type_timers = itemView.findViewById(R.id.type_timer);

                    String effectiveTime_deal = Timer.formatChange(deal_item.getReceiveTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");

                    type_timers.setText(deal_item.getSendPutString()+"    "+effectiveTime_deal+"成交");
                    diver_data.setText("承运人："+deal_item.getDriverName()+" | "+deal_item.getDriverPhone()+" | "+deal_item.getReceiveCarNum());
                    // A deal row only shows a toast for two seconds and opens nothing.
                    itemView.setOnClickListener(v ->{
                        new ToastUtil(con,Toast.LENGTH_SHORT,"此订单已被抢单，下次努力").show(2000);
                    });
                    break;
            }

        });
        // Three or more open goods fill the list, so no deal request is sent.
        if(list_order.size()<3){
            hyr.getHuoYuanDealList();
        }

    }
    /**
     * The deals are appended after the open goods rows; a null list_order counts as zero open
     * goods.
     */
    public void insDeal(){
        List<ManyBean> deals = new ArrayList<>();
        int lsize = list_order !=null?list_order.size():0;

        for(HuoYuanListDealBean.DataDTO.RecordsDTO trs:hdb.getData().getRecords()){
            deals.add(new ManyBean(trs, R.layout.item_huoyuan_deal));

            // Deals are added until deals plus open goods make three rows: with 0 open goods 3
            // deals are added, with 1 open good 2 deals, and with 2 open goods 1 deal.
            if(deals.size()+lsize>=3){
                break;
            }
        }
        brv_order_recommend.adds(deals);
    }

    /**
     * A logged-in user with audit status 100003 opens the goods detail with this id; any other
     * user gets a confirm popup that leads to the auth data or login screen.
     */
    public void receivingOrder(int id){
        if(UiAuxiliary.isLogin(con)){
            // If no user reply has arrived yet, ub is null and the auth popup is shown even for an
            // audited driver.
            if(ub!=null&&ub.getData()!=null&&100003==ub.getData().getAuditStatus()){
                Intent intent = new Intent(con,HuoYunDelActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }else {
                new XPopup.Builder(con).isDestroyOnDismiss(true)
                        .asConfirm("提示", "请先完成认证，才能抢单哦！", "取消", "去认证", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(con, WoDeDataActivity.class);
                                con.startActivity(intent);
                            }
                        }, null, false,R.layout.alert_rz).show();
            }
        }else {
            new XPopup.Builder(con).isDestroyOnDismiss(true)
                    .asConfirm("提示", "请先完成登录，才能抢单哦！", "取消", "去登录", () -> {
                        Intent intent = new Intent(con, LoginActivity.class);
                        con.startActivity(intent);
                    }, null, false,R.layout.alert_login).show();

        }
    }

    private List<String> contentData;
    /**
     * The URL and title lists are filled in the order of ic's data, so banner position n matches
     * ic.getData().get(n), which the click handler relies on.
     */
    private void initBanner() {

        // Rounds the banner corners with a radius of 30 pixels and clips the images to that shape.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 左上右下
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30f);
            }
        });
        banner.setClipToOutline(true);
        imageUrlData = new ArrayList<>();
        contentData = new ArrayList<>();
        for (ImageConfig.DataDTO its : ic.getData()){
            imageUrlData.add(its.getUrl());
            contentData.add(its.getTitle());
        }
        banner.setImageLoader(new MyLoader());
//设置 图片网址或地址的集合
        banner.setImages(imageUrlData);
//设置 轮播要显示的标题和图片对应
        banner.setBannerTitles(contentData);
//设置 轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
//设置 轮播间隔时间
        banner.setDelayTime(5000);
//设置 是否为自动轮播
        banner.isAutoPlay(true);
//设置 指示器的位置
        banner.setIndicatorGravity(6);
//设置 点击事件
        banner.setOnBannerListener(position -> {
            Intent intent = new Intent(con,WebActivity.class);
            Intent intentLogin = new Intent(con, LoginActivity.class);
            intent.putExtra("url",ic.getData().get(position).getJumpUrl());
            intent.putExtra("title",ic.getData().get(position).getTitle());
            // A slide titled "咨询建议" needs login, like the same entry in the function grid; any
            // other slide opens its jump URL directly.
            if("咨询建议".equals(ic.getData().get(position).getTitle())){
                if(UiAuxiliary.isLogin(con)){
                    startActivity(intent);
                }else {
                    startActivity(intentLogin);
                }
            }else {
                startActivity(intent);
            }
        });
//设置轮播图片
        banner.start();
    }
    /**
     * Loads each banner path with Glide using the fragment context; nothing is loaded while con is
     * null.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if(con!=null){
                Glide.with(con).load(path)
                        .into(imageView);
            }
        }
    }

    /**
     * Runs when the auth reply reports audit status 100003; after the two report steps, it asks
     * for invoices with the arguments 10 and 1 and only logs the result or the error.
     */
    public void initAlct(){
        ALProcess.verification(con);
        JTTProcess.auth(con);

        MDPLocationCollectionManager.getInvoices(con,10,1, new OnDownloadResultListener() {
            @Override
            public void onSuccess(Object object) {
                Log.e("--成功信息--",new Gson().toJson(object));
            }

            @Override
            public void onFailure(String errId, String errMsg) {
                Log.e("--失败信息--",errId+errMsg);
            }
        });
    }


    /**
     * Any HomeEvent rebuilds the outer list, which rebinds the row and so sends all home requests
     * again.
     */
    @Subscribe
    public void processResult(HomeEvent home) {
        Log.e("-res-",home.getMessage());
        initView(null);
    }
}
