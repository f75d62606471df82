/*
 * Parses the "sdwStr" extra with Gson back into a WayChildrenDTO, shows its address and update
 * time, and lists its images in item_shangchuan_img rows loaded by Glide. Nothing is fetched, so
 * the caller must pass the point as JSON of that class.
 */
package com.xd.driver.ui.home.shangchuan;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;

/**
 * The proof photos of one finished waybill point: extra "sdwStr", the point's WayChildrenDTO as
 * JSON.
 */
public class GetShangChuanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_get_shangchuan);
        setTitle("查看凭证");
        StartOrderBean.DataDTO.WayChildrenDTO wcd=new Gson().fromJson(getIntent().getStringExtra("sdwStr"),StartOrderBean.DataDTO.WayChildrenDTO.class);
        ((TextView) findViewById(R.id.address)).setText(wcd.getAddress());
        ((TextView) findViewById(R.id.updateTime)).setText(wcd.getUpdateTime());
        BaseRecyclerView brv=findViewById(R.id.brv);
        // Each obj is cast to String and loaded by Glide, so getImages() must hold image addresses
        // as strings.
        brv.createV(con,wcd.getImages(),R.layout.item_shangchuan_img).setOnItemViewListener((pos, obj, v) ->
                Glide.with(con).load((String) obj).into((ImageView) v.findViewById(R.id.img)));
    }
}
