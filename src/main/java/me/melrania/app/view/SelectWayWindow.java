/*
 * Offers a full-width bottom popup to take a photo, pick one, delete the current one or cancel,
 * and announces the choice as a FileSelectWayParam on the default EventBus. The hasPhoto flag
 * given at construction decides whether the delete row is shown. setType stores a caller value
 * that is copied into the param for take and select clicks. Construction dims the host Activity,
 * showPopWindow dims it further and toggles the popup, and dismissal restores full opacity.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;

public class SelectWayWindow extends PopupWindow implements View.OnClickListener {
  private boolean hasPhoto=false;
    private Activity context;
    private View view;

    private FileSelectWayParam mParam;

    /**
     * Caller-supplied type, 0 by default; setType must run before a click for subscribers to see
     * the intended value.
     */
    private int mType;

    public SelectWayWindow(Activity context,boolean hasPhoto) {
        this.context = context;
        // Assigned before initViews runs, because initViews reads it to show or hide the delete
        // row.
        this.hasPhoto=hasPhoto;
        View view = View.inflate(context, R.layout.pop_select_public_way, null);
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pw_share_anim_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    public void setType(int type) {
        this.mType = type;
    }

    private void initViews(View view) {
        TextView mTvSelectPhoto = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView mTvTakePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout mLlDeletePhoto = (LinearLayout) view.findViewById(R.id.ll_delete_picture);

        // The delete row goes to ViewUtils.setViewsGone with the inverse of hasPhoto: true
        // hasPhoto passes false, false passes true.
        if(hasPhoto){
            ViewUtils.setViewsGone(false,mLlDeletePhoto);
        }else{
            ViewUtils.setViewsGone(true,mLlDeletePhoto);
        }
        mTvSelectPhoto.setOnClickListener(this);
        mTvTakePhoto.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mLlDeletePhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Created on the first click and reused, so all posts from this window share one param
        // object.
        if (mParam == null) {
            mParam = new FileSelectWayParam();
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_take_photo:
                mParam.way = "take_photo";
                mParam.type = mType;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.tv_select_photo:
                mParam.way = "select_photo";
                mParam.type = mType;
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
            case R.id.ll_delete_picture:
                // The delete case leaves type untouched, so the posted param keeps the type from
                // any earlier take or select click on this window, or 0 if there was none.
                mParam.way="delete_photo";
                EventBus.getDefault().post(mParam);
                dismiss();
                break;
        }

    }

    public void showPopWindow(View view) {
        this.view = view;
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dimming comes before the showing check, so a call while visible dims, then dismisses,
        // and the listener restores alpha 1.0.
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }
}
