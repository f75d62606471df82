/*
 * onCreate reads the waybill id, asks HuoYuanRequset for any saved evaluation and wires submit to
 * save one. Both answers come back through msgMethod under keys kept on StartYunDanActivity. A
 * saved evaluation fills the three ScoreViews and the comment. Submit disables itself while the
 * save is out; success finishes the screen, and failure shows the backend message and enables the
 * button again.
 */
package com.xd.driver.ui.home.evaluate;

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
import com.xd.driver.util.view.ScoreView;

/**
 * Evaluation of waybill "id" (int extra): three ratings of 1 to 5 and a comment. An evaluation on
 * record is shown first and can be saved again.
 */
public class EvaluateActivity extends BaseActivity {

    private int id;
    private HuoYuanRequset hyr;
    private ScoreView score1,score2,score3;
    private EditText content;
    private Button submit;

    /** The answer under GET_EVALUTE; data is null while the waybill has no evaluation. */
    static class EvaluateBean extends BaseBean {
        /**
         * Gson fills data from the answer by field name, so score1, score2, score3 and content
         * must match the names in the answer's data object.
         */
        Data data;
        static class Data {
            int score1,score2,score3;
            String content;
        }
    }

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        if (msg.what!=200) return;
        if (CacheGroup.cacheList.get(StartYunDanActivity.GET_EVALUTE)!=null){
            EvaluateBean b=new Gson().fromJson(CacheGroup.cacheList.remove(StartYunDanActivity.GET_EVALUTE),EvaluateBean.class);
            if (b.getCode()==200&&b.data!=null){
                score1.setRating(b.data.score1);
                score2.setRating(b.data.score2);
                score3.setRating(b.data.score3);
                content.setText(b.data.content);
            }
        }
        if (CacheGroup.cacheList.get(StartYunDanActivity.KEEP_EVALUTE)!=null){
            BaseBean b=new Gson().fromJson(CacheGroup.cacheList.remove(StartYunDanActivity.KEEP_EVALUTE),BaseBean.class);
            if (b.getCode()==200){
                Toast.makeText(con,"评价成功",Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.activity_evaluate);
        setTitle("运单评价");
        // 0 when the extra is missing; both requests still go out with id 0.
        id=getIntent().getIntExtra("id",0);
        score1=findViewById(R.id.score1);
        score2=findViewById(R.id.score2);
        score3=findViewById(R.id.score3);
        content=findViewById(R.id.content);
        submit=findViewById(R.id.submit);
        hyr=new HuoYuanRequset(con,hd);
        hyr.getEvaluate(id);
        submit.setOnClickListener(v -> {
            // Each rating is cast to int, so e.g. 3.5 becomes 3. A rating below 1, such as an
            // untouched 0, stops the submit.
            int s1=(int) score1.getRating(),s2=(int) score2.getRating(),s3=(int) score3.getRating();
            if (s1<1||s2<1||s3<1){
                Toast.makeText(con,"请为每一项打分",Toast.LENGTH_SHORT).show();
                return;
            }
            // Stays disabled until the KEEP_EVALUTE answer arrives, so a second tap cannot send a
            // second save. Only an answer with a code other than 200 enables it again, because
            // success finishes the screen.
            submit.setEnabled(false);
            hyr.keepEvaluate(id,s1,s2,s3,content.getText().toString().trim());
        });
    }
}
