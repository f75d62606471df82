/*
 * Copies the bytes behind a content Uri into a new file in the app's cache folder, so code that
 * needs a file path can read them.
 */
package com.xd.driver.util.ImageUtil;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUriUtil {
    /**
     * Copies what the Uri points to into a file in the cache folder and gives that file's path;
     * null when it cannot be read.
     */
    public static String uriTurnPath(Uri uri, Context con) {
        // The file is named by the current time and ends in .jpg whatever the content is; two
        // calls in the same millisecond would share a name.
        File f = new File(con.getCacheDir(), "u" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = con.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            byte[] b = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return f.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
