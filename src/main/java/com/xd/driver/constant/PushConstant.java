/*
 * Builds route path strings by prefixing each page name with BASE_URL, so MAIN evaluates to
 * "/driver/MainActivity"; all of them are compile-time constants.
 */
package com.xd.driver.constant;

public class PushConstant {
    //统一前缀
    public static final String BASE_URL = "/driver";

    /*主页*/
    public static final String MAIN = BASE_URL + "/MainActivity";
    /*主页司机接单*/
    public static final String MAIN_ORDER = BASE_URL + "/Main_Order";

    /*全部订单*/
    public static final String ORDER_ALL = BASE_URL + "/OrderAllActivity";

    /*订单详情*/
    public static final String ORDER_DET = BASE_URL + "/OrderDetActivity";

}
