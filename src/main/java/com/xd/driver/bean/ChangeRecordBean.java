/*
 * Holds the withdrawal list, and getData turns a missing list into a fresh empty one. Each record
 * keeps money, bank, creation time and status as text. Their getters give "" when a value is
 * missing, so an amount must be parsed before any arithmetic.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's withdrawals, newest first.
 */
public class ChangeRecordBean extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {
        private String money;
        private String bankName;
        private String createTime;
        private String status;

        public String getMoney() {
            return money == null ? "" : money;
        }

        public String getBankName() {
            return bankName == null ? "" : bankName;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }
    }
}
