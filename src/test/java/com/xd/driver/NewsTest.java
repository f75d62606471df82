/*
 * Drives the messages tab against the in-process backend. First every type 1 message of the first
 * stored user is made unread, then the test logs in, opens the tab and opens the type 1 list. It
 * pages that list to its end and taps mark-all-read. Checks read both the screen and the backend's
 * /message/types counts, so the stored db, the list pages and the counts must agree.
 */
package com.xd.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.news.NewsActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 11: the messages tab and one type's messages, paged, marked read. */
public class NewsTest extends AppTestBase {

    /** All eleven system messages unread, more than one screen and one page hold: all are marked read. */
    @Test
    public void job11MessageCountsPagesAndMarkAllRead() {
        // Edits the backend's static db through reflection before login, so the counts the app
        // fetches already include the change.
        JsonObject driver = ReflectionHelpers.<JsonObject>getStaticField(backend.Backend.class, "db").getAsJsonArray("users").get(0).getAsJsonObject();
        for (JsonElement e : driver.getAsJsonArray("messages")) {
            // Only type 1 messages are made unread, which gives the header its count of 11; the
            // other type keeps its own count, which the later check expects to be 1.
            if (e.getAsJsonObject().get("type").getAsInt() == 1) e.getAsJsonObject().addProperty("isRead", 0);
        }
        login();
        MainActivity m = start();
        m.findViewById(R.id.tab2).performClick();
        tap(m, "您有11条最新消息");
        assertTrue(texts(m.getWindow().getDecorView()).contains("您有1条最新消息"));
        Intent i = next(m, NewsActivity.class);
        assertEquals(1, i.getIntExtra("xiaoxi_type", 0));
        NewsActivity n = open(NewsActivity.class, i);
        View root = n.getWindow().getDecorView();
        assertTrue(texts(root).contains("系统消息"));
        // Ten rows come first, so a page holds ten. One pull up loads the eleventh, and a further
        // pull finds nothing and shows the no-more toast.
        waitFor(() -> HomeTest.count(root, R.id.brv) == 10);
        pull(root, true);
        waitFor(() -> HomeTest.count(root, R.id.brv) == 11);
        pull(root, true);
        waitToast("没有更多了");
        rest(root);

        // Mark-all-read drops the type 1 count to 0 while the other type stays at 1, and the first
        // row's unread mark stops being visible.
        n.findViewById(R.id.del_news).performClick();
        waitToast("已经读取了全部消息");
        JsonArray types = api("/message/types").getAsJsonArray("data");
        assertEquals(0, types.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals(1, types.get(1).getAsJsonObject().get("count").getAsInt());
        waitFor(() -> WaybillTest.row(root, R.id.brv, 0).findViewById(R.id.read).getVisibility() != View.VISIBLE);
    }
}
