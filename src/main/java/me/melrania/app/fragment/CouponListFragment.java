/*
 * Shows the user's coupons from a single request and, unless opened view-only, lets a tap pick
 * one. A pick posts a CouponParam with the coupon's key and price on the default EventBus and
 * finishes the host activity, so the choice reaches whichever subscriber listens for that event.
 * Each reply appends to both the adapter and mDataList in the same order, which lets a tapped
 * position index mDataList. An options menu item opens a help page in ProtocolActivity.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.CouponListAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.Coupon;
import me.melrania.app.bean.CouponGetList;
import me.melrania.app.controller.CouponGetListController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.CouponParam;
import me.melrania.app.ui.ProtocolActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;

/**
 * @description: 优惠券列表
 */
public class CouponListFragment extends BaseAbsFragment implements ApiCallBack<CouponGetList> {

    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    private CouponGetListController mCouponGetListController;
    private CouponListAdapter mAdapter;

    private ArrayList<Coupon> mDataList = new ArrayList<>();
    /**
     * True means view-only and taps are ignored; it stays false, so taps select, when onCreate
     * runs without an activity.
     */
    private boolean mOnlySee;

    public static CouponListFragment newInstance(boolean onlySee) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", onlySee);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CouponListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not called
        // by the framework.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            mOnlySee = getArguments().getBoolean("data");
        }
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_coupon_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mCouponGetListController == null) {
            mCouponGetListController = new CouponGetListController();
        }
        mCouponGetListController.setApiCallBack(this);
        // The fragment makes no other list request: there is no refresh or paging here.
        mCouponGetListController.setParams();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CouponListAdapter(getActivity());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... obj) {
                // position comes from the adapter and indexes mDataList, which holds the same rows
                // in the same order.
                if (!mOnlySee) {
                    Coupon coupon = mDataList.get(position);
                    CouponParam param = new CouponParam();
                    param.couponKey = coupon.couponKey;
                    param.price = coupon.price;
                    EventBus.getDefault().post(param);
                    getActivity().finish();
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
    public void onSuccess(CouponGetList couponGetList) {
        if (couponGetList != null) {
            if (couponGetList.couponGetListResponse != null) {
                //解析数据
                if (couponGetList.couponGetListResponse.coupons != null) {
                    // Rows are appended without clearing, so a second reply would add after the
                    // first.
                    mAdapter.addItems(couponGetList.couponGetListResponse.coupons);
                    mDataList.addAll(couponGetList.couponGetListResponse.coupons);
                }
            } else if (couponGetList.errorResponse != null && StringUtils.notEmpty(couponGetList.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mRecycleView, couponGetList.errorResponse.subMsg);
            }
        } else {
            // A null reply gets the generic load failure message; a reply with no body and an
            // empty sub-message shows nothing.
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        // Only a toast; the list keeps whatever it already shows.
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCouponGetListController != null) {
            mCouponGetListController.cancelRequest();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_coupon_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_coupon_help) {
            Bundle bundle = new Bundle();
            // The page title goes under "data" and its address under "rul"; the receiving activity
            // has to read the same keys.
            bundle.putString("data", "优惠券帮助");
            bundle.putString("rul", "http://www.app.example/user_agreement/coupon_help.html");
            Utils.getInstance().startNewActivity(ProtocolActivity.class, bundle);
        }
        // The superclass result is returned even after the help item is handled, so this method
        // does not itself report the click as consumed.
        return super.onOptionsItemSelected(item);
    }
}
