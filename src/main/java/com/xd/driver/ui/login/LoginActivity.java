/*
 * The login button checks that both fields are filled, disables itself and calls
 * UserRequset.login. msgMethod then handles either the cached "login" answer or a network failure
 * (what -1 or 502). On code 200 the raw JSON is stored, the home tab is asked to reload and the
 * screen finishes; otherwise the backend message is shown. Each of these outcomes enables the
 * button again.
 */
package com.xd.driver.ui.login;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xd.driver.R;
import com.xd.driver.bean.UserBean;
import com.xd.driver.request.UserRequset;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.cache.CacheGroup;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

/**
 * Login with phone number and password. The answer under "login" is stored whole as the user
 * record (file "data" key "userdata"), which is what UiAuxiliary.isLogin reads.
 */
public class LoginActivity extends BaseActivity {

    private EditText phone,password;
    private Button login;

    @Override
    public void msgMethod(Message msg) {
        super.msgMethod(msg);
        if (msg.what==200&&CacheGroup.cacheList.get("login")!=null){
            // Kept as the raw string, so the stored record is exactly the answer and not a
            // re-serialized UserBean.
            String json=CacheGroup.cacheList.remove("login");
            UserBean ub=new Gson().fromJson(json,UserBean.class);
            if (ub.getCode()==200){
                SPUtil.insSP(con,"data","userdata",json);
                Toast.makeText(con,"登录成功",Toast.LENGTH_SHORT).show();
                UiAuxiliary.homeRequest("登录");
                finish();
            }else {
                Toast.makeText(con,ub.getMsg(),Toast.LENGTH_SHORT).show();
            }
            login.setEnabled(true);
        }else if (msg.what==-1||msg.what==502){
            Toast.makeText(con,"网络错误",Toast.LENGTH_SHORT).show();
            login.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        phone=findViewById(R.id.phone);
        password=findViewById(R.id.password);
        login=findViewById(R.id.login);
        login.setOnClickListener(v -> {
            // The phone is trimmed but the password is not, so spaces in a password are sent as
            // typed.
            String p=phone.getText().toString().trim(),w=password.getText().toString();
            if (p.isEmpty()||w.isEmpty()){
                Toast.makeText(con,"请输入手机号和密码",Toast.LENGTH_SHORT).show();
                return;
            }
            login.setEnabled(false);
            new UserRequset(con,hd).login(p,w);
        });
    }
}
