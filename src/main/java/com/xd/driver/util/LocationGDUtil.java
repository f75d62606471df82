/*
 * Wraps one reusable AMap client whose lifetime runs from the first onCreate to onDestroy. Later
 * onCreate calls reuse the client, and each starts one more fix; after onDestroy the next onCreate
 * builds a new client.
 */
package com.xd.driver.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * The device's place through AMapLocationClient. Each onCreate asks for one fix; once it has a
 * place, message 14 goes to hd and the getters give it. Until then they give 0 and "".
 */
public class LocationGDUtil {
    private Context con;
    private Handler hd;
    private AMapLocationClient client;
    private double latitude, longitude;
    private String address = "";

    public LocationGDUtil(Context con, Handler hd) {
        this.con = con;
        this.hd = hd;
    }

    public void onCreate() {
        // Options and listener are set only when the client is built, so they are set once per
        // client.
        if (client == null) {
            client = new AMapLocationClient(con);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // A once-location stops after one result, so onCreate must be called again to get a
            // newer place.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(l -> {
                // Error code 0 is success. A failure only logs, keeps the previous place and sends
                // no message.
                if (l.getErrorCode() == 0) {
                    latitude = l.getLatitude();
                    longitude = l.getLongitude();
                    address = l.getAddress();
                    // Sent after the fields are written, so the handler reads the new values.
                    MsgUtil.addHdMsgWat(hd, 14);
                } else {
                    Log.e("定位失败", l.getErrorCode() + ": " + l.getErrorInfo());
                }
            });
        }
        client.startLocation();
    }

    public void onDestroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
