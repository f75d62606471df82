/*
 * Holds recently taken goods, and getData is null when the answer has no data. getRecords turns a
 * missing list into a fresh empty one on each call. Every record field is text, including freight
 * and receiveTime. Each getter gives "" rather than null when the value is missing, so a list row
 * can be filled without null checks.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently taken goods (data.records), each with the carrier that took it and when (receiveTime).
 */
public class HuoYuanListDealBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records == null ? new ArrayList<>() : records;
        }

        public static class RecordsDTO {
            /**
             * Kept as text in whatever form the answer sends; no parsing happens here.
             */
            private String receiveTime;
            private String sendPutString;
            /**
             * Carrier details are text, and a missing phone reads "", so a dial action should
             * check for an empty value first.
             */
            private String driverName;
            private String driverPhone;
            private String receiveCarNum;
            private String loadingAddress;
            private String receiverAddress;
            private String goodsName;
            /**
             * Freight stays text; parse it before any arithmetic.
             */
            private String freight;

            public String getReceiveTime() {
                return receiveTime == null ? "" : receiveTime;
            }

            public String getSendPutString() {
                return sendPutString == null ? "" : sendPutString;
            }

            public String getDriverName() {
                return driverName == null ? "" : driverName;
            }

            public String getDriverPhone() {
                return driverPhone == null ? "" : driverPhone;
            }

            public String getReceiveCarNum() {
                return receiveCarNum == null ? "" : receiveCarNum;
            }

            public String getLoadingAddress() {
                return loadingAddress == null ? "" : loadingAddress;
            }

            public String getReceiverAddress() {
                return receiverAddress == null ? "" : receiverAddress;
            }

            public String getGoodsName() {
                return goodsName == null ? "" : goodsName;
            }

            public String getFreight() {
                return freight == null ? "" : freight;
            }
        }
    }
}
