/*
 * Shows a full-width information popup placed under the app's toolbar and dims the host Activity
 * while it is visible. Taps anywhere on the root layout dismiss it, as do outside touches.
 * showPopWindow toggles it, and dismissal restores full opacity.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import me.melrania.app.R;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.util.Utils;

public class SmallyInfoWindow extends PopupWindow {
    private Activity context;
    private View view;

    public SmallyInfoWindow(Activity context) {
        this.context = context;
        View view = View.inflate(context, R.layout.frag_smally_info, null);
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initViews(View view) {
        RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root_view);
        // The whole root layout acts as a close button, so any tap inside the popup dismisses it.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPopWindow(View view) {
        this.view = view;
        // Dimming comes before the showing check, so a call while visible dims, then dismisses,
        // and the listener restores alpha 1.0.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        // With Gravity.NO_GRAVITY the offsets are measured from the window's top left, so the y
        // value is simply the sum; a toolbar height of 56 and a status height of 24 put the
        // popup's top at 80.
        if (!isShowing()) {
            // Placed just below the toolbar and status bar
            showAtLocation(view, Gravity.NO_GRAVITY, 0,
                    CustomApplication.getCustomApplicationContext().getToolBarHeight()+ Utils.getStatusHeight(context));
        } else {
            dismiss();
        }
    }
}
