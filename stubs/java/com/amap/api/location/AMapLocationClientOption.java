// Stand-in for AMap's AMapLocationClientOption: of its settings, only whether an address is wanted is used.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean needAddress = true;

    /**
     * Only Hight_Accuracy exists here; AMap's enum also has Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {Hight_Accuracy}

    public void setNeedAddress(boolean b) {
        needAddress = b;
    }

    public void setLocationMode(AMapLocationMode m) {
    }

    public void setOnceLocation(boolean b) {
    }

    public void setOnceLocationLatest(boolean b) {
    }

    public void setMockEnable(boolean b) {
    }

    public void setHttpTimeOut(long ms) {
    }

    public void setLocationCacheEnable(boolean b) {
    }
}
