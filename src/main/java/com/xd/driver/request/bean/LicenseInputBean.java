/*
 * Holds the driving-licence form as fields filled through setters, with no getters. The examine,
 * first and end dates are Strings kept as the caller formats them; nothing here checks or parses
 * them. The two photo fields are file ids that stay 0 until set.
 */
package com.xd.driver.request.bean;

/**
 * The driver's driving licence to save: fields and the file ids of both pages.
 */
public class LicenseInputBean {
    private String driverLicense;
    private String driverLicenseName;
    private String archivesName;
    private String allowType;
    private String driverLicenseExamineTime;
    private String firstTime;
    private String endTime;
    /**
     * A file id, like driverLicenseBackPhoto, not image data; it is 0 until its setter runs.
     */
    private int driverLicensePhoto;
    private int driverLicenseBackPhoto;

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setDriverLicenseName(String driverLicenseName) {
        this.driverLicenseName = driverLicenseName;
    }

    public void setArchivesName(String archivesName) {
        this.archivesName = archivesName;
    }

    public void setAllowType(String allowType) {
        this.allowType = allowType;
    }

    public void setDriverLicenseExamineTime(String driverLicenseExamineTime) {
        this.driverLicenseExamineTime = driverLicenseExamineTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDriverLicensePhoto(int driverLicensePhoto) {
        this.driverLicensePhoto = driverLicensePhoto;
    }

    public void setDriverLicenseBackPhoto(int driverLicenseBackPhoto) {
        this.driverLicenseBackPhoto = driverLicenseBackPhoto;
    }
}
