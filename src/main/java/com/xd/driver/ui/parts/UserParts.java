/*
 * Keeps the user bean as JSON under "userdata" in the "data" preferences and reads it back.
 * getUser returns null for an empty stored string, and setUser ignores null.
 */
package com.xd.driver.ui.parts;

import android.content.Context;

import com.google.gson.Gson;
import com.xd.driver.bean.UserBean;
import com.xd.driver.ui.qianbao.QianBaoFragment;
import com.xd.driver.util.SPUtil;

public class UserParts {

    private static Gson gson = new Gson();

    public static UserBean getUser(Context con){
        String sp = SPUtil.getSP(con, "data", "userdata");
        if("".equals(sp)){
            return null;
        }
        UserBean userBean = gson.fromJson(sp, UserBean.class);
        return userBean;
    }
    public static void setUser(Context con, UserBean user){
        if (user!=null){
            // Saving also writes the account into QianBaoFragment's static TextView and bean, so
            // that view must already exist when setUser runs.
            QianBaoFragment.account.setText(user.getData().getAccount());
            QianBaoFragment.userBean = user;
            SPUtil.insSP(con, "data", "userdata", gson.toJson(user));
        }
    }
}
