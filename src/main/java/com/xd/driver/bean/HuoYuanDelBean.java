/*
 * Carries one order's detail, and getData is null when the answer has no data. The order holds
 * lists of loading and unloading points, and each point holds its goods. Every list getter turns a
 * missing list into a fresh empty one, while text getters give "" for missing values. Unloading
 * points reuse the loading point's shape by subclassing it. Freight and goods amounts stay text.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one goods order: its loading (sendInfo) and unloading (putInfo) points with their goods.
 */
public class HuoYuanDelBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String orderNum;
        private String effectiveTime;
        private String vehicleLengthName;
        private String vehicleTypeName;
        private String loadingPhone;
        private String freight;
        /**
         * Two separate lists, each possibly holding several points; nothing here ties a loading
         * point to an unloading point by position.
         */
        private List<SendInfoDTO> sendInfo;
        private List<PutInfoDTO> putInfo;

        public String getOrderNum() {
            return orderNum == null ? "" : orderNum;
        }

        public String getEffectiveTime() {
            return effectiveTime == null ? "" : effectiveTime;
        }

        public String getVehicleLengthName() {
            return vehicleLengthName == null ? "" : vehicleLengthName;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName == null ? "" : vehicleTypeName;
        }

        public String getLoadingPhone() {
            return loadingPhone == null ? "" : loadingPhone;
        }

        public String getFreight() {
            return freight == null ? "" : freight;
        }

        /**
         * When the field is missing, a fresh empty list is made on each call, so items added to it
         * are not kept.
         */
        public List<SendInfoDTO> getSendInfo() {
            return sendInfo == null ? new ArrayList<>() : sendInfo;
        }

        public List<PutInfoDTO> getPutInfo() {
            return putInfo == null ? new ArrayList<>() : putInfo;
        }

        public static class SendInfoDTO {
            private String name;
            private String phone;
            private String address;
            private String deadline;
            private List<GoodsDTO> goods;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getPhone() {
                return phone == null ? "" : phone;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public String getDeadline() {
                return deadline == null ? "" : deadline;
            }

            public List<GoodsDTO> getGoods() {
                return goods == null ? new ArrayList<>() : goods;
            }
        }

        /**
         * Adds no fields: each unloading point carries name, phone, address, deadline and goods
         * exactly as a loading point does.
         */
        public static class PutInfoDTO extends SendInfoDTO {
        }

        /**
         * Quantity, unit and price arrive as text, so they must be parsed before use; missing
         * values read as "".
         */
        public static class GoodsDTO {
            private String goodName;
            private String goodNum;
            private String goodUnit;
            private String goodPrice;

            public String getGoodName() {
                return goodName == null ? "" : goodName;
            }

            public String getGoodNum() {
                return goodNum == null ? "" : goodNum;
            }

            public String getGoodUnit() {
                return goodUnit == null ? "" : goodUnit;
            }

            public String getGoodPrice() {
                return goodPrice == null ? "" : goodPrice;
            }
        }
    }
}
