package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the driver's waybills (data.list), newest first. orderId is the waybill's id;
 * waybillStatus 200003 loaded, 200004 unloaded, 200005 to settle, 200006 settled; evaluation 1 is
 * evaluated.
 */
public class OrderListBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public static class ListDTO {
            private int orderId;
            private int waybillStatus;
            private int evaluation;
            private int dispatchType;
            private String orderTime;
            private String loadingAddress;
            private String receiverAddress;
            private String freight;

            public int getOrderId() {
                return orderId;
            }

            public int getWaybillStatus() {
                return waybillStatus;
            }

            public int getEvaluation() {
                return evaluation;
            }

            public int getDispatchType() {
                return dispatchType;
            }

            public String getOrderTime() {
                return orderTime == null ? "" : orderTime;
            }

            public String getLoadingAddress() {
                return loadingAddress == null ? "" : loadingAddress;
            }

            public String getReceiverAddress() {
                return receiverAddress == null ? "" : receiverAddress;
            }

            public String getFreight() {
                return freight == null ? "" : freight;
            }
        }
    }
}
