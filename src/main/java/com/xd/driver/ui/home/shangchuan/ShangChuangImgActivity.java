/*
 * Lets a driver pick or photograph one image for a waybill's loading, unloading or receipt step,
 * have it accepted by the server, and then submit that step with the current location. The handler
 * hd is handed to the location helpers, the image compressor, the uploader, the OCR request and
 * HuoYuanRequset, and msgMethod dispatches the messages that reach this activity. Server answers
 * are read as JSON from CacheGroup.cacheList under fixed keys, and each key is removed once
 * handled. Accepted image ids gather in imgIds, and the submit button calls typeRequest, which
 * chooses the loading, unloading or receipt request by index. When keys is set, typeRequest also
 * reports the event and the file at path through MDPLocationCollectionManager and JTTProcess.
 */
package com.xd.driver.ui.home.shangchuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alct.mdp.MDPLocationCollectionManager;
import com.alct.mdp.callback.OnResultListener;
import com.alct.mdp.model.Goods;
import com.alct.mdp.model.Image;
import com.alct.mdp.model.Location;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.OCRCarName;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.bean.UploadBean;
import com.xd.driver.report.JTTProcess;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.request.OCRRequest;
import com.xd.driver.request.bean.LUInputBean;
import com.xd.driver.request.bean.UploadReceiptInputBean;
import com.xd.driver.ui.auth.ZhengJianActivity;
import com.xd.driver.util.BitmapUtil;
import com.xd.driver.util.ImageUtil.GetCarImageAlert;
import com.xd.driver.util.LocationGDUtil;
import com.xd.driver.util.LocationUtil;
import com.xd.driver.util.alert.CustomDialog;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.file.FileUtil;
import com.xd.driver.util.file.ImageFileCompressUtil;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShangChuangImgActivity extends BaseAppCompatActivity {

    /**
     * Cache keys for the answers to the three submit requests. On every 200 message each key is
     * checked in turn, and any answer present is parsed and then removed.
     */
    public static String[] TYPE_NAME = {"zhuanghuo", "xiehuo", "huidan"};
    private GetCarImageAlert gia;
    private LocationUtil lu;
    private LocationGDUtil lgdu;
    private RelativeLayout getImg;
    private TextView address, submit, tips, tips_x, name_top, name_body;
    private ImageView img_icon, res_img;
    /**
     * Labels indexed by index, where 0 is loading, 1 is unloading and 2 is receipt. initView
     * builds both titles from the chosen entry.
     */
    private String[] names = {"装货", "卸货", "回单"};
    /**
     * index comes from the "type" extra and must be 0, 1 or 2, because initView indexes names with
     * it. It also selects the picker mode, the upload route and the submit request. h_type comes
     * from its own extra and is sent, plus one, as the receipt type.
     */
    private int index = 0, h_type;

    private Gson gson = new Gson();
    private LUInputBean lub = new LUInputBean();
    private UploadReceiptInputBean urib = new UploadReceiptInputBean();
    /**
     * Ids of images the server accepted. Submit refuses to run while this list is empty, and the
     * list goes unchanged into the request beans.
     */
    private List<Integer> imgIds = new ArrayList<>();
    private int id = 0;
    private String wid;
    private HuoYuanRequset hyr;
    /**
     * key stays true until an image is accepted, and while it is true a tap on getImg opens the
     * picker. keys comes from the intent. When it is false, initView swaps in the outbound or
     * weigh-bill titles and typeRequest skips every MDP and JTT report.
     */
    private boolean key = true, keys = false;
    /**
     * Path of the most recently chosen image file. The large-image viewer and the three MDP image
     * uploads read the file from here.
     */
    String path;
    private UploadBean ub;
    private CustomDialog customDialog;
    /**
     * Parsed from the "sob" extra. The report flags, the shipping note number and the child
     * waybills' goods all come from it.
     */
    private StartOrderBean sob;
    String sobStr = "";

    @Override
    public void msgMethod(Message msg) {
        // The three cases are independent, so any message not numbered 200, 33 or 14 falls through
        // with nothing done beyond the base handling.
        super.msgMethod(msg);
        switch (msg.what) {
            case 200:
                //上传图片
                if (CacheGroup.cacheList.get("upload") != null) {
                    Log.e("upload",CacheGroup.cacheList.get("upload"));
                    ub = gson.fromJson(CacheGroup.cacheList.get("upload"), UploadBean.class);
                    // A body code of 200 counts as success. The image id is kept, the preview
                    // replaces the placeholder icon, and key turns false so later taps open the
                    // viewer instead of the picker.
                    if (ub.getCode() == 200) {
                        imgIds.add(ub.getData().getId());
                        Glide.with(con).load(ub.getData().getUrl()).into(res_img);
                        res_img.setVisibility(View.VISIBLE);
                        img_icon.setVisibility(View.GONE);
                        key = false;
                    } else {
                        Toast.makeText(con, ub.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("upload");
                }
                //上传单据
                for (int i = 0; i < TYPE_NAME.length; i++) {
                    if (CacheGroup.cacheList.get(TYPE_NAME[i]) != null) {
                        BaseBean bb = gson.fromJson(CacheGroup.cacheList.get(TYPE_NAME[i]), BaseBean.class);
                        // On success an empty StartOrderBean is posted on the default EventBus for
                        // any subscriber, and the activity finishes. On failure the server message
                        // is shown and the activity stays open, with imgIds intact, so submit can
                        // be pressed again.
                        if (bb.getCode() == 200) {
                            EventBus.getDefault().post(new StartOrderBean());
                            Toast.makeText(con, "上传成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(con, bb.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        CacheGroup.cacheList.remove(TYPE_NAME[i]);
                    }
                }
                //车牌识别结果
                if (CacheGroup.cacheList.get("carName") != null) {
                    Log.e("-carName-", CacheGroup.cacheList.get("carName"));
                    OCRCarName ocn = gson.fromJson(CacheGroup.cacheList.get("carName"), OCRCarName.class);
                    // A non-200 code keeps nothing and leaves key true, so the driver can tap the
                    // placeholder and pick again.
                    if (ocn.getCode() == 200) {
                        // An empty plate number means recognition read no plate. The driver must
                        // then confirm before the image id is kept, and cancelling reopens the
                        // picker.
                        if (!"".equals(ocn.getData().getNumber())) {
                            imgIds.add(ocn.getData().getId());
                            Glide.with(con).load(ocn.getData().getUrl()).into(res_img);
                            res_img.setVisibility(View.VISIBLE);
                            img_icon.setVisibility(View.GONE);
                            key = false;
                        } else {
                            new XPopup.Builder(con)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("提醒", "您拍摄的照片可能不符合要求，继续上传会影响您的运单真实性。（需要包含三分之二的车身以及完整的车牌号）", "取消", "继续提交",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    imgIds.add(ocn.getData().getId());
                                                    Glide.with(con).load(ocn.getData().getUrl()).into(res_img);
                                                    res_img.setVisibility(View.VISIBLE);
                                                    img_icon.setVisibility(View.GONE);
                                                    key = false;
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    // Cancelling adds no id and leaves key true, so the
                                                    // rejected photo can never be submitted.
                                                    gia.showPopueWindow(act);
                                                }
                                            }, false, R.layout.alert_ok_cancel).show();
                        }
                    } else {
                        Toast.makeText(con, ocn.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    CacheGroup.cacheList.remove("carName");
                }
                break;
            // msg.obj carries the image file path, kept in path because the MDP image uploads read
            // it at submit time. Receipt photos (index 2) are uploaded and skip plate recognition.
            // Loading and unloading photos go to plate OCR only, whose answer, under "carName",
            // carries the stored image's id and url.
            case 33:
                path = (String) msg.obj;
                Log.e("res:", "选定图片结果");
                Log.e("res:", path);
                if (index == 2) {
                    hyr.uploadFile(new File(path));
                } else {
                    new OCRRequest().OCRPlateLicense(con, hd, new File(path));
                }
                break;
            // The locating dialog shown in onCreate stays up until this message.
            case 14:
                // The dialog is closed first so the address label is filled in as soon as locating
                // ends.
                customDialog.dismiss();
                initLocation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView writes the titles and attaches
        // the click listeners.
        super.onCreate(savedInstanceState);
        //设置状态栏文字颜色
        StateStyleUtil.stateTextColor(this);

        setContentView(R.layout.activity_shangchuan);
        con = this;
        act = this;
        submit = findViewById(R.id.submit);
        name_top = findViewById(R.id.name_top);
        name_body = findViewById(R.id.name_body);
        address = findViewById(R.id.address);
        getImg = findViewById(R.id.getImg);
        res_img = findViewById(R.id.res_img);
        img_icon = findViewById(R.id.img_icon);
        tips = findViewById(R.id.tips);
        tips_x = findViewById(R.id.tips_x);

        Bundle b = getIntent().getExtras();
        // getExtras is read once here. All the extras are required to build this screen, and "sob"
        // must hold StartOrderBean JSON whenever keys is true, because the report methods
        // dereference sob.
        index = b.getInt("type");
        wid = b.getString("wid");
        h_type = b.getInt("h_type");
        keys = b.getBoolean("keys");
        sobStr = getIntent().getExtras().getString("sob");
        //回单与装卸货使用不同的取图弹窗
        if (index == 2) {
            gia = new GetCarImageAlert(1);
        } else {
            gia = new GetCarImageAlert(0);
        }
        // sob is only read by the report methods, which run only when keys is true.
        sob = new Gson().fromJson(sobStr, StartOrderBean.class);
        initView(null);
        // The dialog stays up until message 14 arrives, which blocks taps on the screen while no
        // address is known yet.
        customDialog = new CustomDialog(con, "正在定位当前位置...");
        customDialog.show();
        // lgdu supplies the coordinates and address sent to the server and shown on screen. lu
        // supplies the coordinates and address in the MDP reports.
        lgdu = new LocationGDUtil(con, hd);
        lgdu.onCreate();
        lu = new LocationUtil(con, hd);
        lu.onCreate();
        if (keys) {
            lu = new LocationUtil(con, hd);
            lu.onCreate();
        }
        hyr = new HuoYuanRequset(con, hd);
    }

    @Override
    public void initView(Object obj) {
        super.initView(obj);

        // For example, index 1 gives the unloading title and also makes tips and tips_x visible.
        // When keys is false the next block overrides these titles for every index.
        name_top.setText("上传" + names[index] + "照片");
        name_body.setText(names[index] + "照片");
        if (!keys) {
            name_top.setText("上传出库单/榜单照片");
            name_body.setText("出库单/榜单照片");
        }
        if (index == 1) {
            tips.setVisibility(View.VISIBLE);
            tips_x.setVisibility(View.VISIBLE);
        }

        submit.setOnClickListener(v -> {
            // This blocks a submit before any image is accepted. typeRequest then checks the list
            // again.
            if (imgIds.size() != 0) {
                typeRequest();
            } else {
                Toast.makeText(con, "请先上传一张图片", Toast.LENGTH_SHORT).show();
            }
        });

        // Once an image is accepted, key is false, so a tap shows the enlarged image (the accepted
        // file, as a loading or unloading photo has no upload answer) instead of reopening the
        // picker.
        getImg.setOnClickListener(v -> {
            if (key) {
                Log.e("--imgIds.size()--",""+imgIds.size());
                gia.showPopueWindow(this);
            } else {
                //查看大图
                new XPopup.Builder(con)
                        .asImageViewer(res_img, path, true, -1, -1, 50, false, new ZhengJianActivity.ImageLoader())
                        .show();
                Toast.makeText(con, "查看了照片", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 12 is the camera. The photo lands in the file gia created, so its path is read
        // from gia rather than from data.
        if (requestCode == 12 && resultCode == RESULT_OK) {//相机接口
            path = gia.getFile().getPath();
            Log.e("图片地址:", path);
            // Both branches close the popup, then hand the file and hd to the compressor. path is
            // set here first and is later replaced by the path carried in message 33.
            gia.dis();
            ImageFileCompressUtil.imageFileCompress(con, new File(path), hd);
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {   //相册接口
            // Only the first selected item is used. On newer Android versions the copied Android Q
            // path is preferred, and the raw path is the fallback when that path is empty. A
            // cancelled pick or an empty list changes nothing, and key stays true.
            List<LocalMedia> arrayList = PictureSelector.obtainMultipleResult(data);
            if (arrayList != null && arrayList.size() > 0) {
                LocalMedia media = arrayList.get(0);
                String path = media.getAndroidQToPath();
                if (TextUtils.isEmpty(path)) {
                    path = media.getPath();
                }
                this.path = path;
                Log.e("图片地址:", path);
                gia.dis();
                ImageFileCompressUtil.imageFileCompress(con, new File(path), hd);
            }
        }
    }

    public void initLocation() {
        // Reads whatever address lgdu holds at the moment locating ends; the label is not
        // refreshed after that.
        address.setText(lgdu.getAddress());
    }

    /**
     * Builds the request bean for the current step from the lgdu location, imgIds and wid, then
     * sends it through hyr. Coordinates become strings by concatenation, so a latitude of 30.5 is
     * sent as "30.5". The MDP calls are asynchronous and only log their result, so a failed report
     * never blocks the server submit.
     */
    public void typeRequest() {
        switch (index) {
            case 0:
                if (imgIds != null && imgIds.size() > 0) {
                    lub.setLatitude("" + lgdu.getLatitude());
                    lub.setLongitude("" + lgdu.getLongitude());
                    lub.setLocationAddress(lgdu.getAddress());
                    lub.setImageId(imgIds);
                    lub.setWaybillId(wid);
                    Log.e("--装货信息", gson.toJson(lub));
                    // For loading the server request goes first and the reports follow. For
                    // unloading and receipt the reports run before the request.
                    hyr.loading(lub);
                    if (keys) {
                        up_traffic_start();
                        up_image_z();
                    }
                } else {
                    Toast.makeText(con, "图片上传异常，请重新上传", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (imgIds != null && imgIds.size() > 0) {
                    lub.setLatitude("" + lgdu.getLatitude());
                    lub.setLongitude("" + lgdu.getLongitude());
                    lub.setLocationAddress(lgdu.getAddress());
                    lub.setImageId(imgIds);
                    lub.setWaybillId(wid);
                    Log.e("--卸货信息", gson.toJson(lub));
                    if (keys) {
                        up_traffic_end();
                        up_image();
                    }
                    hyr.dischargeCargo(lub);
                } else {
                    Toast.makeText(con, "图片上传异常，请重新上传", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (imgIds != null && imgIds.size() > 0) {
                    urib.setLatitude("" + lgdu.getLatitude());
                    urib.setLongitude("" + lgdu.getLongitude());
                    urib.setLocationAddress(lgdu.getAddress());
                    // The receipt type is h_type shifted by one, so an h_type of 0 is sent as type
                    // 1.
                    urib.setType(h_type + 1);
                    urib.setReceiptId(imgIds);
                    urib.setWaybillId(wid);
                    Log.e("--回单信息", gson.toJson(urib));
                    if (keys) {
                        // Sign, proof of delivery, and then the receipt image are reported, all
                        // with lu's location.
                        up_trafficSign();
                        up_trafficReceipt();
                        receipt_image();
                    }
                    hyr.receipt(urib);
                } else {
                    Toast.makeText(con, "图片上传异常，请重新上传", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    //开始装货
    public void up_traffic_start() {
        // Each channel is gated by its own flag in sob, so either report can run without the
        // other. The lu coordinates are placed in the Baidu fields, with the time taken from
        // Timer.getTimerT.
        if (sob.getData().getReportAlct() == 1) {
            Location location = new Location();
            location.setBaiduLongitude(lu.getLongitude());   //百度经度
            location.setBaiduLatitude(lu.getLatitude());       //百度纬度
            location.setLocation(lu.getAddress());     //百度地址
            location.setTime(Timer.getTimerT());
            MDPLocationCollectionManager.pickup(con, sob.getData().getShippingNoteNumber(), location, new OnResultListener() {
                @Override
                public void onSuccess() {
                    Log.e("上报安联", "装货上传成功");
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    Log.e("上报安联失败(装货):", errorCode + errorMsg);
                }
            });
        }
        if (sob.getData().getReport() == 1) {
            JTTProcess.start(con, sob, "");
        }
    }

    //卸货
    public void up_traffic_end() {
        // Mirrors up_traffic_start for unloading: an MDP unload report when reportAlct is 1, and
        // JTTProcess.stop when report is 1.
        if (sob.getData().getReportAlct() == 1) {
            Location location = new Location();
            location.setBaiduLongitude(lu.getLongitude());   //百度经度
            location.setBaiduLatitude(lu.getLatitude());       //百度纬度
            location.setLocation(lu.getAddress());     //百度地址
            location.setTime(Timer.getTimerT());
            Log.e("-安联卸货信息-",gson.toJson(location));
            MDPLocationCollectionManager.unload(con, sob.getData().getShippingNoteNumber(), location, new OnResultListener() {
                @Override
                public void onSuccess() {
                    Log.e("上报安联", "卸货上传成功");
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    Log.e("上报安联失败(卸货):", errorCode + errorMsg);
                }
            });
        }
        if (sob.getData().getReport() == 1) {
            JTTProcess.stop(con, sob, "");
        }
    }

    //签收
    public void up_trafficSign() {
        // Unlike the pickup and unload reports, this sign report has no reportAlct check and is
        // sent whenever keys is true.
        Location location = new Location();
        location.setBaiduLongitude(lu.getLongitude());   //百度经度
        location.setBaiduLatitude(lu.getLatitude());       //百度纬度
        location.setLocation(lu.getAddress());     //百度地址
        location.setTime(Timer.getTimerT());
        ArrayList<Goods> goodsList = new ArrayList<>();
        // Goods are taken only from the child waybill whose id, as a string, equals wid. For
        // example, a wid of "57" matches the child with id 57, and if no child matches, the list
        // is sent empty. Each goods entry is reported with quantity, received and damage
        // quantities all set to 1.
        for (StartOrderBean.DataDTO.WayChildrenDTO w : this.sob.getData().getWayChildren()) {
            if (wid.equals("" + w.getId())) {
                for (StartOrderBean.DataDTO.WayChildrenDTO.GoodsDTO g : w.getGoods()) {
                    Goods good = new Goods();
                    good.setGoodsName(g.getGoodName());
                    good.setUnit(g.getGoodUnit());
                    good.setItemNo(g.getId());
                    good.setQuantity(1);
                    good.setReceivedQuantity(1);
                    good.setDamageQuantity(1);
                    goodsList.add(good);
                }
            }
        }
        MDPLocationCollectionManager.sign(con, sob.getData().getShippingNoteNumber(), location, goodsList, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("上报安联", "签收成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("上报安联失败(签收):", errorCode + errorMsg);
            }
        });
    }

    //回单
    public void up_trafficReceipt() {
        Location location = new Location();
        location.setBaiduLongitude(lu.getLongitude());   //百度经度
        location.setBaiduLatitude(lu.getLatitude());       //百度纬度
        location.setLocation(lu.getAddress());     //百度地址
        location.setTime(Timer.getTimerT());
        // The proof-of-delivery report uses the same location build as the sign report and the
        // same shipping note number.
        MDPLocationCollectionManager.pod(con, sob.getData().getShippingNoteNumber(), location, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("上报安联", "回单上传成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("上报安联失败(回单):", errorCode + errorMsg);
            }
        });
    }

    //上传 装货照片
    public void up_image_z() {
        // Reads the file at path, so an image must have been chosen before this runs. The whole
        // file is Base64 encoded in memory.
        File file = new File(path);
        Image image = new Image();
        String base64 = BitmapUtil.imageToBase64(path);
        //拼接
        image.setFileData("data:image/" + FileUtil.lastName(file) + ";base64," + base64);
        image.setFileExt(FileUtil.lastName(file));
        image.setFileName(FileUtil.fileName(file));
        image.setImageTakenDate(Timer.getTimerT());
        image.setBaiduLongitude(lu.getLongitude());
        image.setBaiduLatitude(lu.getLatitude());
        image.setLocation(lu.getAddress());

        MDPLocationCollectionManager.uploadPickupImage(con, sob.getData().getShippingNoteNumber(), image, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("上报安联", "装货照片上传成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("上报安联失败(装货照片):", errorCode + errorMsg);
            }
        });
    }

    //上传卸货照片
    public void up_image() {
        // Builds the image exactly as up_image_z does, but sends it as an unload image.
        File file = new File(path);
        Image image = new Image();
        String base64 = BitmapUtil.imageToBase64(path);
        //拼接
        image.setFileData("data:image/" + FileUtil.lastName(file) + ";base64," + base64);
        image.setFileExt(FileUtil.lastName(file));
        image.setFileName(FileUtil.fileName(file));
        image.setImageTakenDate(Timer.getTimerT());
        image.setBaiduLongitude(lu.getLongitude());
        image.setBaiduLatitude(lu.getLatitude());
        image.setLocation(lu.getAddress());

        MDPLocationCollectionManager.uploadUnloadImage(con, sob.getData().getShippingNoteNumber(), image, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("上报安联", "卸货照片上传成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("上报安联失败(卸货照片):", errorCode + errorMsg);
            }
        });
    }

    //上传回单照片
    public void receipt_image() {
        // Same image build again, sent as a proof-of-delivery image after the sign and
        // proof-of-delivery reports in typeRequest.
        File file = new File(path);
        Image image = new Image();
        String base64 = BitmapUtil.imageToBase64(path);
        //拼接
        image.setFileData("data:image/" + FileUtil.lastName(file) + ";base64," + base64);
        image.setFileExt(FileUtil.lastName(file));
        image.setFileName(FileUtil.fileName(file));
        image.setImageTakenDate(Timer.getTimerT());
        image.setBaiduLongitude(lu.getLongitude());
        image.setBaiduLatitude(lu.getLatitude());
        image.setLocation(lu.getAddress());

        MDPLocationCollectionManager.uploadPODImage(con, sob.getData().getShippingNoteNumber(), image, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("上报安联", "回单照片上传成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("上报安联失败(回单照片):", errorCode + errorMsg);
            }
        });
    }
}
