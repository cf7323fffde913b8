/*
 * Groups common helpers: starting activities from the application context, formatting fen amounts
 * as yuan and meters as m or km, converting dp to px, reading screen and status-bar sizes, and
 * showing or hiding the soft keyboard. Instance methods are reached through getInstance; the money
 * and status-bar helpers are static.
 */
package me.melrania.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

import me.melrania.app.app.CustomApplication;

/**
 * 常用工具：页面跳转、金额与距离格式化、屏幕尺寸、软键盘
 */
public class Utils {

    private static Utils mUtils;

    private Utils() {
    }

    public static Utils getInstance() {
        if (mUtils == null) {
            mUtils = new Utils();
        }
        return mUtils;
    }

    /**
     * 用Application的Context打开新页面
     */
    public void startNewActivity(Class<?> cls) {
        startNewActivity(cls, null);
    }

    public void startNewActivity(Class<?> cls, Bundle bundle) {
        Context context = CustomApplication.getCustomApplicationContext();
        Intent intent = new Intent(context, cls);
        // A non-activity context can start an activity only in a new task, so this flag is
        // required when starting from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 分转元，保留两位小数，如 "1250" ---》"12.50"
     */
    public static String moneyFenToYuan(String fen) {
        // movePointLeft(2) divides exactly by 100, and setScale(2) pads to two decimals. For
        // example, "5" becomes "0.05". A null or non-numeric string throws.
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 分转元，不带小数点，如 "1250" ---》"12"
     */
    public static String moneyFenToYuanNotPoint(String fen) {
        // Integer division truncates toward zero: "1299" gives "12" and "-150" gives "-1".
        return String.valueOf(Long.parseLong(fen) / 100);
    }

    /**
     * 距离格式化：米 ---》"800m"，"1.2km"
     */
    public String m2Km(int meter) {
        if (meter < 1000) {
            return meter + "m";
        }
        // Example: 1250 m becomes 1.250, which rounds half up to one decimal place, giving
        // "1.3km". 999 stays "999m".
        return new BigDecimal(meter).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 3
        // dp at density 1.5 is 4.5; plus 0.5 that is 5.0, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; if the resource is not
        // found, 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard(Context context, View view) {
        // The view takes focus first, because showSoftInput works on the view that has input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
