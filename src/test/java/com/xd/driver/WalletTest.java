/*
 * Tests the wallet tab: the balance, withdrawal with its amount rules, opening the e-account, and
 * adding and deleting bank cards. The wallet helper logs in, keeps the MainActivity controller in
 * main, switches to the wallet tab and waits for the 5000.00 balance. toastOf compares toast
 * counts, so it returns only a toast that its tap caused, even one repeating the last text.
 * Withdrawal results are read both from the screen and from the backend's /user/info and
 * /wallet/records.
 */
package com.xd.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.qianbao.QianBaoFragment;
import com.xd.driver.ui.qianbao.TiXianActivity;
import com.xd.driver.ui.qianbao.UpBankActivity;
import com.xd.driver.util.cache.CacheGroup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 10: the wallet tab, its bank cards and withdrawals; the withdrawal amount rules. */
public class WalletTest extends AppTestBase {

    /**
     * Kept so a test can drive the activity's lifecycle, as the card test does with pause and
     * resume.
     */
    private ActivityController<MainActivity> main;

    private MainActivity wallet() {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        m.findViewById(R.id.tab1).performClick();
        // The account view exists only once the wallet fragment has inflated, so the test waits
        // both for the view and for its 5000.00 text.
        waitFor(() -> m.findViewById(R.id.account) != null
                && "5000.00".contentEquals(((TextView) m.findViewById(R.id.account)).getText()));
        return m;
    }

    private static String toastOf(Runnable tap) {
        // Records the count before the tap and waits until it grows, then returns the latest text.
        int n = ShadowToast.shownToastCount();
        tap.run();
        waitFor(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void job10WithdrawLowersTheBalanceAndIsRecorded() {
        MainActivity m = wallet();
        m.findViewById(R.id.tixian).performClick();
        TiXianActivity t = follow(m, TiXianActivity.class);
        // Waits for 800.00 on the page before reading the amount field, which is filled with the
        // whole balance.
        waitFor(() -> texts(t.getWindow().getDecorView()).contains("800.00"));
        EditText money = t.findViewById(R.id.money);
        assertEquals("5000.00", money.getText().toString());
        assertTrue(texts(t.getWindow().getDecorView()).contains("提现到\n中国工商银行4567"));
        // Withdrawing 100.5 from 5000.00 leaves 4899.50 on both the wallet and /user/info, and the
        // newest record shows the amount as 100.50, with two decimals.
        money.setText("100.5");
        t.findViewById(R.id.tx).performClick();
        confirm();
        waitToast("提现成功");
        assertTrue(t.isFinishing());
        assertEquals("4899.50", ((TextView) m.findViewById(R.id.account)).getText().toString());
        assertEquals("4899.50", api("/user/info").getAsJsonObject("data").get("account").getAsString());
        JsonObject r = api("/wallet/records").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("100.50", r.get("money").getAsString());
    }

    /** Opening the e-account shows the backend's answer, and an opened one is not offered again. */
    @Test
    public void eAccountIsOpenedOnce() {
        MainActivity m = wallet();
        // The first tap asks for confirmation. After the success toast the offer is gone, so a
        // second tap opens no dialog and the count of shown dialogs stays the same.
        tap(m, "免费开通");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否确定开通浦发银行电子账户？"));
        confirm();
        waitToast("成功");
        settle();
        int shown = ShadowDialog.getShownDialogs().size();
        tap(m, "免费开通");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Empty and zero amounts and amounts over the balance are refused before anything is sent. */
    @Test
    public void withdrawalRefusesEmptyZeroAndOverTheBalance() {
        MainActivity m = wallet();
        m.findViewById(R.id.tixian).performClick();
        TiXianActivity t = follow(m, TiXianActivity.class);
        EditText money = t.findViewById(R.id.money);
        View tx = t.findViewById(R.id.tx);
        // An empty field and a lone "." both count as zero; the field turns "." into "0." as it is
        // entered.
        money.setText("");
        assertEquals("提现金额必须大于0", toastOf(tx::performClick));
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        assertEquals("提现金额必须大于0", toastOf(tx::performClick));
        // 5000.01 is one cent over the balance and is refused with no confirmation dialog. Exactly
        // 5000 reaches the confirmation, and since it is not confirmed the backend balance stays
        // 5000.00.
        money.setText("5000.01");
        assertEquals("余额不足", toastOf(tx::performClick));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        money.setText("5000");
        tx.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您确认将账户中的5000元提现到当前银行卡中？"));
        assertEquals("5000.00", api("/user/info").getAsJsonObject("data").get("account").getAsString());
    }

    /** With one card its page deletes it; with none the page adds one (UpBankActivity), and the wallet shows it on return. */
    @Test
    public void bankCardIsDeletedWhenOneAndAddedWhenNone() {
        MainActivity m = wallet();
        QianBaoFragment q = null;
        // Finds the wallet fragment so the test can post message 200 to its handler hd directly.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof QianBaoFragment) q = (QianBaoFragment) f;
        // Puts a card list with its first record removed into the cache under bcb, with fresh user
        // data under userdata; sending 200 to hd then has the fragment show them.
        JsonObject one = api("/bank/list");
        one.getAsJsonObject("data").getAsJsonArray("records").remove(0);
        CacheGroup.cacheList.put("bcb", one.toString());
        CacheGroup.cacheList.put("userdata", api("/user/info").toString());
        q.hd.sendEmptyMessage(200);
        settle();
        // Sets the stored balance to 4321.00, so the next user answer differs from what the screen
        // shows.
        ReflectionHelpers.<JsonObject>getStaticField(backend.Backend.class, "db").getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("info").addProperty("account", "4321.00");
        // the card list answers before the user: the wallet waits for the user's fresh answer
        CacheGroup.cacheList.put("bcb", one.toString());
        q.hd.sendEmptyMessage(200);
        settle();
        // Only once the fresh user data also arrives does the balance read 4321.00, and the
        // e-account offer is still shown.
        CacheGroup.cacheList.put("userdata", api("/user/info").toString());
        q.hd.sendEmptyMessage(200);
        View w = q.getView();
        rest(w);
        assertEquals("4321.00", ((TextView) w.findViewById(R.id.account)).getText().toString());
        assertTrue(find(w, "免费开通") != null);
        // A bcb answer with code 500 shows its msg as a toast.
        CacheGroup.cacheList.put("bcb", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        CacheGroup.cacheList.put("userdata", api("/user/info").toString());
        q.hd.sendEmptyMessage(200);
        waitToast("服务繁忙");
        // While cards exist, the withdraw button opens TiXianActivity.
        m.findViewById(R.id.tixian).performClick();
        next(m, TiXianActivity.class);
        // Selecting a card and then add_state deletes it after confirmation, leaving one card in
        // the backend. Deleting that last card switches the page to its empty state, where
        // withdrawing is refused with a toast to bind a card first.
        tap(m, "中国建设银行");
        rest(w);
        m.findViewById(R.id.add_state).performClick();
        confirm();
        waitToast("删除银行卡成功");
        waitFor(() -> api("/bank/list").getAsJsonObject("data").getAsJsonArray("records").size() == 1);
        tap(m, "中国工商银行");
        rest(w);
        m.findViewById(R.id.add_state).performClick();
        confirm();
        waitFor(() -> find(m.getWindow().getDecorView(), "仅支持绑定车主银行卡") != null);
        assertEquals("请先绑定银行卡", toastOf(() -> m.findViewById(R.id.tixian).performClick()));

        // With no card, add_state opens UpBankActivity, and a filled form submits, shows the
        // success toast and finishes.
        m.findViewById(R.id.add_state).performClick();
        UpBankActivity u = follow(m, UpBankActivity.class);
        ((EditText) u.findViewById(R.id.name)).setText("王建国");
        ((EditText) u.findViewById(R.id.card_no)).setText("6228480012345678901");
        ((EditText) u.findViewById(R.id.bank_name)).setText("中国农业银行");
        u.findViewById(R.id.submit).performClick();
        waitToast("添加银行卡成功");
        assertTrue(u.isFinishing());
        rest(w);
        // Pausing and resuming the main screen brings the new card into the wallet, where it can
        // be tapped.
        main.pause().resume();
        tap(m, "中国农业银行");
        // After the add, that card number must not appear in the backend's card list.
        assertFalse(api("/bank/list").toString().contains("6217001540009876543"));
    }
}
