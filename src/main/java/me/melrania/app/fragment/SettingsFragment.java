/*
 * Settings screen that shows the app's cache size and offers rows for phone binding, password
 * change, block list, cache clearing and logout. onCreateView takes the root view from the base
 * class and binds the annotated fields. onActivityCreated then fills in the cache size. Row taps
 * are dispatched by view id in onClick: three rows open other screens, and two open confirmation
 * dialogs. Confirming logout resets stored session values, logs out of the chat SDK, opens the
 * login screen, broadcasts a LoginOutParam and finishes the host activity. Analytics page tracking
 * is paired across onResume and onPause.
 */
package me.melrania.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import easemob.chatuidemo.DemoHXSDKHelper;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.param.LoginOutParam;
import me.melrania.app.ui.BlockListActivity;
import me.melrania.app.ui.LoginActivity;
import me.melrania.app.ui.ModifyPasswordActivity;
import me.melrania.app.ui.PhoneBindActivity;
import me.melrania.app.util.CacheClearUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;

public class SettingsFragment extends BaseAbsFragment {

    /**
     * These fields are filled by the generated binder in onCreateView and set back to null in
     * onDestroyView.
     */
    @Bind(R.id.rl_modify_phone)
    RelativeLayout mRlModifyPhone;
    @Bind(R.id.rl_modify_password)
    RelativeLayout mRlModifyPassword;
    @Bind(R.id.rl_black_list)
    RelativeLayout mRlBlackList;
    @Bind(R.id.rl_yinshen)
    RelativeLayout mRlYinshen;
    @Bind(R.id.rl_msg)
    RelativeLayout mRlMsg;
    /**
     * Holds the cache size text. It is filled at setup and overwritten after a confirmed clear.
     */
    @Bind(R.id.tv_cache)
    TextView mTvCache;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @Bind(R.id.rl_exit)
    RelativeLayout mRlExit;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has bound mTvCache, so the field is set here.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Any exception from the size lookup is printed and swallowed, and the text keeps whatever
        // the layout gave it.
        try {
            String cacheSize = CacheClearUtils.getTotalCacheSize(getActivity());
            mTvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these five ids are routed here, matching the listeners in the generated binder. Any
     * other id falls through the switch with no effect.
     */
    @OnClick({R.id.rl_modify_phone, R.id.rl_modify_password, R.id.rl_black_list, R.id.rl_clear_cache, R.id.rl_exit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_phone:
                Utils.getInstance().startNewActivity(PhoneBindActivity.class);
                break;
            case R.id.rl_modify_password:
                Utils.getInstance().startNewActivity(ModifyPasswordActivity.class);
                break;
            case R.id.rl_black_list:
                Utils.getInstance().startNewActivity(BlockListActivity.class);
                break;
            case R.id.rl_clear_cache:
                // The cache is cleared only from the positive button. The negative button, back,
                // or a tap outside the dialog (setCancelable(true)) just closes it.
                Dialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("清理缓存")
                        .setMessage("确定清除缓存？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CacheClearUtils.clearAllCache(getActivity());
                                // The label is set to a fixed zero value and is not recomputed
                                // through CacheClearUtils.
                                mTvCache.setText("0.00MB");
                            }
                        }).setCancelable(true)
                        .create();
                dialog.show();
                break;
            case R.id.rl_exit:
                onExit();
                break;
        }
    }

    /**
     * The confirming action sits on the negative button with the dl_ok text. The neutral button
     * with dl_cancel only dismisses the dialog.
     */
    private void onExit() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.confirm).setMessage(R.string.ask_confirm_back).setNegativeButton(R.string.dl_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Resets session values in the inherited preferences helper before the
                        // chat SDK logout. The token and counters become 0, the stored strings
                        // become empty, and the chat connection flag becomes false.
                        mSharedPreferencesHelper.putInt("token", 0);
                        mSharedPreferencesHelper.putString("hxUserName", "");
                        mSharedPreferencesHelper.putString("hxPassword", "");
                        mSharedPreferencesHelper.putString("userAvatar", "");
                        mSharedPreferencesHelper.putString("userName", "");
                        mSharedPreferencesHelper.putString("userName", "");
                        mSharedPreferencesHelper.putInt("userGender", 0);
                        mSharedPreferencesHelper.putString("userHeadImage", "");
                        mSharedPreferencesHelper.putInt("notifyCount", 0);
                        mSharedPreferencesHelper.putInt("newDemandCount", 0);
                        mSharedPreferencesHelper.putString("notifyContent", "");
                        mSharedPreferencesHelper.putString("newDemandContent", "");
                        mSharedPreferencesHelper.putBoolean("hxConnectionStatus", false);
                        DemoHXSDKHelper.getInstance().logout(true, null);

                        dialog.dismiss();
                        // Opens the login screen, then posts a LoginOutParam on the default
                        // EventBus so subscribers elsewhere can react to the logout.
                        Utils.getInstance().startNewActivity(LoginActivity.class);
                        LoginOutParam param = new LoginOutParam();
                        EventBus.getDefault().post(param);
                        // getActivity returns null once the fragment is detached, so the host
                        // activity is finished only while it is still attached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }

                    }
                }).setNeutralButton(R.string.dl_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class's simple name, so this start pairs with the end recorded
        // under the same name in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class. Binding immediately afterwards makes the
        // annotated fields usable from onActivityCreated onward.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the annotated fields are null, so any code that reaches them after the view
        // is destroyed sees null.
        ButterKnife.unbind(this);
    }
}
