/*
 * onCreate sets the title from the type extra, starts LocationUtil and sends the business request
 * with the coordinates LocationUtil holds at that moment. msgMethod takes the "business" answer
 * from the cache once. A code other than 200 shows its message. Otherwise each entry becomes an
 * item_business row, or a single item_empty row stands in for an empty list, and the item listener
 * fills each row.
 */
package com.xd.driver.ui.business;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.BusinessBean;
import com.xd.driver.request.UserRequset;
import com.xd.driver.util.LocationUtil;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's home: businesses of the "type" extra (all types without it) near the driver's
 * place, nearest first as the backend sorts them.
 */
public class BusinessActivity extends BaseActivity {

    private BaseRecyclerView brv;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        if (msg.what==200&&CacheGroup.cacheList.get("business")!=null){
            BusinessBean bb=new Gson().fromJson(CacheGroup.cacheList.remove("business"),BusinessBean.class);
            if (bb.getCode()!=200){
                Toast.makeText(con,bb.getMsg(),Toast.LENGTH_SHORT).show();
                return;
            }
            List<ManyBean> list=new ArrayList<>();
            for (BusinessBean.DataDTO d:bb.getData()){
                list.add(new ManyBean(d,R.layout.item_business));
            }
            if (list.isEmpty()){
                // The placeholder row's data is a bare Object, so the row listener must check the
                // layout before casting to DataDTO.
                list.add(new ManyBean(new Object(),R.layout.item_empty));
            }
            // Rows are told apart by layout: the empty row gets the hint text, and the other rows
            // get the distance with one decimal, e.g. 1.26 shows as "1.3km".
            brv.creates(con,list).setOnItemViewListener((position, data, v, layout) -> {
                if (layout==R.layout.item_empty){
                    ((TextView) v.findViewById(R.id.que_text)).setText("附近暂时没有商家哦");
                }else {
                    ((TextView) v.findViewById(R.id.distance)).setText(String.format("%.1fkm",((BusinessBean.DataDTO) data).getDistance()));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_business);
        String type=getIntent().getStringExtra("type");
        setTitle(type==null?"司机之家":type);
        brv=findViewById(R.id.brv);
        LocationUtil lu=new LocationUtil(con,hd);
        lu.onCreate();
        new UserRequset(con,hd).business(type,lu.getLongitude(),lu.getLatitude());
    }
}
