package me.melrania.app.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {

    /**
     * One shared dialog for the whole app, bound to the context of the screen that made it.
     */
    private static ProgressDialog mProgressDialog;

    private CustomProgressDialog() {

    }

    public static void showProgressDialog(Context context, String msg) {
        try {
            // A dialog still showing is reused; one cancelled with back or never shown is built
            // anew for this context.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = new ProgressDialog(context);
            }
            // 让点击ProgressDialog之外的部分时不会消失。
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // 置为null，下次调用时重新创建
            mProgressDialog = null;
        }
    }

    public static void showProgressDialog(Context context, int Res) {
        try {
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = new ProgressDialog(context);
            }
            // 让点击ProgressDialog之外的部分时不会消失。
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(context.getResources().getString(Res));
            // The cast throws for a non-Activity context; the catch then clears the dialog.
            if (!((Activity)context).isFinishing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 置为null，下次调用时重新创建
            mProgressDialog = null;
        }
    }

    /**
     * 关闭ProgressDialog
     */
    public static void dismissProgressDialog() {
        // The field is cleared whether or not the dialog is still showing, so it keeps no old
        // context.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

}
