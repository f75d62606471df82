/*
 * Holds the vehicle list, and getData turns a missing list into a fresh empty one. Each entry's
 * text getters give "" for missing values. auditStatus reads 0 when never set, which lies outside
 * the 100001 to 100004 range the status values use.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's vehicles. auditStatus 100001 to 100004: to certify, in review, passed, refused.
 */
public class CarListBean extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {
        private String carId;
        private String carNumber;
        private String type;
        private int auditStatus;

        public String getCarId() {
            return carId == null ? "" : carId;
        }

        public String getCarNumber() {
            return carNumber == null ? "" : carNumber;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public int getAuditStatus() {
            return auditStatus;
        }
    }
}
