/*
 * Carries one loading or unloading report as fields set one by one. The coordinates are Strings,
 * so callers convert located doubles before setting them. imageId keeps the list reference it is
 * given.
 */
package com.xd.driver.request.bean;

import java.util.List;

/**
 * Loading or unloading of a waybill point (waybillId): the photos' file ids and where it was done.
 */
public class LUInputBean {
    private String waybillId;
    private List<Integer> imageId;
    private String latitude;
    private String longitude;
    private String locationAddress;

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setImageId(List<Integer> imageId) {
        this.imageId = imageId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }
}
