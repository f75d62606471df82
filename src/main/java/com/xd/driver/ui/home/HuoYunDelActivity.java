/*
 * Shows one freight order's details and lets the driver pick a vehicle, tick the contract box and
 * confirm taking the order. onCreate starts two requests, one for the order by id and one for the
 * vehicle list, and their JSON replies are read back from CacheGroup.cacheList under fixed keys
 * when a what=200 message reaches msgMethod. Once both replies are cached and report code 200,
 * initView builds the page and wires its buttons. A what=13 message records the chosen vehicle in
 * cid, and confirming sends cid and id through hyr, whose reply under END closes the screen.
 * processResult reacts to e-sign SDK results delivered through EventBus.
 */
package com.xd.driver.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.esign.esignsdk.EsignSdk;
import com.esign.esignsdk.data.AuthEvent;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.CarListBean;
import com.xd.driver.bean.ConfigBean;
import com.xd.driver.bean.HuoYuanDelBean;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.WebActivity;
import com.xd.driver.ui.alert.ChoiceVehicleAlert;
import com.xd.driver.ui.parts.ConfigParts;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.alert.CustomDialog;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.time.Timer;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HuoYunDelActivity extends BaseActivity {

    /**
     * Taken from the launching intent's "id" extra; used both to load the order details and as the
     * order argument of hyr.confirm.
     */
    int id = 0;
    /**
     * Stays null until a what=13 message picks a vehicle; the confirm button refuses to proceed
     * while it is null.
     */
    String cid;
    HuoYuanRequset hyr;
    private HuoYuanDelBean hyd;
    private CarListBean clb;
    private BaseRecyclerView rv;
    private Gson gson = new Gson();
    private UserRequset ur;
    private BasePopupView xp;
    /**
     * Replaced by the contract URL from ConfigParts when a config is available, then passed to
     * WebActivity when the contract link is tapped.
     */
    private String url = "";
    private TextView car;
    private int sum = 0;
    CustomDialog customDialog;
    /**
     * Keys under which reply JSON is looked up in CacheGroup.cacheList: HUOYUANDEL for the order
     * details, END for the confirm result.
     */
    public final static String HUOYUANDEL = "huoyuandel", END = "end";
    private boolean contractTicked = false;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        switch (msg.what) {
            case 200:
                // The two replies arrive separately, so a message handled while only one of them
                // is cached skips this block, and the view is built once both are present.
                if (CacheGroup.cacheList.get(HUOYUANDEL) != null && CacheGroup.cacheList.get("cehicle_list") != null) {
                    hyd = gson.fromJson(CacheGroup.cacheList.get(HUOYUANDEL), HuoYuanDelBean.class);
                    clb = gson.fromJson(CacheGroup.cacheList.get("cehicle_list"), CarListBean.class);
                    // Both codes must be 200; if the order reply is 200 but the vehicle list reply
                    // is not, the toast shows the vehicle list's message, and otherwise the
                    // order's.
                    if (hyd.getCode() == 200 && clb.getCode() == 200) {
                        initView(null);
                    } else {
                        Toast.makeText(con, hyd.getCode() != 200 ? hyd.getMsg() : clb.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Both keys are removed whatever the outcome, so a later what=200 message,
                    // such as the one after confirming, does not parse them again and rebuild the
                    // view.
                    CacheGroup.cacheList.remove(HUOYUANDEL);
                    CacheGroup.cacheList.remove("cehicle_list");
                }


                // Present only after hyr.confirm has replied; customDialog was created in
                // onConfirm, so it is dismissed on both the success and the failure path.
                if (CacheGroup.cacheList.get(END) != null) {
                    Log.e("--end--", CacheGroup.cacheList.get(END));
                    BaseBean baseBean = gson.fromJson(CacheGroup.cacheList.get(END), BaseBean.class);
                    if (baseBean.getCode() == 200) {
                        customDialog.dismiss();
                        Toast.makeText(con, "接单成功", Toast.LENGTH_SHORT).show();
                        // On a 200 confirm reply the screen closes; on any other code it stays
                        // open so the driver can try again.
                        finish();
                    } else {
                        Toast.makeText(con, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        customDialog.dismiss();
                    }
                    CacheGroup.cacheList.remove(END);
                }
                break;
            case 13:
                // msg.obj carries the chosen position as a String into clb.getData(), for example
                // "1" selects the second vehicle; a non-numeric string makes Integer.valueOf throw
                // NumberFormatException.
                int i = Integer.valueOf((String) msg.obj);
                Log.e("--选择车辆--", clb.getData().get(i).getCarNumber());
                car.setText("选择车辆:" + clb.getData().get(i).getCarNumber());
                // Only the car id is kept; confirm_btn sends this value together with id.
                cid = clb.getData().get(i).getCarId();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_brv);
        // con is set before the request objects are built, since both constructors receive it.
        con = this;
        act = this;
        rv = findViewById(R.id.rv);
        // The launcher must supply an int extra named "id"; getInt returns 0 when the key is
        // absent.
        id = getIntent().getExtras().getInt("id");
        ConfigBean cb = ConfigParts.getConfigParts(con);
        if (cb != null) {
            // Without a config, url keeps its initial value.
            url = cb.getData().getContractUrl();
        }
        hyr = new HuoYuanRequset(con, hd);
        // Both requests are started back to back; msgMethod does not rely on which reply comes
        // first.
        hyr.getHuoYuanDel(id);
        ur = new UserRequset(con, hd);
        ur.vehicleList("2");
    }

    @Override
    public void initView(Object obj) {
        // Called from msgMethod with null once hyd and clb are parsed; the page is a single list
        // item using the huoyuan_xq layout.
        super.initView(obj);
        List<ManyBean> mb = new ArrayList<>();
        mb.add(new ManyBean(hyd.getData(), R.layout.huoyuan_xq));
        // The listener switches on the item layout, and only huoyuan_xq is handled, so all wiring
        // below runs when that one item is bound.
        rv.creates(con, mb).setOnItemViewListener((i, multiItems, view, layout) -> {
            switch (layout) {
                case R.layout.huoyuan_xq:
                    ImageButton return_btn = view.findViewById(R.id.return_btn);
                    ImageView xuan = view.findViewById(R.id.xuan);
                    TextView effectiveTime = view.findViewById(R.id.effectiveTime);
                    TextView check_contract = view.findViewById(R.id.check_contract);
                    TextView orderNum = view.findViewById(R.id.orderNum);
                    TextView vehicleType = view.findViewById(R.id.vehicleType);
                    LinearLayout xuan_box = view.findViewById(R.id.xuan_box);
                    // Length name and type name are joined with no separator.
                    vehicleType.setText(hyd.getData().getVehicleLengthName() + hyd.getData().getVehicleTypeName());
                    return_btn.setOnClickListener(v -> {
                        finish();
                    });
                    // Kept in a field so a what=13 message can later show the chosen vehicle's
                    // number here.
                    car = view.findViewById(R.id.car);
                    xuan_box.setOnClickListener(v -> {
                        // Each tap flips contractTicked and swaps the icon, and confirm requires it
                        // to be true.
                        if (!contractTicked) {
                            xuan.setImageResource(R.mipmap.xuan);
                            contractTicked = true;
                        } else {
                            xuan.setImageResource(R.mipmap.no_xuan);
                            contractTicked = false;
                        }
                    });
                    // Opens WebActivity with the contract url; viewing the contract does not set
                    // contractTicked.
                    check_contract.setOnClickListener(v -> {
                        Intent i1 = new Intent(con, WebActivity.class);
                        i1.putExtra("url", url);
                        i1.putExtra("title", "运输合同");
                        startActivity(i1);
                    });
                    orderNum.setText(hyd.getData().getOrderNum());
                    // Re-formats the effective time from the full date-time pattern to month/day
                    // hour:minute, dropping the year and seconds.
                    effectiveTime.setText(Timer.formatChange(hyd.getData().getEffectiveTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                    TextView huozhu = view.findViewById(R.id.huozhu);
                    huozhu.setOnClickListener(v -> {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);//启动拨打电话的界面
                        // ACTION_DIAL only opens the dialer with the loading phone filled in; the
                        // user still has to place the call.
                        dialIntent.setData(Uri.parse("tel:" + hyd.getData().getLoadingPhone()));//携带的数据为：电话号码
                        startActivity(dialIntent);
                    });
                    ImageButton xuanze = view.findViewById(R.id.xuanze);
                    xuanze.setOnClickListener(v -> {
                        // With an empty vehicle list no popup opens and the driver is asked to
                        // bind a vehicle first.
                        if (clb.getData().size() > 0) {
                            xp = new XPopup.Builder(con).asCustom(new ChoiceVehicleAlert(con, clb, hd)).show();
                        } else {
                            Toast.makeText(con, "请先绑定车辆", Toast.LENGTH_LONG).show();
                        }
                    });
                    Button confirm_btn = view.findViewById(R.id.confirm_btn);
                    confirm_btn.setOnClickListener(v -> {
                        // Checks run in order: a vehicle must be chosen first, then the contract
                        // box must be ticked, and only then is the confirm popup shown.
                        if (cid != null) {
                            if (contractTicked) {
                                new XPopup.Builder(con)
                                        .isDestroyOnDismiss(true)
                                        .asConfirm("请确认接单", "是否确定承运此运单？", "取消", "确认",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                         Log.e("--id--","cid:"+cid+"---wid:"+id);
                                                        // The progress dialog is stored in the field before
                                                        // the request starts, so the END branch of msgMethod
                                                        // can dismiss it.
                                                        customDialog = new CustomDialog(con, "正在接单...");
                                                        customDialog.show();
                                                        hyr.confirm(cid, id);
                                                    }
                                                }, null, false, R.layout.alert_ok_cancel)
                                        .show();
                            } else {
                                Toast.makeText(con, "请先同意并签署运输合同", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(con, "请先选择车辆", Toast.LENGTH_SHORT).show();
                        }
                    });

                    BaseRecyclerView zhuang_rv = view.findViewById(R.id.zhuang_rv1);
                    BaseRecyclerView xie_rv = view.findViewById(R.id.zhuang_rv2);
                    // The loading and unloading entries are copied into new lists that feed the
                    // two nested lists.
                    List<HuoYuanDelBean.DataDTO.SendInfoDTO> zhuang = new ArrayList<>();
                    List<HuoYuanDelBean.DataDTO.PutInfoDTO> xie = new ArrayList<>();
                    for (HuoYuanDelBean.DataDTO.SendInfoDTO sif : hyd.getData().getSendInfo()) {
                        zhuang.add(sif);
                    }
                    for (HuoYuanDelBean.DataDTO.PutInfoDTO pif : hyd.getData().getPutInfo()) {
                        xie.add(pif);
                    }
                    zhuang_rv.createV(con, zhuang, R.layout.item_huoyuan_xq_datab).setOnItemViewListener((index, objs, vi) -> {
                        ImageView type_img = vi.findViewById(R.id.type_img);
                        TextView goodData = vi.findViewById(R.id.goodData);
                        TextView deadline = vi.findViewById(R.id.deadline);
                        HuoYuanDelBean.DataDTO.SendInfoDTO sif = (HuoYuanDelBean.DataDTO.SendInfoDTO) objs;
                        type_img.setImageResource(R.mipmap.zhuang);
                        String goodsData = "";
                        Log.e("--goodsData--", goodsData);
                        // Builds one line per good as name|count+unit|price label:price, with a
                        // newline before every good after the first; for example a good named
                        // steel with count 3, unit t and price 500 gives "steel|3t|货物价值(元):500". A
                        // stop with no goods shows an empty text.
                        for (int j = 0; j < sif.getGoods().size(); j++) {
                            if (j != 0) {
                                goodsData += "\n" + sif.getGoods().get(j).getGoodName() + "|" + sif.getGoods().get(j).getGoodNum() + sif.getGoods().get(j).getGoodUnit() + "|货物价值(元):" + sif.getGoods().get(j).getGoodPrice();
                            } else {
                                goodsData += sif.getGoods().get(j).getGoodName() + "|" + sif.getGoods().get(j).getGoodNum() + sif.getGoods().get(j).getGoodUnit() + "|货物价值(元):" + sif.getGoods().get(j).getGoodPrice();
                            }
                        }
                        goodData.setText(goodsData);
                        deadline.setText(sif.getDeadline());
                    });
                    // Same binding as the loading list, but with the unloading icon and PutInfoDTO
                    // entries.
                    xie_rv.createV(con, xie, R.layout.item_huoyuan_xq_datab).setOnItemViewListener((i1, item, view1) -> {
                        ImageView type_img = view1.findViewById(R.id.type_img);
                        TextView goodData = view1.findViewById(R.id.goodData);
                        TextView deadline = view1.findViewById(R.id.deadline);
                        HuoYuanDelBean.DataDTO.PutInfoDTO pif = (HuoYuanDelBean.DataDTO.PutInfoDTO) item;
                        type_img.setImageResource(R.mipmap.xie);
                        String goodsData = "";
                        Log.e("--goodsData--", goodsData);
                        for (int j = 0; j < pif.getGoods().size(); j++) {
                            if (j != 0) {
                                goodsData += "\n" + pif.getGoods().get(j).getGoodName() + "|" + pif.getGoods().get(j).getGoodNum() + pif.getGoods().get(j).getGoodUnit() + "|货物价值(元):" + pif.getGoods().get(j).getGoodPrice();
                            } else {
                                goodsData += pif.getGoods().get(j).getGoodName() + "|" + pif.getGoods().get(j).getGoodNum() + pif.getGoods().get(j).getGoodUnit() + "|货物价值(元):" + pif.getGoods().get(j).getGoodPrice();
                            }
                        }
                        goodData.setText(goodsData);
                        deadline.setText(pif.getDeadline());
                    });
                    break;

            }
        });
    }


    @Subscribe
    public void processResult(AuthEvent authResult) {
        Log.e("-回调信息-", authResult.result);
        JSONObject jsStr = JSON.parseObject(authResult.result);
        if ("success".equalsIgnoreCase(jsStr.getString("res"))) {
            // A successful result whose key is not "sign" leaves the screen untouched.
            if ("sign".equalsIgnoreCase(jsStr.getString("key"))) {
                // Waits 1500 ms, then closes the SDK's H5 page, issues the home request with "接单"
                // and closes this screen.
                new Handler().postDelayed(() -> {
                    EsignSdk.getInstance().finishH5Activity();
                    UiAuxiliary.homeRequest("接单");
                    finish();
                }, 1500);

            }
        } else {
            //认证失败或认证异常
            if ("sign".equalsIgnoreCase(jsStr.getString("key"))) {
                // Failure messages are chosen by key: "sign" for signing, "realName" for real-name
                // checks, and any other key for the remaining check.
                Toast.makeText(con, "签署场景失败", Toast.LENGTH_SHORT).show();
            } else if ("realName".equalsIgnoreCase(jsStr.getString("key"))) {
                Toast.makeText(con, "实名认证失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(con, "意愿认证失败", Toast.LENGTH_SHORT).show();
            }
            // On every failure, whatever the key, the SDK page and this screen are both closed.
            EsignSdk.getInstance().finishH5Activity();
            finish();
        }
    }

}
