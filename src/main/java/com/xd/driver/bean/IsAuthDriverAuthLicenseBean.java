/*
 * Callers must null-check getData, since no licence on record means no data object. Within a
 * record every field is text, and every getter gives "" for a missing value. That covers the
 * archive name, examination time, permitted type, validity, and the addresses of the front and
 * back photos. Dates stay in whatever form the answer sends and are not parsed here.
 */
package com.xd.driver.bean;

/**
 * The driver's driving licence on record; data is null when none is.
 */
public class IsAuthDriverAuthLicenseBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String archivesName;
        private String driverLicenseExamineTime;
        private String allowType;
        private String driverLicenseValidity;
        private String driverLicensePhotoUrl;
        private String driverLicenseBackPhotoUrl;

        public String getArchivesName() {
            return archivesName == null ? "" : archivesName;
        }

        public String getDriverLicenseExamineTime() {
            return driverLicenseExamineTime == null ? "" : driverLicenseExamineTime;
        }

        public String getAllowType() {
            return allowType == null ? "" : allowType;
        }

        public String getDriverLicenseValidity() {
            return driverLicenseValidity == null ? "" : driverLicenseValidity;
        }

        public String getDriverLicensePhotoUrl() {
            return driverLicensePhotoUrl == null ? "" : driverLicensePhotoUrl;
        }

        public String getDriverLicenseBackPhotoUrl() {
            return driverLicenseBackPhotoUrl == null ? "" : driverLicenseBackPhotoUrl;
        }
    }
}
