/*
 * Wraps the app's private preferences file in one shared instance and reads with fixed defaults.
 * init binds the instance to the application context, and getInstance calls init lazily through
 * CustomApplication if nothing has done so. Every write uses apply, which returns at once and
 * saves in the background.
 */
package me.melrania.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.melrania.app.app.CustomApplication;

/**
 * SharedPreferences 工具类，保存登录信息（token 即用户id）、计数等。
 * 未保存的值：int 为0，String 为""，boolean 为false，double 为0。
 */
public class SharedPreferencesUtils {
    private static final String PREFERENCES_NAME = "melrania";
    private static SharedPreferencesUtils mSharedPreferencesUtils;
    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 应用启动时调用，绑定到当前的 Application
     */
    public static synchronized void init(Context context) {
        // Uses the application context so the instance can outlive any activity that calls init.
        // Calling init again replaces the instance.
        mSharedPreferencesUtils = new SharedPreferencesUtils(context.getApplicationContext());
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (mSharedPreferencesUtils == null) {
            // Falls back to the application's own context when init was never called.
            init(CustomApplication.getCustomApplicationContext());
        }
        return mSharedPreferencesUtils;
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once, so a get right after sees the new value
        // before it reaches disk.
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * double 以 long 的位形式保存
     */
    public double getDouble(String key) {
        // Preferences have no double type, so a double is stored as its exact long bit pattern.
        // The default is the bit pattern of 0.0, so a missing key reads back as 0.0.
        return Double.longBitsToDouble(mSharedPreferences.getLong(key, Double.doubleToLongBits(0)));
    }

    public void putDouble(String key, double value) {
        // A key written here holds a long, so reading it with getInt or getFloat throws
        // ClassCastException.
        mSharedPreferences.edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }
}
