/*
 * Hosts the four bottom tabs. initView builds the fragments, hands them to BottomTabUtil and shows
 * tab 0, then starts WhiteService, asks for background location and requests the config. switchTab
 * is bound into the layout through initBinding and keeps the MainBottomTab flags in step with the
 * shown fragment.
 */
package com.xd.driver.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.permissions.RxPermissions;
import com.xd.driver.R;
import com.xd.driver.databinding.ActivityMainBinding;
import com.xd.driver.mvvm.BaseActivity;
import com.xd.driver.request.UserRequset;
import com.xd.driver.service.WhiteService;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.home.HomeFragment;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.ui.my.MyFragment;
import com.xd.driver.ui.news.NewsFragment;
import com.xd.driver.ui.qianbao.QianBaoFragment;
import com.xd.driver.util.MsgUtil;
import com.xd.driver.util.view.BaseFragment;
import com.xd.driver.util.view.BottomTabUtil;

public class MainActivity extends BaseActivity<MainModel, ActivityMainBinding> {

    MainBottomTab model=new MainBottomTab();
    RxPermissions gpsPermissions;
    BaseFragment[]fragments;
    BottomTabUtil bt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    @Override
    public void msgMethod(Message m){
        // Only message 10 is handled here; getPression posts it on hd when background location is
        // refused.
        if (m.what==10){
            Toast.makeText(con,"开启权限失败,请在应用设置-权限-定位-始终允许",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void initView () {
    //新建Fragment
       fragments=new BaseFragment[] {
               new HomeFragment(),
               new QianBaoFragment(),
               new NewsFragment(),new MyFragment()
       };
       //初始化底部按钮和根视图中的fragment
       Log.e("启动了一次","211111");
       // Array order is the tab index used by switchTab and by the four MainBottomTab flags; bt
       // must exist before switchTab(0) runs.
       bt=new BottomTabUtil(this,R.id.body,fragments);
       switchTab(0);

       Intent intent = new Intent(this, WhiteService.class);
        // From API 26 a service started while the app may be in the background goes through
        // startForegroundService; older releases lack that method.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        gpsPermissions = new RxPermissions(this);
        getPression();
        new UserRequset(con, hd).getConfig();
    }
    @Override
    public void initBinding(){
        binding.setModel(model);
        binding.setMain(this);
    }
    @Override
    protected void initData(Bundle savedInstanceState){
    }
    public void switchTab(int index) {
        //点击切换底部按钮和切换中间的fragment
        if (index>0&&!UiAuxiliary.isLogin(con)){
            startActivity(new Intent(con,LoginActivity.class));
        } else {
            model.setKeys(index);
            // setKeys changes the flags array in place, so the model is set again to rebind the
            // layout to the new selection.
            binding.setModel(model);
            bt.switchTab(index);
        }
    }
    /**
     * 获取后台定位权限
     */
    @SuppressLint("CheckResult")
    public void getPression() {
        gpsPermissions
                .request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        MsgUtil.addHdMsgWat(hd, 10);
                    }
                });
    }
}
