/*
 * Builds a loading dialog's layout in code, with a spinner beside a text.
 */
package com.xd.driver.util.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner and a message. Only the three-argument form with true can be
 * cancelled by the user.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context con, String msg) {
        this(con, msg, false);
    }

    public CustomDialog(Context con, String msg, boolean cancelable) {
        super(con);
        // 20 dp in pixels, e.g. 60 px at density 3; used around the layout and between spinner and
        // text.
        int p = (int) (20 * con.getResources().getDisplayMetrics().density);
        LinearLayout l = new LinearLayout(con);
        l.setGravity(Gravity.CENTER_VERTICAL);
        l.setPadding(p, p, p, p);
        l.addView(new ProgressBar(con));
        TextView t = new TextView(con);
        t.setText(msg);
        t.setPadding(p, 0, 0, 0);
        l.addView(t);
        // Must come before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(l);
        setCancelable(cancelable);
    }
}
