/*
 * A toast whose visible time is set in milliseconds instead of the two fixed lengths.
 */
package com.xd.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast that show(ms) cancels after ms milliseconds.
 */
public class ToastUtil {
    private final Toast toast;

    public ToastUtil(Context con, int duration, String text) {
        toast = Toast.makeText(con, text, duration);
    }

    public void show(int ms) {
        toast.show();
        // The cancel runs on the main looper; if ms is longer than the toast's own duration, the
        // toast is already gone by then.
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, ms);
    }
}
