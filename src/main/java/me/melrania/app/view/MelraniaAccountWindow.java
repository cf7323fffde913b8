/*
 * Shows a full-width bottom popup over an Activity with account details, withdrawal settings and
 * cancel rows. The constructor inflates the layout, wires the three rows to onClick and dims the
 * host window. showPopWindow dims it further and toggles the popup, and the dismiss listener
 * restores full opacity. onClick clears a reused Bundle, then opens AccountDetailActivity or
 * WithDrawSettingActivity, with extras built from the hasAccount and capitalAccount values given
 * at construction.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.bean.CapitalAccount;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.ui.AccountDetailActivity;
import me.melrania.app.ui.WithDrawSettingActivity;
import me.melrania.app.util.Utils;

public class MelraniaAccountWindow extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private View view;
    /**
     * Fixed at construction; decides whether the settings row needs capitalAccount before it opens
     * the settings screen.
     */
    private boolean hasAccount = false;

    private FileSelectWayParam mParam;
    private Bundle mBundle;
    private CapitalAccount capitalAccount;

    public MelraniaAccountWindow(Activity context, boolean hasAccount, CapitalAccount capitalAccount) {
        this.context = context;
        this.hasAccount = hasAccount;
        this.capitalAccount=capitalAccount;
        View view = View.inflate(context, R.layout.pop_melrania_account_setting, null);
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Construction already dims the host window to alpha 0.7, before any call to
        // showPopWindow.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        // A background drawable is set so that outside touches, enabled on the next line, can
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pw_share_anim_style);
        // Every dismissal, whether from a row, an outside touch or the toggle in showPopWindow,
        // sets the host window back to alpha 1.0.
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
        TextView mTvDetails = (TextView) view.findViewById(R.id.tv_details);
        TextView mTvRechargeSetting= (TextView) view.findViewById(R.id.tv_recharge_setting);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDetails.setOnClickListener(this);
        mTvRechargeSetting.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mParam == null) {
            mParam = new FileSelectWayParam();
        }
        if(mBundle==null){
            mBundle=new Bundle();
        }
        // The same Bundle is reused across clicks, so clearing it keeps extras from an earlier
        // click out of the next launch.
        mBundle.clear();
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_details:
                Utils.getInstance().startNewActivity(AccountDetailActivity.class);
                dismiss();
                break;
            case R.id.tv_recharge_setting:
                // With an account but a null capitalAccount nothing is launched, yet the popup
                // still dismisses below.
                if(hasAccount){
                    if(capitalAccount!=null){
                        mBundle.putBoolean("only_set", true);
                        mBundle.putBoolean("has_account",hasAccount);
                        mBundle.putParcelable("data",capitalAccount);
                        Utils.getInstance().startNewActivity(WithDrawSettingActivity.class, mBundle);
                    }
                }else{
                    // Without an account the settings screen still opens, with only_set true,
                    // has_account false and a null data entry.
                    mBundle.putBoolean("only_set", true);
                    mBundle.putBoolean("has_account",hasAccount);
                    mBundle.putParcelable("data",null);
                    Utils.getInstance().startNewActivity(WithDrawSettingActivity.class, mBundle);
                }

                dismiss();
                break;

        }

    }

    public void showPopWindow(View view) {
        this.view = view;
        // The dim to 0.5 happens before the showing check, so a call while visible dims, then
        // dismisses, and the dismiss listener sets alpha back to 1.0.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }
}
