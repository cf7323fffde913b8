/*
 * Shows a profile-info list in a RecyclerView whose adapter receives a SmallY and a
 * CarefullyChosenUser through setSmally and setCarefulUser; both calls need the adapter that
 * onActivityCreated creates. Tapping a row opens an editing activity with the row's label under
 * "name" and its current text under "data", or with the user parcel for the birthday row. When an
 * edit comes back on the EventBus as a ModifyinfoParam, modifySuccess writes the content into the
 * matching SmallY field, redraws the list and posts a WithdrawSuccessParam. The fragment registers
 * with the bus in onCreate and unregisters in onDestroy.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.adapter.NewHomePageInfoAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.SmallY;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.ModifyinfoParam;
import me.melrania.app.param.WithdrawSuccessParam;
import me.melrania.app.ui.ModifyInfoAreaActivity;
import me.melrania.app.ui.ModifyTopActivity;
import me.melrania.app.ui.SelectBirthdayActivity;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewHomePaegInfoFragment extends BaseAbsFragment {

    private boolean mIsSelf;
    private SmallY mSmally;
    private CarefullyChosenUser mUser;
    private Bundle mBundle;

    public NewHomePaegInfoFragment() {
    }

    public static NewHomePaegInfoFragment newInstance(boolean isSelf) {
        NewHomePaegInfoFragment p_fragment = new NewHomePaegInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", isSelf);
        p_fragment.setArguments(bundle);

        return p_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // mIsSelf stays false when no arguments were set.
            mIsSelf = getArguments().getBoolean("data");
        }
    }


    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_new_home_page_info;
    }


    @Bind(R.id.recycle_view) RecyclerView mRecycleView;
    private NewHomePageInfoAdapter mAdapter;

    /**
     * Needs mAdapter, so it must be called only after onActivityCreated; the whole list is
     * redrawn.
     */
    public void setSmally(SmallY p_smally){
        this.mSmally = p_smally;
        mAdapter.setSmallY(mSmally);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new NewHomePageInfoAdapter(getActivity());
        mAdapter.setHeadCount(1);
        mRecycleView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... obj) {
                // obj[0] carries the tapped row's view id; the other slots carry the row views
                // read below: obj[1] hobby, obj[2] area, obj[3] signature, obj[4] job, and obj[5]
                // the nickname EditText.
                int viewId = (int) obj[0];
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // One Bundle is reused across taps, so it is cleared first to drop keys left by
                // the previous row.
                mBundle.clear();
                switch (viewId) {
                    case R.id.rl_nickname:
                        mBundle.putString("name", "昵称");
                        mBundle.putString("data", ((EditText) obj[5]).getText().toString().trim());
                        Utils.getInstance().startNewActivity(ModifyTopActivity.class, mBundle);
                        break;

                    case R.id.rl_birthday:
                        // The birthday screen opens only after setCarefulUser has supplied a user.
                        if (mUser != null) {
                            mBundle.putParcelable("data", mUser);
                            Utils.getInstance().startNewActivity(SelectBirthdayActivity.class, mBundle);
                        }
                        break;

                    case R.id.rl_always_ground:
                        mBundle.putString("name", "常出没地");
                        mBundle.putString("data", ((TextView) obj[2]).getText().toString().trim());
                        Utils.getInstance().startNewActivity(ModifyInfoAreaActivity.class, mBundle);
                        break;

                    case R.id.rl_job:
                        mBundle.putString("name", "职业");
                        mBundle.putString("data", ((TextView) obj[4]).getText().toString().trim());
                        Utils.getInstance().startNewActivity(ModifyTopActivity.class, mBundle);
                        break;

                    case R.id.rl_hobby:
                        mBundle.putString("name", "兴趣爱好");
                        mBundle.putString("data", ((TextView) obj[1]).getText().toString().trim());
                        Utils.getInstance().startNewActivity(ModifyInfoAreaActivity.class, mBundle);
                        break;


                    case R.id.rl_signature:
                        mBundle.putString("name", "个性签名");
                        mBundle.putString("data", ((TextView) obj[3]).getText().toString().trim());
                        Utils.getInstance().startNewActivity(ModifyInfoAreaActivity.class, mBundle);
                        break;
                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Same rule as setSmally: mAdapter must exist before this is called.
     */
    public void setCarefulUser(CarefullyChosenUser p_user) {
        this.mUser = p_user;
        mAdapter.setUser(mUser);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when a ModifyinfoParam is posted on the bus, and mSmally must already be set by
     * setSmally. param.type is matched against the labels the rows send as "name", plus the
     * birthday label. An unmatched type changes no field but still refreshes the list and posts
     * the event.
     */
    @Subscriber
    void modifySuccess(ModifyinfoParam param) {

        switch (param.type) {

            case "出生日期":
                mSmally.birthday = param.content;
                break;

            case "常出没地":
                mSmally.oftenPlace = param.content;
                break;

            case "兴趣爱好":
                mSmally.hobby = param.content;
                break;

            case "个性签名":
                mSmally.signature = param.content;
                break;

            case "昵称":
                mSmally.nickName = param.content;
                break;

            case "职业":
                mSmally.profession = param.content;
                break;

        }
        mAdapter.setSmallY(mSmally);
        mAdapter.notifyDataSetChanged();
        // Posted after every delivered edit, whatever its type.
        EventBus.getDefault().post(new WithdrawSuccessParam());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that the bus stops delivering to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
