/*
 * Subclasses the JPush message receiver and overrides no callbacks, so it adds no behavior.
 */
package com.xd.driver.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class xRe extends JPushMessageReceiver {
}
