/*
 * Writes debug log lines only when the build flag LOG_DEBUG is set; otherwise every call does
 * nothing.
 */
package me.melrania.app.util;

import android.util.Log;

import me.melrania.app.BuildConfig;

/**
 * 日志工具类，只在 BuildConfig.LOG_DEBUG 为 true 时输出
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }
}
