/*
 * Adds type and receiptId to the loading/unloading body, so it inherits waybillId and the location
 * fields and carries the receipt photos on top of them.
 */
package com.xd.driver.request.bean;

import java.util.List;

/**
 * Receipt of a waybill point: the receipt photos' file ids (receiptId) and the point's kind
 * (type 1 loading, 2 unloading); imageId stays unset.
 */
public class UploadReceiptInputBean extends LUInputBean {
    private int type;
    private List<Integer> receiptId;

    public void setType(int type) {
        this.type = type;
    }

    public void setReceiptId(List<Integer> receiptId) {
        this.receiptId = receiptId;
    }
}
