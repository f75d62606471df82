/*
 * Holds the driver's bank cards as read from the answer, and getData is null when the answer had
 * no data. getRecords and the card getters never give null: a missing list becomes a fresh empty
 * one and missing text becomes "". An id that was never set reads 0.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's bank cards (data.records), one wallet page each.
 */
public class BankCardListBean extends BaseBean {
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
            private int id;
            private String name;
            private String bankName;
            private String cardNo;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getBankName() {
                return bankName == null ? "" : bankName;
            }

            public String getCardNo() {
                return cardNo == null ? "" : cardNo;
            }
        }
    }
}
