/*
 * The data type inherits the stored-image fields from UploadBean.DataDTO and adds name, card
 * number, address, sex, birthday and nation. getData is null when the answer has no data. Each
 * recognised field reads "" when missing, so an unreadable field shows up as an empty string
 * rather than null.
 */
package com.xd.driver.bean;

/**
 * Recognition of an ID card's portrait side: the stored image (id, url) and the fields read from it.
 */
public class OCRCardBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private String name;
        private String cardId;
        private String address;
        private String sex;
        private String birthday;
        private String nation;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getCardId() {
            return cardId == null ? "" : cardId;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public String getBirthday() {
            return birthday == null ? "" : birthday;
        }

        public String getNation() {
            return nation == null ? "" : nation;
        }
    }
}
