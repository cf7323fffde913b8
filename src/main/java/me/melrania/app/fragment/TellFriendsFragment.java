/*
 * Shows invite statistics and lets the user share an invite. Once the activity exists, it requests
 * the invite record, displays the reward text and the invite total, and keeps the invite number in
 * mIviteNumber. The share menu item builds a share popup from that number plus the user's name,
 * head image and token stored in shared preferences. Callbacks check mTvNum for null, so responses
 * that arrive after the view is unbound are ignored.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.Invite;
import me.melrania.app.bean.InviteGet;
import me.melrania.app.controller.InviteGetController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.SharePopupWindow;

public class TellFriendsFragment extends BaseAbsFragment implements ApiCallBack<InviteGet> {

    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_reward)
    TextView mTvReward;

    private InviteGetController mInviteGetController;
    /**
     * Null until a load succeeds; the share popup receives whatever value this holds when the menu
     * item is chosen.
     */
    private String mIviteNumber;
    private SharePopupWindow mSharePopupWindow;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the share menu is inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_tell_friends;
    }

    public static TellFriendsFragment newInstance() {
        TellFriendsFragment fragment = new TellFriendsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mInviteGetController == null) {
            mInviteGetController = new InviteGetController();
        }
        mInviteGetController.setApiCallBack(this);
        // Starts the load; the result arrives in onSuccess or onFail.
        mInviteGetController.setParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onSuccess(InviteGet inviteGet) {
        // A null mTvNum means unbind has run, so the response is dropped.
        if (mTvNum == null) {
            return;
        }
        // Data fills the views, an error with a non-empty subMsg is shown as a toast, and a null
        // result shows the generic load failure.
        if (inviteGet != null) {
            if (inviteGet.inviteGetResponse != null) {
                if (inviteGet.inviteGetResponse.invite != null) {
                    updateViews(inviteGet.inviteGetResponse.invite);
                }
            } else if (inviteGet.errorResponse != null && StringUtils.notEmpty(inviteGet.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mTvNum, inviteGet.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mTvNum, R.string.failed_to_load_data);
        }
    }

    private void updateViews(Invite invite) {
        // An empty reward keeps whatever text the layout already shows.
        if (StringUtils.notEmpty(invite.inviteReward)) {
            mTvReward.setText(invite.inviteReward);
        }
        // inviteTotal is shown as its decimal string; for example, 7 becomes "7".
        mTvNum.setText(String.valueOf(invite.inviteTotal));
        mIviteNumber = invite.inviteNumber;
    }

    @Override
    public void onFail(String error) {
        if (mTvNum != null) {
            ToastUtils.getInstance().showInfo(mTvNum, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInviteGetController != null) {
            mInviteGetController.cancelRequest();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share2, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // The popup is created once and reused, and its parameters are refreshed on every tap
            // so they reflect the latest loaded invite number.
            if (mSharePopupWindow == null) {
                mSharePopupWindow = new SharePopupWindow(getActivity(), true);
            }
            String title = mSharedPreferencesHelper.getString("userName");
            // MaterialUrlUtil.getImageUrl turns the head image path from preferences into a full
            // URL, which is wrapped as a UMImage for sharing.
            String imageUrl = MaterialUrlUtil.getImageUrl(mSharedPreferencesHelper.getString("userHeadImage"));
            UMImage mUmImage = new UMImage(getActivity(), imageUrl);
            mSharePopupWindow.setParams(title, mIviteNumber, mUmImage, mSharedPreferencesHelper.getInt("token"));
            mSharePopupWindow.showPopWindow(mTvNum);
        }
        // The base class's result is returned even when the share item was handled.
        return super.onOptionsItemSelected(item);
    }
}
