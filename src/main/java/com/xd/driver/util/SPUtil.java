/*
 * Reads and writes text entries in private SharedPreferences files.
 */
package com.xd.driver.util;

import android.content.Context;

/**
 * String values in SharedPreferences: file names the preferences file, key the entry.
 */
public class SPUtil {
    /**
     * Gives "" when the key is unset.
     */
    public static String getSP(Context con, String file, String key) {
        return con.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void insSP(Context con, String file, String key, String value) {
        // apply writes to disk in the background, but getSP sees the new value at once.
        con.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
