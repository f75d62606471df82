/*
 * Holds a page of open goods, and getData is null when the answer has no data. getRecords turns a
 * missing list into a fresh empty one. Each record's text getters give "" for missing values.
 * orderId and dispatchType read 0 when never set, which matches neither dispatch type.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of open goods (data.records). dispatchType 1 is a dispatched order, 2 one to grab;
 * sendPutString reads like "1装2卸"; effectiveTime is the deadline, yyyy-MM-dd HH:mm:ss.
 */
public class HuoYuanListBean extends BaseBean {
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
            private int orderId;
            private int dispatchType;
            /**
             * Kept as text. A caller comparing it with the current time must parse the yyyy-MM-dd
             * HH:mm:ss form, and "" comes back when the value is missing.
             */
            private String effectiveTime;
            private String sendPutString;
            private String loadingAddress;
            private String receiverAddress;
            private String goodsName;
            /**
             * Freight stays text as sent; parse it before any arithmetic.
             */
            private String freight;

            public int getOrderId() {
                return orderId;
            }

            public int getDispatchType() {
                return dispatchType;
            }

            public String getEffectiveTime() {
                return effectiveTime == null ? "" : effectiveTime;
            }

            public String getSendPutString() {
                return sendPutString == null ? "" : sendPutString;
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
