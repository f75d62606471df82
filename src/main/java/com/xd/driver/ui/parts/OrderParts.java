/*
 * Parses a JSON string given by the caller into a StartOrderBean with a shared Gson; nothing is
 * read from preferences.
 */
package com.xd.driver.ui.parts;

import android.content.Context;

import com.google.gson.Gson;
import com.xd.driver.bean.StartOrderBean;

public class OrderParts {

    private static Gson gson = new Gson();

    public static StartOrderBean getOrder(String json){
        StartOrderBean sb = gson.fromJson(json, StartOrderBean.class);
        return sb;
    }
    public static void setOrder(Context con){
    }
}
