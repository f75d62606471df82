/*
 * Callers must null-check getData before reading any field, since no record means no data object.
 * Within a record, each getter turns a missing value into "". That covers the name, number,
 * address and validity text, and the photo addresses for the card's two sides, so a partly filled
 * record still reads without null checks.
 */
package com.xd.driver.bean;

/**
 * The driver's ID card on record; data is null when none is.
 */
public class IsAuthCardBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String idcardName;
        private String idcard;
        private String idcardAddress;
        private String idcardValidity;
        private String idcardPhotoUrl;
        private String idcardPhotoBackUrl;

        public String getIdcardName() {
            return idcardName == null ? "" : idcardName;
        }

        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }

        public String getIdcardAddress() {
            return idcardAddress == null ? "" : idcardAddress;
        }

        public String getIdcardValidity() {
            return idcardValidity == null ? "" : idcardValidity;
        }

        public String getIdcardPhotoUrl() {
            return idcardPhotoUrl == null ? "" : idcardPhotoUrl;
        }

        public String getIdcardPhotoBackUrl() {
            return idcardPhotoBackUrl == null ? "" : idcardPhotoBackUrl;
        }
    }
}
