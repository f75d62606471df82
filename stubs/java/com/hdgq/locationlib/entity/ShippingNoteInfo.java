// Stand-in for the transport-department location SDK's ShippingNoteInfo: one waybill and its route ends.
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
    private String shippingNoteNumber, serialNumber, startCountrySubdivisionCode, endCountrySubdivisionCode,
            startLocationText, endLocationText;
    private double startLatitude, startLongitude, endLatitude, endLongitude;

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String s) {
        shippingNoteNumber = s;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String s) {
        serialNumber = s;
    }

    public void setStartCountrySubdivisionCode(String s) {
        startCountrySubdivisionCode = s;
    }

    public void setEndCountrySubdivisionCode(String s) {
        endCountrySubdivisionCode = s;
    }

    public void setStartLocationText(String s) {
        startLocationText = s;
    }

    public void setEndLocationText(String s) {
        endLocationText = s;
    }

    public void setStartLatitude(double d) {
        startLatitude = d;
    }

    public void setStartLongitude(double d) {
        startLongitude = d;
    }

    public void setEndLatitude(double d) {
        endLatitude = d;
    }

    public void setEndLongitude(double d) {
        endLongitude = d;
    }
}
