/*
 * Measures a folder tree by summing file lengths recursively, and empties the app cache folder
 * depth first.
 */
package com.dranevo.etc.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: its size and clearing it.
 */
public class DataCleanManager {

    /**
     * Size in MB of all files under the folder (0 for a missing folder).
     */
    public static double getDirSize(File dir) {
        // Bytes are divided by 1024 twice: 1,572,864 bytes gives 1.5.
        return bytes(dir) / 1024.0 / 1024.0;
    }

    private static long bytes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file gives its own length, so a file passed in is measured too.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += bytes(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything in the app's internal cache folder (/data/data/&lt;package&gt;/cache),
     * keeping the folder.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Folders are emptied before their own delete, since File.delete does not remove a
            // folder that still holds files; failed deletes are ignored.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
