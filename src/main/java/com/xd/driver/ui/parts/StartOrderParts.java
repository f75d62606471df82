/*
 * Keeps the current start order as JSON under "startOrder" in the "data" preferences and reads it
 * back. getStartOrder returns null for an empty stored string, and setStartOrder ignores null.
 */
package com.xd.driver.ui.parts;

import android.content.Context;

import com.google.gson.Gson;
import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.util.SPUtil;

public class StartOrderParts {

    private static Gson gson = new Gson();

    public static StartOrderBean getStartOrder(Context con){
        String sp = SPUtil.getSP(con, "data", "startOrder");
        if("".equals(sp)){
            return null;
        }
        StartOrderBean startOrderBean = gson.fromJson(sp, StartOrderBean.class);
        return startOrderBean;
    }
    public static void setStartOrder(Context con, StartOrderBean sob){
        if (sob!=null){
            SPUtil.insSP(con, "data", "startOrder", gson.toJson(sob));
        }
    }
}
