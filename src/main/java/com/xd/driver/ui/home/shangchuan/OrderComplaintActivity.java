/*
 * Reads the waybill id and checks that the complaint text is not empty after trimming. It then
 * disables submit and sends the text through HuoYuanRequset.complaint, and msgMethod reads the
 * answer under StartYunDanActivity.GET_COMPLAINT. Code 200 finishes the screen; any other code
 * shows the message and enables submit again.
 */
package com.xd.driver.ui.home.shangchuan;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.ui.home.StartYunDanActivity;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

/**
 * A complaint about waybill "id" (int extra).
 */
public class OrderComplaintActivity extends BaseActivity {

    /**
     * Kept as a field, not a local, because msgMethod enables it again after a failed answer.
     */
    private Button submit;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        if (msg.what==200&&CacheGroup.cacheList.get(StartYunDanActivity.GET_COMPLAINT)!=null){
            BaseBean b=new Gson().fromJson(CacheGroup.cacheList.remove(StartYunDanActivity.GET_COMPLAINT),BaseBean.class);
            if (b.getCode()==200){
                Toast.makeText(con,"投诉已提交",Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(con,b.getMsg(),Toast.LENGTH_SHORT).show();
                submit.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_complaint);
        setTitle("运单投诉");
        // 0 when the extra is missing; the complaint is still sent with that id.
        int id=getIntent().getIntExtra("id",0);
        EditText content=findViewById(R.id.content);
        submit=findViewById(R.id.submit);
        submit.setOnClickListener(v -> {
            String c=content.getText().toString().trim();
            if (c.isEmpty()){
                Toast.makeText(con,"请填写投诉内容",Toast.LENGTH_SHORT).show();
                return;
            }
            submit.setEnabled(false);
            // A new HuoYuanRequset on every tap; each one sends its answer to this screen's hd.
            new HuoYuanRequset(con,hd).complaint(id,c);
        });
    }
}
