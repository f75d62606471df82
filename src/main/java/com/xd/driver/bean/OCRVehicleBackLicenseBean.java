/*
 * The data type adds licenseId to the stored-image fields of UploadBean.DataDTO. It is an int, so
 * a missing id reads 0 rather than null.
 */
package com.xd.driver.bean;

/**
 * Recognition of a vehicle licence's second page: the stored image and the licence record it was
 * filed under (licenseId), which the save of the licence sends.
 */
public class OCRVehicleBackLicenseBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private int licenseId;

        public int getLicenseId() {
            return licenseId;
        }
    }
}
