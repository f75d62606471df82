/*
 * Makes the status bar see-through, with the content drawn behind it.
 */
package com.xd.driver.util.titleutil;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {
    /**
     * Transparent status bar, the content laid out beneath it.
     */
    public static void touming(Window w) {
        // Replaces every earlier decor view flag, including a light status bar flag.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(Color.TRANSPARENT);
    }
}
