/*
 * Keeps the configuration bean as JSON under "configdata" in the "data" preferences and reads it
 * back. Null is returned for an empty stored string, and a null bean is not saved.
 */
package com.xd.driver.ui.parts;

import android.content.Context;

import com.google.gson.Gson;
import com.xd.driver.bean.ConfigBean;
import com.xd.driver.util.SPUtil;

public class ConfigParts {

    private static Gson gson = new Gson();

    public static ConfigBean getConfigParts(Context con){
        String sp = SPUtil.getSP(con, "data", "configdata");
        if("".equals(sp)){
            return null;
        }
        ConfigBean configBean = gson.fromJson(sp, ConfigBean.class);
        return configBean;
    }
    public static void setParts(Context con, ConfigBean cb){
        if (cb!=null){
            SPUtil.insSP(con, "data", "configdata", gson.toJson(cb));
        }
    }
}
