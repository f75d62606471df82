/*
 * Withdraws money to the first bound bank card. The starting balance and the card list come as
 * JSON extras, and the screen also requests the withdrawal history. A tap checks that the typed
 * amount is above zero and not above the starting balance, asks for confirmation, then sends
 * takeMoney. A 200 reply subtracts the amount from the locally saved user balance and closes the
 * screen. History replies fill the record list, or show one empty row when there are none.
 */
package com.xd.driver.ui.qianbao;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xd.driver.R;
import com.xd.driver.bean.BankCardListBean;
import com.xd.driver.bean.BaseBean;
import com.xd.driver.bean.ChangeRecordBean;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.QianBaoRequest;
import com.xd.driver.ui.parts.UserParts;
import com.xd.driver.util.CashierInputFilter;
import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.alert.CustomDialog;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StatusBarUtil;
import com.xd.driver.util.view.BaseActivity;
import com.xd.driver.util.view.BaseRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TiXianActivity extends BaseActivity {

    /**
     * Parsed from the "bankList" extra, which holds the whole card list reply.
     */
    private BankCardListBean bcb;
    private BaseRecyclerView rv;
    /**
     * Holds the balance at first, then the amount typed at each tap; msgMethod subtracts the value
     * from the last tap.
     */
    String moneys="0";
    /**
     * Balance at entry; withdrawal amounts are checked against it and it is not updated
     * afterwards.
     */
    String moneyOld="0";
    /**
     * Fixed at 0, so the first card in the list is the one used.
     */
    private int index=0;
    private int bid=0;
    private BaseRecyclerView record_brv;



    private ChangeRecordBean crb;
    /**
     * Created only when a withdrawal is confirmed; the "tixian" reply dismisses it.
     */
    private CustomDialog cd;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        switch (msg.what){
            //请求数据成功
            case 200:
                if (CacheGroup.cacheList.get("tixian")!=null){
                    cd.dismiss();
                    BaseBean b = new Gson().fromJson(CacheGroup.cacheList.get("tixian"), BaseBean.class);
                   if (b.getCode()==200){
                       Toast.makeText(con,"提现成功",Toast.LENGTH_SHORT).show();

                       //扣减本地保存的账户余额
                       UserBean user = UserParts.getUser(con);
                       // BigDecimal keeps decimal amounts exact. Example: "100.50" minus "20.25"
                       // gives "80.25".
                       BigDecimal balance = new BigDecimal(user.getData().getAccount());
                       BigDecimal amount=new BigDecimal(moneys);
                       user.getData().setAccount(balance.subtract(amount).toString());
                       UserParts.setUser(con,user);
                       finish();
                   }else {
                       if (con!=null){
                           Toast.makeText(con,b.getMsg(),Toast.LENGTH_SHORT).show();}

                   }
                    CacheGroup.cacheList.remove("tixian");
               }

                if (CacheGroup.cacheList.get("change")!=null){
                    crb = new Gson().fromJson(CacheGroup.cacheList.get("change"), ChangeRecordBean.class);
                    if (crb.getCode()==200){
                        initRecored();
                    }else {
                        Toast.makeText(con,crb.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    CacheGroup.cacheList.remove("change");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.touming(getWindow());

        setContentView(R.layout.qianbao_tixian);
        con=this;
        act=this;
        rv=findViewById(R.id.rv);
        //在这里获取数据
        moneys= getIntent().getExtras().getString("money");
        moneyOld=moneys;
        String bankList = getIntent().getExtras().getString("bankList");
        bcb = new Gson().fromJson(bankList, BankCardListBean.class);
        // The list must hold at least one card; QianBaoFragment checks this before starting the
        // screen.
        bid=bcb.getData().getRecords().get(index).getId();

        //请求获取提现记录
        new QianBaoRequest().changeRecord(con,hd);

        initView(null);
    }



    @Override
    public void initView(Object obj) {
        super.initView(obj);
        ImageButton return_btn=findViewById(R.id.return_btn);

        record_brv=findViewById(R.id.record_brv);
        EditText money=findViewById(R.id.money);
        money.setFilters(new InputFilter[]{new CashierInputFilter()});
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //以小数点开头时在前面补0
                String  inp = String.valueOf(money.getText());
                // ".5" becomes "0.5". setText triggers this method again, but the dot is no longer
                // at index 0, so it stops there.
                if (inp.indexOf(".")==0){
                    inp="0"+inp;
                    money.setText(inp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextView tx_name=findViewById(R.id.tx_name);
        //确认提现
        Button tx=findViewById(R.id.tx);
        tx.setOnClickListener(v -> {
            moneys=money.getText()+"";
            // The empty check comes first, so parseDouble never sees an empty string.
            if (!moneys.isEmpty() && Double.parseDouble(moneys)>0){
               if (  Double.parseDouble(moneys)<=Double.parseDouble(moneyOld)){
                   new XPopup.Builder(act)
                           .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                           .asConfirm("提现确认", "您确认将账户中的"+moneys+"元提现到当前银行卡中？", "取消", "确认",
                                   new OnConfirmListener() {
                                       @Override
                                       public void onConfirm() {
                                           //发送请求
                                           cd=new CustomDialog(con,"提现中",true);
                                           cd.show();

                                           // The card id and amount are sent as strings; the reply
                                           // is cached under "tixian".
                                           new QianBaoRequest().takeMoney(con,hd,bid+"",moneys);

                                       }
                                   }, new OnCancelListener() {
                                       @Override
                                       public void onCancel() {

                                       }
                                   }, false, R.layout.alert_ok_cancel)
                           .show();
               }else {
                   Toast.makeText(con,"余额不足",Toast.LENGTH_SHORT).show();
               }

            }else {
                Toast.makeText(con,"提现金额必须大于0",Toast.LENGTH_SHORT).show();
            }


        });
        return_btn.setOnClickListener(v -> {finish();});
        // Prefills the field with the full balance.
        money.setText(""+moneys);

        String cardNo = bcb.getData().getRecords().get(index).getCardNo();
        // The card number must have at least four characters. Example: "…12345678" gives "5678",
        // shown right after the bank name.
        String lastFour = cardNo.substring(cardNo.length() - 4);
        tx_name.setText("提现到\n"+bcb.getData().getRecords().get(index).getBankName()+lastFour);

    }

    /**
     * One record row per history entry. An empty reply gets a single item_empty row instead, whose
     * text is set in the bind listener.
     */
    public void initRecored(){
        List<ManyBean> list=new ArrayList<>();
        for (ChangeRecordBean.DataDTO d:crb.getData()){
            list.add(new ManyBean(d,R.layout.item_record));
        }

        if (list.size()==0){
            list.add(new ManyBean(new model(),R.layout.item_empty));
        }

        record_brv.creates(con,list).setOnItemViewListener((position, item, v, layout) -> {
        if (layout==R.layout.item_empty){
            TextView te=v.findViewById(R.id.que_text);
            te.setText("暂时没有提现记录哦");
        }
        });
    }

    /**
     * Empty marker used only as data for the empty-history row.
     */
    class model{}
}
