/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * while external storage is mounted. Sizes are summed recursively in bytes and formatted as
 * megabytes to two decimals. Clearing deletes every file and subdirectory but keeps both cache
 * roots.
 */
package me.melrania.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理（内部缓存和外部缓存目录）
 */
public class CacheClearUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, which getFolderSize counts as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，保留目录本身
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, and in that case nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // is not empty.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小，与设置页清理后显示的"0.00MB"同一格式
     */
    private static String getFormatSize(long size) {
        // Divides by 1048576 bytes, rounding HALF_UP to two decimals. For example, 1572864 bytes
        // gives "1.50MB". toPlainString avoids exponent notation.
        return new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
}
