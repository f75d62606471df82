/*
 * Carries the list of nearby businesses. getData turns a missing list into a fresh empty one on
 * each call, so anything added to it is not kept. Each entry's text getters give "" for missing
 * values. distance, longitude and latitude read 0.0 when never set, and a caller cannot tell that
 * from a real zero.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Businesses near the driver (the driver's home), nearest first. distance is in kilometres.
 */
public class BusinessBean extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {
        private String name;
        private String type;
        private String address;
        private String phone;
        private double distance;
        private double longitude;
        private double latitude;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public double getDistance() {
            return distance;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
