/*
 * Declares three private static final string constants in a class with no other members.
 */
package com.xd.driver.constant;

public class JTTConstant {
    private static final String JTT_DATA_NAME = "jtt_data";

    private static final String JTT_DATA_ORDER_KEY = "order_key";

    private static final String JTT_DATA_JTTORDER_KEY = "JTT_order_key";
}
