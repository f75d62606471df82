// Stand-in for the transport-department location SDK's LocationOpenApi: keeps each waybill's state in memory.
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After auth, a waybill is started, then sent for or paused (restart resumes it), and stopped.
 * A call whose rule fails changes nothing.
 */
public class LocationOpenApi {
    private static boolean authorised;
    /** Waybill number to "start", "pause" or "stop". */
    private static final Map<String, String> states = new HashMap<>();

    /** The credentials cannot be checked here: any authorises. */
    public static void auth(Context con, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener l) {
        authorised = true;
        l.onSuccess(new ArrayList<>());
    }

    public static void start(Context con, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener l) {
        // Each call answers at once on the calling thread, with the state kept in memory, whereas
        // the real SDK makes these calls through its service.
        answer(check(vehicleNumber, driverName, infos, null, "start"), infos, l);
    }

    public static void send(Context con, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnSendResultListener l) {
        String[] e = check(vehicleNumber, driverName, infos, "start", "start");
        if (e == null) {
            l.onSuccess(Arrays.asList(infos));
        } else {
            l.onFailure(e[0], e[1], infos == null ? new ArrayList<>() : Arrays.asList(infos));
        }
    }

    public static void pause(Context con, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener l) {
        answer(check(vehicleNumber, driverName, infos, "start", "pause"), infos, l);
    }

    public static void restart(Context con, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] infos, OnResultListener l) {
        answer(check(vehicleNumber, driverName, infos, "pause", "start"), infos, l);
    }

    public static void stop(Context con, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnResultListener l) {
        answer(check(vehicleNumber, driverName, infos, "start|pause", "stop"), infos, l);
    }

    private static void answer(String[] e, ShippingNoteInfo[] infos, OnResultListener l) {
        if (e == null) {
            l.onSuccess(Arrays.asList(infos));
        } else {
            l.onFailure(e[0], e[1]);
        }
    }

    /**
     * The error code and message when a rule fails; else null, and every waybill in infos is set
     * to state to. from is the regex that each waybill's present state must match (null: any).
     */
    private static String[] check(String vehicleNumber, String driverName, ShippingNoteInfo[] infos, String from,
                                  String to) {
        if (!authorised) {
            return new String[]{"100", "未授权"};
        }
        if (empty(vehicleNumber) || empty(driverName) || infos == null || infos.length == 0) {
            return new String[]{"101", "缺少必填字段"};
        }
        for (ShippingNoteInfo i : infos) {
            if (i == null || empty(i.getShippingNoteNumber()) || empty(i.getSerialNumber())) {
                return new String[]{"101", "缺少必填字段"};
            }
            if (from != null && !String.valueOf(states.get(i.getShippingNoteNumber())).matches(from)) {
                return new String[]{"102", "运单" + i.getShippingNoteNumber() + "状态不符"};
            }
        }
        for (ShippingNoteInfo i : infos) {
            states.put(i.getShippingNoteNumber(), to);
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
