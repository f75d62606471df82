/*
 * Subclasses the JPush common service without overriding or adding any behavior.
 */
package com.xd.driver.push;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
