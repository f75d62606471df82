/*
 * Tests of the home tab, the goods hall, order taking and the track upload. Most tests log in,
 * start MainActivity and tap visible texts, then check the screen each tap starts with next or
 * follow. Several tests replay an answer: they put JSON under a cache key and send message 200 to
 * a screen's Handler hd, so the screen reads it as if its request had answered, then settle.
 * Backend effects are checked through api().
 */
package com.xd.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esign.esignsdk.data.AuthEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xd.driver.service.TrackService;
import com.xd.driver.ui.WebActivity;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.business.BusinessActivity;
import com.xd.driver.ui.home.HomeFragment;
import com.xd.driver.ui.home.HuoYunDelActivity;
import com.xd.driver.ui.home.OrderListActivity;
import com.xd.driver.ui.home.QuanbuActivity;
import com.xd.driver.ui.home.StartYunDanActivity;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.cache.CacheGroup;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Jobs 3, 4, 5 and 9: the home tab, the goods hall, taking an order, the track upload; the gates of order taking. */
public class HomeTest extends AppTestBase {

    /**
     * Returns 0 while the list or its adapter does not exist yet, so waitFor conditions can poll
     * before the screen has built its list.
     */
    static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The home tab is found among MainActivity's fragments rather than by tag; a missing one fails
     * the test.
     */
    static HomeFragment home(MainActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void job3HomeShowsBannerGoodsRunningWaybillAndFunctions() {
        login();
        MainActivity m = start();
        View root = m.getWindow().getDecorView();
        String t = texts(root);
        assertTrue(t.contains("安全运输月"));
        assertTrue(t.contains("1装1卸    2025-06-15 18:00:00截止"));
        // The recommended list must hold exactly three rows.
        assertEquals(3, count(root, R.id.brv_order_recommend));
        assertEquals(View.VISIBLE, m.findViewById(R.id.order_box).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.auth_box).getVisibility());

        // The banner's first child is its pager, and the pager's first child is the first slide.
        ViewGroup pager = (ViewGroup) ((ViewGroup) m.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertTrue(next(m, WebActivity.class).getStringExtra("url").endsWith("/page/security.html"));
        tap(m, "1装1卸    2025-06-15 18:00:00截止");
        // The goods row opens the running waybill, whose id extra is 0; -1 would mean no id was
        // passed.
        assertEquals(0, next(m, StartYunDanActivity.class).getIntExtra("id", -1));
        tap(m, "我的运单");
        next(m, QuanbuActivity.class);
        tap(m, "去抢单");
        next(m, OrderListActivity.class);
        // The location permission is granted before the tap that leads to the business screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(m, "司机之家");
        assertEquals("餐饮", next(m, BusinessActivity.class).getStringExtra("type"));
    }

    /** Fewer than three open goods are topped up with the latest deals to three rows. */
    @Test
    public void homeTopsUpOpenGoodsWithDealsToThreeRows() {
        login();
        MainActivity m = start();
        HomeFragment h = home(m);
        // The cache entry "hl" is replaced with a one-item goods page, and message 200 makes the
        // home tab read it. After the settle, one open good plus two deals gives the three rows,
        // and the two carrier lines checked below come from the deals.
        CacheGroup.cacheList.put("hl", api("/goods/list?page=1&size=1").toString());
        h.hd.sendEmptyMessage(200);
        settle();
        View root = m.getWindow().getDecorView();
        assertEquals(3, count(root, R.id.brv_order_recommend));
        String t = texts(root);
        assertTrue(t.contains("06-18 20:00截止"));
        assertTrue(t.contains("承运人：李师傅 | 135****1000 | 鲁A12000"));
        assertTrue(t.contains("承运人：赵师傅 | 136****1037 | 鲁B12311"));
    }

    /** A driver who logs in from the hall's own prompt takes a good from that hall. */
    @Test
    public void job4GoodsHallPagesGoodsAndDealsAndOpensAGood() {
        // The test starts without a login, so order taking has to pass through the login prompt.
        MainActivity m = start();
        tap(m, "去抢单");
        OrderListActivity o = follow(m, OrderListActivity.class);
        View root = o.getWindow().getDecorView();
        // The first page shows 10 goods plus 12 deals, 22 rows. One pull up adds two more, giving
        // 24.
        waitFor(() -> count(root, R.id.brv_order_list) == 10 + 12);
        pull(root, true);
        waitFor(() -> count(root, R.id.brv_order_list) == 24);
        // While logged out, the tap shows a popup whose confirm starts LoginActivity.
        tap(o, "接单");
        confirm();
        next(o, LoginActivity.class);
        login();
        // After login, the same tap opens the good with id 201 instead of the prompt.
        tap(o, "接单");
        assertEquals(201, next(o, HuoYunDelActivity.class).getIntExtra("id", 0));
    }

    /** Taking an order needs a login, then audit status 100003, on the home tab and in the goods hall. */
    @Test
    public void orderTakingNeedsLoginThenAudit() {
        MainActivity m = start();
        tap(m, "接单");
        assertTrue(texts(shownDialog()).contains("请先完成登录，才能抢单哦！"));
        confirm();
        next(m, LoginActivity.class);

        login();
        JsonObject u = api("/user/info");
        // The audit status is changed only in the stored user data, so the app sees an unaudited
        // driver while the backend stays unchanged.
        u.getAsJsonObject("data").addProperty("auditStatus", 100002);
        SPUtil.insSP(app, "data", "userdata", u.toString());
        // The goods hall reads the stored status, so its order button now leads to certification
        // instead of the detail screen.
        OrderListActivity o = open(OrderListActivity.class, null);
        waitFor(() -> count(o.getWindow().getDecorView(), R.id.brv_order_list) > 0);
        tap(o, "接单");
        assertTrue(texts(shownDialog()).contains("请先完成认证，才能抢单哦！"));
        confirm();
        next(o, WoDeDataActivity.class);

        MainActivity m2 = start();
        // The home tab receives the same unaudited user through the "userdata" key. It then swaps
        // the order box for the certification box, and its order button shows the same prompt.
        CacheGroup.cacheList.put("userdata", u.toString());
        home(m2).hd.sendEmptyMessage(200);
        settle();
        assertEquals(View.VISIBLE, m2.findViewById(R.id.auth_box).getVisibility());
        assertEquals(View.GONE, m2.findViewById(R.id.order_box).getVisibility());
        tap(m2, "接单");
        assertTrue(texts(shownDialog()).contains("请先完成认证，才能抢单哦！"));
    }

    @Test
    public void job5TakeAnOrderWithAVehicleAndTheContract() {
        login();
        MainActivity m = start();
        tap(m, "去抢单");
        OrderListActivity o = follow(m, OrderListActivity.class);
        waitFor(() -> count(o.getWindow().getDecorView(), R.id.brv_order_list) > 0);
        tap(o, "接单");
        HuoYunDelActivity d = follow(o, HuoYunDelActivity.class);
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("HY201"));
        // Confirming with no vehicle chosen is refused with a toast and no request.
        d.findViewById(R.id.confirm_btn).performClick();
        waitToast("请先选择车辆");
        d.findViewById(R.id.xuanze).performClick();
        tap(d, "鲁A12345");
        waitFor(() -> "选择车辆:鲁A12345".contentEquals(((TextView) d.findViewById(R.id.car)).getText()));
        d.findViewById(R.id.confirm_btn).performClick();
        waitToast("请先同意并签署运输合同");
        // Ticking the contract box is the last gate; the following confirm opens a popup that must
        // be confirmed.
        d.findViewById(R.id.xuan_box).performClick();
        d.findViewById(R.id.confirm_btn).performClick();
        confirm();
        waitToast("接单成功");
        assertTrue(d.isFinishing());
        JsonObject w = api("/waybill/detail?id=0").getAsJsonObject("data");
        assertEquals("鲁A12345", w.get("carNumber").getAsString());
        assertEquals("济南市经十路88号", w.get("loadingAddress").getAsString());
        // The taken good leaves the hall. The trailing comma keeps an id such as 2010 from
        // matching 201.
        assertFalse(api("/goods/list?page=1&size=100").toString().contains("\"orderId\":201,"));
    }

    @Test
    public void job9RunningWaybillTrackIsUploaded() {
        // A last known GPS fix is set before login so that the track service finds one when it
        // runs.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(36.7);
        l.setLongitude(117.2);
        l.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        login();
        MainActivity m = start();
        Intent s;
        // Started services are taken in order until TrackService appears. Others started on the
        // way, such as SDK services, are skipped.
        do {
            s = shadowOf(app).getNextStartedService();
        } while (!TrackService.class.getName().equals(s.getComponent().getClassName()));
        // The service is only created, not started with onStartCommand.
        Robolectric.buildService(TrackService.class, s).create();
        waitFor(() -> {
            // The second entry of waybill 101's vo array holds the path. It grows from 3 to 4
            // points, and the newest is [longitude, latitude], so the fix reads [117.2,36.7].
            JsonArray p = api("/waybill/track?id=101").getAsJsonObject("data").getAsJsonArray("vo").get(1).getAsJsonObject().getAsJsonArray("path");
            return p.size() == 4 && p.get(3).toString().equals("[117.2,36.7]");
        });
        // the transport department's SDK never started this waybill: it refuses the report, which is only logged
        assertTrue(ShadowLog.getLogsForTag("交通厅-发送定位失败").get(0).msg.startsWith("102"));
    }

    @Test
    public void esignResultClosesTheGoodOrNamesTheFailedStep() {
        login();
        Intent good = new Intent(app, HuoYunDelActivity.class).putExtra("id", 201);
        HuoYunDelActivity d = open(HuoYunDelActivity.class, good);
        AuthEvent e = new AuthEvent();
        // The failure names the realName step, and the screen shows a toast for it and closes.
        e.result = "{\"res\":\"fail\",\"key\":\"realName\"}";
        EventBus.getDefault().post(e);
        waitToast("实名认证失败");
        assertTrue(d.isFinishing());
        // The closed screen is unsubscribed so that it does not also receive the next post.
        EventBus.getDefault().unregister(d);

        HuoYunDelActivity signed = open(HuoYunDelActivity.class, good);
        e.result = "{\"res\":\"success\",\"key\":\"sign\"}";
        EventBus.getDefault().post(e);
        // A successful sign does not close the screen at once; it closes only after the looper
        // runs on.
        assertFalse(signed.isFinishing());
        waitFor(signed::isFinishing);
    }

    /** The MDP SDK refuses a driver without an ID number; the app logs it and asks for no invoices. */
    @Test
    public void sdkRefusalIsLoggedAndNoInvoicesAreAsked() {
        login();
        MainActivity m = start();
        // The logs are cleared so that only this replay's entries are checked.
        ShadowLog.clear();
        JsonObject auth = api("/driver/auth");
        // The ID number is emptied only in the replayed auth answer under "auth_data".
        auth.getAsJsonObject("data").addProperty("idcard", "");
        CacheGroup.cacheList.put("auth_data", auth.toString());
        home(m).hd.sendEmptyMessage(200);
        settle();
        // The refusal's log entry begins with code 101, and no invoice list request is logged as
        // answered.
        assertTrue(ShadowLog.getLogsForTag("--error--").get(0).msg.startsWith("101"));
        assertTrue(ShadowLog.getLogsForTag("--获取发票列表成功--").isEmpty());
    }

    private static View shownDialog() {
        // Returns the root of the latest dialog; it throws if no dialog was ever shown.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
