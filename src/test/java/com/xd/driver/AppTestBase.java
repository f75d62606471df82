/*
 * Every test first runs fresh(), which restarts the backend on port 18080 and resets the location
 * SDKs' static state, the shared answer cache and the default EventBus. The helpers drive
 * Robolectric's main looper by hand. waitFor advances the looper clock in 50 ms steps until a
 * condition holds, and settle repeats that until no app thread is running and the looper is idle.
 * Screens are reached the way a driver reaches them: login types into LoginActivity, tap finds a
 * visible text and clicks the nearest listening ancestor, and follow takes the next started Intent
 * and builds that activity. open always settles first, because answers arrive through one shared
 * cache. pick feeds a generated image through the chooser and the picture library's result. api
 * reads the backend directly with the stored driver's token.
 */
package com.xd.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alct.mdp.MDPLocationCollectionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hdgq.locationlib.LocationOpenApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xd.driver.ui.UiAuxiliary;
import com.xd.driver.ui.login.LoginActivity;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.parts.UserParts;
import com.xd.driver.util.cache.CacheGroup;
import com.sun.net.httpserver.HttpServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Shared plumbing of the app's tests: the backend replacement on loopback, the wait for answers
 * that come back to the screens' Handlers, login through the app's own LoginActivity, and
 * following taps into the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The Robolectric application. The permission grants, the cache directory and the stored user
     * that api() needs are all reached through it.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Each test meets the seed's backend, the SDKs as installed, and an empty cache and bus. */
    @Before
    public void fresh() {
        // a server started in another sandbox (another graphics mode) is stopped too
        HttpServer s = (HttpServer) System.getProperties().remove("backend.server");
        if (s != null) s.stop(0);
        // Backend's static server field is cleared before start(18080), so the start does not see
        // a server from an earlier test. api() and the app's requests both use this port.
        ReflectionHelpers.setStaticField(backend.Backend.class, "server", null);
        backend.Backend.start(18080);
        // Both location SDKs keep static state that outlives a test. Clearing the identity, the
        // shipment and invoice maps, the authorisation flag and the state map makes each test
        // begin unauthorised and without shipments.
        ReflectionHelpers.setStaticField(MDPLocationCollectionManager.class, "identity", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(MDPLocationCollectionManager.class, "shipments").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(MDPLocationCollectionManager.class, "invoices").clear();
        ReflectionHelpers.setStaticField(LocationOpenApi.class, "authorised", false);
        ReflectionHelpers.<Map<?, ?>>getStaticField(LocationOpenApi.class, "states").clear();
        // Screens take answers out of CacheGroup.cacheList by key, so an entry left by an earlier
        // test would be read as this test's answer.
        CacheGroup.cacheList.clear();
        // Screens of earlier tests stay subscribed to the default bus; a new bus drops them.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void quiet() {
        // Waiting for running requests after each test keeps their answers out of the next test's
        // cache and looper.
        settle();
    }

    /**
     * Lets every answer on its way reach its screen. Screens read answers from one shared cache,
     * so a screen opened while another still waits could take the other's answer.
     */
    protected static void settle() {
        // The thread wait and the idle check repeat together. A message run on the main looper may
        // start another request, and a finished thread may post more messages, so only both
        // conditions at once end the loop.
        do {
            waitFor(() -> !busy());
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** True while a thread of the app (a request, a compression) is running or just started. */
    private static boolean busy() {
        // Every live thread is examined. One counts as busy if any frame is in a com.xd.driver
        // class. It also counts if it is named Thread-… and has an empty stack, meaning it was
        // started but has not yet run.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] st = t.getStackTrace();
            // The calling thread is skipped because the test classes are in com.xd.driver
            // themselves and would always match.
            if (t == Thread.currentThread()) continue;
            if (st.length == 0 && t.getName().startsWith("Thread-")) return true;
            for (StackTraceElement e : st) {
                if (e.getClassName().startsWith("com.xd.driver.")) return true;
            }
        }
        return false;
    }

    /** Runs the main looper, with the clock, until c holds; fails after 15 s. */
    protected static void waitFor(BooleanSupplier c) {
        // The deadline is 15 s written in nanoseconds, 15 × 10^9, measured against
        // System.nanoTime.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // Each round runs the main looper and moves its clock 50 ms, so delayed posts due in
            // that span run. Only then is c checked, so even a condition that is already true
            // costs one step. The 20 ms sleep gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (c.getAsBoolean()) return;
            // fail throws AssertionError, which ends the loop and the test.
            if (System.nanoTime() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until a toast with this text has been shown in this test. */
    protected static void waitToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The app's start: the launcher activity, created, resumed and shown. */
    protected MainActivity start() {
        // open with a null Intent builds the launcher screen with Robolectric's default Intent.
        // settle then lets the first answers arrive before the test reads the screen.
        MainActivity m = open(MainActivity.class, null);
        settle();
        return m;
    }

    /** Logs in as the seed driver by typing into the app's LoginActivity and tapping its button. */
    protected void login() {
        // These are the seed driver's credentials. The wait lasts until UiAuxiliary reports a
        // login, and the settle ends the follow-up requests before another screen opens.
        login("13800000000", "123456");
        waitFor(() -> UiAuxiliary.isLogin(app));
        settle();
    }

    /**
     * Returns right after the tap without waiting for any answer; the no-argument login() adds the
     * waits.
     */
    protected LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    /** The screen that from started next, which must be cls, built and shown from its Intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return open(cls, next(from, cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent i) {
        settle();
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    protected static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the Intent it returns, so consecutive next() calls walk
        // the started screens in order. An earlier Intent left unconsumed would be returned first
        // and fail the class check.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, " + cls.getSimpleName() + " expected", i);
        // The target is compared by class name, so starting a subclass or an alias counts as a
        // mismatch.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Pulls the list of root (its SmartRefreshLayout srl) up for the next page, or down, once it rests. */
    protected static void pull(View root, boolean up) {
        // Waiting for rest first keeps one pull from overlapping a refresh or page load that is
        // still running.
        SmartRefreshLayout srl = rest(root);
        // autoLoadMore asks for the next page (a pull up); autoRefresh reloads from the top.
        if (up) srl.autoLoadMore();
        else srl.autoRefresh();
    }

    /** Waits until the list of root (its SmartRefreshLayout srl) stops moving, as a driver would. */
    protected static SmartRefreshLayout rest(View root) {
        SmartRefreshLayout srl = root.findViewById(R.id.srl);
        // RefreshState.None means the layout is neither refreshing nor loading.
        waitFor(() -> srl.getState() == RefreshState.None);
        return srl;
    }

    /** The confirm button of the popup on screen. */
    protected static void confirm() {
        // The latest dialog may already be dismissed. The click still reaches its tv_confirm, and
        // a dialog without that id fails with a NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no popup", d);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** Every text of the view tree, one per line. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A hidden or gone view is skipped with its whole subtree, matching what a driver sees.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText and Button are TextViews, so typed text and button labels are included too.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The shown view whose text is t. */
    protected static View find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is exact, not a substring, and contentEquals also accepts a styled
        // CharSequence. The search is depth-first, so the first match in child order wins.
        if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the text, once shown, in the popup on top, else on the screen. */
    protected static void tap(Activity a, String text) {
        tap(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dismissed dialog is ignored. If the dialog is up but lacks the text, the screen is
            // searched instead.
            View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            return v != null ? v : find(a.getWindow().getDecorView(), text);
        });
    }

    /** Taps the text, once shown, inside root. */
    protected static void tap(View root, String text) {
        tap(() -> find(root, text));
    }

    private static void tap(java.util.function.Supplier<View> where) {
        View[] v = new View[1];
        // The one-element array carries the found view out of the lambda. The lookup is retried
        // every round until the text appears or 15 s pass.
        waitFor(() -> (v[0] = where.get()) != null);
        // a row's text is tapped through the row that listens
        while (!v[0].hasOnClickListeners() && v[0].getParent() instanceof View) v[0] = (View) v[0].getParent();
        // If no ancestor has a listener, the search ends at the topmost View and the click changes
        // nothing.
        v[0].performClick();
    }

    /**
     * Picks a photo from the album the way a driver does: the tap opens the app's chooser, "从相册选择"
     * starts the picker, and the picker hands back one image. Without a trigger, the chooser is
     * already open.
     */
    protected void pick(Activity a, View trigger) {
        // The nanoTime suffix gives each pick in a test its own file.
        File f = new File(app.getCacheDir(), "p" + System.nanoTime() + ".jpg");
        try {
            // The picture is a 64×48 RGB image of zero-valued pixels, written as JPEG, so it can
            // be decoded like a real photo.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // the picker library ignores a second open within 800 ms of its own clock
        ReflectionHelpers.setStaticField(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", -100000L);
        if (trigger != null) trigger.performClick();
        // The chooser is expected to be an AlertDialog; clickOnItem(1) picks its second entry.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(1);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The picker must have been started for a result with request code 188. receiveResult then
        // delivers one LocalMedia with the file's path to the screen's onActivityResult.
        assertEquals(188, r.requestCode);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    /** The backend's answer to a GET, with the stored driver's token. */
    protected JsonObject api(String path) {
        try {
            // This call bypasses the app's own request code. It needs a logged-in driver, because
            // the token header comes from the stored user.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
            c.setRequestProperty("token", UserParts.getUser(app).getData().getToken());
            // The whole body is read as UTF-8 and must be a JSON object, or the parse fails and is
            // rethrown unchecked.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
