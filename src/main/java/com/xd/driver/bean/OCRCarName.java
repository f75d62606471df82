/*
 * The data type adds only the plate to the stored-image fields of UploadBean.DataDTO, and getData
 * is null when the answer has no data.
 */
package com.xd.driver.bean;

/**
 * Plate recognition of a loading or unloading photo: the stored image and the plate read from it,
 * "" when none was read.
 */
public class OCRCarName extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private String number;

        public String getNumber() {
            return number == null ? "" : number;
        }
    }
}
