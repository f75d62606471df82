/*
 * Subclasses add a data field beside these status fields. getMsg gives "" for a missing message,
 * and code and res read 0 when never set.
 */
package com.xd.driver.bean;

/**
 * Status envelope shared by every answer: code 200 means success, msg tells why otherwise. Answers
 * without data of their own are read as this class; the others extend it with their data.
 */
public class BaseBean {
    private int code;
    private boolean success;
    private String msg;
    private int res;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public int getRes() {
        return res;
    }
}
