/*
 * Helpers that take parts of a file's name.
 */
package com.xd.driver.util.file;

import java.io.File;

public class FileUtil {
    public static String fileName(File file) {
        return file.getName();
    }

    /**
     * The extension after the last point, e.g. "jpg"; "" when there is none.
     */
    public static String lastName(File file) {
        String n = file.getName();
        int i = n.lastIndexOf('.');
        // For example, "a.tar.gz" gives "gz", and a name ending in a point gives "".
        return i < 0 ? "" : n.substring(i + 1);
    }
}
