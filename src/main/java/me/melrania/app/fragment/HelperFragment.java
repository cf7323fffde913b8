/*
 * Presents the help screen: a version label and four rows. The rows open a help page, a chat with
 * a fixed service account, the feedback form, or the app store page for this app. Views are bound
 * in onCreateView before onActivityCreated fills the version label, and unbound in onDestroyView.
 * All rows share one Bundle that is cleared before each click is handled.
 */
package me.melrania.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import easemob.chatuidemo.activity.ChatActivity;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.ui.FeedbackAddActivity;
import me.melrania.app.ui.ProtocolActivity;
import me.melrania.app.util.AppVersionHelper;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

public class HelperFragment extends BaseAbsFragment {
    public static HelperFragment newInstance() {
        return new HelperFragment();
    }

    @Bind(R.id.rl_helper)
    RelativeLayout mRlHelper;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.rl_kefu)
    RelativeLayout mRlKefu;
    @Bind(R.id.rl_feedback)
    RelativeLayout mRlFeedback;
    @Bind(R.id.rl_melrania_score)
    RelativeLayout mRlMelraniaScore;
    @Bind(R.id.rl_QQ)
    LinearLayout mRlQQ;
    @Bind(R.id.tv_version_code)
    TextView mTvVersionCode;
    /**
     * Created on first click and reused; it is cleared each time, so extras from an earlier row
     * never reach the next activity.
     */
    private Bundle mBundle;

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_helper;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Shows the version name reported by AppVersionHelper after the prefix.
        mTvVersionCode.setText("版本:" + AppVersionHelper.getAppVersionName(getActivity()));
    }

    @OnClick({R.id.rl_helper, R.id.rl_kefu, R.id.rl_feedback, R.id.rl_melrania_score})
    void onClick(View v) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();
        switch (v.getId()) {
            case R.id.rl_helper:
                // ProtocolActivity gets the page address under the key rul and its title under
                // data.
                mBundle.putString("rul", "http://www.site.example/user_agreement/user_help.html");
                mBundle.putString("data", "用户帮助");
                Utils.getInstance().startNewActivity(ProtocolActivity.class, mBundle);
                break;
            case R.id.rl_kefu:
                // A fixed chat partner is passed as user id, display name, avatar file and numeric
                // id; parsing the literal yields the int 687.
                mBundle.putString("userId", "service_20160513162733_687");
                mBundle.putString("name", "官方助手");
                mBundle.putString("avatar", "687_20160513163806419_90238294.jpg");
                mBundle.putInt("id", Integer.parseInt("687"));
                Utils.getInstance().startNewActivity(ChatActivity.class, mBundle);
                break;
            case R.id.rl_feedback:
                // The feedback screen starts without extras, so the cleared bundle is not passed.
                Utils.getInstance().startNewActivity(FeedbackAddActivity.class);
                break;
            case R.id.rl_melrania_score:
                try {
                    // 跳转到应用市场的详情页评分
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    // Reached when no installed app handles market URIs; the message is anchored
                    // on the rating row instead of letting the exception escape.
                    ToastUtils.getInstance().showInfo(mRlMelraniaScore, "手机上没有可以评分的应用市场~~");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same simple class name so the analytics calls pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

}
