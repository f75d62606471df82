/*
 * Posts a bare message code to a Handler, which delivers it on its own thread.
 */
package com.xd.driver.util;

import android.os.Handler;

public class MsgUtil {
    /**
     * Sends an empty message with the given what to hd.
     */
    public static void addHdMsgWat(Handler hd, int what) {
        hd.sendEmptyMessage(what);
    }
}
