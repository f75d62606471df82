/*
 * Holds one public constant, the base HTTP address for requests.
 */
package com.xd.driver.constant;

public class RequestConstant {
    /*基础网址*/
    public static final String URL_BASE = "http://127.0.0.1:18080";

}
