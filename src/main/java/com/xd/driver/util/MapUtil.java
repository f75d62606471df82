/*
 * Serializes a map to JSON text using Gson's default settings.
 */
package com.xd.driver.util;

import com.google.gson.Gson;

import java.util.Map;

public class MapUtil {
    /**
     * The map as a JSON object text.
     */
    public static String mapJson(Map map) {
        return new Gson().toJson(map);
    }
}
