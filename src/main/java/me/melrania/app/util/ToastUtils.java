/*
 * Shows short toasts using the context of whatever View is passed in, through one lazily created
 * instance.
 */
package me.melrania.app.util;

import android.view.View;
import android.widget.Toast;

/**
 * 提示信息工具，用传入View的Context弹出Toast
 */
public class ToastUtils {

    private static ToastUtils mToastUtils;

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        // The class holds no state, so the lazy creation here needs no locking to behave the same
        // for every caller.
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils();
        }
        return mToastUtils;
    }

    public void showInfo(View view, String info) {
        Toast.makeText(view.getContext(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId is a string resource id, which Toast resolves through the view's context.
     */
    public void showInfo(View view, int resId) {
        Toast.makeText(view.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
