/*
 * The data type extends UploadBean.DataDTO, so the stored-image fields come from there and only
 * the recognised bank name and card number are added. Both read "" when nothing was read.
 */
package com.xd.driver.bean;

/**
 * Recognition of a bank card: the stored image and the bank and card number read from it.
 */
public class OCRBankBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private String bankName;
        private String bankCardNumber;

        public String getBankName() {
            return bankName == null ? "" : bankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber == null ? "" : bankCardNumber;
        }
    }
}
