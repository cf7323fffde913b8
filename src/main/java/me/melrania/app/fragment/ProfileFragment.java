/*
 * Holds a profile list in the inherited recycler view and reports page start and end to the
 * analytics agent on resume and pause. setUpViewComponent gives the recycler a vertical
 * LinearLayoutManager and a ProfileAdapter, and it registers two click listeners through the
 * adapter's two setters. onDataRefresh and onDataMore do no work.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.adapter.ProfileAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.controller.ProfileController;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;

public class ProfileFragment extends BaseAbstractRecyclerViewFragment {

    private ProfileController mProfileController;

    private ProfileAdapter mProfileAdapter;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * mRecycleView must already exist, and the layout manager is set before the adapter is
     * attached.
     */
    private void setUpViewComponent() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProfileAdapter = new ProfileAdapter(getActivity());
        mRecycleView.setAdapter(mProfileAdapter);
        mProfileAdapter.setOnRecyclerItemClickListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... object) {

            }
        });
        mProfileAdapter
            .setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
                @Override
                public void onItemClick(int position, Object... object) {

                }
            });
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataMore() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // This uses the same page name as onPageEnd in onPause, so the analytics start and end
        // events pair up.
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
