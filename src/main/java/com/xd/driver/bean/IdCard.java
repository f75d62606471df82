/*
 * Holds both an ID card record and a bank card record in one data object, and getData is null when
 * the answer has no data. Text getters turn missing values into "", so an empty name or number
 * marks a missing record rather than a null. cardUserType is the only number here.
 */
package com.xd.driver.bean;

/**
 * The ID and bank card on record for a vehicle; fields are "" when nothing is on record.
 */
public class IdCard extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String name;
        private String number;
        private String address;
        private String validTo;
        private String bankName;
        private String cardNo;
        private String companyCode;
        private String companyName;
        /**
         * Reads 0 when never set, so 0 cannot be told apart from an absent value.
         */
        private int cardUserType;
        /**
         * These four addresses are kept as text, and each reads "" when missing, so test isEmpty
         * before loading one.
         */
        private String frontFileUrl;
        private String backFileUrl;
        private String imageUrl;
        private String agreementUrl;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNumber() {
            return number == null ? "" : number;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getValidTo() {
            return validTo == null ? "" : validTo;
        }

        public String getBankName() {
            return bankName == null ? "" : bankName;
        }

        public String getCardNo() {
            return cardNo == null ? "" : cardNo;
        }

        public String getCompanyCode() {
            return companyCode == null ? "" : companyCode;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public int getCardUserType() {
            return cardUserType;
        }

        public String getFrontFileUrl() {
            return frontFileUrl == null ? "" : frontFileUrl;
        }

        public String getBackFileUrl() {
            return backFileUrl == null ? "" : backFileUrl;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public String getAgreementUrl() {
            return agreementUrl == null ? "" : agreementUrl;
        }
    }
}
