/*
 * Keeps the driver's authentication data as JSON under "authdata" in the "data" preferences and
 * reads it back. getAuth returns null when the stored string is empty, and setAuth ignores null.
 */
package com.xd.driver.ui.parts;

import android.content.Context;

import com.google.gson.Gson;
import com.xd.driver.bean.DriverAuthDataBean;
import com.xd.driver.util.SPUtil;

public class AuthParts {

    private static Gson gson = new Gson();

    public static DriverAuthDataBean getAuth(Context con){
        String sp = SPUtil.getSP(con, "data", "authdata");
        if("".equals(sp)){
            return null;
        }
        DriverAuthDataBean authBean = gson.fromJson(sp, DriverAuthDataBean.class);
        return authBean;
    }
    public static void setAuth(Context con, DriverAuthDataBean auth){
        if (auth!=null){
            SPUtil.insSP(con, "data", "authdata", gson.toJson(auth));
        }
    }
}
