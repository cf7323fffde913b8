/*
 * Small menu anchored to the right edge of the screen with two entries: one opens a
 * PublishDynamicPopWindow at the same anchor, and the other starts DynamicMessageActivity.
 * showPopWindow records the anchor view, which the publish entry reuses to place its window. The
 * host window is dimmed to 0.5 at construction and on show, and restored to 1.0 when this menu is
 * dismissed.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import me.melrania.app.R;
import me.melrania.app.ui.DynamicMessageActivity;
import me.melrania.app.util.Utils;

public class MyDynamicPopwindow extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private View view;

    /**
     * Built lazily on the first publish tap and reused after that.
     */
    private PublishDynamicPopWindow publishDynamicPopWindow;

    public MyDynamicPopwindow(final Activity context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.pop_my_dynamic, null);
        initViews(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // Unlike the payment sheets, this menu dims straight to 0.5 at construction and sets no
        // animation style.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);// 设置点击可消失
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initViews(View view) {
        LinearLayout llPublic = (LinearLayout) view.findViewById(R.id.ll_public);
        LinearLayout llMsg = (LinearLayout) view.findViewById(R.id.ll_msg);
        llPublic.setOnClickListener(this);
        llMsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_public:
                if (publishDynamicPopWindow == null) {
                    publishDynamicPopWindow = new PublishDynamicPopWindow(context);
                }
                // Shown at view, the anchor saved by showPopWindow, before this menu dismisses
                // itself.
                publishDynamicPopWindow.showPopWindow(view);
                dismiss();
                break;
            case R.id.ll_msg:
                Utils.getInstance().startNewActivity(DynamicMessageActivity.class);
                dismiss();
                break;
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopWindow(View parent) {
        this.view = parent;
        int[] location = new int[2];
        // Fills location with the anchor's screen coordinates; location[1] is its top edge, which
        // becomes the menu's y so the menu lines up with it.
        parent.getLocationOnScreen(location);
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        // With NO_GRAVITY, x is measured from the left edge of the screen, here the screen width
        // minus getWidth().
        if (!this.isShowing()) {
            // 靠屏幕右侧、与parent同高显示popupwindow
            this.showAtLocation(parent, Gravity.NO_GRAVITY, Utils.getInstance().getScreenWidth(context) - getWidth(), location[1]);
        } else {
            this.dismiss();
        }
    }
}
