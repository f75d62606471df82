/*
 * Collects a new card's holder name, card number and bank, sends them through QianBaoRequest with
 * this screen's hd, and reacts to the answer in msgMethod. The button stays disabled while a
 * request is out, and is enabled again after a refused or failed request so the user can retry.
 */
package com.xd.driver.ui.qianbao;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.request.QianBaoRequest;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

/**
 * Adds a bank card (holder, card number, bank). On success the wallet is told to refresh through
 * QianBaoFragment.isInsBank, read in its onResume.
 */
public class UpBankActivity extends BaseActivity {

    private EditText name,card_no,bank_name;
    private Button submit;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        // A 200 counts only once the request has left its body in CacheGroup under addBank;
        // without that entry nothing happens. Codes -1 and 502 are both treated as a network
        // failure.
        if (msg.what==200&&CacheGroup.cacheList.get("addBank")!=null){
            // remove reads and clears the entry in one step, so a later message cannot parse the
            // same answer again.
            BaseBean b=new Gson().fromJson(CacheGroup.cacheList.remove("addBank"),BaseBean.class);
            if (b.getCode()==200){
                Toast.makeText(con,"添加银行卡成功",Toast.LENGTH_SHORT).show();
                QianBaoFragment.isInsBank=true;
                finish();
            }else {
                Toast.makeText(con,b.getMsg(),Toast.LENGTH_SHORT).show();
                submit.setEnabled(true);
            }
        }else if (msg.what==-1||msg.what==502){
            Toast.makeText(con,"网络错误",Toast.LENGTH_SHORT).show();
            submit.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_up_bank);
        setTitle("添加银行卡");
        name=findViewById(R.id.name);
        card_no=findViewById(R.id.card_no);
        bank_name=findViewById(R.id.bank_name);
        submit=findViewById(R.id.submit);
        submit.setOnClickListener(v -> {
            String n=name.getText().toString().trim(),c=card_no.getText().toString().trim(),b=bank_name.getText().toString().trim();
            if (n.isEmpty()||c.isEmpty()||b.isEmpty()){
                Toast.makeText(con,"请填写完整的银行卡信息",Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled before sending so a second tap cannot post the card twice; msgMethod
            // enables it again unless the card was added and the screen closes.
            submit.setEnabled(false);
            new QianBaoRequest(con,hd).addBank(n,c,b);
        });
    }
}
