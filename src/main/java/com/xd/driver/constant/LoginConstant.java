/*
 * Enum tying each constant to one fixed string value, set once by its constructor and read through
 * getValue.
 */
package com.xd.driver.constant;

public enum LoginConstant {
    LOG_BG_IMG("bg"),
    NAV_TEXT("登录"),
    NAV_RETURN_IMG_PATH("bg"),
    LOG_BTN_TEXT("本机号码一键登录"),
    BTN_IMG_PATH("umcsdk_login_btn_bg"),
    TIAOKUAN_ONE("服务条款1"),
    TIAOKUAN_ONE_URL("www.baidu.com"),
    TIAOKUAN_TWO("服务条款2"),
    TIAOKUAN_TWO_URL("www.baidu.com");

    private String value;

    public String getValue() {
        return value;
    }

    LoginConstant(String value) {
        this.value = value;
    }


}
