/*
 * The data type adds plate, vehicle type, owner, vehicle number and carId to the stored-image
 * fields of UploadBean.DataDTO. The first four share their names with the licence fields of
 * CarDelBean's TrailerResVoDTO. getData is null when the answer has no data. Each field reads ""
 * when missing, so an empty carId means no vehicle came back.
 */
package com.xd.driver.bean;

/**
 * Recognition of a vehicle licence's main page: the stored image, the fields read from it and the
 * vehicle (carId) it was filed under, which the second page's request carries.
 */
public class OCRVehicleLicenseBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UploadBean.DataDTO {
        private String carNumber;
        private String type;
        private String owner;
        private String vehicleNumber;
        private String carId;

        public String getCarNumber() {
            return carNumber == null ? "" : carNumber;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getOwner() {
            return owner == null ? "" : owner;
        }

        public String getVehicleNumber() {
            return vehicleNumber == null ? "" : vehicleNumber;
        }

        public String getCarId() {
            return carId == null ? "" : carId;
        }
    }
}
