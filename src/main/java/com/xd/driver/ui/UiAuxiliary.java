/*
 * Static helpers that screens share for login state and for reloading the home tab. isLogin and
 * delLogin both work on the stored user record that LoginActivity writes to file "data" under key
 * "userdata".
 */
package com.xd.driver.ui;

import android.content.Context;

import com.xd.driver.bean.UserBean;
import com.xd.driver.event.HomeEvent;
import com.xd.driver.ui.parts.UserParts;
import com.xd.driver.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class UiAuxiliary {
    /**
     * Logged in while the stored user has a token.
     */
    public static boolean isLogin(Context con) {
        UserBean u = UserParts.getUser(con);
        return u != null && u.getData() != null && !"".equals(u.getData().getToken());
    }

    /**
     * Logs out: the stored user is cleared.
     */
    public static void delLogin(Context con) {
        SPUtil.insSP(con, "data", "userdata", "");
    }

    /**
     * Asks the home tab to reload.
     */
    public static void homeRequest(String why) {
        EventBus.getDefault().post(new HomeEvent(why));
    }
}
