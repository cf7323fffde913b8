/*
 * Shows a read-only profile record. Once the activity exists, it requests the data through
 * SmallYGetController, and a successful response fills in the name, gender, ID number, a row of
 * label icons and an ID card picture. Gender comes from the locally stored userGender value, not
 * from the response. Callbacks first check a bound view for null, so a response that arrives after
 * the view is unbound does nothing, and onDestroy cancels the pending request.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.SmallY;
import me.melrania.app.bean.SmallYGet;
import me.melrania.app.controller.SmallYGetController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

public class SmallyZiZhiFragment extends BaseAbsFragment implements ApiCallBack<SmallYGet> {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.tv_id_num)
    TextView mTvIdNum;
    @Bind(R.id.ll_hobby)
    LinearLayout mLlHobby;
    @Bind(R.id.iv_id_card_pic)
    ImageView mIvIdCardPic;

    private SmallYGetController mSmallYGetController;

    /**
     * Icon resources indexed by label digit: a label value n shows entry n, so valid digits run
     * from 0 to 7.
     */
    private int[] singIds = new int[]{R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2,
            R.mipmap.ic_sign_3, R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    public static SmallyZiZhiFragment newInstance() {
        SmallyZiZhiFragment fragment = new SmallyZiZhiFragment();
        return fragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_smally_zizhi;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    /**
     * Called from onActivityCreated, after the views are bound; the result arrives in onSuccess or
     * onFail.
     */
    private void setUpViewComponent() {
        if (mSmallYGetController == null) {
            mSmallYGetController = new SmallYGetController();
        }
        mSmallYGetController.setApiCallBack(this);
        mSmallYGetController.setParams();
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
    public void onSuccess(SmallYGet smallYGet) {
        // mTvGender is null once unbind has run, so the response is ignored.
        if (mTvGender == null) {
            return;
        }
        // A null result shows the generic failure message; an error response shows its subMsg only
        // when that text is non-empty.
        if (smallYGet != null) {
            if (smallYGet.smallYGetResponse != null) {
                if (smallYGet.smallYGetResponse.smallY != null) {
                    updateViews(smallYGet.smallYGetResponse.smallY);
                }
            } else if (smallYGet.errorResponse != null && StringUtils.notEmpty(smallYGet.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mTvGender, smallYGet.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mTvGender, R.string.failed_to_load_data);
        }
    }

    private void updateViews(SmallY smallY) {
        // An empty realName falls back to the nick_name string resource.
        if (StringUtils.notEmpty(smallY.realName)) {
            mTvName.setText(smallY.realName);
        } else {
            mTvName.setText(R.string.nick_name);
        }
        // Gender is read from shared preferences, not from the record: 1 shows 男, and any other
        // value shows 女.
        if (mSharedPreferencesHelper.getInt("userGender") == 1) {
            mTvGender.setText("男");
        } else {
            mTvGender.setText("女");
        }

        mTvIdNum.setText(smallY.identityNumber);

        // Labels become icons appended to mLlHobby. A single character such as "3" shows one icon;
        // otherwise the string is split on commas, and icons are drawn only if every piece is at
        // most one character long.
        if (StringUtils.notEmpty(smallY.label)) {
            if (smallY.label.length() == 1) {
                ImageView iv = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(params);
                int sign = Integer.parseInt(smallY.label);
                iv.setImageResource(singIds[sign]);
                mLlHobby.addView(iv);
            } else {
                String[] labels = smallY.label.split(",");
                boolean hasText = false;
                for (int i = 0; i < labels.length; i++) {
                    // Any piece longer than one character, such as "12" in "12,3", marks the label
                    // as text, and then no icons are added at all.
                    if (labels[i].length() > 1) {
                        hasText = true;
                    }
                }
                if (!hasText) {
                    for (int i = 0; i < labels.length; i++) {
                        // The first icon has no margin and each later one gets a 4dp left margin,
                        // so "2,5" gives ic_sign_2 then ic_sign_5, spaced 4dp apart.
                        if (i == 0) {
                            ImageView iv = new ImageView(getActivity());
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            iv.setLayoutParams(params);
                            int sign = Integer.parseInt(labels[i]);
                            iv.setImageResource(singIds[sign]);
                            mLlHobby.addView(iv);
                        } else {
                            ImageView iv = new ImageView(getActivity());
                            // LinearLayout.LayoutParams is used here because plain ViewGroup
                            // params carry no margins.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(Utils.getInstance().dip2px(getActivity(), 4), 0, 0, 0);
                            iv.setLayoutParams(params);
                            int sign = Integer.parseInt(labels[i]);
                            iv.setImageResource(singIds[sign]);
                            mLlHobby.addView(iv);
                        }
                    }
                }
            }
        }

        // Glide loads the picture from the URL that MaterialUrlUtil.getImageUrl240 builds from
        // identityCardPic.
        String url = MaterialUrlUtil.getImageUrl240(smallY.identityCardPic);
        Glide.with(getActivity()).load(url).into(mIvIdCardPic);
    }

    @Override
    public void onFail(String error) {
        if (mTvGender != null) {
            ToastUtils.getInstance().showInfo(mTvGender, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the load started in setUpViewComponent when the fragment is destroyed.
        if (mSmallYGetController != null) {
            mSmallYGetController.cancelRequest();
        }
    }
}
