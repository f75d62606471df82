/*
 * Reads a whole file into memory and encodes it as one Base64 string.
 */
package com.xd.driver.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class BitmapUtil {
    /**
     * The file's bytes in Base64 without line breaks; "" when the file cannot be read.
     */
    public static String imageToBase64(String path) {
        try {
            // NO_WRAP keeps the text on a single line; the whole file is held in memory at once.
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
