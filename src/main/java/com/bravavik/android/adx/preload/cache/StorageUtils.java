package com.bravavik.android.adx.preload.cache;

import java.io.File;

public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * Deletes everything inside the folder, the folder itself stays.
     *
     * @return true when the folder is left empty (or is not there)
     */
    public static boolean deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean empty = true;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            if (!file.delete()) {
                empty = false;
            }
        }
        return empty;
    }

    /**
     * @return true when no file is left at the path, also when there was none
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
