/*
 * Shows one waybill's details on a map screen with a bottom sheet. Requests go out through
 * HuoYuanRequset, and each reply comes back in msgMethod as JSON cached in CacheGroup.cacheList
 * under "start_order" or "loc". An order reply is parsed into sob and fills a two-item list: an
 * avatar header, and a body listing loading and unloading stops with contract, evaluate and
 * complaint buttons. The body then either plans a driving route through every stop when id is 0,
 * or asks for the order's track, which initLoc draws. Each stop's status button opens the upload
 * or proof screen that matches its status.
 */
package com.xd.driver.ui.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.Loc;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.bean.WNewsBean;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.home.evaluate.EvaluateActivity;
import com.xd.driver.ui.home.shangchuan.GetShangChuanActivity;
import com.xd.driver.ui.home.shangchuan.OrderComplaintActivity;
import com.xd.driver.ui.home.shangchuan.ShangChuangImgActivity;
import com.xd.driver.ui.home.shangchuan.WebPDFActivity;
import com.xd.driver.util.LocationGDUtil;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.string.StringUtil;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;
import com.xd.driver.util.view.ScoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StartYunDanActivity extends BaseActivity {

    private String TAG = "StartYunDanActivity";
    private BaseRecyclerView brv;
    private Gson gson=new Gson();
    private StartOrderBean sob;
    /**
     * Not the flag sent to the upload screen; initZX receives its own key argument, which shadows
     * this field.
     */
    private boolean key=false;
    private boolean iskey=false;
    private MapView map;
    private AMap aMap;
    private Loc loc;
    private WNewsBean wnb;
    private TextView title;
    private ScoreView sv1,sv2;
    private UserBean ub;
    private NestedScrollView bottomSheet;
    private AlphaAnimation mShowAnim,mHiddenAmin;
    private LinearLayout protect;
    /**
     * Order id from the launching intent. The value 0 selects route search instead of a track
     * request in initStartBody.
     */
    private int id=0;
    private HuoYuanRequset hyr;
    public static final String GET_EVALUTE="getEvalute";
    public static final String KEEP_EVALUTE="keepEvalte";
    public static final String GET_COMPLAINT="getComplaint";
    private RouteSearch mRouteSearch;


    @Override
    public void msgMethod(Message message) {
        super.msgMethod(message);
        if(message.what==200) {
            if(CacheGroup.cacheList.get("start_order")!=null){

                Log.e("-运单-",CacheGroup.cacheList.get("start_order"));
                sob=gson.fromJson(CacheGroup.cacheList.get("start_order"), StartOrderBean.class);
                // Three outcomes: code 200 with data builds the view; null data means the order
                // has ended, whatever the code; a non-200 code with data only shows the server
                // message. For example, code 500 with null data still takes the ended branch.
                if(sob.getCode()==200 && sob.getData()!=null) {
                    initView(null);
                }else if(sob.getData()==null){
                    Toast.makeText(con, "运单执行结束", Toast.LENGTH_SHORT).show();
                    // Clears the stored waybill number and notifies the home screen before
                    // closing, so the home screen no longer treats this order as running.
                    SPUtil.insSP(con,"order","ShippingNoteNumber","");
                    UiAuxiliary.homeRequest("运单结束");
                    finish();
                }
                else {
                    Toast.makeText(con,sob.getMsg(),Toast.LENGTH_SHORT).show();
                }
                CacheGroup.cacheList.remove("start_order");
            }

            if(CacheGroup.cacheList.get("loc")!=null){
                loc=gson.fromJson(CacheGroup.cacheList.get("loc"), Loc.class);
                // initLoc reads vo entries 0 and 1 directly, so it runs only when the reply has
                // code 200 and data.
                if(loc.getCode()==200 && loc.getData()!=null) {
                    initLoc();
                }else {
                    Toast.makeText(con,loc.getMsg(),Toast.LENGTH_SHORT).show();
                }
                CacheGroup.cacheList.remove("loc");
            }


        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_yundan_start);
        con=this;
        // getInt returns 0 when the key is absent, which later selects route search. If the intent
        // carries no extras at all, getExtras returns null and this line throws.
        id=getIntent().getExtras().getInt("id");
        brv=findViewById(R.id.brv);
        protect=findViewById(R.id.protect);
        title=findViewById(R.id.title);
        bottomSheet = findViewById(R.id.bottom_sheet);
        // The sheet cannot be hidden and starts collapsed, so part of the map stays visible under
        // it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        map=findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        map.onCreate(bundle);
        // map.onCreate must run with the saved bundle before getMap. The null check means the
        // location source is installed only once for this activity instance.
        if (aMap == null) {
            aMap = map.getMap();
            initLoaction();
        }
        Log.e("--id--",id+"");
        String spStr= SPUtil.getSP(con,"data","userdata");
        // An empty stored string leaves ub null, and the header then skips the avatar.
        if(!spStr.equals("")){
            ub=gson.fromJson(spStr,UserBean.class);
        }
        hyr = new HuoYuanRequset(con,hd);
        // The order request is sent last, after the map and user data are ready, because its reply
        // reaches initView through msgMethod.
        hyr.startOrder(id);
        setTitle("运单详情");
    }

    @Override
    public void initView(Object o) {
        super.initView(o);
        brv.setNestedScrollingEnabled(false);
        mShowAnim = new AlphaAnimation(0, 1);
        mShowAnim.setDuration(1000);
        mHiddenAmin = new AlphaAnimation(1, 0);
        mHiddenAmin.setDuration(1000);
        List<ManyBean> manyBeans=new ArrayList<>();
        manyBeans.add(new ManyBean(sob.getData(),R.layout.item_yundan_yunxing));
        manyBeans.add(new ManyBean(sob.getData(),R.layout.yundan_start_bottom));
        brv.creates(con,manyBeans).setOnItemViewListener((pos,objects,v,type) -> {
            switch (type){
                case R.layout.yundan_start_top:
                    ImageButton returns=v.findViewById(R.id.return_btn);
                    returns.setOnClickListener(v1 -> {
                        finish();
                    });
                    break;
                case R.layout.yundan_start_bottom:
                    initStartBody(v);
                    break;
                case R.layout.item_yundan_yunxing:
                    ImageView head_img=v.findViewById(R.id.head_img);
                    // The avatar loads only when the user data exists and the URL is not an empty
                    // string.
                    if(ub!=null && ub.getData()!=null && !"".equals(ub.getData().getHeadportraitUrl())) {
                        Glide.with(con).load(ub.getData().getHeadportraitUrl()).into(head_img);
                    }
                    break;
            }

        });
        // After the list is built, the evaluation of the same order is requested through hyr.
        hyr.getEvaluate(id);
    }

    /**
     * Splits the order's stops into two lists by type. Type 1 goes to loading and every other type
     * to unloading, and each stop's update time gets a placeholder text for its list. The split
     * keeps the server's order. For example, types [1,1,2] give two loading rows and one unloading
     * row.
     */
    private void initStartBody(View v){
        BaseRecyclerView brv_zhuang=v.findViewById(R.id.bv_zhuang);
        BaseRecyclerView brv_xie=v.findViewById(R.id.bv_xie);
        List<StartOrderBean.DataDTO.WayChildrenDTO> zhuangData=new ArrayList<>();
        List<StartOrderBean.DataDTO.WayChildrenDTO> xieData=new ArrayList<>();
        for(int i=0;i<sob.getData().getWayChildren().size();i++){
            StartOrderBean.DataDTO.WayChildrenDTO wcd=sob.getData().getWayChildren().get(i);
            if(wcd.getType()==1){
                wcd.setUpdateTime(StringUtil.isNull(wcd.getUpdateTime(),"未装货"));
                zhuangData.add(wcd);
            }else{
                wcd.setUpdateTime(StringUtil.isNull(wcd.getUpdateTime(),"未卸货"));
                xieData.add(wcd);
            }
        }
        Button get_contract=v.findViewById(R.id.get_contract),evaluate=v.findViewById(R.id.evaluate),complaint=v.findViewById(R.id.complaint);
        get_contract.setOnClickListener(v12 -> {
            Intent intent=new Intent(con, WebPDFActivity.class);
            intent.putExtra("title","运输合同");
            Log.e("--地址--",sob.getData().getContractUrl());
            intent.putExtra("url",sob.getData().getContractUrl());
            startActivity(intent);
        });
        evaluate.setOnClickListener(v13 -> {
            Intent it = new Intent(con, EvaluateActivity.class);
            it.putExtra("id",id);
            startActivity(it);
        });
        complaint.setOnClickListener(v14 -> {
            Intent it = new Intent(con, OrderComplaintActivity.class);
            it.putExtra("id",id);
            startActivity(it);
        });

        // 创建货源列表
        brv_zhuang.createV(con,zhuangData,R.layout.item_huoyuan_start_zx)
                .setOnItemViewListener((position, o, containView) -> initZX(position==0?true:false,containView,position,o,0));
        brv_xie.createV(con,xieData,R.layout.item_huoyuan_start_zx)
                .setOnItemViewListener((position, o, containView) -> initZX(position==xieData.size()-1?true:false,containView,position,o,1));
        // Route search uses the stop coordinates already held in sob. Any other id asks the server
        // for the order's track, which comes back under the "loc" cache key.
        if(id==0) search();
        else hyr.orderLoc(id);
    }


    /**
     * Binds one stop row. types 0 is loading and 1 is unloading. Only the first goods entry of the
     * stop is shown, so a stop with an empty goods list throws here.
     */
    public void initZX(boolean key,View itemView,int position,Object o,int types){
        StartOrderBean.DataDTO.WayChildrenDTO wcd=(StartOrderBean.DataDTO.WayChildrenDTO) o;
        TextView index=itemView.findViewById(R.id.index);
        TextView s_zx=itemView.findViewById(R.id.s_zx);
        TextView j_zx=itemView.findViewById(R.id.j_zx);
        if(types==1){
            s_zx.setText("实际卸货时间:");
            j_zx.setText("计划卸货时间:");
        }
        // The first row is labelled without a number. Later rows use position+1, so position 2
        // becomes "第3装货地".
        if(position==0){
            if(types==0){
                index.setText("装货地");
            }else{
                index.setText("卸货地");
            }
        }else{
            if(types==0){
                index.setText("第"+(position+1)+"装货地");
            }else{
                index.setText("第"+(position+1)+"卸货地");
            }
        }

        TextView goodName=itemView.findViewById(R.id.goodName);
        TextView goodNum=itemView.findViewById(R.id.goodNum);
        TextView goodUnit=itemView.findViewById(R.id.goodUnit);
        goodName.setText(wcd.getGoods().get(0).getGoodName());
        goodNum.setText(wcd.getGoods().get(0).getGoodNum());
        goodUnit.setText(wcd.getGoods().get(0).getGoodUnit());

        TextView huoyuan_state=itemView.findViewById(R.id.huoyuan_state);
        // The label comes from stateText, and the click handler below branches on the same status
        // value. For example, status 0 on an unloading row shows "请先装货" and only toasts when
        // tapped.
        huoyuan_state.setText(stateText(wcd.getStatus(),types));
        huoyuan_state.setOnClickListener(v -> {
            String wid=wcd.getId()+"";
            if(wcd.getStatus()==0){
                // Only a loading row may start a stop from status 0. It opens the upload screen
                // with its own row type, and the whole order goes along as JSON.
                if(types==0){
                    Intent it = new Intent(con, ShangChuangImgActivity.class);
                    it.putExtra("type",types);
                    it.putExtra("wid",wid);
                    it.putExtra("sob",gson.toJson(sob));
                    it.putExtra("keys",key);
                    startActivity(it);
                }else{
                    Toast.makeText(con,"您还没有装货",Toast.LENGTH_SHORT).show();
                }
            }
            else if(wcd.getStatus()==1){
                // Status 1 opens upload type 2 with the row type passed as h_type. Unlike status
                // 2, it sends no keys flag.
                Intent it = new Intent(con, ShangChuangImgActivity.class);
                it.putExtra("type",2);
                it.putExtra("wid",wid);
                it.putExtra("h_type",types);
                it.putExtra("sob",gson.toJson(sob));
                startActivity(it);
            }
            else if(wcd.getStatus()==2){
                Intent it = new Intent(con, ShangChuangImgActivity.class);
                it.putExtra("type",2);
                it.putExtra("wid",wid);
                it.putExtra("h_type",types);
                it.putExtra("sob",gson.toJson(sob));
                it.putExtra("keys",key);
                startActivity(it);
            }
            else if(wcd.getStatus()==3){
                // Status 3 opens a read-only proof screen that receives only this stop as JSON.
                Intent it = new Intent(con, GetShangChuanActivity.class);
                it.putExtra("sdwStr",gson.toJson(wcd));
                startActivity(it);
            }else {
                // Status 4 and any unknown status reuse the status-0 upload extras, passing the
                // row type as type.
                Intent it = new Intent(con, ShangChuangImgActivity.class);
                it.putExtra("type",types);
                it.putExtra("wid",wid);
                it.putExtra("sob",gson.toJson(sob));
                it.putExtra("keys",key);
                startActivity(it);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        if(map!=null) {
            map.onResume();
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(map!=null) {
            map.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(map!=null) {
            map.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if(map!=null) {
            map.onSaveInstanceState(outState);
        }
    }

    LocationGDUtil ld;
    /**
     * Installs a location source that AMap activates when the location layer is enabled. activate
     * builds one client on first use with single-shot, high-accuracy options and starts it.
     * deactivate stops and destroys the client and clears it, so a later activate builds a fresh
     * one.
     */
    public void initLoaction(){
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // The listener is stored before the client is built. If construction throws, the
                // method returns with the listener set and no client running.
                mListener = onLocationChangedListener;
                if (mlocationClient == null) {
                    //初始化定位
                    try {
                        mlocationClient = new AMapLocationClient(con);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();
                    //设置定位回调监听
                    mlocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // Only fixes with error code 0 reach the map's blue dot. Failures are
                            // only logged with their code and text.
                            if (mListener != null && aMapLocation != null) {
                                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                                    mListener.onLocationChanged(aMapLocation);//显示系统图标
                                } else {
                                    String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                                    Log.e("AmapErr", errText);
                                }
                            }
                        }
                    });
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    mLocationOption.setOnceLocation(true);//设置为单次定位
                    mLocationOption.setOnceLocationLatest(true);//设置单次定位时返回最近3s内精度最高的一次定位结果
                    mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息
                    mLocationOption.setMockEnable(true);//允许模拟位置
                    mLocationOption.setHttpTimeOut(20000);//设置联网超时时间
                    mLocationOption.setLocationCacheEnable(false);//关闭缓存机制
                    mlocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
                    mlocationClient.startLocation();//启动定位
                }
            }

            @Override
            public void deactivate() {
                mListener = null;
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
            }
        });//设置定位监听
        aMap.setMyLocationEnabled(true);//启用定位图层
    }

    //声明AMapLocationClient类对象
    AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption = null;
    //声明mListener对象，定位监听器
    LocationSource.OnLocationChangedListener mListener = null;

    /**
     * Plans a driving route with the first stop as origin, the last as destination, and all stops
     * between them as waypoints. For example, 4 stops give waypoints at indices 1 and 2, and 2
     * stops give none. Coordinates are strings, so a non-numeric one makes parseDouble throw. The
     * result arrives asynchronously in OnRouteSearchListener.
     */
    public void search(){
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new OnRouteSearchListener());
        LatLonPoint startLoc=new LatLonPoint(
                Double.parseDouble(sob.getData().getWayChildren().get(0).getLatitude()),
                Double.parseDouble(sob.getData().getWayChildren().get(0).getLongitude())
        );
        LatLonPoint endLoc=new LatLonPoint(
                Double.parseDouble(sob.getData().getWayChildren().get(sob.getData().getWayChildren().size()-1).getLatitude()),
                Double.parseDouble(sob.getData().getWayChildren().get(sob.getData().getWayChildren().size()-1).getLongitude())
        );
        // 途经点只保留本次运单的中间点
        lists.clear();
        for(int i=0;i<sob.getData().getWayChildren().size();i++){
            if(i!=0 && i!=sob.getData().getWayChildren().size()-1){
                LatLonPoint lat = new LatLonPoint(
                        Double.parseDouble(sob.getData().getWayChildren().get(i).getLatitude()),
                        Double.parseDouble(sob.getData().getWayChildren().get(i).getLongitude())
                );
                lists.add(lat);
            }
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLoc,endLoc);
        // The arguments are the route ends, strategy 0, the waypoint list, no avoid areas, and an
        // empty avoid road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, lists, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }




    /**
     * Shared waypoint list, cleared by search before each query so repeated searches do not pile
     * up old stops.
     */
    private List<LatLonPoint> lists=new ArrayList<>();
    class OnRouteSearchListener implements RouteSearch.OnRouteSearchListener {
        public OnRouteSearchListener(){}
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            // Only result code 1000 is drawn. Any other code leaves the map as it was.
            if (i == 1000) {
                List<DrivePath> paths = driveRouteResult.getPaths();
                List<LatLng> polylineList = new ArrayList<>();
                // Flattens every step of every returned path into one point list in order. That
                // list feeds both the polyline and the camera bounds.
                for (DrivePath path : paths) {
                    for (DriveStep driveStep : path.getSteps()) {
                        for (LatLonPoint point : driveStep.getPolyline()) {
                            LatLng MPoint = new LatLng(point.getLatitude(), point.getLongitude());
                            polylineList.add(MPoint);
                        }
                    }
                }
                // Clearing first removes the previous route and markers, so a new result replaces
                // the old drawing.
                aMap.clear();// 清理地图上的所有覆盖物。
                aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.qi)).position(new LatLng(Double.parseDouble(sob.getData().getWayChildren().get(0).getLatitude()), Double.parseDouble(sob.getData().getWayChildren().get(0).getLongitude()))));
                for (int j = 0; j <sob.getData().getWayChildren().size(); j++) {
                    if(j!=0 && j!=sob.getData().getWayChildren().size()-1){
                        StartOrderBean.DataDTO.WayChildrenDTO wcd=sob.getData().getWayChildren().get(j);
                        int btm=R.mipmap.x_loc;
                        // Intermediate stops get a loading icon for type 1 and an unloading icon
                        // otherwise. The ends always use the start and end icons.
                        if(wcd.getType()==1) btm=R.mipmap.z_loc;
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(btm)).position(new LatLng(Double.parseDouble(wcd.getLatitude()), Double.parseDouble(wcd.getLongitude()))));
                    }
                }
                aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.zhong)).position(new LatLng(Double.parseDouble(sob.getData().getWayChildren().get(sob.getData().getWayChildren().size()-1).getLatitude()), Double.parseDouble(sob.getData().getWayChildren().get(sob.getData().getWayChildren().size()-1).getLongitude()))));
                aMap.addPolyline(new PolylineOptions().addAll(polylineList).width(8).color(getResources().getColor(R.color.theme_color)));
                LatLngBounds.Builder builder = LatLngBounds.builder();
                // polylineList 中存储显示的所有点
                for (int p = 0; p < polylineList.size(); p++) {
                    // The bounds cover every drawn route point. The padding of 200 is in screen
                    // pixels around them.
                    builder.include(polylineList.get(p));
                }
                // 移动镜头以显示整条路线，边距200
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

                LatLng latLng = new LatLng(Double.parseDouble(sob.getData().getWayChildren().get(0).getLatitude()),Double.parseDouble(sob.getData().getWayChildren().get(0).getLongitude()));
                // This second camera move runs right after the bounds move, so the camera ends
                // centred on the first stop at zoom 6.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6));//直接移动到最终的位置
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        }
    }

    @Subscribe
    public void OrderEvent(StartOrderBean sob){
        hyr.startOrder(id);
    }

    /**
     * Draws two tracks from the server reply. vo entry 1 is drawn in the bg colour: its first
     * point becomes the start marker, and every later point gets a dot. vo entry 0 is drawn in the
     * theme colour, with a dot on every point. Each point arrives as [longitude, latitude], so
     * [116.4, 39.9] becomes LatLng(39.9, 116.4).
     */
    public void initLoc(){
        // Clears any route drawn by search, so the track replaces it.
        aMap.clear();
        List<LatLng> lngs1=new ArrayList<>();
        LatLng endLatLng=null,startLatLng=null;
        int k=0;
        for(List<Double> lis:loc.getData().getVo().get(1).getPath()){
            LatLng lng=new LatLng(lis.get(1),lis.get(0));
            lngs1.add(lng);
            if(k==0)startLatLng=new LatLng(lis.get(1),lis.get(0));
            else  aMap.addMarker(addMap(lng));
            // endLatLng is overwritten on every point, so after the loop it holds the last point
            // of vo entry 1.
            endLatLng=new LatLng(lis.get(1),lis.get(0));
            k++;
        }
        aMap.addPolyline(new PolylineOptions().addAll(lngs1).width(10).color(getResources().getColor(R.color.bg,null)));

        List<LatLng> lngs2=new ArrayList<>();
        for(List<Double> lis:loc.getData().getVo().get(0).getPath()){
            LatLng lng=new LatLng(lis.get(1),lis.get(0));
            lngs2.add(lng);
            aMap.addMarker(addMap(lng));
        }
        aMap.addPolyline(new PolylineOptions().addAll(lngs2).width(10).color(getResources().getColor(R.color.theme_color,null)));

        if(startLatLng!=null) aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.qi)).position(startLatLng));
        // If vo entry 1 has an empty path, there is no start or end marker and no camera move.
        // With points, the camera centres on the last one at zoom 16.
        if(endLatLng!=null){
            CameraUpdate cu=CameraUpdateFactory.newLatLngZoom(endLatLng,16);
            aMap.moveCamera(cu);
            aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.zhong)).position(endLatLng));
        }
    }

    /**
     * Builds a draggable dot marker whose title is "lat,lng" from the given point. The icon bitmap
     * is decoded from the drawable again on every call.
     */
    public MarkerOptions addMap(LatLng latLng){
        MarkerOptions options=new MarkerOptions();
        options.position(latLng);
        options.title(latLng.latitude + "," + latLng.longitude);
        options.draggable(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_dian)));

        return options;
    }

    /**
     * Same as the other addMap, but logs the point and uses the caller's icon resource instead of
     * the fixed dot.
     */
    public MarkerOptions addMap(LatLng latLng,int ico){
        Log.e("-坐标-",latLng.latitude + "," + latLng.longitude);
        MarkerOptions options=new MarkerOptions();
        options.position(latLng);
        options.title(latLng.latitude + "," + latLng.longitude);
        options.draggable(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), ico)));
        return options;
    }

    /**
     * Maps a stop status to its button label. Only status 0 depends on the row type: 0 is loading
     * and any other value is unloading. Unknown statuses give an empty label, but the click
     * handler still treats them like status 4.
     */
    public String stateText(int status,int h_type){
        String str="";
        switch (status){
            case 0:
                if(h_type==0) str="确认装货";
                else str="请先装货";
                break;
            case 1:
                str="确认出库单/磅单";
                break;
            case 2:
                str="确认回单";
                break;
            case 3:
                str="查看凭证";
                break;
            case 4:
                str="确认卸货";
                break;
            default:
                str="";
                break;
        }
        return str;
    }

}
