// Stand-in for AMap's AMapLocationListener: receives a location client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
