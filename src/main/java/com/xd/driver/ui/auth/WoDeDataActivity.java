/*
 * On each resume it resets step, drops any leftover "isauth" answer and sends two requests: the ID
 * card check and the vehicle list. msgMethod reads the answers from the cache by key. The first
 * "isauth" answer fills the ID card row and then sends the licence check, whose answer fills the
 * licence row. "cehicle_list" fills the vehicle row and keeps the first vehicle's carId for
 * CheDataActivity.
 */
package com.xd.driver.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.CarListBean;
import com.xd.driver.bean.IsAuthCardBean;
import com.xd.driver.request.AuthRequest;
import com.xd.driver.request.UserRequset;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

/**
 * Certification centre (activity_wode_data): ID card and driving licence (ZhengJianActivity index
 * 0 and 1) and the first vehicle (CheDataActivity). The ID card and the licence answer under the
 * same key "isauth", so they are asked one after the other; step tells which one is pending.
 */
public class WoDeDataActivity extends BaseActivity {

    private TextView status_id_card,status_license,status_vehicle;
    /**
     * Stays empty until a vehicle list arrives with at least one vehicle, and is passed on as it
     * is, so CheDataActivity may receive an empty id.
     */
    private String carId="";
    /**
     * 0 while the ID card answer is pending, 1 once it has arrived and the licence check is out;
     * onResume sets it back to 0.
     */
    private int step=0;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        if (msg.what!=200) return;
        if (CacheGroup.cacheList.get(ZhengJianActivity.ISAUTH)!=null){
            IsAuthCardBean b=new Gson().fromJson(CacheGroup.cacheList.remove(ZhengJianActivity.ISAUTH),IsAuthCardBean.class);
            // Any code other than 200, or null data, reads as 未认证; for example, code 200 with data
            // null shows 未认证.
            String s=b.getCode()==200&&b.getData()!=null?"已上传":"未认证";
            if (step==0){
                status_id_card.setText(s);
                step=1;
                new AuthRequest().getDriverAuthLicense(con,hd);
            }else {
                status_license.setText(s);
            }
        }
        if (CacheGroup.cacheList.get("cehicle_list")!=null){
            CarListBean clb=new Gson().fromJson(CacheGroup.cacheList.remove("cehicle_list"),CarListBean.class);
            // Only the first vehicle is shown and kept. With an empty list, carId goes back to
            // empty, so the row stops carrying an earlier vehicle's id.
            if (clb.getData().size()>0){
                carId=clb.getData().get(0).getCarId();
                status_vehicle.setText(clb.getData().get(0).getCarNumber()+" "+auditText(clb.getData().get(0).getAuditStatus()));
            }else {
                carId="";
                status_vehicle.setText("未添加");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_wode_data);
        initView(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        step=0;
        // ZhengJianActivity leaves its own "isauth" answer behind; only this screen's are read.
        CacheGroup.cacheList.remove(ZhengJianActivity.ISAUTH);
        new AuthRequest().getCard(con,hd);
        new UserRequset(con,hd).vehicleList("1");
    }

    @Override
    public void initView(Object data) {
        super.initView(data);
        status_id_card=findViewById(R.id.status_id_card);
        status_license=findViewById(R.id.status_license);
        status_vehicle=findViewById(R.id.status_vehicle);
        findViewById(R.id.row_id_card).setOnClickListener(v -> zhengJian(0));
        findViewById(R.id.row_license).setOnClickListener(v -> zhengJian(1));
        findViewById(R.id.row_vehicle).setOnClickListener(v -> {
            Intent in=new Intent(con,CheDataActivity.class);
            in.putExtra("carId",carId);
            startActivity(in);
        });
    }

    private void zhengJian(int index){
        Intent in=new Intent(con,ZhengJianActivity.class);
        in.putExtra("index",index);
        startActivity(in);
    }

    private String auditText(int status){
        // Maps the backend audit codes to labels; any code not listed, including 0, shows 待认证.
        switch (status){
            case 100002: return "审核中";
            case 100003: return "已认证";
            case 100004: return "未通过";
            default: return "待认证";
        }
    }
}
