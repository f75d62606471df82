package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A waybill: the running one (asked for with id 0; data is null when none runs) or one by id
 * (orderId). Its points (wayChildren) are type 1 loading, any other unloading, in route order;
 * a point's status 0 to 4 is its next step (see StartYunDanActivity.stateText). report and
 * reportAlct 1 ask for the freight reports.
 */
public class StartOrderBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int orderId;
        private String shippingNoteNumber;
        private String carNumber;
        private String freight;
        private String contractUrl;
        private int report;
        private int reportAlct;
        private String startCountrySubdivisionCode;
        private String endCountrySubdivisionCode;
        private List<WayChildrenDTO> wayChildren;

        public int getOrderId() {
            return orderId;
        }

        public String getShippingNoteNumber() {
            return shippingNoteNumber == null ? "" : shippingNoteNumber;
        }

        public String getCarNumber() {
            return carNumber == null ? "" : carNumber;
        }

        public String getFreight() {
            return freight == null ? "" : freight;
        }

        public String getContractUrl() {
            return contractUrl == null ? "" : contractUrl;
        }

        public int getReport() {
            return report;
        }

        public int getReportAlct() {
            return reportAlct;
        }

        public String getStartCountrySubdivisionCode() {
            return startCountrySubdivisionCode == null ? "" : startCountrySubdivisionCode;
        }

        public String getEndCountrySubdivisionCode() {
            return endCountrySubdivisionCode == null ? "" : endCountrySubdivisionCode;
        }

        public List<WayChildrenDTO> getWayChildren() {
            return wayChildren == null ? new ArrayList<>() : wayChildren;
        }

        public static class WayChildrenDTO {
            private int id;
            private int type;
            private int status;
            private String address;
            private String latitude;
            private String longitude;
            private String deadline;
            private String updateTime;
            private List<String> images;
            private List<GoodsDTO> goods;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public String getLatitude() {
                return latitude == null ? "" : latitude;
            }

            public String getLongitude() {
                return longitude == null ? "" : longitude;
            }

            public String getDeadline() {
                return deadline == null ? "" : deadline;
            }

            public String getUpdateTime() {
                return updateTime == null ? "" : updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public List<String> getImages() {
                return images == null ? new ArrayList<>() : images;
            }

            public List<GoodsDTO> getGoods() {
                return goods == null ? new ArrayList<>() : goods;
            }

            public static class GoodsDTO {
                private String id;
                private String goodName;
                private String goodNum;
                private String goodUnit;

                public String getId() {
                    return id == null ? "" : id;
                }

                public String getGoodName() {
                    return goodName == null ? "" : goodName;
                }

                public String getGoodNum() {
                    return goodNum == null ? "" : goodNum;
                }

                public String getGoodUnit() {
                    return goodUnit == null ? "" : goodUnit;
                }
            }
        }
    }
}
