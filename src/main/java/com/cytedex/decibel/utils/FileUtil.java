package com.cytedex.decibel.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file at filePath; false when there is no path, no such file or it could not be
     * deleted (a session found by no row has no path).
     */
    public static boolean deleteSingleFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
