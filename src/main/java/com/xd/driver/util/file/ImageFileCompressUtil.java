/*
 * Shrinks a picture on a new thread and returns the resulting path through the caller's Handler.
 */
package com.xd.driver.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCompressUtil {
    /**
     * Off the main thread, scales the image down to at most 1600 px a side and writes it as a JPEG
     * (quality 80) into the cache folder, then sends message 33 to hd with the new path in obj. A
     * file that does not decode as an image is passed on with its own path.
     */
    public static void imageFileCompress(Context con, File file, Handler hd) {
        new Thread(() -> {
            String path = file.getPath();
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Reads only the size; for a non-image the size fields stay at -1, so size stays 1.
            BitmapFactory.decodeFile(path, o);
            int size = 1;
            while (Math.max(o.outWidth, o.outHeight) / size > 1600) size *= 2;
            // New options, so the real decode is not bounds-only.
            o = new BitmapFactory.Options();
            o.inSampleSize = size;
            Bitmap b = BitmapFactory.decodeFile(path, o);
            if (b != null) {
                File out = new File(con.getCacheDir(), "c" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream os = new FileOutputStream(out)) {
                    b.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    // Replaced only when writing ended without an exception; otherwise the
                    // original path is sent.
                    path = out.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            hd.sendMessage(hd.obtainMessage(33, path));
        }).start();
    }
}
