/*
 * Tests of the my tab, the certification centre, and the document, vehicle, ID card and bank card
 * screens. my() logs in, switches to the third tab and waits for the driver's name to show.
 * vehicle() opens CheDataActivity directly for a car id. Some tests edit the backend's db through
 * reflection before logging in, so the app sees that data from its first request. Others replay an
 * answer by putting JSON under a screen's cache key and sending message 200 to its Handler hd.
 * Saved results are read back with api(), or by reopening a screen and checking that fields are
 * read-only.
 */
package com.xd.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.xd.driver.ui.auth.CheDataActivity;
import com.xd.driver.ui.auth.WoDeDataActivity;
import com.xd.driver.ui.auth.ZhengJianActivity;
import com.xd.driver.ui.auth.bankId.AuthBankIdActvity;
import com.xd.driver.ui.business.BusinessActivity;
import com.xd.driver.ui.home.QuanbuActivity;
import com.xd.driver.ui.home.StartYunDanActivity;
import com.xd.driver.ui.home.evaluate.EvaluateActivity;
import com.xd.driver.ui.home.shangchuan.GetShangChuanActivity;
import com.xd.driver.ui.home.shangchuan.OrderComplaintActivity;
import com.xd.driver.ui.home.shangchuan.WebPDFActivity;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.my.MyFragment;
import com.xd.driver.ui.my.SetupActivity;
import com.xd.driver.util.cache.CacheGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 12, 14 to 18: the my tab, certification, documents, vehicle, ID and bank card, the other pages; the document rules. */
public class MyTest extends AppTestBase {

    /**
     * tap waits up to 15 s for the driver's name, so the tab's user answer has arrived by the time
     * this returns.
     */
    private MainActivity my() {
        login();
        MainActivity m = start();
        m.findViewById(R.id.tab3).performClick();
        tap(m, "王建国");
        return m;
    }

    /**
     * A missing view gives "" rather than throwing, so wait conditions can poll before a screen's
     * layout settles.
     */
    static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    /** The vehicle screen as the my tab opens it for vehicle carId (the second vehicle is not the one it lists). */
    private CheDataActivity vehicle(String carId) {
        login();
        CheDataActivity c = open(CheDataActivity.class, new Intent(app, CheDataActivity.class).putExtra("carId", carId));
        // The pattern "|未绑定车辆" matches either the empty text or the no-vehicle label. The wait
        // ends only once a plate number is shown.
        waitFor(() -> !text(c, R.id.number).matches("|未绑定车辆"));
        return c;
    }

    @Test
    public void job12MyTabShowsDriverWaybillVehicleAndFunctions() {
        MainActivity m = my();
        String t = texts(m.getWindow().getDecorView());
        assertTrue(t.contains("13800000000") && t.contains(WaybillTest.CARD));
        assertEquals(View.VISIBLE, m.findViewById(R.id.data_right_box).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.text_data_auth).getVisibility());
        tap(m.findViewById(R.id.brv_vehicle), "鲁A12345");
        // The vehicle row passes its car id as the string "1", not an int.
        assertEquals("1", next(m, CheDataActivity.class).getStringExtra("carId"));
        tap(m, "全部运单");
        next(m, QuanbuActivity.class);
        tap(m, "联系我们");
        tap(m, "平台客服:4000000000");
        assertEquals("tel:4000000000", shadowOf(m).getNextStartedActivity().getDataString());
        tap(m, "检测更新");
        waitToast("当前已经是最新版本");
        tap(m, "系统设置");
        next(m, SetupActivity.class);

        MyFragment f = null;
        // The last MyFragment in the list is kept; if none exists, the getView below throws.
        for (Fragment g : m.getSupportFragmentManager().getFragments()) if (g instanceof MyFragment) f = (MyFragment) g;
        View v = f.getView();
        String card = ((TextView) v.findViewById(R.id.type_timer)).getText().toString();
        // the running waybill answers again
        CacheGroup.cacheList.put("start_order", api("/waybill/detail?id=0").toString());
        f.hd.sendEmptyMessage(200);
        settle();
        assertEquals(card, ((TextView) v.findViewById(R.id.type_timer)).getText().toString());
    }

    /** With a newer version on the backend, the my tab's and the settings' update checks offer it. */
    @Test
    public void updateChecksOfferANewerVersion() {
        // The backend's version is raised before login so that both update checks compare against
        // 1.1.
        ReflectionHelpers.<JsonObject>getStaticField(backend.Backend.class, "db").getAsJsonObject("version").addProperty("version", "1.1");
        MainActivity m = my();
        // Dialogs shown so far are counted, so each check must add exactly one popup.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(m, "检测更新");
        waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 1);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 1.1"));
        tap(m, "系统设置");
        SetupActivity s = follow(m, SetupActivity.class);
        s.findViewById(R.id.r4).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 2);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 1.1"));
    }

    @Test
    public void job14CertificationCentreShowsStatesAndOpensEach() {
        MainActivity m = my();
        tap(m, "认证中心");
        WoDeDataActivity w = follow(m, WoDeDataActivity.class);
        // Both states are waited for together because the vehicle and document answers arrive
        // separately.
        waitFor(() -> "鲁A12345 已认证".equals(text(w, R.id.status_vehicle)) && "已上传".equals(text(w, R.id.status_license)));
        assertEquals("已上传", text(w, R.id.status_id_card));
        w.findViewById(R.id.row_id_card).performClick();
        // Each document row passes an index: 0 for the ID card and 1 for the licence.
        assertEquals(0, next(w, ZhengJianActivity.class).getIntExtra("index", -1));
        w.findViewById(R.id.row_license).performClick();
        assertEquals(1, next(w, ZhengJianActivity.class).getIntExtra("index", -1));
        w.findViewById(R.id.row_vehicle).performClick();
        assertEquals("1", next(w, CheDataActivity.class).getStringExtra("carId"));
    }

    /** A new driver's centre shows each document saved from it on return, whatever answer comes first. */
    @Test
    public void centreShowsTheDocumentsSavedFromItOnReturn() {
        // The first user loses both documents in the backend's db, so the centre starts with both
        // marked as uncertified.
        JsonObject driver = ReflectionHelpers.<JsonObject>getStaticField(backend.Backend.class, "db").getAsJsonArray("users").get(0).getAsJsonObject();
        driver.remove("idcard");
        driver.remove("license");
        MainActivity m = my();
        tap(m, "认证中心");
        // The centre is built through its controller so that the test can pause and resume it
        // around each document screen, as leaving and returning would.
        ActivityController<WoDeDataActivity> cc = Robolectric.buildActivity(WoDeDataActivity.class, next(m, WoDeDataActivity.class)).setup();
        WoDeDataActivity w = cc.get();
        waitFor(() -> "未认证".equals(text(w, R.id.status_license)));
        assertEquals("未认证", text(w, R.id.status_id_card));
        int[] rows = {R.id.row_id_card, R.id.row_license};
        for (int row : rows) {
            w.findViewById(row).performClick();
            cc.pause();
            ZhengJianActivity z = follow(w, ZhengJianActivity.class);
            settle();
            // Front and back are picked in turn, each followed by a settle so its upload and
            // recognition answer arrive before the next pick.
            pick(z, z.findViewById(R.id.upload_img));
            settle();
            pick(z, z.findViewById(R.id.upload_img2));
            settle();
            // the front picked again is not recognised: the first recognition stands
            CacheGroup.cacheList.put(ZhengJianActivity.TYPE_NAME[row == rows[0] ? 0 : 1], "{\"code\":500,\"msg\":\"识别失败\"}");
            z.hd.sendEmptyMessage(200);
            settle();
            int[] fields = {R.id.value1, R.id.value2, R.id.value3, R.id.value4};
            // All four fields get the same 18-digit number, enough to pass the form's completeness
            // check.
            for (int f : fields) ((TextView) z.findViewById(f)).setText("370102199001010011");
            z.findViewById(R.id.submit).performClick();
            waitToast("保存成功");
            // Resuming makes the centre ask for its data again.
            cc.resume();
            // another answer (the vehicle list's) may reach the centre before its own
            w.hd.sendEmptyMessage(200);
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> "已上传".equals(text(w, row == rows[0] ? R.id.status_id_card : R.id.status_license)));
            settle();
            // After the first pass only the ID card is uploaded and the licence still shows
            // uncertified; after the second pass both show uploaded.
            assertEquals(row == rows[0] ? "未认证" : "已上传", text(w, R.id.status_license));
            assertEquals("已上传", text(w, R.id.status_id_card));
        }
    }

    /** A company may leave out the bank card photo when it gives its code and name. */
    @Test
    public void companyIsSavedWithoutABankCardPhoto() {
        CheDataActivity c = vehicle("2");
        c.findViewById(R.id.r9).performClick();
        AuthBankIdActvity b = follow(c, AuthBankIdActvity.class);
        settle();
        // tv_img3 is left without a photo; the company code and name fill the gap.
        for (int slot : new int[]{R.id.tv_img1, R.id.tv_img2, R.id.tv_img4}) {
            pick(b, b.findViewById(slot));
            settle();
        }
        String[] form = {"王建国", "370102198503150018", "济南市文化东路1号", "20350101", "中国工商银行", "6222021602001234567", "91370100MA3C000000", "济南顺达物流有限公司"};
        int[] ids = {R.id.name, R.id.number, R.id.address, R.id.date_time, R.id.bank_name, R.id.bank_number, R.id.bus_Id, R.id.bus_name};
        for (int i = 0; i < ids.length; i++) ((EditText) b.findViewById(ids[i])).setText(form[i]);
        // radio1 is the choice that job17 finds saved as cardUserType 1.
        b.findViewById(R.id.radio1).performClick();
        b.findViewById(R.id.submit).performClick();
        waitToast("保存成功");
        AuthBankIdActvity again = open(AuthBankIdActvity.class, new Intent(app, AuthBankIdActvity.class).putExtra("carId", "2"));
        waitFor(() -> "济南顺达物流有限公司".equals(text(again, R.id.bus_name)));
        // Reopened for car 2, the saved company name is shown and its field is disabled.
        assertFalse(again.findViewById(R.id.bus_name).isEnabled());
    }

    /** A failed recognition keeps the one before it, and the back's issuing authority is stored as such. */
    @Test
    public void idCardKeepsItsRecognitionAndStoresTheIssuingAuthority() {
        CheDataActivity c = vehicle("2");
        c.findViewById(R.id.r9).performClick();
        AuthBankIdActvity b = follow(c, AuthBankIdActvity.class);
        settle();
        for (int slot : new int[]{R.id.tv_img3, R.id.tv_img4}) {
            pick(b, b.findViewById(slot));
            settle();
        }
        // The first stored file's id is put into the replayed answers, so the recognitions refer
        // to an uploaded file.
        String file = ReflectionHelpers.<JsonObject>getStaticField(backend.Backend.class, "db").getAsJsonObject("files").keySet().iterator().next();
        String[][] answers = {{AuthBankIdActvity.TYPE_NAME[0], "{\"code\":200,\"data\":{\"id\":" + file + ",\"url\":\"x\",\"name\":\"王建国\",\"cardId\":\"370102198503150018\",\"address\":\"济南市文化东路1号\",\"sex\":\"男\",\"birthday\":\"19850315\",\"nation\":\"汉\"}}"},
                {AuthBankIdActvity.TYPE_NAME_BANK[0], "{\"code\":200,\"data\":{\"id\":" + file + ",\"url\":\"x\",\"startTime\":\"20150101\",\"endTime\":\"20350101\",\"issue\":\"济南市公安局历下分局\"}}"},
                {AuthBankIdActvity.TYPE_NAME[0], "{\"code\":500,\"msg\":\"识别失败\"}"}};
        // The answers run in order: a front recognition, a back recognition, then a failed front
        // recognition. The failure must keep the first front's fields.
        for (String[] a : answers) {
            CacheGroup.cacheList.put(a[0], a[1]);
            b.hd.sendEmptyMessage(200);
            settle();
        }
        ((EditText) b.findViewById(R.id.bank_name)).setText("中国工商银行");
        ((EditText) b.findViewById(R.id.bank_number)).setText("6222021602001234567");
        b.findViewById(R.id.submit).performClick();
        waitToast("保存成功");
        JsonObject d = api("/vehicle/idcard?carId=2").getAsJsonObject("data");
        // The birth date comes from the first recognition and the issuing authority from the
        // back's.
        assertEquals("19850315", d.get("birth").getAsString());
        assertEquals("济南市公安局历下分局", d.get("issue").getAsString());
    }

    /** A refresh or an upload the server refuses leaves the vehicle as it was shown. */
    @Test
    public void vehicleStaysWhenARefreshOrAnUploadFails() {
        CheDataActivity c = vehicle("2");
        // The screen's detail key "cehicle_del" is answered with a 500, and its message is shown
        // as a toast.
        CacheGroup.cacheList.put("cehicle_del", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        c.hd.sendEmptyMessage(200);
        waitToast("服务繁忙");
        // r6 opens the photo chooser, which must still be showing when the refused upload answer
        // arrives.
        c.findViewById(R.id.r6).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The refused upload's message is toasted, and the plate from the first answer stays on
        // screen.
        CacheGroup.cacheList.put("upload", "{\"code\":400,\"msg\":\"请选择文件\"}");
        c.hd.sendEmptyMessage(200);
        waitToast("请选择文件");
        assertEquals("鲁B54321", text(c, R.id.number));
    }

    @Test
    public void job15RoadPermitIsRecognisedSavedThenReadOnly() {
        CheDataActivity c = vehicle("2");
        // r3 is the road permit row, which opens the document screen with index 4 (see job16).
        c.findViewById(R.id.r3).performClick();
        ZhengJianActivity z = follow(c, ZhengJianActivity.class);
        assertEquals("道路运输证信息", text(z, R.id.zj_name));
        pick(z, z.findViewById(R.id.upload_img));
        settle();
        ((EditText) z.findViewById(R.id.value1)).setText("鲁交运管济字370100099999号");
        ((EditText) z.findViewById(R.id.value2)).setText("济南市交通运输局");
        ((EditText) z.findViewById(R.id.value3)).setText("2029-01-01");
        ((EditText) z.findViewById(R.id.value4)).setText("2026-01-01");
        z.findViewById(R.id.submit).performClick();
        waitToast("保存成功");
        assertTrue(z.isFinishing());
        JsonObject v = api("/vehicle/detail?carId=2").getAsJsonObject("data");
        assertEquals("鲁交运管济字370100099999号", v.get("roadLicense").getAsString());
        assertEquals("2029-01-01", v.get("roadLicenseValidity").getAsString());
        assertEquals("2029-01-01", v.get("roadLicenseIssueDate").getAsString());

        settle();
        // Reopened after the save, the permit shows its photo as uploaded and keeps the saved
        // issuer.
        c.findViewById(R.id.r3).performClick();
        ZhengJianActivity again = follow(c, ZhengJianActivity.class);
        assertEquals("已上传", text(again, R.id.upload_img));
        assertEquals("济南市交通运输局", text(again, R.id.value2));
    }

    /** A document on record is read-only; an empty form or one without its photos is not sent. */
    @Test
    public void documentFormsNeedTheirFieldsAndPhotosAndLockOnceOnRecord() {
        login();
        ZhengJianActivity id = open(ZhengJianActivity.class, new Intent(app, ZhengJianActivity.class).putExtra("index", 0));
        waitFor(() -> "王建国".equals(text(id, R.id.value1)));
        assertEquals("已上传", text(id, R.id.upload_img));
        // With the ID card on record, the photo tap opens no chooser.
        id.findViewById(R.id.upload_img).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        int toasts = ShadowToast.shownToastCount();
        // Submitting a document on record sends nothing and shows no toast, and the screen stays
        // open.
        id.findViewById(R.id.submit).performClick();
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(id.isFinishing());

        // Index 2 with an empty carId: picking the back photo is refused with the plate-empty
        // toast, and the popup closes.
        ZhengJianActivity back = open(ZhengJianActivity.class, new Intent(app, ZhengJianActivity.class).putExtra("index", 2).putExtra("carId", ""));
        pick(back, back.findViewById(R.id.upload_img2));
        waitToast("车牌号不能为空");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CheDataActivity c = vehicle("2");
        c.findViewById(R.id.r3).performClick();
        ZhengJianActivity road = follow(c, ZhengJianActivity.class);
        // An empty permit form is refused with a toast.
        road.findViewById(R.id.submit).performClick();
        waitToast("请补充完整的信息");
        for (int f : new int[]{R.id.value1, R.id.value2, R.id.value3, R.id.value4}) ((EditText) road.findViewById(f)).setText("x");
        // Filled fields without a photo are still refused with exactly one more toast of the same
        // text.
        int n = ShadowToast.shownToastCount();
        road.findViewById(R.id.submit).performClick();
        assertEquals(n + 1, ShadowToast.shownToastCount());
        assertEquals("请补充完整的信息", ShadowToast.getTextOfLatestToast());

        c.findViewById(R.id.r9).performClick();
        AuthBankIdActvity b = follow(c, AuthBankIdActvity.class);
        // A bank screen with no photos is refused before its fields are checked.
        b.findViewById(R.id.submit).performClick();
        waitToast("请先上传图片");
        AuthBankIdActvity onRecord = open(AuthBankIdActvity.class, new Intent(app, AuthBankIdActvity.class).putExtra("carId", "1"));
        // Car 1's record is on file, so the card number is locked and the last photo slot shows
        // uploaded.
        waitFor(() -> "王建国".equals(text(onRecord, R.id.name)));
        assertFalse(onRecord.findViewById(R.id.bank_number).isEnabled());
        assertEquals("已上传", text(onRecord, R.id.tv_img4));
    }

    @Test
    public void job16VehicleDetailsRowsPhotoAndDelete() {
        MainActivity m = my();
        tap(m.findViewById(R.id.brv_vehicle), "鲁A12345");
        CheDataActivity c = follow(m, CheDataActivity.class);
        waitFor(() -> !text(c, R.id.number).matches("|未绑定车辆"));
        assertEquals("鲁A12345", text(c, R.id.number));
        assertEquals("审核通过", text(c, R.id.state));
        assertEquals(View.VISIBLE, c.findViewById(R.id.r4).getVisibility());
        // Each pair maps a row to the index extra it passes: r1 to 2, r3 to 4 and r4 to 3. Each
        // Intent also carries the vehicle as a cheData string containing its plate.
        int[][] rows = {{R.id.r1, 2}, {R.id.r3, 4}, {R.id.r4, 3}};
        for (int[] r : rows) {
            c.findViewById(r[0]).performClick();
            Intent i = next(c, ZhengJianActivity.class);
            assertEquals(r[1], i.getIntExtra("index", -1));
            assertTrue(i.getStringExtra("cheData").contains("鲁A12345"));
        }
        c.findViewById(R.id.r9).performClick();
        assertEquals("1", next(c, AuthBankIdActvity.class).getStringExtra("carId"));
        c.findViewById(R.id.r8).performClick();
        next(c, WoDeDataActivity.class);

        // The vehicle photo row itself is the trigger, and its upload is confirmed by a toast.
        pick(c, c.findViewById(R.id.r2));
        waitToast("上传车辆照片成功");
        // The backend stores the photo under /files/.
        assertTrue(api("/vehicle/detail?carId=1").getAsJsonObject("data").get("carImage").getAsString().contains("/files/"));

        // Deleting asks for confirmation, closes the screen and removes the plate from the vehicle
        // list.
        c.findViewById(R.id.del).performClick();
        confirm();
        waitToast("删除成功");
        assertTrue(c.isFinishing());
        assertFalse(api("/vehicle/list?type=1").toString().contains("鲁A12345"));
    }

    @Test
    public void job17IdAndBankCardAreRecognisedAndSaved() {
        CheDataActivity c = vehicle("2");
        c.findViewById(R.id.r9).performClick();
        AuthBankIdActvity b = follow(c, AuthBankIdActvity.class);
        settle();
        // All four photo slots are filled here, unlike the company test, which skips tv_img3.
        for (int slot : new int[]{R.id.tv_img1, R.id.tv_img2, R.id.tv_img3, R.id.tv_img4}) {
            pick(b, b.findViewById(slot));
            settle();
        }
        String[][] form = {{"王建国"}, {"370102198503150018"}, {"济南市文化东路1号"}, {"20350101"}, {"中国工商银行"}, {"6222021602001234567"}};
        int[] ids = {R.id.name, R.id.number, R.id.address, R.id.date_time, R.id.bank_name, R.id.bank_number};
        for (int i = 0; i < ids.length; i++) ((EditText) b.findViewById(ids[i])).setText(form[i][0]);
        b.findViewById(R.id.radio1).performClick();
        b.findViewById(R.id.submit).performClick();
        waitToast("保存成功");
        assertTrue(b.isFinishing());
        JsonObject d = api("/vehicle/idcard?carId=2").getAsJsonObject("data");
        assertEquals("6222021602001234567", d.get("cardNo").getAsString());
        // radio1 is stored as cardUserType 1, and the agreement photo is stored under /files/.
        assertEquals(1, d.get("cardUserType").getAsInt());
        assertTrue(d.get("agreementUrl").getAsString().contains("/files/"));
    }

    @Test
    public void job18DriversHomeWebPagesEvaluationComplaintAndProofs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login();
        MainActivity m = start();
        tap(m, "司机之家");
        BusinessActivity biz = follow(m, BusinessActivity.class);
        // Picking one business filters the list: the other business disappears.
        tap(biz, "鲁通司机之家餐厅");
        assertTrue(texts(biz.getWindow().getDecorView()).contains("老济南面馆"));
        assertFalse(texts(biz.getWindow().getDecorView()).contains("顺达汽修"));

        // The running waybill's card on the home tab opens its detail, which offers loading once
        // its answer arrives.
        tap(m, WaybillTest.CARD);
        StartYunDanActivity s = follow(m, StartYunDanActivity.class);
        waitFor(() -> texts(s.getWindow().getDecorView()).contains("确认装货"));
        s.findViewById(R.id.get_contract).performClick();
        WebPDFActivity pdf = follow(s, WebPDFActivity.class);
        assertEquals("运输合同", text(pdf, R.id.title));
        // The contract opens in a WebView loading a PDF path under /page/.
        assertTrue(shadowOf((android.webkit.WebView) pdf.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/page/contract.pdf"));

        s.findViewById(R.id.complaint).performClick();
        OrderComplaintActivity oc = follow(s, OrderComplaintActivity.class);
        // An empty complaint is refused with a toast; a filled one is submitted.
        oc.findViewById(R.id.submit).performClick();
        waitToast("请填写投诉内容");
        ((EditText) oc.findViewById(R.id.content)).setText("装货地等待时间过长");
        oc.findViewById(R.id.submit).performClick();
        waitToast("投诉已提交");

        s.findViewById(R.id.evaluate).performClick();
        EvaluateActivity e = follow(s, EvaluateActivity.class);
        // All three score bars are set to 4 before submitting.
        for (int r : new int[]{R.id.score1, R.id.score2, R.id.score3}) ((RatingBar) e.findViewById(r)).setRating(4);
        e.findViewById(R.id.submit).performClick();
        waitToast("评价成功");
        // After the submit, the latest waybill carries evaluation 1.
        assertEquals(1, api("/waybill/list?page=1&size=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("evaluation").getAsInt());

        // Waybill 102 opens directly, and its proof screen shows the loading address and one proof
        // row.
        StartYunDanActivity done = open(StartYunDanActivity.class, new Intent(app, StartYunDanActivity.class).putExtra("id", 102));
        tap(done, "查看凭证");
        GetShangChuanActivity proof = follow(done, GetShangChuanActivity.class);
        assertEquals("济南市经十路88号", text(proof, R.id.address));
        waitFor(() -> HomeTest.count(proof.getWindow().getDecorView(), R.id.brv) == 1);
    }
}
