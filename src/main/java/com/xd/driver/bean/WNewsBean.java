package com.xd.driver.bean;

/**
 * Answer type StartYunDanActivity declares a field of and never fills.
 */
public class WNewsBean extends BaseBean {
}
