/*
 * Gives an activity's window a light status bar.
 */
package com.xd.driver.util.titleutil;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StateStyleUtil {
    /**
     * White status bar with dark text and icons.
     */
    public static void stateTextColor(Activity act) {
        View d = act.getWindow().getDecorView();
        act.getWindow().setStatusBarColor(Color.WHITE);
        // ORs the flag into the present ones so other UI flags stay; dark icons take effect from
        // API 23.
        d.setSystemUiVisibility(d.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
