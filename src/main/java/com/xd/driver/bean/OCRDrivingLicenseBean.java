/*
 * The data type adds the recognised licence number, holder name, allowType, firstTime and endTime
 * to the stored-image fields of UploadBean.DataDTO. getData is null when the answer has no data.
 * Every recognised field reads "" when missing, and the dates stay text as sent.
 */
package com.xd.driver.bean;

/**
 * Recognition of a driving licence's main page: the stored image and the fields read from it.
 */
public class OCRDrivingLicenseBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private String number;
        private String name;
        private String allowType;
        private String firstTime;
        private String endTime;

        public String getNumber() {
            return number == null ? "" : number;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getAllowType() {
            return allowType == null ? "" : allowType;
        }

        public String getFirstTime() {
            return firstTime == null ? "" : firstTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }
    }
}
