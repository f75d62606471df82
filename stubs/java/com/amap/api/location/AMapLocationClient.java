// Stand-in for AMap's AMapLocationClient: reports the platform's newest last-known fix, with Geocoder's address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Each startLocation answers the listener once, on the main thread, unless stopped before. */
public class AMapLocationClient {
    private final Context con;
    private final Handler hd = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context con) {
        this.con = con.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    public void setLocationOption(AMapLocationClientOption o) {
        option = o;
    }

    /**
     * Each call answers once, whatever the option says; AMap's client goes on reporting at its
     * interval unless once-location is set.
     */
    public void startLocation() {
        hd.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        hd.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Only cached platform fixes are read, so coordinates come as Android gives them, not in
     * AMap's GCJ-02 system.
     */
    private AMapLocation locate() {
        LocationManager lm = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String p : lm.getProviders(false)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) {
                    fix = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (fix == null) {
            return new AMapLocation(4, "暂无定位结果");
        }
        String address = "";
        if (option.needAddress) {
            try {
                List<Address> a = new Geocoder(con).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (a != null && !a.isEmpty() && a.get(0).getAddressLine(0) != null) {
                    address = a.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                // no address to be had: the fix goes without one
            }
        }
        return new AMapLocation(fix, address);
    }
}
