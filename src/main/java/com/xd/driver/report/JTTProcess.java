/*
 * Reports a shipment's location-tracking lifecycle through LocationOpenApi: authorization, then
 * start, periodic send, pause, restart and stop. Each lifecycle method builds an array of exactly
 * one ShippingNoteInfo from a StartOrderBean. It also passes the order's car number, the current
 * user's name from UserParts and a caller-supplied remark. start, pause, restart and stop copy the
 * route's first and last stops into the info. send carries only the note number, serial and region
 * codes. Callbacks only log, and callers get no result back.
 */
package com.xd.driver.report;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.ui.parts.UserParts;

import java.util.List;

/**
 * 交通厅
 */
public class JTTProcess {
    /**
     * One shared Gson instance, used only to log the lists returned in callbacks as JSON.
     */
    private static Gson gson = new Gson();
    private static final String APPID = "";
    private static final String CODE = "";
    private static final String APP_SECURITY = "";
    private static final String ENVIRONMENT = "";

    /**
     * The body is empty, so calling init has no effect.
     */
    public static void init(Application app) {
    }

    /**
     * Passes string literals to the SDK rather than the class constants. On success it only logs
     * the returned list.
     */
    public static void auth(Context con) {
        LocationOpenApi.auth(con, "", "", "", "", new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.e("交通厅-获取授权", gson.toJson(list));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("交通厅-获取授权", errorCode + errorMsg);
            }
        });

    }

    /**
     * Needs a non-null order whose data has a non-empty wayChildren list. It also needs a
     * logged-in user, whose name is read inside this method.
     */
    public static void start(Context con, StartOrderBean sob, String remark) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        ShippingNoteInfo info = new ShippingNoteInfo();
        // Only the first and last wayChildren entries are reported. With four stops, indices 0 and
        // 3 are used and stops 1 and 2 are ignored.
        StartOrderBean.DataDTO.WayChildrenDTO firstStop = sob.getData().getWayChildren().get(0);
        StartOrderBean.DataDTO.WayChildrenDTO lastStop = sob.getData().getWayChildren().get(sob.getData().getWayChildren().size() - 1);
        info.setShippingNoteNumber(sob.getData().getShippingNoteNumber());  //运输单号 电子运单号
        // Every lifecycle method here uses the same fixed serial number, so calls for one note all
        // carry an identical serial.
        info.setSerialNumber("0000");
        //开始经纬度
        info.setStartLatitude(Double.parseDouble(firstStop.getLatitude()));
        // Stop coordinates are held as strings. Double.parseDouble throws NumberFormatException
        // for non-numeric text and NullPointerException for null, and either aborts start before
        // the SDK is called.
        info.setStartLongitude(Double.parseDouble(firstStop.getLongitude()));
        info.setStartLocationText(firstStop.getAddress());
        info.setStartCountrySubdivisionCode(sob.getData().getStartCountrySubdivisionCode());
        //结束经纬度
        info.setEndLatitude(Double.parseDouble(lastStop.getLatitude()));
        info.setEndLongitude(Double.parseDouble(lastStop.getLongitude()));
        info.setEndLocationText(lastStop.getAddress());
        info.setEndCountrySubdivisionCode(sob.getData().getEndCountrySubdivisionCode());

        // The array holds a single note, so each call reports one shipment.
        infos[0] = info;

        // The user is looked up on every call. If UserParts.getUser returns null, the call fails
        // with a NullPointerException before reaching the SDK.
        LocationOpenApi.start(con, sob.getData().getCarNumber(), UserParts.getUser(con).getData().getRname(), remark, infos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.e("交通厅-开始定位成功", gson.toJson(list));

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("交通厅-开始定位失败", errorCode + errorMsg);
            }
        });
    }

    /**
     * No stop coordinates or addresses are set here, and wayChildren is never read. This means
     * send cannot fail on an empty stop list, unlike the other lifecycle methods.
     */
    public static void send(Context con, StartOrderBean sob, String remark) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        ShippingNoteInfo info = new ShippingNoteInfo();
        info.setShippingNoteNumber(sob.getData().getShippingNoteNumber());  //运输单号 电子运单号
        info.setSerialNumber("0000");
        info.setStartCountrySubdivisionCode(sob.getData().getStartCountrySubdivisionCode());
        info.setEndCountrySubdivisionCode(sob.getData().getEndCountrySubdivisionCode());
        infos[0] = info;

        //车牌号
        LocationOpenApi.send(con, sob.getData().getCarNumber(), UserParts.getUser(con).getData().getRname(), remark, infos, new OnSendResultListener() {
            // This failure callback also receives a note list, which is ignored; only the error
            // code and message are logged.
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.e("交通厅-发送定位成功", gson.toJson(list));

            }

            @Override
            public void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> list) {
                Log.e("交通厅-发送定位失败", errorCode + errorMsg);
            }
        });
    }

    /**
     * Builds the same note info as start, from the same first and last stops, before pausing.
     */
    public static void pause(Context con, StartOrderBean sob, String remark) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        ShippingNoteInfo info = new ShippingNoteInfo();
        // An empty wayChildren list throws IndexOutOfBoundsException here. With one entry, firstStop
        // and lastStop are the same stop, so start and end coincide. For example, with three stops,
        // index 0 is the start and index 2 is the end.
        StartOrderBean.DataDTO.WayChildrenDTO firstStop = sob.getData().getWayChildren().get(0);
        StartOrderBean.DataDTO.WayChildrenDTO lastStop = sob.getData().getWayChildren().get(sob.getData().getWayChildren().size() - 1);
        info.setShippingNoteNumber(sob.getData().getShippingNoteNumber());  //运输单号 电子运单号
        info.setSerialNumber("0000");
        //开始经纬度
        info.setStartLatitude(Double.parseDouble(firstStop.getLatitude()));
        info.setStartLongitude(Double.parseDouble(firstStop.getLongitude()));
        info.setStartLocationText(firstStop.getAddress());
        info.setStartCountrySubdivisionCode(sob.getData().getStartCountrySubdivisionCode());
        //结束经纬度
        info.setEndLatitude(Double.parseDouble(lastStop.getLatitude()));
        info.setEndLongitude(Double.parseDouble(lastStop.getLongitude()));
        info.setEndLocationText(lastStop.getAddress());
        info.setEndCountrySubdivisionCode(sob.getData().getEndCountrySubdivisionCode());

        infos[0] = info;

        // The success callback is empty, so a successful pause leaves no log entry; only failures
        // are logged.
        LocationOpenApi.pause(con, sob.getData().getCarNumber(), UserParts.getUser(con).getData().getRname(), remark, infos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("交通厅-暂停定位失败", errorCode + errorMsg);
            }
        });
    }

    /**
     * Builds the same start-and-end note info as start and pause before resuming tracking.
     */
    public static void restart(Context con, StartOrderBean sob, String remark) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        ShippingNoteInfo info = new ShippingNoteInfo();
        StartOrderBean.DataDTO.WayChildrenDTO firstStop = sob.getData().getWayChildren().get(0);
        StartOrderBean.DataDTO.WayChildrenDTO lastStop = sob.getData().getWayChildren().get(sob.getData().getWayChildren().size() - 1);
        info.setShippingNoteNumber(sob.getData().getShippingNoteNumber());  //运输单号 电子运单号
        info.setSerialNumber("0000");
        //开始经纬度
        info.setStartLatitude(Double.parseDouble(firstStop.getLatitude()));
        info.setStartLongitude(Double.parseDouble(firstStop.getLongitude()));
        info.setStartLocationText(firstStop.getAddress());
        info.setStartCountrySubdivisionCode(sob.getData().getStartCountrySubdivisionCode());
        //结束经纬度
        info.setEndLatitude(Double.parseDouble(lastStop.getLatitude()));
        info.setEndLongitude(Double.parseDouble(lastStop.getLongitude()));
        info.setEndLocationText(lastStop.getAddress());
        info.setEndCountrySubdivisionCode(sob.getData().getEndCountrySubdivisionCode());
        infos[0] = info;


        // As with pause, only failure is logged.
        LocationOpenApi.restart(con, sob.getData().getCarNumber(), UserParts.getUser(con).getData().getRname(), remark, infos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("交通厅-重启定位失败", errorCode + errorMsg);
            }
        });
    }

    /**
     * Sends the same full route info as start when ending tracking. The success callback logs the
     * returned list.
     */
    public static void stop(Context con, StartOrderBean sob, String remark) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        ShippingNoteInfo info = new ShippingNoteInfo();
        StartOrderBean.DataDTO.WayChildrenDTO firstStop = sob.getData().getWayChildren().get(0);
        StartOrderBean.DataDTO.WayChildrenDTO lastStop = sob.getData().getWayChildren().get(sob.getData().getWayChildren().size() - 1);
        info.setShippingNoteNumber(sob.getData().getShippingNoteNumber());  //运输单号 电子运单号
        info.setSerialNumber("0000");
        //开始经纬度
        info.setStartLatitude(Double.parseDouble(firstStop.getLatitude()));
        info.setStartLongitude(Double.parseDouble(firstStop.getLongitude()));
        info.setStartLocationText(firstStop.getAddress());
        info.setStartCountrySubdivisionCode(sob.getData().getStartCountrySubdivisionCode());
        //结束经纬度
        info.setEndLatitude(Double.parseDouble(lastStop.getLatitude()));
        info.setEndLongitude(Double.parseDouble(lastStop.getLongitude()));
        info.setEndLocationText(lastStop.getAddress());
        info.setEndCountrySubdivisionCode(sob.getData().getEndCountrySubdivisionCode());

        infos[0] = info;

        LocationOpenApi.stop(con, sob.getData().getCarNumber(), UserParts.getUser(con).getData().getRname(), remark, infos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.e("交通厅-结束定位成功", gson.toJson(list));

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("交通厅-结束定位失败", errorCode + errorMsg);
            }
        });
    }


    /**
     * Runs a sequence of lifecycle calls with null context and order. start reads the order before
     * calling the SDK, so with these arguments the first call throws NullPointerException and none
     * of the later calls run.
     */
    public void test() {
        start(null, null, "");
        send(null, null, "");
        stop(null, null, "");
        start(null, null, "");
        stop(null, null, "");
        start(null, null, "");
        stop(null, null, "");
        start(null, null, "");
        send(null, null, "");
        start(null, null, "");
        send(null, null, "");
        // Remarks are passed to the SDK unchanged. These begin with a bracketed two-digit code
        // followed by a text reason.
        send(null, null, "[00]车辆损坏货物无法送达");
        start(null, null, "");
        send(null, null, "");
        // Like the remark above, this ends the sequence with a send carrying a coded reason
        // string.
        send(null, null, "[01]仓库已满，更换存储地点");

    }


}
