/*
 * getData is null when the answer has no data. auditStatus reads 0 when never set, so a missing
 * status never matches the passed value. idcard and rname give "" when missing.
 */
package com.xd.driver.bean;

/**
 * The driver's certification: audit status (100003 passed) and the ID card number on record.
 */
public class DriverAuthDataBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int auditStatus;
        private String idcard;
        private String rname;

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }

        public String getRname() {
            return rname == null ? "" : rname;
        }
    }
}
