/*
 * Lets the user pick up to four of eight sign images. initViews builds one ImageView per sign,
 * tagged with its index and given an 8dp left margin. Tapping a sign background adds that image to
 * the mLlSelect container, or removes it if it is already there. The integers list records the
 * chosen indices in the order they were picked.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

/**
 * 选择标签
 *
 */
public class SelectSignFragment extends BaseAbsFragment {
    @Bind(R.id.bg_sign_0)
    ImageView mBgSign0;
    @Bind(R.id.bg_sign_1)
    ImageView mBgSign1;
    @Bind(R.id.bg_sign_2)
    ImageView mBgSign2;
    @Bind(R.id.bg_sign_3)
    ImageView mBgSign3;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.bg_sign_4)
    ImageView mBgSign4;
    @Bind(R.id.bg_sign_5)
    ImageView mBgSign5;
    @Bind(R.id.bg_sign_6)
    ImageView mBgSign6;
    @Bind(R.id.bg_sign_7)
    ImageView mBgSign7;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.iv)
    ImageView mIv;
    private int tag;
    private HashMap<String, Integer> selectMap = new HashMap<>();
    /**
     * Index i holds the image for sign i, and initViews reads entries 0–7.
     */
    private Integer[] images = new Integer[]{R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2,R.mipmap.ic_sign_3,R.mipmap.ic_sign_4,R.mipmap.ic_sign_5,R.mipmap.ic_sign_6,R.mipmap.ic_sign_7};
    /**
     * imageViews holds the detached copies placed into mLlSelect, indexed by sign number; integers
     * holds the selected sign numbers in the order they were picked.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<Integer> integers = new ArrayList<>();

    public static SelectSignFragment newInstance() {
        return new SelectSignFragment();
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_select_sign;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, but initViews itself only creates detached
        // views.
        initViews();
    }

    private void initViews() {
        for (int i = 0; i < 8; i++) {
            ImageView iv = new ImageView(getActivity());
            // Each copy wraps its content and gets an 8dp left margin, so the picked signs sit in
            // a spaced row inside mLlSelect.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(Utils.getInstance().dip2px(getActivity(), 8), 0, 0, 0);
            iv.setLayoutParams(params);
            // The boxed Integer tag lets updateView find the copy with findViewWithTag(position),
            // which compares tags with equals.
            iv.setTag(i);
            iv.setImageResource(images[i]);
            imageViews.add(iv);
        }
    }

    @OnClick({R.id.bg_sign_0, R.id.bg_sign_1, R.id.bg_sign_2, R.id.bg_sign_3,
            R.id.bg_sign_4, R.id.bg_sign_5, R.id.bg_sign_6, R.id.bg_sign_7})
    void onClick(View view) {
        // Each of the eight sign backgrounds maps to its index 0–7.
        switch (view.getId()) {
            case R.id.bg_sign_0:
                updateView(0);
                break;
            case R.id.bg_sign_1:
                updateView(1);
                break;
            case R.id.bg_sign_2:
                updateView(2);
                break;
            case R.id.bg_sign_3:
                updateView(3);
                break;
            case R.id.bg_sign_4:
                updateView(4);
                break;
            case R.id.bg_sign_5:
                updateView(5);
                break;
            case R.id.bg_sign_6:
                updateView(6);
                break;
            case R.id.bg_sign_7:
                updateView(7);
                break;
        }
    }

    private void updateView(int position) {
        // A null result means the sign is not currently in mLlSelect, so a tap toggles it on;
        // otherwise the tap toggles it off.
        View view = mLlSelect.findViewWithTag(position);
        if (view == null) {
            // With four signs already chosen, a fifth tap only shows a toast and changes nothing.
            if (integers.size() == 4) {
                ToastUtils.getInstance().showInfo(mBgSign0, "最多选择四个标签");
                return;
            }
            mLlSelect.addView(imageViews.get(position));
            integers.add(position);
        } else {
            mLlSelect.removeView(imageViews.get(position));
            // Boxing the index makes this remove the matching value rather than the entry at that
            // position. For example, with [5, 2], removing sign 2 leaves [5].
            integers.remove(new Integer(position));
        }
        LogUtils.d("select_sign",integers.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the root view the base class inflated from getFragmentResourceId.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared when the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 在Activity中调用统计的回调函数中需要调用
     */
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
}
