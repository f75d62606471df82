/*
 * The data type adds startTime, endTime and the issuing authority to the stored-image fields of
 * UploadBean.DataDTO. All three read "" when missing, and the dates stay as text.
 */
package com.xd.driver.bean;

/**
 * Recognition of an ID card's emblem side: the stored image, the issuing authority and the
 * validity, as yyyyMMdd.
 */
public class OCRCardBackBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private String startTime;
        private String endTime;
        private String issue;

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getIssue() {
            return issue == null ? "" : issue;
        }
    }
}
