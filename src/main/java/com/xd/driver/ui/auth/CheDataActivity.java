/*
 * Shows one vehicle's detail page and runs the uploads of its photos. onCreate reads carId from
 * the intent and starts a pull-to-refresh whose listener asks UserRequset for the vehicle details.
 * The request helpers leave JSON replies in CacheGroup.cacheList under string keys and signal the
 * handler, and msgMethod reads and removes each key on a what 200 message. initView binds a
 * one-row list whose item holds every row and its click handler. A photo upload runs in order: a
 * row sets key1/key2/key3 and submitIndex and opens the picker, onActivityResult compresses the
 * file, message 33 uploads it, the "upload" reply sends saveCarImg with a type code, and the
 * "saveCarImg" reply updates cdb.
 */
package com.xd.driver.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.CarDelBean;
import com.xd.driver.bean.UploadBean;
import com.xd.driver.event.VehicleEvent;
import com.xd.driver.request.AuthRequest;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.auth.bankId.AuthBankIdActvity;
import com.xd.driver.util.ImageUtil.GetImageAlert;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.file.ImageFileCompressUtil;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseAppCompatActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * con and hd are used throughout but not declared here, so they come from BaseAppCompatActivity.
 * hd is passed to every request helper so that their replies come back through msgMethod.
 */
public class CheDataActivity extends BaseAppCompatActivity {
    //-net-
    private Gson gson=new Gson();
    /**
     * Created in onCreate with hd and used both to load the details and to delete the vehicle.
     */
    private UserRequset ur;
    /**
     * Holds the latest detail reply that had code 200. It stays null until the first load
     * succeeds, and initView, the upload callbacks and the click handlers all read its data.
     */
    private CarDelBean cdb;
    /**
     * Holds the parsed delete reply.
     */
    private BaseBean bb;
    /**
     * An empty string means no vehicle is bound: refresh then only redraws, and most rows show a
     * toast instead of acting. It is set from the intent in onCreate and replaced by VehicleEvent
     * messages.
     */
    public String carId ="";
    //-view-
    private BaseRecyclerView brv;
    private SmartRefreshLayout refreshLayout;
  /**
   * Anchor view for the NFC, registration and road-license image viewers; the car photo viewer
   * anchors on its own item view instead.
   */
  private   ImageView show_img;
    //-click-
    private int submitIndex=0;

    /**
     * Path of the last picked image. onActivityResult sets it to the raw file and message 33
     * overwrites it with the compressed file, which is the path a successful saveCarImg writes
     * into cdb.
     */
    String path;
    /**
     * Cache key where the delete reply is expected. msgMethod reads it and removes it.
     */
    public static final String DEL_CAR="delete_che";
  /**
   * Picker popup shared by every upload row. onActivityResult reads its camera file back, and
   * dis() closes it.
   */
  private   GetImageAlert gia=new GetImageAlert();
    /**
     * Marks which upload is in progress: key1 for the photo chosen by submitIndex, key2 for the
     * road transport certificate, key3 for the trailer one. Each row that starts an upload sets
     * one flag to true and the others to false; all three start false.
     */
    private  boolean key1,key2,key3=false;

    /**
     * Handles two kinds of message. what 200 means some request finished: each cache key is
     * checked on its own, so one message can handle several replies, and each key is removed after
     * use so a later 200 does not handle it again. what 33 carries the compressed image path.
     */
    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        switch (msg.what){
            case 200:
                //刷新数据
                if(CacheGroup.cacheList.get("cehicle_del")!=null){
                    Log.e("--res--",CacheGroup.cacheList.get("cehicle_del"));
                    CarDelBean res=gson.fromJson(CacheGroup.cacheList.get("cehicle_del"),CarDelBean.class);
                    // On code 200 the reply replaces cdb and the page is rebuilt; otherwise the
                    // old data stays and the server message is shown.
                    if(res.getCode()==200){
                        cdb=res;
                        initView(null);
                    }else{
                        Toast.makeText(con, res.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("cehicle_del");
                    // Stops the spinner whether the load succeeded or not.
                    refreshLayout.finishRefresh();
                }
                //删除车辆
                if(CacheGroup.cacheList.get(DEL_CAR)!=null){
                    bb=gson.fromJson(CacheGroup.cacheList.get(DEL_CAR),BaseBean.class);
                    if(bb.getCode()==200){
                        Toast.makeText(con, "删除成功", Toast.LENGTH_SHORT).show();
                        // Closes the page after a successful delete, because the vehicle is gone.
                        finish();
                    }else{
                        Toast.makeText(con, "删除失败:"+bb.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(DEL_CAR);
                }
                //-图片上传接收回调-
                if(CacheGroup.cacheList.get("upload")!=null){
                    UploadBean ub=gson.fromJson(CacheGroup.cacheList.get("upload"),UploadBean.class);
                    // A failed upload stops here: no saveCarImg is sent, and the flags keep their
                    // values.
                    if(ub.getCode()!=200){
                        Toast.makeText(con, ub.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    //上传扫描件分类
                    else if(key1){
                        // Maps the photo slot to the type code sent with the uploaded file id. For
                        // example, submitIndex 1 (NFC) sends type 4, and 2 (registration
                        // certificate) sends type 5.
                        switch (submitIndex) {
                            //保存车辆照片
                            case 0 :
                                new AuthRequest().saveCarImg(con,hd,carId,ub.getData().getId(),1);
                                break;
                            case 1:
                                new AuthRequest().saveCarImg(con,hd,carId,ub.getData().getId(),4);
                                break;
                            case 2 :
                                new AuthRequest().saveCarImg(con,hd,carId,ub.getData().getId(),5);
                                break;
                        }
                    }
                    //上传道路运输证
                    else if(key2){
                        //保存道路运输证照片-类型2
                        new AuthRequest().saveCarImg(con,hd,carId,ub.getData().getId(),2);
                    }
                    //上传挂车道路运输证
                    else if(key3){
                        //保存道路运输证照片-类型2
                        new AuthRequest().saveCarImg(con,hd,carId,ub.getData().getId(),2);
                    }
                    // Removed whatever the outcome, so a failed upload is not handled again.
                    CacheGroup.cacheList.remove("upload");
                    refreshLayout.finishRefresh();
                }
                //保存车辆照片
                if(CacheGroup.cacheList.get("saveCarImg")!=null){
                    // Second step of an upload, in which the server links the uploaded file id to
                    // the car. The same flags and submitIndex are read again, so they must not
                    // change between the two replies.
                    BaseBean ub=gson.fromJson(CacheGroup.cacheList.get("saveCarImg"),BaseBean.class);
                    //上传扫描件分类
                    if(ub.getCode()==200){
                        if(key1){
                            switch (submitIndex) {
                                //保存车辆照片
                                case 0 :
                                    Toast.makeText(con, "上传车辆照片成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    Toast.makeText(con, "上传nfc照片成功", Toast.LENGTH_SHORT).show();
                                    // Stores the local compressed path, not a server address, so
                                    // the NFC row switches to viewing this image without a reload.
                                    cdb.getData().setNfcImage(path);
                                    break;
                                case 2 :
                                    Toast.makeText(con, "上传车辆登记证书照片", Toast.LENGTH_SHORT).show();
                                    // Likewise, the registration row now opens the viewer on the
                                    // next tap.
                                    cdb.getData().setRegisterImage(path);
                                    break;
                            }
                        }
                        //成功提示
                        if(key2){
                            Toast.makeText(con, "上传道路运输证成功", Toast.LENGTH_SHORT).show();
                            // Fills the field that the trailer row checks, so later taps view the
                            // image instead of uploading.
                            cdb.getData().setRoadLicensePhoto(path);
                        }
                        if(key3){
                            Toast.makeText(con, "上传挂车道路运输证成功", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(con, ub.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    // Cleared after a success or a failure.
                    CacheGroup.cacheList.remove("saveCarImg");
                }
                break;
            case 33:
                // msg.obj is the compressed file path. It replaces path so that the success
                // handler later records the compressed file.
                path=(String)msg.obj;
                //压缩完成后上传图片
                 new AuthRequest().upload(con,hd,new File(path));
                break;

        }
    }

    /**
     * The views and ur must be set before initRefreshLoad, because the refresh it starts uses ur
     * and carId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_brv);
        con=this;
        brv=findViewById(R.id.rv);
        show_img=findViewById(R.id.show_img);
        refreshLayout=findViewById(R.id.srl);
        // Requires the launching intent to carry extras. An empty carId means no vehicle is bound
        // yet.
        carId = getIntent().getExtras().getString("carId");
        ur=new UserRequset(con,hd);
        Log.e("--carId--",carId+"--");
       initRefreshLoad();

    }
    /**
     * Empty placeholder item, so the list still shows its one row, with all the buttons, before
     * any detail data exists.
     */
    class model{

    }
    /**
     * Rebuilds the list from scratch on each call: after each successful load, and on refresh when
     * there is no carId. Beyond passing the argument to super, it reads cdb instead.
     */
    @Override
    public void initView(Object data) {
        super.initView(data);
        List<Object> list =new ArrayList<>();
        if(cdb!=null){
            list.add(cdb.getData());
        }else{
            list.add(new model());
        }
        // activity_car is the whole page layout, bound as the single item, so every row below
        // lives inside it.
        brv.createV(con, list, R.layout.activity_car)
                .setOnItemViewListener(new BaseRecyclerView.OnItemViewListener() {
                    @Override
                    public void OnItemView(int postion, Object data, View itemView) {
                        TextView number=itemView.findViewById(R.id.number);
                        TextView type=itemView.findViewById(R.id.type);
                        TextView state=itemView.findViewById(R.id.state);
                        TextView del=itemView.findViewById(R.id.del);
                      ImageView carImage=itemView.findViewById(R.id.carImage);
                        //赋值
                        if(cdb!=null){
                            number.setText(cdb.getData().getCarNumber());
                            type.setText(cdb.getData().getType());
                            state.setText(getState(cdb.getData().getAuditStatus()));
                            del.setVisibility(View.VISIBLE);
                        }
                        ImageButton ib=itemView.findViewById(R.id.return_btn);
                        ib.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        TextView bd=itemView.findViewById(R.id.bangding);
                        bd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(con, "暂未开放", Toast.LENGTH_SHORT).show();
                            }
                        });
                        RelativeLayout r1=itemView.findViewById(R.id.r1);
                        RelativeLayout r2=itemView.findViewById(R.id.r2);
                        RelativeLayout r3=itemView.findViewById(R.id.r3);
                        RelativeLayout r4=itemView.findViewById(R.id.r4);
                        RelativeLayout r5=itemView.findViewById(R.id.r5);
                        RelativeLayout r6=itemView.findViewById(R.id.r6);
                        RelativeLayout r7=itemView.findViewById(R.id.r7);
                        RelativeLayout r8=itemView.findViewById(R.id.r8);
                        RelativeLayout r9=itemView.findViewById(R.id.r9);

                        View v1=itemView.findViewById(R.id.vs1);
                        View v2=itemView.findViewById(R.id.vs2);
                        // The trailer rows and separators are hidden again on every bind. Only r4
                        // and the separators come back, for a car whose isTrailer is 1. This check
                        // reads cdb whenever carId is non-empty.
                        r4.setVisibility(View.GONE);
                        r5.setVisibility(View.GONE);
                        v1.setVisibility(View.GONE);
                        v2.setVisibility(View.GONE);
                        if(!"".equals(carId)&&cdb.getData().getIsTrailer()==1){
                            r4.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            v2.setVisibility(View.VISIBLE);
                        }
                        //查看车辆照片
                       carImage.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // The viewer opens only when a non-empty car image address exists;
                               // otherwise the tap does nothing.
                               if(cdb!=null&&cdb.getData()!=null&&cdb.getData().getCarImage()!=null&&!cdb.getData().getCarImage().equals("")){
                                   new XPopup.Builder(con)
                                           .asImageViewer(carImage, cdb.getData().getCarImage(),
                                                   true, -1, -1,
                                                   50, false, new ZhengJianActivity.ImageLoader())
                                           .show();
                               }

                           }
                       });
                        //打开证件页
                        r1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(con,ZhengJianActivity.class);
                                // index tells ZhengJianActivity which certificate page to show,
                                // and the vehicle JSON goes along once it is loaded.
                                intent.putExtra("index",2);
                                if(cdb!=null){
                                    intent.putExtra("cheData",new Gson().toJson(cdb));
                                }
                                startActivity(intent);
                            }
                        });

                        //上传车辆照片
                        r2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The car photo upload is offered even when a photo already
                                // exists, unlike the NFC and registration rows, which switch to
                                // viewing.
                                if(!"".equals(carId)){
                                    submitIndex=0;
                                    key1=true;
                                    key2=false;
                                    key3=false;
                                        gia.showPopueWindow(CheDataActivity.this);
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        //查看或上传nfc照片
                        r6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!"".equals(carId)){
                                    // An empty NFC image means upload, otherwise view. After a
                                    // successful upload msgMethod fills the field, so the next tap
                                    // views the image.
                                    if(cdb.getData().getNfcImage()==null||cdb.getData().getNfcImage().equals("")){
                                        submitIndex=1;
                                        key1=true;
                                        key2=false;
                                        key3=false;
                                        gia.showPopueWindow(CheDataActivity.this);
                                    }else{
                                        new XPopup.Builder(con)
                                                .asImageViewer(show_img, cdb.getData().getNfcImage(),
                                                        true, -1, -1,
                                                        50, false, new ZhengJianActivity.ImageLoader())
                                                .show();
                                    }
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        //查看或上传车辆登记证书照片
                        r7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!"".equals(carId)){
                                    // Same upload-or-view choice for the registration certificate,
                                    // with submitIndex 2.
                                    if(cdb.getData().getRegisterImage()==null||cdb.getData().getRegisterImage().equals("")){
                                        submitIndex=2;
                                        key1=true;
                                        key2=false;
                                        key3=false;
                                        gia.showPopueWindow(CheDataActivity.this);
                                    }else{
                                        new XPopup.Builder(con)
                                                .asImageViewer(show_img, cdb.getData().getRegisterImage(),
                                                        true, -1, -1,
                                                        50, false, new ZhengJianActivity.ImageLoader())
                                                .show();
                                    }
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        r3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!"".equals(carId)) {
                                    Intent intent = new Intent(con, ZhengJianActivity.class);
                                    // Opens the same screen as r1, with index 4 and the carId as
                                    // well.
                                    intent.putExtra("index",4);
                                    intent.putExtra("carId",carId);
                                    if (cdb != null) {
                                        intent.putExtra("cheData", new Gson().toJson(cdb));
                                    }
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        r4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!"".equals(carId)) {
                                    Intent intent = new Intent(con, ZhengJianActivity.class);
                                    // Same as r3, but with index 3; this row is visible only for
                                    // trailers.
                                    intent.putExtra("index",3);
                                    intent.putExtra("carId",carId);
                                    if (cdb != null) {
                                        intent.putExtra("cheData", new Gson().toJson(cdb));
                                    }
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        //挂车道路运输证
                        r5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Needs both a bound car and trailer details in the reply;
                                // otherwise it asks the user to bind a trailer first.
                                if(!"".equals(carId)&&cdb.getData().getTrailerResVo()!=null){
                                    //上传道路运输证
                                    if(cdb.getData().getRoadLicensePhoto()==null||cdb.getData().getRoadLicensePhoto().equals("")){
                                        // Only key3 is set. submitIndex is left as it is, since it
                                        // is read only under key1.
                                        key1=false;
                                        key2=false;
                                        key3=true;
                                        gia.showPopueWindow(CheDataActivity.this);
                                    }else{
                                        //查看道路运输证照片
                                        new XPopup.Builder(con)
                                                .asImageViewer(show_img, cdb.getData().getRoadLicensePhoto(),
                                                        true, -1, -1,
                                                        50, false, new ZhengJianActivity.ImageLoader())
                                                .show();
                                    }
                                }else{
                                    Toast.makeText(con, "请先绑定挂车", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        //证件认证
                        r8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!"".equals(carId)) {
                                    // Passes carId so the certification screen works on this
                                    // vehicle.
                                    Intent intent = new Intent(con, WoDeDataActivity.class);
                                    intent.putExtra("carId",carId);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        //银行卡认证
                        r9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!"".equals(carId)) {
                                    Intent intent = new Intent(con, AuthBankIdActvity.class);
                                    intent.putExtra("carId", carId);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(con, "请先绑定行驶证", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The delete request is sent only after confirmation. Its reply lands
                        // under DEL_CAR, and msgMethod closes the page on success.
                        del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 确认删除车辆
                                new XPopup.Builder(con)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                        .asConfirm("请确认", "您是否确定删除此车辆吗？", "取消",
                                                "确认", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        //请求删除车辆接口
                                                       ur.delVehicle(carId);
                                                    }
                                                }, null, false,R.layout.alert_ok_cancel)
                                        .show();


                            }
                        });
                    }
                });

    }
    //拍照或相册选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches end the same way: path is set, the popup is closed, and the file is
        // compressed with hd, so the result comes back as message 33.
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if(requestCode==12&&resultCode==RESULT_OK){
            // Request code 12 is handled as the camera result, and the photo is in the file gia
            // prepared before launching the camera.
            path=gia.getFile().getPath();
            Log.e("图片地址:",path);
            gia.dis();
            ImageFileCompressUtil.imageFileCompress(con,new File(path),hd);
        }
        //相册
        if(requestCode==PictureConfig.CHOOSE_REQUEST&&resultCode==RESULT_OK){
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected image is used; a null or empty selection does nothing.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia res = selectList.get(0);
                // Prefers the copy path that newer Android storage reports and falls back to the
                // plain path when it is empty.
                String cutPath = res.getAndroidQToPath();
                if (TextUtils.isEmpty(cutPath)) {
                    cutPath = res.getPath();
                }
                path=cutPath;
                Log.e("图片地址:",path);
                gia.dis();
                ImageFileCompressUtil.imageFileCompress(con,new File(path),hd);
            }
        }
    }
    //下拉刷新
    public void initRefreshLoad(){
        // refreshLayout is shared with msgMethod, which stops the spinner when the reply arrives.
        refreshLayout=findViewById(R.id.srl);
        //监听下拉刷新动画
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // The autoRefresh call below fires this listener once on create, which makes the first
            // load.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e("下拉刷新","pps");
                // With no carId there is nothing to fetch, so the empty page is drawn and the
                // spinner stopped at once.
                if("".equals(carId)){
                    //没有carId
                    initView(null);
                    refreshLayout.finishRefresh();
                }else{
                    // The reply is cached under "cehicle_del", where msgMethod parses it.
                    ur.vehicleDel(carId);
                }

            }
        });
        //开始刷新
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reloads the details when a VehicleEvent is delivered to this subscriber. A message other
     * than the literal 挂 is taken as the new carId; 挂 keeps the current id and just reloads. The
     * request is sent even if carId is still empty.
     */
    @Subscribe
    public void processResult(VehicleEvent event) {
        Log.e("-msg-",event.getMessage());
        if(!"挂".equals(event.getMessage())){
            carId=event.getMessage();
        }
        ur.vehicleDel(carId);
    }

    /**
     * Turns an audit status code into its label: 100001 is pending certification, 100002 under
     * review, 100003 approved and 100004 rejected. Any other code gives an empty string, so the
     * state label goes blank.
     */
    public String getState(int status){
        String str="";
        switch (status){

            case 100001:
                str="待认证";
                break;
            case  100002:
                str="审核中";
                break;
            case  100003:

                str="审核通过";
                break;
            case 100004:
                str="审核不通过";
                break;
        }
        return str;
    }
}
