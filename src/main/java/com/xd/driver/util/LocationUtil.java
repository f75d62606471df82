/*
 * Merges last-known positions and fresh single updates from every enabled provider into one newest
 * fix, then turns it into an address line through Geocoder.
 */
package com.xd.driver.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * The device's place from the platform's LocationManager, with Geocoder's address. onCreate takes
 * the newest last-known fix and asks each enabled provider for one fresh fix, which replaces it.
 * It sends no message: the getters give the latest place (0 and "" before any).
 */
public class LocationUtil implements LocationListener {
    private Context con;
    private Location fix;
    private String address = "";

    public LocationUtil(Context con, Handler hd) {
        this.con = con;
    }

    public void onCreate() {
        LocationManager lm = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are listed; with none, fix stays null and the getters give 0.
            for (String p : lm.getProviders(true)) {
                // A last-known fix may be null or stale; onLocationChanged drops both, so the
                // newest across providers is kept.
                onLocationChanged(lm.getLastKnownLocation(p));
                // Updates arrive on the main looper, so onLocationChanged and its Geocoder lookup
                // run on the main thread.
                lm.requestSingleUpdate(p, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.e("定位失败", "缺少定位权限");
        }
    }

    @Override
    public void onLocationChanged(Location l) {
        // Compares fix times: with a kept fix at 1000, a new fix at 900 is dropped, while one at
        // 1000 or later replaces it.
        if (l == null || fix != null && l.getTime() < fix.getTime()) {
            return;
        }
        fix = l;
        // Cleared first so a failed or empty lookup leaves no address from an earlier place.
        address = "";
        try {
            List<Address> a = new Geocoder(con).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            if (a != null && !a.isEmpty() && a.get(0).getAddressLine(0) != null) {
                address = a.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            Log.e("地址解析失败", "" + e.getMessage());
        }
    }

    public double getLatitude() {
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        return fix == null ? 0 : fix.getLongitude();
    }

    public String getAddress() {
        return address;
    }
}
