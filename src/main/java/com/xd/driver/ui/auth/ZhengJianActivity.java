/*
 * Shows one of five credential forms and lets the user fill it from photos or view it once it is
 * already on file. The intent's "index" picks the kind: 0 identity card, 1 driving licence, 2
 * vehicle licence, 3 trailer vehicle licence, 4 road transport certificate. For kinds 0 and 1 a
 * request fetches existing data, and a message with what 200 then builds the form; kinds 2 to 4
 * parse the car JSON passed in the intent. When existing data is found, initData fills the fields
 * and sets isAuth, which blocks further uploads and submits. Otherwise each photo slot records
 * itself in pickedSlot and opens the image chooser. onActivityResult hands the picked file and hd
 * to the compressor, a message 33 carries a path into pathOcr, and that sends the file to the
 * matching OCR or upload request. Replies are read from CacheGroup.cacheList by key, in pathOcrRes
 * for recognition results and in msgMethod for saves, and submit builds the save request from the
 * form and the ids the replies gave.
 */
package com.xd.driver.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.CarDelBean;
import com.xd.driver.bean.CarZhengBean;
import com.xd.driver.bean.IsAuthCardBean;
import com.xd.driver.bean.IsAuthDriverAuthLicenseBean;
import com.xd.driver.bean.OCRCardBackBean;
import com.xd.driver.bean.OCRCardBean;
import com.xd.driver.bean.OCRDrivingLicenseBackBean;
import com.xd.driver.bean.OCRDrivingLicenseBean;
import com.xd.driver.bean.OCRVehicleBackLicenseBean;
import com.xd.driver.bean.OCRVehicleLicenseBean;
import com.xd.driver.bean.RoadLicense;
import com.xd.driver.bean.UploadBean;
import com.xd.driver.event.VehicleEvent;
import com.xd.driver.request.AuthRequest;
import com.xd.driver.request.OCRRequest;
import com.xd.driver.request.bean.IDInputBean;
import com.xd.driver.request.bean.LicenseInputBean;
import com.xd.driver.util.ImageUtil.GetImageAlert;
import com.xd.driver.util.MapUtil;
import com.xd.driver.util.alert.CustomDialog;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.file.ImageFileCompressUtil;
import com.xd.driver.util.string.StringUtil;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseAppCompatActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZhengJianActivity extends BaseAppCompatActivity {
    /**
     * Cache key whose JSON initData reads for kinds 0 and 1 to tell whether the credential is
     * already on file. The key is never removed in this class, so each call of initData reads the
     * same data again.
     */
    public static final String ISAUTH = "isauth";

    private ImageView type_img;
    //拍照上传
    private TextView u_img,u_img2,u_img3;
    // 左图右图
    private ImageView img1,img2,img3;
    private BaseRecyclerView brv;
    //列表标题
    private TextView name1,name2,name3,name4;
    private EditText value1,value2,value3,value4;
    //提交
    private Button submit;
    //名字头部
    private TextView zj_name,zj_name2;
    //图片名字
    private TextView zjimg_name,zjimg2_name,zjimg3_name;

    /**
     * there_div holds the third photo slot and is shown only for kinds 2 and 3. box2 holds the
     * second slot and is hidden for kind 4, which has a single photo.
     */
    private CardView there_div,box2;
    /**
     * Path of the image being handled. onActivityResult sets it to the picked file, then a message
     * 33 replaces it with the path in obj just before pathOcr reads it.
     */
    String path;
    /**
     * Server id of the front image, taken from the front OCR reply, or from imageId for a road
     * licence. submit sends it as the front photo id.
     */
    int frontId;
    /**
     * Server id of the back image, taken from the back OCR reply and sent by submit for kinds 0
     * and 1.
     */
    int backId;
    /**
     * Id of the uploaded third page. submit sends it as imgId only when url3 is not "".
     */
    int  fid;

    /**
     * Each per-kind array here is indexed by index, so every array needs exactly five entries in
     * the same kind order. An empty entry marks a photo slot that the kind does not have.
     */
    private String []names={"身份证信息","驾驶证信息","行驶证信息","挂车行驶证信息","道路运输证信息"};
    private String []names_img1={"身份证人像页照片","驾驶证正页照片","行驶证主页照片","挂车行驶证主页照片","道路运输证照片"};
    private String []names_img2={"身份证国徽页照片","驾驶证副页照片","行驶证副页正面照片","挂车行驶证副页正面照片",""};
    private String []names_img3={"","","行驶证副页背面照片","挂车行驶证副页背面照片",""};
    //名字列表
    private String [][]name = {{"姓名", "身份证号","地址","有效期至"},{"证件号","审验日期","准驾车型","有效期限(止)"},{"车牌号码","车辆类型","所有人","车辆识别代码"},
            {"车牌号码","车辆类型","所有人","车辆识别代码"},{"道路运输证号","核发机关","发证日期","年审有效日期"}};
    //图片 正面 反面
    private int []typeImgOne={R.mipmap.id,R.mipmap.license,R.mipmap.vehicle_license,R.mipmap.vehicle_license,R.mipmap.vehicle_license};
    /**
     * Placeholder images that initView shows before any real photo is loaded. Kinds 2, 3 and 4
     * share the vehicle licence images.
     */
    private int []typeImgTwo={R.mipmap.id_back,R.mipmap.license_back,R.mipmap.vehicle_license_back,R.mipmap.vehicle_license_back,R.mipmap.vehicle_license_back};

    /**
     * Kind of credential, from 0 to 4, read from the intent. It selects a row in every per-kind
     * array and a branch in every switch. A value outside 0 to 4 makes initView throw an
     * ArrayIndexOutOfBoundsException.
     */
    private int index=0;
    private Gson gson=new Gson();
    /**
     * Car detail parsed from the "cheData" extra. Kinds 2 and 4 read its data directly, and kind 3
     * reads the trailer sub-object inside it.
     */
    private CarDelBean cdb;
    /**
     * Progress dialog created by each pathOcr call. It is dismissed by an error message, by
     * pathOcrRes, or when the car number check fails.
     */
    private CustomDialog customDialog;
    /**
     * Car id from the intent. It goes to the road licence OCR and save, to the trailer save, and
     * into the event posted after a road licence save.
     */
    private String carId="";

    /*OCR*/
    public static final String [] TYPE_NAME={"card","jiashi","xingshi","xingshi_g","roadLicense"};
    /**
     * Cache keys for back-image OCR replies, by kind. Kind 4 has an empty entry because it has no
     * back photo.
     */
    public static final String [] TYPE_NAME_BANK={"card1","jiashi2","xingshi3","xingshi3_g",""};
    public static final String [] TYPE_NAME_BANK_FU={"","","fuye3","fuye3_g",""};

    /**
     * Existing identity card and driving licence data, parsed from the ISAUTH cache entry by
     * initData.
     */
    private IsAuthCardBean iacb;
    private IsAuthDriverAuthLicenseBean iadalb;
    /**
     * Identity card front and back OCR replies. submit refuses kind 0 until both are set, and it
     * takes the sex and the end time from them.
     */
    private OCRCardBean ocb;
    private OCRCardBackBean ocbb;

    /**
     * Driving licence front and back OCR replies. submit takes the licence number, name and dates
     * from the front reply.
     */
    private OCRDrivingLicenseBean odl;
    private OCRDrivingLicenseBackBean odlb;

    /**
     * Vehicle licence front and back OCR replies, shared by kinds 2 and 3. The back reply supplies
     * the licenseId that submit sends.
     */
    private OCRVehicleLicenseBean olb;
    private OCRVehicleBackLicenseBean  oblb;

    /**
     * Reply from the last third-page upload. It holds the URL and the id that become url3 and fid.
     */
    private UploadBean ub;

    /**
     * Road transport certificate OCR reply. Its image id becomes frontId.
     */
    private RoadLicense ro;


    /**
     * Image URLs for the front, back and third slots. The empty string means no image, and the
     * click handlers and submit test for exactly that, so these fields must never become null or
     * the .equals calls on them throw.
     */
    private String url1="",url2="",url3="";

    /**
     * One flag per upload slot (front, back, third page). Exactly one is true while an image is
     * being picked, and pathOcr reads it to decide which request the picked file goes to.
     */
    private boolean [] pickedSlot={false,false,false};

    /**
     * Resets all three slot flags. Each upload click calls this and then sets its own flag, so
     * that exactly one flag is true when pathOcr reads them.
     */
    public void clearPickedSlot(){
        for (int i = 0; i < pickedSlot.length; i++) {
            pickedSlot[i]=false;
        }
    }
    /**
     * Handles messages from the requests given hd. -1 is a failure and gets a toast, 200 means a
     * reply has been placed in CacheGroup.cacheList, and 33 carries an image path to upload.
     */
    @Override
    public void msgMethod(Message m) {
        switch (m.what) {
            case -1:
                Toast.makeText(con,"请求错误或网络不佳，请稍后重试",Toast.LENGTH_SHORT).show();
                if (customDialog!=null){
                    customDialog.dismiss();
                }
                break;
            case 200:
                // If none of the four save replies is cached, the 200 is treated as a data or OCR
                // reply, and the form is rebuilt, refilled and updated from cached OCR results.
                // "save/roadLicense" is not part of this test, so a road licence save reply also
                // runs these three calls before the block below handles it.
                if(CacheGroup.cacheList.get("driverAuthIdCard")==null&&CacheGroup.cacheList.get("driverAuthLicense")==null
                        &&CacheGroup.cacheList.get("saveVehicleLicense")==null&&CacheGroup.cacheList.get("saveDrawCar")==null){
                    initView(null);
                    initData();
                    pathOcrRes();
                }else{
                    // Each save reply is parsed on its own, and its key is removed whether it
                    // succeeded or not, so a later 200 does not show the same result again. Only
                    // code 200 closes the screen.
                    if(CacheGroup.cacheList.get("driverAuthIdCard")!=null){
                        BaseBean bean= gson.fromJson(CacheGroup.cacheList.get("driverAuthIdCard"),BaseBean.class);
                        if (bean.getCode()==200){
                            Toast.makeText(con,"保存成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        CacheGroup.cacheList.remove("driverAuthIdCard");
                    }
                    if(CacheGroup.cacheList.get("driverAuthLicense")!=null){
                        BaseBean bean= gson.fromJson(CacheGroup.cacheList.get("driverAuthLicense"),BaseBean.class);
                        if (bean.getCode()==200){
                            Toast.makeText(con,"保存成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        CacheGroup.cacheList.remove("driverAuthLicense");
                    }
                    if(CacheGroup.cacheList.get("saveVehicleLicense")!=null){
                        CarZhengBean bean= gson.fromJson(CacheGroup.cacheList.get("saveVehicleLicense"),CarZhengBean.class);
                        if (bean.getCode()==200){
                            Toast.makeText(con,"车辆行驶证保存成功",Toast.LENGTH_SHORT).show();
                            // The car id from the save reply is posted on the default EventBus, so
                            // subscribers elsewhere can refresh that vehicle.
                            VehicleEvent event=new VehicleEvent(String.valueOf(bean.getData().getCarId()));
                            EventBus.getDefault().post(event);
                            finish();
                        }else{
                            Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        CacheGroup.cacheList.remove("saveVehicleLicense");
                    }
                    if (CacheGroup.cacheList.get("saveDrawCar")!=null){
                        Log.e("-saveDrawCar-",CacheGroup.cacheList.get("saveDrawCar"));
                        BaseBean bean= gson.fromJson(CacheGroup.cacheList.get("saveDrawCar"),BaseBean.class);
                        if (bean.getCode()==200){
                            Toast.makeText(con,"挂车信息保存成功",Toast.LENGTH_SHORT).show();
                            // The trailer event carries a fixed text instead of a car id.
                            VehicleEvent event=new VehicleEvent("挂");
                            EventBus.getDefault().post(event);
                            finish();
                        }else{
                            Toast.makeText(con,"挂车信息保存失败",Toast.LENGTH_SHORT).show();
                        }
                        CacheGroup.cacheList.remove("saveDrawCar");
                    }
                }

                // This block sits outside the if/else above, so it is checked on every 200
                // message, after whichever branch ran.
                if (CacheGroup.cacheList.get("save/roadLicense")!=null){
                    BaseBean bean= gson.fromJson(CacheGroup.cacheList.get("save/roadLicense"),BaseBean.class);
                    if (bean.getCode()==200){
                        Toast.makeText(con,"保存成功",Toast.LENGTH_SHORT).show();
                        // The event carries the car id from the intent, because the road licence
                        // reply is parsed only as a BaseBean.
                        VehicleEvent event=new VehicleEvent(String.valueOf(carId));
                        EventBus.getDefault().post(event);
                        finish();
                    }else{
                        Toast.makeText(con,"挂车信息保存失败",Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("save/roadLicense");
                }



                break;
            case 33:
                // obj must be a String path, or this cast throws a ClassCastException.
                path= (String) m.obj;
                pathOcr();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_shangchuan_xsz);

        zj_name=findViewById(R.id.zj_name);
        zj_name2=findViewById(R.id.zj_name2);
        zjimg_name=findViewById(R.id.zjimg_name);
        zjimg2_name=findViewById(R.id.zjimg_name2);
        zjimg3_name=findViewById(R.id.zjimg3_name);


        type_img=findViewById(R.id.type_img);
        u_img=findViewById(R.id.upload_img);
        u_img2=findViewById(R.id.upload_img2);
        u_img3=findViewById(R.id.upload_img3);

        img1=findViewById(R.id.img1);
        img2=findViewById(R.id.img2);
        img3=findViewById(R.id.img3);
        
        brv=findViewById(R.id.brv);
        name1=findViewById(R.id.name1);
        name2=findViewById(R.id.name2);
        name3=findViewById(R.id.name3);
        name4=findViewById(R.id.name4);
        value1=findViewById(R.id.value1);
        value2=findViewById(R.id.value2);
        value3=findViewById(R.id.value3);
        value4=findViewById(R.id.value4);
        submit=findViewById(R.id.submit);
        there_div=findViewById(R.id.there_div);
        box2=findViewById(R.id.box2);
        // con is the context passed to every toast, Glide load and request below, so it is set
        // before any of them runs.
        con=this;
        act=this;
        Intent  intent =this.getIntent();
        // getInt returns 0 when "index" is missing, so an intent without it opens the identity
        // card form.
        index = intent.getExtras().getInt("index");
        String data = intent.getExtras().getString("cheData");
        carId= intent.getExtras().getString("carId");
        switch (index){
            // Validity is not focusable, so only the back OCR reply fills it. initView is not
            // called here, so the upload buttons have no listeners until a 200 reply arrives, and
            // after a -1 they keep none.
            case 0:
                value4.setFocusable(false);
                type_img.setImageResource(R.mipmap.auth_icon_1);
                new AuthRequest().getCard(con,hd);
                break;
            case 1:
                // The examine date and the validity are not typed. initView attaches a date picker
                // to value2, and OCR fills value4.
                value2.setFocusable(false);
                value4.setFocusable(false);
                type_img.setImageResource(R.mipmap.auth_icon_2);
                new AuthRequest().getDriverAuthLicense(con,hd);
                break;
            // Vehicle and trailer licences share this branch and show the third-page slot. With
            // car data the form is built and then filled and locked; without it an empty form is
            // built for a new entry.
            case 2:
            case 3:
                type_img.setImageResource(R.mipmap.auth_icon_3);
                there_div.setVisibility(View.VISIBLE);
                if(data!=null&&!data.equals("")){
                   cdb = gson.fromJson(data, CarDelBean.class);
                   Log.e("-data-",data);
                    initView(null);
                    initData();
                }else{
                    initView(null);
                }

                break;
            case 4:
                // A road transport certificate has one photo, so the second slot is hidden before
                // the form is built.
                box2.setVisibility(View.GONE);

                if(data!=null&&!data.equals("")){
                    cdb = gson.fromJson(data, CarDelBean.class);
                    initView(null);
                    initData();
                }else{
                    initView(null);
                }
                break;
        }
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);
        zj_name.setText(names[index]);
        zj_name2.setText(names[index]);
        zjimg_name.setText(names_img1[index]);
        zjimg2_name.setText(names_img2[index]);
        name1.setText(name[index][0]);
        name2.setText(name[index][1]);
        name3.setText(name[index][2]);
        name4.setText(name[index][3]);
        img1.setImageResource(typeImgOne[index]);
        img2.setImageResource(typeImgTwo[index]);
        // Only the driving licence form uses a date picker, for its examine date in value2.
        if(index==1){
            value2.setOnClickListener(v->{
                getTime(value2);
            });
        }
        // The placeholders set above would hide any photo already loaded, so known URLs are loaded
        // again after each rebuild.
        if (!url1.equals("")){
            Glide.with(con).load(url1).into(img1);
        }
        if (!url2.equals("")){
            Glide.with(con).load(url2).into(img2);
        }
        img1.setOnClickListener(v->{

            if (!url1.equals("")){

                // The full-screen viewer opens only when a URL exists. Before that, tapping the
                // image does nothing.
                new XPopup.Builder(con)
                        .asImageViewer(img1,url1, true, -1, -1, 50,false, new ImageLoader())
                        .show();
            }

        });
        img2.setOnClickListener(v->{
            if (!url2.equals("")){
                new XPopup.Builder(con)
                        .asImageViewer(img2,url2, true, -1, -1, 50,false, new ImageLoader())
                        .show();
            }
        });

        // Uploads are allowed only while the form is not locked. The slot flag is set before the
        // chooser opens, because pathOcr reads it later to route the file.
        u_img.setOnClickListener(v->{
            if (!isAuth){
                clearPickedSlot();
                pickedSlot[0]=true;
                gia.showPopueWindow(this);
            }
        });

        u_img2.setOnClickListener(v->{
            if (!isAuth){
                clearPickedSlot();
                pickedSlot[1]=true;
                gia.showPopueWindow(this);
            }
        });

        // When the form is locked, the third slot becomes a viewer for the stored third page
        // instead of an upload button, and it opens only if url3 is not "".
        u_img3.setOnClickListener(v->{
            Log.e("elle","点击第三页112"+isAuth);
            if (!isAuth){
                clearPickedSlot();
                pickedSlot[2]=true;
                gia.showPopueWindow(this);
            }else{
                Log.e("elle2",url3+"_");
                Log.e("elle3",cdb.getData().getThreeImage()+"_");
                if(!"".equals(url3)){
                    new XPopup.Builder(con)
                            .asImageViewer(img3,url3, true, -1, -1, 50,false, new ImageLoader())
                            .show();
                }
            }
        });

        // The grey background set by initData only changes the look, while this isAuth check is
        // what actually blocks a submit.
        submit.setOnClickListener(v->{
            if (!isAuth){
                submit();
            }
        });

    }
    /**
     * Becomes true when initData finds existing data, and after that uploads and submits are
     * ignored. Nothing in this class sets it back to false.
     */
    boolean isAuth=false;
    /**
     * Copy of value1 taken when pathOcr starts. The vehicle back-page OCR is sent with it and
     * refuses to run when it is empty.
     */
    private String carNum="";
    /**
     * Fills the form from data already on file and locks it: kinds 0 and 1 from the ISAUTH cache
     * entry, kinds 2 to 4 from cdb. When nothing is found, the form stays editable.
     */
    public void initData(){

        switch (index){
            case 0:
                if(CacheGroup.cacheList.get(ISAUTH)!=null){
                    iacb = gson.fromJson(CacheGroup.cacheList.get(ISAUTH), IsAuthCardBean.class);
                    if (iacb.getData()!=null){
                        url1=iacb.getData().getIdcardPhotoUrl(); // 身份证图片Url
                        url2=iacb.getData().getIdcardPhotoBackUrl();//身份证反面图片Url
                        value1.setText(iacb.getData().getIdcardName());//姓名
                        value2.setText(iacb.getData().getIdcard());//身份证号
                        value3.setText(iacb.getData().getIdcardAddress());//地址
                        value4.setText(iacb.getData().getIdcardValidity());//有效期
                        Glide.with(con).load(url1).into(img1);
                        Glide.with(con).load(url2).into(img2);
                        submit.setBackgroundResource(R.drawable.bg_btn_grey);//不可点击
                        u_img.setText("已上传");
                        u_img2.setText("已上传");
                        isAuth=true;
                    }
                }
                break;
            case 1:
                if(CacheGroup.cacheList.get(ISAUTH)!=null){
                    iadalb = gson.fromJson(CacheGroup.cacheList.get(ISAUTH), IsAuthDriverAuthLicenseBean.class);
                    if (iadalb.getData()!=null){
                        url1=iadalb.getData().getDriverLicensePhotoUrl(); // 驾驶证图片Url
                        url2=iadalb.getData().getDriverLicenseBackPhotoUrl();//驾驶证副页图片Url
                        value1.setText(iadalb.getData().getArchivesName());//证件号
                        value2.setText(iadalb.getData().getDriverLicenseExamineTime());//审验时间
                        value3.setText(iadalb.getData().getAllowType());//准驾车型
                        value4.setText(iadalb.getData().getDriverLicenseValidity());//有效期
                        Glide.with(con).load(url1).into(img1);
                        Glide.with(con).load(url2).into(img2);
                        submit.setBackgroundResource(R.drawable.bg_btn_grey);//不可点击
                        u_img.setText("已上传");
                        u_img2.setText("已上传");
                        isAuth=true;
                    }

                }
                break;
            case 2:
                // StringUtil.isNull swaps missing text for a placeholder label, so each field
                // shows something even when the stored record leaves it out.
                if(cdb!=null&&cdb.getData()!=null){
                    // Missing URLs are replaced with "", so the empty-string checks in the click
                    // handlers and in submit still work.
                    url1=StringUtil.isNull(cdb.getData().getFrontImage(),"");
                    url2=StringUtil.isNull(cdb.getData().getBackImage(),"");
                    url3=StringUtil.isNull(cdb.getData().getThreeImage(),"");
                    value1.setText(StringUtil.isNull(cdb.getData().getCarNumber(),"空数据"));
                    value2.setText(StringUtil.isNull(cdb.getData().getType(),"空数据"));
                    value3.setText(StringUtil.isNull(cdb.getData().getOwner(),"空数据"));
                    value4.setText(StringUtil.isNull(cdb.getData().getVehicleNumber(),"空数据"));
                    submit.setBackgroundResource(R.drawable.bg_btn_grey);//不可点击
                    Glide.with(con).load(url1).into(img1);
                    Glide.with(con).load(url2).into(img2);
                    Glide.with(con).load(url3).into(img3);
                    u_img.setText("已上传");
                    u_img2.setText("已上传");
                    u_img3.setText("点击查看");
                    isAuth=true;
                }
                break;
            case 3:
                Log.e("挂车信息",gson.toJson(cdb));
                // The trailer form reads the same fields as the vehicle form, but from the trailer
                // sub-object of the car data.
                if(cdb!=null&&cdb.getData().getTrailerResVo()!=null){
                    url1=StringUtil.isNull(cdb.getData().getTrailerResVo().getFrontImage(),"");
                    url2=StringUtil.isNull(cdb.getData().getTrailerResVo().getBackImage(),"");
                    url3=StringUtil.isNull(cdb.getData().getTrailerResVo().getThreeImage(),"");
                    value1.setText(StringUtil.isNull(cdb.getData().getTrailerResVo().getCarNumber(),"空数据"));
                    value2.setText(StringUtil.isNull(cdb.getData().getTrailerResVo().getType(),"空数据"));
                    value3.setText(StringUtil.isNull(cdb.getData().getTrailerResVo().getOwner(),"空数据"));
                    value4.setText(StringUtil.isNull(cdb.getData().getTrailerResVo().getVehicleNumber(),"空数据"));
                    submit.setBackgroundResource(R.drawable.bg_btn_grey);//不可点击
                    Glide.with(con).load(url1).into(img1);
                    Glide.with(con).load(url2).into(img2);
                    Glide.with(con).load(url3).into(img3);
                    u_img.setText("已上传");
                    u_img2.setText("已上传");
                    u_img3.setText("点击查看");
                    isAuth=true;
                }

                break;
            case 4:
                // The form locks only when the road licence number is not "". A null number also
                // passes this test, because "".equals(null) is false.
                if(cdb!=null&&cdb.getData()!=null&&!"".equals(cdb.getData().getRoadLicense())){
                    url1=StringUtil.isNull(cdb.getData().getRoadLicensePhoto(),"");
                    value1.setText(cdb.getData().getRoadLicense());
                    // Field order for this kind: value2 holds the issuing authority, value3 the
                    // validity and value4 the audit date.
                    value2.setText(cdb.getData().getRoadLicenseSend());
                    value3.setText(cdb.getData().getRoadLicenseValidity());
                    value4.setText(cdb.getData().getRoadLicenseAuditDate());
                    submit.setBackgroundResource(R.drawable.bg_btn_grey);//不可点击
                    Glide.with(con).load(url1).into(img1);
                    u_img.setText("已上传");
                    isAuth=true;
                }

                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==12&&resultCode==Activity.RESULT_OK){
            path=gia.getFile().getPath();
            Log.e("图片地址:",path);
            gia.dis();
            ImageFileCompressUtil.imageFileCompress(con,new File(path),hd);
        }else if(requestCode==PictureConfig.CHOOSE_REQUEST&&resultCode==Activity.RESULT_OK){

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and an empty selection does nothing.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // The Android Q copy path is used first, and the original path only when the copy
                // path is empty.
                String cutPath = media.getAndroidQToPath();
                if (TextUtils.isEmpty(cutPath)){
                    cutPath=media.getPath();
                }
                path=cutPath;
                Log.e("图片地址:",cutPath);
                gia.dis();
                ImageFileCompressUtil.imageFileCompress(con,new File(cutPath),hd);
            }

        }

    }
    /*OCR识别*/
    private void pathOcrRes(){
        // Reads any cached OCR or upload reply for the current kind into the form. Each key is
        // removed after reading, so the same reply is applied only once. The front id, back id and
        // third-page id are kept here for submit.
        if(customDialog!=null){
            customDialog.dismiss();
        }

        // For each kind, the front reply key is read before the back reply key. When a reply's
        // code is not 200, the user only sees a toast, and the URLs, ids and fields set earlier
        // stay as they were. For example, on the identity card the front reply fills the name,
        // number and address, and the back reply fills only the validity in value4.
        switch (index){
            case 0:
                if(CacheGroup.cacheList.get(TYPE_NAME[0])!=null){
                    OCRCardBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[0]), OCRCardBean.class);
                    if (bean.getCode()==200){
                        ocb=bean;
                        url1=ocb.getData().getUrl();
                        value1.setText(ocb.getData().getName());
                        value2.setText(ocb.getData().getCardId());
                        value3.setText(ocb.getData().getAddress());
                        Glide.with(con).load(url1).into(img1);
                        // The image id is kept so that submit can send it as the front photo.
                        frontId=ocb.getData().getId();
                    }else{
                        Toast.makeText(con,"识别失败",Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME[0]);
                }
                if(CacheGroup.cacheList.get(TYPE_NAME_BANK[0])!=null){
                    OCRCardBackBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME_BANK[0]), OCRCardBackBean.class);
                    if (bean.getCode()==200){
                        ocbb=bean;
                        url2=ocbb.getData().getUrl();
                        value4.setText(ocbb.getData().getEndTime());
                        Glide.with(con).load(url2).into(img2);
                        backId=ocbb.getData().getId();
                    }else{
                        Toast.makeText(con,"识别失败",Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME_BANK[0]);
                }

                break;
            case 1:
                if(CacheGroup.cacheList.get(TYPE_NAME[1])!=null){
                    OCRDrivingLicenseBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[1]), OCRDrivingLicenseBean.class);
                    if (bean.getCode()==200){
                        odl=bean;
                      // Missing recognised values show a placeholder text instead of blank.
                      // value2, the examine date, is left for the date picker.
                      OCRDrivingLicenseBean.DataDTO licenseData= odl.getData();
                       url1=odl.getData().getUrl();
                        value1.setText(StringUtil.isNull(licenseData.getNumber(),"识别异常"));
                        value3.setText(StringUtil.isNull(licenseData.getAllowType(),"识别异常"));
                        value4.setText(StringUtil.isNull(licenseData.getEndTime(),"识别异常"));
                        Glide.with(con).load(url1).into(img1);
                        frontId=licenseData.getId();
                    }else{
                        Toast.makeText(con,"识别失败",Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME[1]);
                }
                if(CacheGroup.cacheList.get(TYPE_NAME_BANK[1])!=null){
                    OCRDrivingLicenseBackBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME_BANK[1]), OCRDrivingLicenseBackBean.class);
                    if (bean.getCode()==200){
                        odlb=bean;
                        url2=odlb.getData().getUrl();
                        backId=odlb.getData().getId();
                        Glide.with(con).load(url2).into(img2);
                    }else{
                        Toast.makeText(con,"识别失败",Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME_BANK[1]);
                }

                break;
            case 2:
                if(CacheGroup.cacheList.get(TYPE_NAME[2])!=null){
                    Log.e("olb",CacheGroup.cacheList.get(TYPE_NAME[2]));
                    OCRVehicleLicenseBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[2]), OCRVehicleLicenseBean.class);
                    if (bean.getCode()==200){
                        olb=bean;
                        url1=olb.getData().getUrl();
                        value1.setText(olb.getData().getCarNumber());
                        value2.setText(olb.getData().getType());
                        value3.setText(olb.getData().getOwner());
                        value4.setText(olb.getData().getVehicleNumber());
                       frontId=olb.getData().getId();
                        Glide.with(con).load(url1).into(img1);
                        // ocrCarId is assigned inside this log call, and the back-page OCR is
                        // later sent with it, so removing the call would also drop the assignment.
                        Log.e("-cardId-",ocrCarId=olb.getData().getCarId()+"");
                    }else {
                        Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME[2]);
                }
                if(CacheGroup.cacheList.get(TYPE_NAME_BANK[2])!=null){
                    OCRVehicleBackLicenseBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME_BANK[2]), OCRVehicleBackLicenseBean.class);
                    if (bean.getCode()==200){
                        oblb=bean;
                        url2=oblb.getData().getUrl();
                        backId=oblb.getData().getId();
                        Glide.with(con).load(url2).into(img2);
                    }else{
                        Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME_BANK[2]);
                }

                // The third page is uploaded without recognition, and its reply is cached under
                // "upload". Its URL and id become url3 and fid.
                if(CacheGroup.cacheList.get("upload")!=null){
                    ub=gson.fromJson(CacheGroup.cacheList.get("upload"), UploadBean.class);
                    if (ub.getCode()==200){
                        url3=ub.getData().getUrl();
                        fid=ub.getData().getId();
                        Glide.with(con).load(url3).into(img3);
                    }else{
                        Toast.makeText(con,ub.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("upload");
                }

                break;
            case 3:
                // The trailer reads the same cache keys as the vehicle licence, because pathOcr
                // calls the same OCR requests for both.
                if(CacheGroup.cacheList.get(TYPE_NAME[2])!=null){
                    Log.e("olb",CacheGroup.cacheList.get(TYPE_NAME[2]));
                    OCRVehicleLicenseBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[2]), OCRVehicleLicenseBean.class);
                    if (bean.getCode()==200){
                        olb=bean;
                        url1=olb.getData().getUrl();
                        value1.setText(olb.getData().getCarNumber());
                        value2.setText(olb.getData().getType());
                        value3.setText(olb.getData().getOwner());
                        value4.setText(olb.getData().getVehicleNumber());
                        frontId=olb.getData().getId();
                        Glide.with(con).load(url1).into(img1);
                        Log.e("-cardId-",ocrCarId=olb.getData().getCarId()+"");

                    }else {
                        Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME[2]);
                }
                if(CacheGroup.cacheList.get(TYPE_NAME_BANK[2])!=null){
                    OCRVehicleBackLicenseBean bean= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME_BANK[2]), OCRVehicleBackLicenseBean.class);
                    if (bean.getCode()==200){
                        oblb=bean;
                        url2=oblb.getData().getUrl();
                        backId=oblb.getData().getId();
                        Glide.with(con).load(url2).into(img2);
                    }else{
                        Toast.makeText(con,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME_BANK[2]);
                }

                if(CacheGroup.cacheList.get("upload")!=null){
                    ub=gson.fromJson(CacheGroup.cacheList.get("upload"), UploadBean.class);
                    if (ub.getCode()==200){
                        url3=ub.getData().getUrl();
                        fid=ub.getData().getId();
                        Glide.with(con).load(url3).into(img3);
                    }else{
                        Toast.makeText(con,ub.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("upload");
                }
                break;
            case 4:
                if(CacheGroup.cacheList.get(TYPE_NAME[4])!=null){
                    ro= gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[4]), RoadLicense.class);
                    if (ro.getCode()==200){
                        // OCR fills the number, the authority and the issue date. value4, the
                        // audit date, must be typed by the user.
                        url1=ro.getData().getImageUrl();
                        frontId=ro.getData().getImageId();
                        value1.setText(ro.getData().getLicenseNumber());
                        value2.setText(ro.getData().getIssuingAuthority());
                        value3.setText(ro.getData().getIssueDate());
                        Glide.with(con).load(url1).into(img1);
                    }else{
                        Toast.makeText(con,ro.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove(TYPE_NAME[4]);
                }
                break;
        }
    }
    /**
     * Shows the progress dialog, then sends the file at path to the request chosen by index and by
     * the slot flag set when the image was picked.
     */
    private void pathOcr(){
        customDialog=new CustomDialog(con,"上传识别中...");
        customDialog.show();
        // The plate is read at upload time, so value1 must already hold it when the back page is
        // uploaded. Usually the front OCR has filled it by then.
        carNum=value1.getText().toString().trim();
        switch (index){
            case 0:
                // Front versus back is chosen from pickedSlot alone: pickedSlot[0] means the front
                // slot, and for the two-photo kinds any other slot goes to the back request, so
                // pickedSlot must be set before the image is picked.
                if(pickedSlot[0]){
                    new OCRRequest().OCRCard(con,hd,new File(path));
                }else{
                    Log.e("res"+new File(path).getName(),new File(path).getPath());
                    new OCRRequest().OCRCardBack(con,hd,new File(path));
                }
                break;
            case 1:
                if(pickedSlot[0]){
                    new OCRRequest().OCRDrivingLicense(con,hd,new File(path));
                }else{
                    new OCRRequest().OCRDrivingLicenseBack(con,hd,new File(path));
                }

                break;
            case 2:
                if(pickedSlot[0]){
                    new OCRRequest().OCRVehicleLicense(con,hd,new File(path));
                }else if(pickedSlot[1]){
                    // When the back page is picked before any plate exists, the user sees a toast,
                    // the dialog closes and no request is sent. A typed plate lets the request go
                    // out, with ocrCarId still "" if the front page has not been recognised.
                    if("".equals(carNum)){
                        Toast.makeText(con,"车牌号不能为空",Toast.LENGTH_LONG).show();
                        customDialog.dismiss();
                        return;
                    }
                    new OCRRequest().OCRVehicleLicenseBack(con,hd,new File(path),ocrCarId,carNum);
                }else{
                    // The third page is a plain upload, and its reply is read under the "upload"
                    // key.
                    new AuthRequest().upload(con,hd,new File(path));
                }
                break;
            case 3:
                Log.e("添加挂车","挂车"+ocrCarId);
                if(pickedSlot[0]){
                    new OCRRequest().OCRVehicleLicense(con,hd,new File(path));
                }else if(pickedSlot[1]){
                    if("".equals(carNum)){
                        Toast.makeText(con,"车牌号不能为空",Toast.LENGTH_LONG).show();
                        customDialog.dismiss();
                        return;
                    }
                    new OCRRequest().OCRVehicleLicenseBack(con,hd,new File(path),ocrCarId,carNum);
                }else{
                    new AuthRequest().upload(con,hd,new File(path));
                }
                break;
            case 4:
                // A road licence has one photo, so the slot flag is not checked, and the intent's
                // car id goes with the file.
                new OCRRequest().roadLicense(con,hd,new File(path),carId);
                break;
        }
    }
    /**
     * Car id from the front vehicle OCR reply. It stays "" until that reply succeeds.
     */
    private String ocrCarId="";
    /**
     * Rejects the form unless all four fields and the front URL are filled, and the back URL too
     * for every kind but 4. Then it checks that this session's OCR replies exist and sends the
     * kind's save request. The value fields mean different things per kind, as the trailing
     * comments list.
     */
    public void submit(){
        String name_=value1.getText().toString().trim();//姓名 证件号 车牌号码 道路运输证号
        String idCard=value2.getText().toString().trim();//身份证号 审验日期 车辆类型 核发机关
        String address=value3.getText().toString().trim();//地址 准驾车型 所有人 发证日期
        String endTime=value4.getText().toString().trim();//有效期至 有效期限 车辆识别代码 年审有效日期
        if(("").equals(name_)||("").equals(idCard)||("").equals(address)||("").equals(endTime)||("").equals(url1)){
            Toast.makeText(con,"请补充完整的信息",Toast.LENGTH_LONG).show();
            return;
        }
        // index不等于4要判断url2
        if(index!=4&&"".equals(url2)){
            Toast.makeText(con,"请补充完整的信息",Toast.LENGTH_LONG).show();
            return;
        }
        switch (index){
            case 0:
                // Both OCR replies must come from this session, so text typed by hand without
                // uploading photos is refused.
                if(ocb==null||ocbb==null){
                    Toast.makeText(con,"请先上传资料",Toast.LENGTH_SHORT).show();
                    return;
                }
                IDInputBean idInputBean=new IDInputBean();
                idInputBean.setIdcarName(name_);
                idInputBean.setIdcard(idCard);
                idInputBean.setIdcardAddress(address);
                idInputBean.setIdcardPhoto(frontId);
                idInputBean.setIdcardPhotoBack(backId);
                // The sex code comes from the front OCR reply: "男" becomes 1 and any other value
                // becomes 2.
                if(ocb.getData().getSex().equals("男")){
                    idInputBean.setIdcardSex(1);
                }else{
                    idInputBean.setIdcardSex(2);
                }
                // The validity sent is the OCR end time passed through Timer.formatChange with the
                // patterns yyyyMMdd and yyyy-MM-dd. Edits typed into value4 are not what is sent.
                idInputBean.setIdcardValidity(Timer.formatChange(ocbb.getData().getEndTime(),"yyyyMMdd","yyyy-MM-dd"));
                new AuthRequest().driverAuthIdCard(con,hd,idInputBean);
                break;
            case 1:
                if(odl==null||odlb==null){
                    Toast.makeText(con,"请先上传资料",Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("ocr",new Gson().toJson(odl));
                LicenseInputBean b=new LicenseInputBean();
                b.setArchivesName(name_);
                b.setAllowType(address);
                // Licence number, name, end time and first time come from the front OCR reply.
                // Only the archives name, the allowed type and the examine date come from the
                // form.
                b.setDriverLicense(odl.getData().getNumber());
                b.setDriverLicenseBackPhoto(backId);
                b.setDriverLicenseName(odl.getData().getName());
                b.setDriverLicensePhoto(frontId);
                b.setDriverLicenseExamineTime(idCard);
                b.setEndTime(odl.getData().getEndTime());
                b.setFirstTime(odl.getData().getFirstTime());
                new AuthRequest().driverAuthLicense(con,hd,b);

                break;
            case 2:
                if(olb==null||oblb==null){
                    Toast.makeText(con,"请先上传资料",Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, Object> map=new HashMap<>();
                // imgId is added only when a third page was uploaded. With url3 empty, the map has
                // no imgId key.
                if(!"".equals(url3)){
                    map.put("imgId",fid);
                }

                // The licenseId from the back OCR reply links this save to the licence record that
                // the back-page request produced.
                map.put("licenseId",oblb.getData().getLicenseId());
                map.put("carNumber",name_);
                map.put("type",idCard);
                map.put("owner",address);
                map.put("vehicleNumber",endTime);
                Log.e("-www-",MapUtil.mapJson(map)+"");

                new AuthRequest().saveVehicleLicense(con,hd,MapUtil.mapJson(map));
                break;
            case 3:
                if(olb==null||oblb==null){
                    Toast.makeText(con,"请先上传资料",Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> map_=new HashMap<>();
                if(!"".equals(url3)){
                    map_.put("imgId",fid);
                }
                map_.put("licenseId",oblb.getData().getLicenseId());
                // The trailer save is tied to the intent's car id and sends the plate under
                // carNumberDraw instead of carNumber.
                map_.put("carId",carId);
                map_.put("carNumberDraw",name_);
                map_.put("type",idCard);
                map_.put("owner",address);
                map_.put("vehicleNumber",endTime);
                Log.e("-www-",MapUtil.mapJson(map_)+"");
                new AuthRequest().saveDrawCar(con,hd,MapUtil.mapJson(map_));

                break;
            case 4:
                if(!"".equals(url1)){
                    HashMap<String, Object> m=new HashMap<>();
                    // imageId is the frontId taken from the road licence OCR reply, and imageUrl
                    // is its URL.
                    m.put("carId",carId);
                    m.put("imageId",frontId);
                    m.put("imageUrl",url1);
                    // The issue date is value3, recognised or typed. value3 and value4 also go to
                    // validity and audit date, the same mapping that initData uses to fill them.
                    m.put("issueDate",address);
                    m.put("issuingAuthority",idCard);
                    m.put("licenseNumber",name_);
                    m.put("roadLicenseAuditDate",endTime);
                    m.put("roadLicenseValidity",address);
                    new AuthRequest().saveRoadLicense(con,hd,m);
                }else{
                    Toast.makeText(con,"请先上传资料",Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }
    /**
     * Image chooser popup. It supplies the camera file read in onActivityResult and is closed
     * there after a pick.
     */
    GetImageAlert gia=new GetImageAlert();
    /**
     * Opens a wheel date picker whose choice is written into the given field as year-month-day,
     * with month and day padded by twoDigits. The selectable range goes from the start entity to
     * the end entity built below.
     */
    public void getTime(EditText editText){
        DatePicker picker = new DatePicker(this);
        picker.setBodyWidth(300);
        picker.setOnDatePickedListener((year, month, day) ->  editText.setText(year+"-"+twoDigits(month)+"-"+twoDigits(day)));
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        DateEntity start=new DateEntity();
        start.setYear(1999);
        start.setDay(1);
        start.setMonth(1);
        DateEntity end=new DateEntity();
        end.setYear(3000);
        end.setDay(1);
        end.setMonth(1);
        picker.getWheelLayout().setRange(start,end);
        picker.show();
    }
    /**
     * Pads values below 10 with a leading zero: 3 gives "03" and 11 gives "11". A negative value
     * is also below 10, so -1 gives "0-1".
     */
    public String twoDigits(int j){
        if(j<10){
            return "0"+j;
        }
        return j+"";
    }
    /**
     * 加载网络图片
     */
    public static class ImageLoader implements XPopupImageLoader {
        /**
         * Loads the viewer image at its original size and shows the launcher icon as a placeholder
         * until the load finishes.
         */
        @Override
        public void loadImage(int position, Object url, ImageView imageView) {
            //指定Target.SIZE_ORIGINAL以加载原图
            Glide.with(imageView).load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        //返回图片加载过程的临时文件，用Glide加载以利用其缓存
        @Override
        public File getImageFile(Context context, Object uri) {
            // Blocks until Glide has downloaded the file into its cache. Any exception is printed,
            // and then null is returned instead of a file.
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
