/*
 * getData returns null when the answer carries no data, and getCarId gives "" rather than null
 * when the id is missing.
 */
package com.xd.driver.bean;

/**
 * Answer to saving a vehicle licence: the vehicle it was saved for.
 */
public class CarZhengBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String carId;

        public String getCarId() {
            return carId == null ? "" : carId;
        }
    }
}
