package com.jalrarix.core.util;

import android.os.Environment;

import java.io.File;

/**
 * Small file helpers: a check that external storage is mounted, recursive emptying of a directory,
 * and taking a file name from a url.
 */
public class FileUtil {

    public static boolean isSDCARDMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 删除目录下的全部文件和子目录，目录本身保留 */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null for a missing path or a plain file, so nothing is deleted in that
        // case.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Contents go first because a directory must be empty before delete can remove it.
                delAllFile(f.getPath());
            }
            f.delete();
        }
    }

    /** url 路径的最后一段，如 http://a/b/app.apk?x=1 得 app.apk */
    public static String getFileNameFromUrl(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
