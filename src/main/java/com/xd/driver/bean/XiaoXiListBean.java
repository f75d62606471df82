/*
 * Holds a status code, a success flag, a message, a second int named res and a list of DataDTO
 * entries. Each entry carries a count, a type name and a vcode. The getters for text and for the
 * list never return null.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

public class XiaoXiListBean {
    private int code;
    private boolean success;
    private String msg;
    private List<DataDTO> data;
    private int res;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        // When data is null, a fresh empty ArrayList is built on each call; items added to it are
        // not kept, so use setData to store a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static nested entry type, created without an enclosing XiaoXiListBean.
     */
    public static class DataDTO {
        private int count;
        private String messageTypeName;
        private int vcode;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMessageTypeName() {
            return messageTypeName == null ? "" : messageTypeName;
        }

        public void setMessageTypeName(String messageTypeName) {
            this.messageTypeName = messageTypeName;
        }

        public int getVcode() {
            return vcode;
        }

        public void setVcode(int vcode) {
            this.vcode = vcode;
        }
    }
}
