/*
 * Tests the my-waybills list, the running waybill screen, the photo uploads for each point and the
 * freight report logs. Before each test, place grants location permissions and sets a last known
 * GPS fix. row scrolls a RecyclerView until the holder for a position is bound, and other test
 * classes use it too. running opens the waybill card from home, and upload performs one photo step
 * from tapping its label to the success toast. The report test counts log tags through logs, so it
 * depends on ShadowLog keeping every entry of the run.
 */
package com.xd.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xd.driver.ui.home.QuanbuActivity;
import com.xd.driver.ui.home.StartYunDanActivity;
import com.xd.driver.ui.home.evaluate.EvaluateActivity;
import com.xd.driver.ui.home.shangchuan.GetShangChuanActivity;
import com.xd.driver.ui.home.shangchuan.OrderComplaintActivity;
import com.xd.driver.ui.home.shangchuan.ShangChuangImgActivity;
import com.xd.driver.ui.home.shangchuan.WebPDFActivity;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.util.cache.CacheGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 6, 7, 8 and 20: my waybills, the running waybill, its photos and the freight reports; the rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaybillTest extends AppTestBase {
    /**
     * Text of the home card for the running waybill; tapping it opens StartYunDanActivity.
     */
    static final String CARD = "1装1卸    2025-06-15 18:00:00截止";

    @Before
    public void place() {
        // Grants fine and coarse location first, so the code under test is allowed to read the fix
        // set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(36.65);
        l.setLongitude(117.12);
        l.setTime(System.currentTimeMillis());
        // setLastKnownLocation makes the shadowed LocationManager return this fix for the GPS
        // provider.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static View row(View root, int rvId, int pos) {
        RecyclerView rv = root.findViewById(rvId);
        // scrollToPosition only schedules the scroll, and a position outside the laid-out window
        // has no holder until the layout runs. The helper therefore waits for the holder before
        // returning its itemView.
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts entries with exactly this tag; a tag that has only a shared prefix is not counted.
     */
    static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private StartYunDanActivity running() {
        login();
        MainActivity m = start();
        tap(m, CARD);
        return follow(m, StartYunDanActivity.class);
    }

    /** Takes the photo of the step labelled step and submits it, as the driver does. */
    private void upload(StartYunDanActivity s, String step) {
        // Opens the upload page for the step, picks a photo through getImg and settles before
        // checking for the plate warning.
        tap(s, step);
        ShangChuangImgActivity u = follow(s, ShangChuangImgActivity.class);
        pick(u, u.findViewById(R.id.getImg));
        settle();
        // the test's photos show no plate: a loading or unloading photo asks before it is kept
        if (u.findViewById(R.id.res_img).getVisibility() != View.VISIBLE) tap(u, "继续提交");
        submit(u);
    }

    private void submit(ShangChuangImgActivity u) {
        u.findViewById(R.id.submit).performClick();
        // Waits for the page to finish and for the success toast, then settles before the caller
        // reads the waybill screen.
        waitFor(u::isFinishing);
        waitToast("上传成功");
        settle();
    }

    @Test
    public void job6MyWaybillsByMonthWithStatusesOpenAWaybill() {
        login();
        MainActivity m = start();
        tap(m, "我的运单");
        QuanbuActivity q = follow(m, QuanbuActivity.class);
        View root = q.getWindow().getDecorView();
        // Fifteen rows mix month headers and waybills: row 0 carries the waybill count and row 1
        // the month 2025-06.
        waitFor(() -> HomeTest.count(root, R.id.rv) == 15);
        assertEquals("运单量12单", text(row(root, R.id.rv, 0), R.id.waybillNum));
        assertEquals("2025-06", text(row(root, R.id.rv, 1), R.id.timer));
        // Row 4 is waybill 102, which is loaded, unloaded and awaiting settlement. The leading
        // space in some labels is part of their text, so the assertions keep it.
        View r102 = row(root, R.id.rv, 4);
        assertEquals("已装货", text(r102, R.id.state1));
        assertEquals(" 已卸货", text(r102, R.id.state2));
        assertEquals("待结算", text(r102, R.id.state3));
        assertEquals(" 已评价", text(row(root, R.id.rv, 5), R.id.state4));
        assertEquals(" 已结算", text(row(root, R.id.rv, 14), R.id.state3));
        // a row scrolled back into view shows its own waybill, not the one it last held
        for (int i = 13; i > 2; i--) row(root, R.id.rv, i);
        // Row 2 is waybill 101, with every step undone; tapping it passes id 101 to the waybill
        // screen.
        View r101 = row(root, R.id.rv, 2);
        assertEquals("未装货 未卸货 未结算 未评价", text(r101, R.id.state1) + text(r101, R.id.state2) + text(r101, R.id.state3) + text(r101, R.id.state4));
        r101.performClick();
        assertEquals(101, next(q, StartYunDanActivity.class).getIntExtra("id", 0));
    }

    /** Pages append under the month they continue; an empty page ends the paging; a refresh starts again. */
    @Test
    public void waybillPagesKeepTheMonthGroupingAndStopWhenEmpty() {
        login();
        // Opened directly, with no intent, rather than through the home screen.
        QuanbuActivity q = open(QuanbuActivity.class, null);
        View root = q.getWindow().getDecorView();
        waitFor(() -> HomeTest.count(root, R.id.rv) == 15);
        // Row 13 heads the month 2025-03, the last month of the first page.
        assertEquals("2025-03", text(row(root, R.id.rv, 13), R.id.timer));
        // Pulling up adds two rows, making 17; the last shows its day and time.
        pull(root, true);
        waitFor(() -> HomeTest.count(root, R.id.rv) == 17);
        assertEquals("13日09:00", text(row(root, R.id.rv, 16), R.id.orderTime));
        // A second pull gets an empty page, so the no-more toast shows and the count stays at 17.
        pull(root, true);
        waitToast("没有更多了");
        assertEquals(17, HomeTest.count(root, R.id.rv));
        // Pulling down reloads from the first page, so the count goes back to 15 and row 1 heads
        // 2025-06 again.
        pull(root, false);
        waitFor(() -> HomeTest.count(root, R.id.rv) == 15);
        assertEquals("2025-06", text(row(root, R.id.rv, 1), R.id.timer));
    }

    @Test
    public void job7RunningWaybillPointsRouteAndItsPages() {
        StartYunDanActivity s = running();
        View root = s.getWindow().getDecorView();
        // The screen is ready once the load action label appears. It then shows both point
        // headings, the label asking for loading first and the waybill number.
        waitFor(() -> texts(root).contains("确认装货"));
        String t = texts(root);
        assertTrue(t.contains("装货地") && t.contains("卸货地") && t.contains("请先装货") && t.contains("YD10120250615"));
        AMap map = ((MapView) s.findViewById(R.id.map)).getMap();
        // The running waybill draws one route polyline and two markers; the finished waybill 102
        // below draws two polylines.
        waitFor(() -> map.polylines.size() == 1);
        assertEquals(2, map.markers.size());

        s.findViewById(R.id.get_contract).performClick();
        // The contract opens WebPDFActivity with a URL that ends in the contract PDF path.
        assertTrue(next(s, WebPDFActivity.class).getStringExtra("url").endsWith("/page/contract.pdf"));
        s.findViewById(R.id.evaluate).performClick();
        next(s, EvaluateActivity.class);
        s.findViewById(R.id.complaint).performClick();
        next(s, OrderComplaintActivity.class);
        // Confirming loading opens the upload page with type 0 and wid 1101. The unload label only
        // toasts until loading is done.
        tap(s, "确认装货");
        Intent up = next(s, ShangChuangImgActivity.class);
        assertEquals(0, up.getIntExtra("type", -1));
        assertEquals("1101", up.getStringExtra("wid"));
        tap(s, "请先装货");
        waitToast("您还没有装货");

        // Waybill 102 is opened by id, and its proof page gets an sdwStr containing 1200.
        StartYunDanActivity done = open(StartYunDanActivity.class, new Intent(app, StartYunDanActivity.class).putExtra("id", 102));
        AMap track = ((MapView) done.findViewById(R.id.map)).getMap();
        waitFor(() -> track.polylines.size() == 2);
        tap(done, "查看凭证");
        assertTrue(next(done, GetShangChuanActivity.class).getStringExtra("sdwStr").contains("1200"));
    }

    /** Each point status has its label and opens its own step. */
    @Test
    public void pointStatusesHaveTheirLabelsAndScreens() {
        StartYunDanActivity s = running();
        View root = s.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("确认装货"));
        // Builds wayChildren from kinds. k[0] picks the first or second point to copy and k[1]
        // sets its status, giving four rows from the first point and four from the second.
        JsonObject a = api("/waybill/detail?id=0");
        JsonArray pts = a.getAsJsonObject("data").getAsJsonArray("wayChildren"), all = new JsonArray();
        int[][] kinds = {{1, 0}, {1, 1}, {1, 2}, {1, 3}, {2, 0}, {2, 4}, {2, 1}, {2, 2}};
        for (int[] k : kinds) {
            JsonObject p = pts.get(k[0] - 1).getAsJsonObject().deepCopy();
            p.addProperty("status", k[1]);
            all.add(p);
        }
        a.getAsJsonObject("data").add("wayChildren", all);
        // The edited answer goes into the start_order cache, and message 200 has the screen show
        // it.
        CacheGroup.cacheList.put("start_order", a.toString());
        s.hd.sendEmptyMessage(200);
        settle();
        // Labels in the same order as kinds.
        String[] labels = {"确认装货", "确认出库单/磅单", "确认回单", "查看凭证", "请先装货", "确认卸货", "确认出库单/磅单", "确认回单"};
        // screen type opened (-1: none, 9: the proof viewer), h_type, keys
        int[][] opens = {{0, 0, 1}, {2, 0, 0}, {2, 0, 0}, {9}, {-1}, {1, 0, 0}, {2, 1, 0}, {2, 1, 1}};
        // Row 1 of bv_zhuang is numbered as that list's second point.
        assertEquals("第2装货地", text(row(root, R.id.bv_zhuang, 1), R.id.index));
        for (int i = 0; i < kinds.length; i++) {
            // The first four kinds sit in bv_zhuang and the rest in bv_xie, so i % 4 is the row
            // within each list.
            View r = row(root, i < 4 ? R.id.bv_zhuang : R.id.bv_xie, i % 4);
            TextView st = r.findViewById(R.id.huoyuan_state);
            assertEquals(labels[i], st.getText().toString());
            // Cleared so that a tap which starts nothing reads as null.
            shadowOf(s).clearNextStartedActivities();
            st.performClick();
            Intent it = shadowOf(s).getNextStartedActivity();
            // For example, kind {2, 4} shows the unload label and opens type 1 with h_type 0 and
            // keys false, and kind {2, 0} starts nothing and toasts.
            if (opens[i][0] == -1) {
                assertNull(it);
                waitToast("您还没有装货");
            } else if (opens[i][0] == 9) {
                assertEquals(GetShangChuanActivity.class.getName(), it.getComponent().getClassName());
            } else {
                assertEquals(ShangChuangImgActivity.class.getName(), it.getComponent().getClassName());
                assertEquals(opens[i][0], it.getIntExtra("type", -1));
                assertEquals(opens[i][1], it.getIntExtra("h_type", 0));
                assertEquals(opens[i][2] == 1, it.getBooleanExtra("keys", false));
            }
        }
    }

    /**
     * Reads point i from the backend's detail answer, to see what an upload stored there.
     */
    private JsonObject point(int i) {
        return api("/waybill/detail?id=0").getAsJsonObject("data").getAsJsonArray("wayChildren").get(i).getAsJsonObject();
    }

    /** Each pick stores one photo on its point; a photo cancelled at the plate warning stores none. */
    @Test
    public void job8EachPhotoIsStoredOnceAndACancelledOneNotAtAll() {
        StartYunDanActivity s = running();
        View root = s.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("确认装货"));
        // A load upload sets point 0 to status 1 with one image, and then the unload action
        // appears.
        upload(s, "确认装货");
        assertEquals(1, point(0).get("status").getAsInt());
        assertEquals(1, point(0).getAsJsonArray("images").size());
        waitFor(() -> texts(root).contains("确认卸货"));

        tap(s, "确认卸货");
        ShangChuangImgActivity u = follow(s, ShangChuangImgActivity.class);
        pick(u, u.findViewById(R.id.getImg));
        settle();
        // Cancelling at the plate warning keeps the alert showing with no photo kept, so
        // submitting is refused with a toast.
        tap(u, "取消");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        u.findViewById(R.id.submit).performClick();
        waitToast("请先上传一张图片");
        // A second pick continued past the warning stores exactly one image and sets point 1 to
        // status 2.
        pick(u, null);
        settle();
        tap(u, "继续提交");
        submit(u);
        assertEquals(2, point(1).get("status").getAsInt());
        assertEquals(1, point(1).getAsJsonArray("images").size());

        // The next step on point 0 raises it to status 3 and adds a second image.
        upload(s, "确认出库单/磅单");
        assertEquals(3, point(0).get("status").getAsInt());
        assertEquals(2, point(0).getAsJsonArray("images").size());
    }

    /**
     * The whole waybill with reports asked for: the MDP SDK registers the driver, gets the pickup,
     * unload, sign and pod with their photos, and the invoice of the pod is confirmed; the transport
     * department's SDK is authorised, started once and stopped once.
     */
    @Test
    public void job20FreightReportsFollowTheWaybill() {
        StartYunDanActivity s = running();
        // Opening the running waybill alone logs one success and one authorisation request.
        assertEquals(1, logs("--success--"));
        assertEquals(1, logs("交通厅-获取授权"));
        waitFor(() -> texts(s.getWindow().getDecorView()).contains("确认装货"));
        // The four steps in this order end the waybill with its end toast.
        upload(s, "确认装货");
        upload(s, "确认卸货");
        upload(s, "确认出库单/磅单");
        upload(s, "确认回单");
        waitToast("运单执行结束");
        settle();
        // Location reporting starts once and stops once over the whole run, with seven report
        // logs, none under a failure-prefixed tag, and one final success.
        assertEquals(1, logs("交通厅-开始定位成功"));
        assertEquals(1, logs("交通厅-结束定位成功"));
        assertEquals(7, logs("上报安联"));
        assertEquals(0, ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("上报安联失败")).count());
        assertEquals(1, logs("--成功--"));
    }
}
