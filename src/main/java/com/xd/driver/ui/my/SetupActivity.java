/*
 * Shows the driver's settings screen: rows that open the privacy, user agreement, transport safety
 * and about pages in WebActivity, an update check, a dial-out list of service numbers, the
 * installed version name and a logout button. The page addresses and the service number come from
 * ConfigParts once in onCreate, which then finds the six rows and calls initView to attach their
 * click handlers. Logout and update results both come back through msgMethod on hd: 13 logs out
 * and restarts MainActivity, and 200 is passed to upAppAnswer.
 */
package com.xd.driver.ui.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.xd.driver.R;
import com.xd.driver.bean.ConfigBean;
import com.xd.driver.bean.UpAppBean;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.WebActivity;
import com.xd.driver.ui.alert.UpAppAlert;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.parts.ConfigParts;
import com.xd.driver.util.MsgUtil;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

public class SetupActivity extends BaseActivity {
    /**
     * Filled from ConfigBean in onCreate and read only when a row is clicked; if no config is
     * available they keep their initial values.
     */
    String userAgreementUrl = "";
    String privacyUrl = "";
    String securityUrl = "";
    String kefu = "";
    private RelativeLayout privacyRow, userAgreementRow, updateRow,aboutRow,serviceRow,securityRow;
    private UserRequset userRequest;
    /**
     * Only two codes are handled here: 13, which the logout confirmation posts, and 200, which
     * upAppAnswer acts on only while an update reply is cached under "up_app".
     */
    @Override
    public void msgMethod(Message msg){
        super.msgMethod(msg);
        switch (msg.what) {
            case 13:
                // Login data is cleared through UiAuxiliary.delLogin before MainActivity is
                // started, so the new MainActivity is created after the logout.
                UiAuxiliary.delLogin(con);

                Intent intent_Main = new Intent(con, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes this screen and everything below it
                // from the back stack, so Back cannot return to the logged-in settings page.
                intent_Main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                con.startActivity(intent_Main);
                break;

            case 200: {
                upAppAnswer(con);
                break;
            }

        }
    }

    /**
     * The answer to an update check asked for here or on the my tab. What 200 means depends on the
     * cached "up_app" entry. Without that entry the message is not an update reply and is ignored.
     */
    public static void upAppAnswer(Context con) {
        // With no cached reply there is nothing to parse or remove, so the method leaves the cache
        // as it is.
        if (CacheGroup.cacheList.get("up_app") == null) return;
        UpAppBean data = new Gson().fromJson(CacheGroup.cacheList.get("up_app"), UpAppBean.class);
        // A null data means no newer version: the toast. A non-null data is the newer
        // version: the update dialog, as the home tab shows it.
        if (data.getCode() == 200 && data.getData() == null) {
            Toast.makeText(con, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
        } else if (data.getCode() == 200) {
            new XPopup.Builder(con)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new UpAppAlert(con, data.getData().getDownloadUrl(), data.getData().getContent(), data.getData().getVersion(), data.getData().getForce())).show();
        }
        // The entry is removed whatever the code was, so a later 200 with no new reply cannot show
        // the toast or dialog a second time.
        CacheGroup.cacheList.remove("up_app");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(SetupActivity.this);
        setContentView(R.layout.setup);
        // con and act must be set before ConfigParts and UserRequset are handed con below.
        con=this;
        act=this;
        ConfigBean configBean = ConfigParts.getConfigParts(con);
        if (configBean != null) {
            userAgreementUrl = configBean.getData().getUserUrl();
            privacyUrl = configBean.getData().getPrivateUrl();
            kefu = configBean.getData().getServiceMobile();
            securityUrl=configBean.getData().getSecurityUrl();
        }
        privacyRow =  findViewById(R.id.r1);
        userAgreementRow = findViewById(R.id.r2);
        securityRow = findViewById(R.id.r3);
        updateRow = findViewById(R.id.r4);
        aboutRow = findViewById(R.id.r5);
        serviceRow = findViewById(R.id.r6);
        // userRequest is given hd, the same handler the logout confirmation posts to.
        userRequest = new UserRequset(con,hd);

        // Called only after all six rows are found, because initView attaches a click handler to
        // each of them.
        initView(null);
    }



    @Override
    public void initView(Object obj) {
        super.initView(obj);
        privacyRow.setOnClickListener(v->{
            Intent intent=new Intent(con, WebActivity.class);
            intent.putExtra("title","隐私协议");
            intent.putExtra("url",privacyUrl);
            startActivity(intent);
        });
        userAgreementRow.setOnClickListener(v->{
            Intent intent=new Intent(con, WebActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url",userAgreementUrl);
            startActivity(intent);
        });

        securityRow.setOnClickListener(v->{
            Intent intent=new Intent(con, WebActivity.class);
            intent.putExtra("title","运输安全责任书");
            intent.putExtra("url",securityUrl);
            startActivity(intent);
        });
        updateRow.setOnClickListener(v->{
            // This only sends the request. The toast or update dialog is shown later by
            // upAppAnswer when a 200 message arrives with "up_app" cached.
            userRequest.upApp();
        });
        aboutRow.setOnClickListener(v->{
            Intent intent=new Intent(con, WebActivity.class);
            intent.putExtra("title","关于我们");
            intent.putExtra("url","https://docs.example/about");
            startActivity(intent);
        });
        serviceRow.setOnClickListener(v->{
                // items and phoneNumbers must stay the same length and order, since the selected
                // position indexes phoneNumbers directly.
                final String[] items = { "平台客服:"+kefu,"技术咨询:13000000000"};
                final String[] phoneNumbers = { kefu,"13000000000"};
                new XPopup.Builder(con).isDarkTheme(false)
                .isDestroyOnDismiss(true)
                .asCenterList("请选择", items, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                    // ACTION_DIAL opens the dialer with the number already filled in and does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumbers[position]));
                    startActivity(intent);
                }}).show();

        });
        String versionName="";
        try {
            PackageManager packageManager = con.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    con.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package can't be found, the label falls back to this value.
            versionName="1.0.0";
        }

        ((TextView)findViewById(R.id.edition)).setText("V"+versionName);
        Button btnExit=findViewById(R.id.btn_login_out);
        btnExit.setOnClickListener(v->{
            new XPopup.Builder(con).isDestroyOnDismiss(true)
                    .asConfirm("提示", "确定退出登录？", "取消", "退出",
                            () -> {
                                // Logout is not done inside the callback. Message 13 is queued on
                                // hd, and msgMethod's case 13 clears the login and restarts
                                // MainActivity.
                                MsgUtil.addHdMsgWat(hd,13);
                            }, null, false,R.layout.alert_ok_cancel)
                    .show();

        });


    }

    class model {

    }
}
