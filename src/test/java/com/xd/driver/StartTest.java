/*
 * Covers the app start, the login gate on the tabs other than home, login and logout, the settings
 * actions and the registration of the push components. Each test builds the main screen through
 * the base class helpers. It then checks which fragment is visible, which activity or service was
 * started and which toast appeared. The shown helper finds the fragment on display, so tab changes
 * are checked without reading the tab views.
 */
package com.xd.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.xd.driver.push.XService;
import com.xd.driver.push.xRe;
import com.xd.driver.service.WhiteService;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.WebActivity;
import com.xd.driver.ui.home.HomeFragment;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.my.SetupActivity;
import com.xd.driver.ui.qianbao.QianBaoFragment;
import com.xd.driver.ui.parts.ConfigParts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 1, 2, 13 and 19: the start, login and logout, settings, push; and the login gate of the tabs. */
public class StartTest extends AppTestBase {

    /**
     * Returns the first fragment that is both added and visible, or null when none is; among the
     * tab fragments, that is the one on display.
     */
    private static Fragment shown(MainActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void job1StartShowsHomeRunsServiceAndAsksForBackgroundLocation() {
        MainActivity m = start();
        assertTrue(shown(m) instanceof HomeFragment);
        // Starting MainActivity starts WhiteService. Robolectric only records the intent, so the
        // service is built and created by hand to check that it posts a foreground notification.
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(WhiteService.class.getName(), s.getComponent().getClassName());
        WhiteService w = Robolectric.buildService(WhiteService.class, s).create().get();
        assertNotNull(shadowOf(w).getLastForegroundNotification());

        // The one permission asked for is background location, and a denied answer must give the
        // toast that sends the user to the app's location settings.
        ShadowActivity.PermissionsRequest r = shadowOf(m).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, r.requestedPermissions);
        m.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitToast("开启权限失败,请在应用设置-权限-定位-始终允许");
    }

    @Test
    public void tabsOtherThanHomeSendALoggedOutUserToLogin() {
        MainActivity m = start();
        // Each of the three other tabs, tapped while logged out, starts LoginActivity and leaves
        // the home fragment on display.
        for (int tab : new int[]{R.id.tab1, R.id.tab2, R.id.tab3}) {
            m.findViewById(tab).performClick();
            next(m, LoginActivity.class);
            assertTrue(shown(m) instanceof HomeFragment);
        }
        login();
        // Clears the recorded starts, so the null check sees only what the tap after login starts.
        shadowOf(m).clearNextStartedActivities();
        m.findViewById(R.id.tab1).performClick();
        assertNull(shadowOf(m).getNextStartedActivity());
        assertTrue(shown(m) instanceof QianBaoFragment);
    }

    @Test
    public void job2LoginThenLogoutFromSettings() {
        // With valid details the success toast shows, the login flag is set and the login screen
        // finishes itself.
        LoginActivity l = login("13800000000", "123456");
        waitToast("登录成功");
        assertTrue(UiAuxiliary.isLogin(app));
        assertTrue(l.isFinishing());

        MainActivity m = start();
        m.findViewById(R.id.tab3).performClick();
        settle();
        tap(m, "系统设置");
        SetupActivity s = follow(m, SetupActivity.class);
        s.findViewById(R.id.btn_login_out).performClick();
        confirm();
        waitFor(() -> !UiAuxiliary.isLogin(app));
        Intent back = next(s, MainActivity.class);
        // Logout goes back to MainActivity with FLAG_ACTIVITY_CLEAR_TASK set, so no screen of the
        // logged-in session stays in the task.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // An empty password gets a toast. A wrong one leaves the user logged out and the screen
        // open, and the login button is enabled again once the answer is in.
        login("13800000000", "");
        waitToast("请输入手机号和密码");
        LoginActivity l = login("13800000000", "000000");
        waitFor(() -> l.findViewById(R.id.login).isEnabled());
        assertFalse(UiAuxiliary.isLogin(app));
        assertFalse(l.isFinishing());
    }

    @Test
    public void job13SettingsOpenAgreementsAndDialService() {
        login();
        MainActivity m = start();
        // The configuration arrives only after start, so the test waits for it and then reads the
        // agreement URL and the service phone from it; the assertions follow whatever the backend
        // sends.
        waitFor(() -> ConfigParts.getConfigParts(app) != null);
        String userUrl = ConfigParts.getConfigParts(app).getData().getUserUrl();
        String phone = ConfigParts.getConfigParts(app).getData().getServiceMobile();
        m.findViewById(R.id.tab3).performClick();
        settle();
        tap(m, "系统设置");
        SetupActivity s = follow(m, SetupActivity.class);
        assertTrue(texts(s.getWindow().getDecorView()).contains("V1.0"));

        // r4 checks for updates and r2 opens the user agreement in WebActivity with that URL and
        // title. r6 opens the service dialog, whose phone entry starts an ACTION_DIAL intent with
        // a tel: URI.
        s.findViewById(R.id.r4).performClick();
        waitToast("当前已经是最新版本");
        s.findViewById(R.id.r2).performClick();
        Intent web = next(s, WebActivity.class);
        assertEquals(userUrl, web.getStringExtra("url"));
        assertEquals("用户协议", web.getStringExtra("title"));

        s.findViewById(R.id.r6).performClick();
        tap(s, "平台客服:" + phone);
        Intent dial = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void job19PushServiceAndReceiverAreRegistered() throws Exception {
        // getServiceInfo and getReceiverInfo throw NameNotFoundException for components not in the
        // manifest, so either missing component fails the test.
        PackageManager pm = app.getPackageManager();
        assertNotNull(pm.getServiceInfo(new ComponentName(app, XService.class), 0));
        assertNotNull(pm.getReceiverInfo(new ComponentName(app, xRe.class), 0));
        // the push SDK finds them by these filters
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        // get(0) needs at least one match, and the first match must be the app's own component.
        assertEquals(XService.class.getName(), pm.queryIntentServices(service, 0).get(0).serviceInfo.name);
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        assertEquals(xRe.class.getName(), pm.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
        // Creating and then destroying the service runs its lifecycle methods, and the test fails
        // if either throws.
        Robolectric.buildService(XService.class).create().destroy();
    }
}
