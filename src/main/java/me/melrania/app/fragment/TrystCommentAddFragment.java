/*
 * Shows a screen for commenting on one tryst order that is passed in through the arguments Bundle
 * under "data". After the view is bound, updateView fills in the avatar, nickname, price, scene
 * and a time range built from the order's start and end strings. Tapping submit checks the
 * comment, shows a progress dialog, and hands the URL-encoded text and order number to a
 * TrystCommentAddController with this fragment as its callback. onSuccess and onFail close the
 * dialog. On success, a CommentSuccessParam is posted on the EventBus and the host activity is
 * finished; otherwise a toast is shown.
 */
package me.melrania.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.TrystOrder;
import me.melrania.app.bean.TrystOrdersCommentAdd;
import me.melrania.app.controller.TrystCommentAddController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.CommentSuccessParam;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

/**
 * 订单评价
 */
public class TrystCommentAddFragment extends BaseAbsFragment implements ApiCallBack<TrystOrdersCommentAdd> {

    /**
     * Null when no arguments were supplied, in which case updateView leaves every field empty.
     */
    private TrystOrder mTrystOrder;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_scene_name)
    TextView mTvSceneName;
    @Bind(R.id.tv_duration)
    TextView mTvDuration;
    @Bind(R.id.et_comment)
    EditText mEtComment;
    /**
     * The display format: its fixed-width layout is what the substring offsets in updateView
     * depend on.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    /**
     * Parses the order's raw time strings, which must match this pattern or the duration stays
     * blank.
     */
    private SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TrystCommentAddController mCommentAddController;

    public static TrystCommentAddFragment newInstance(TrystOrder trystOrder) {
        TrystCommentAddFragment fragment = new TrystCommentAddFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable under "data" so onCreate can read it back, including when the
        // fragment is recreated from its arguments.
        bundle.putParcelable("data", trystOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTrystOrder = getArguments().getParcelable("data");
        }
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_tryst_comment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        updateView();
    }

    private void updateView() {
        if (null != mTrystOrder) {
            if (StringUtils.notEmpty(mTrystOrder.headImageUrl)) {
                // The avatar is loaded as a Bitmap into a SimpleTarget rather than straight into
                // the ImageView, so that corners can be rounded with a radius of one eighth of the
                // width (a 240-pixel-wide image gets a radius of 30). If the load fails, the
                // default avatar is used instead.
                Glide.with(getActivity()).load(MaterialUrlUtil.getImageUrl240(mTrystOrder.headImageUrl)).asBitmap()
                        .error(R.mipmap.ic_default_avatar).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        }
                );
            } else {
                // With no avatar URL, the default image goes through the same rounding, so both
                // cases look the same.
                Glide.with(getActivity()).load(R.mipmap.ic_default_avatar).asBitmap()
                        .error(R.mipmap.ic_default_avatar).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        }
                );
            }
            if (StringUtils.notEmpty(mTrystOrder.nickName)) {
                mTvNickName.setText(mTrystOrder.nickName);
            } else {
                // Orders with no nickname are shown under the fixed niming string.
                mTvNickName.setText(R.string.niming);
            }

            // The price is converted to its decimal string and then formatted by
            // Utils.moneyFenToYuanNotPoint.
            mTvPrice.setText(Utils.moneyFenToYuanNotPoint(String.valueOf(mTrystOrder.price)));

            if (StringUtils.notEmpty(mTrystOrder.sceneName)) {
                mTvSceneName.setText(mTrystOrder.sceneName);
            }

            try {
                String starTime = sdf.format(sdfParser.parse(mTrystOrder.trystStart));
                String endTime = sdf.format(sdfParser.parse(mTrystOrder.trystEnd));
                // Compares the first ten characters of the raw strings, which is the yyyy-MM-dd
                // part. The display strings are cut at fixed offsets: 5 to 17 gives "MM月dd日 HH:mm"
                // and 12 to 17 gives "HH:mm". A 19:00 to 21:30 slot on one day therefore shows the
                // start month and day, then "19:00~21:30".
                if (mTrystOrder.trystStart.substring(0, 10).equals(mTrystOrder.trystEnd.substring(0, 10))) {
                    mTvDuration.setText(starTime.substring(5, 17) + "~" + endTime.substring(12, 17));
                } else {
                    // Whenever the dates differ, 次日 is placed before the end time, however many
                    // days apart they are.
                    mTvDuration.setText(starTime.substring(5, 17) + "~次日" + endTime.substring(12, 17));
                }
            } catch (ParseException e) {
                // If parsing fails, the error is only logged and the duration text is left as it
                // was.
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_submit)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // A comment that is blank after trimming is rejected with a toast before the
                // progress dialog opens, so no dialog is left waiting.
                if (StringUtils.isEmpty(mEtComment.getText().toString().trim())) {
                    ToastUtils.getInstance().showInfo(mTvSubmit, "您还没有输入评价的内容");
                    return;
                }
                CustomProgressDialog.showProgressDialog(getActivity(), "正在提交评论...");
                if (null == mCommentAddController) {
                    mCommentAddController = new TrystCommentAddController();
                }
                // Registered before setParams, so whatever result the controller reports arrives
                // in onSuccess or onFail and closes the dialog.
                mCommentAddController.setApiCallBack(this);
                try {
                    // The trimmed text is URL-encoded as UTF-8 before being passed on with the
                    // order number. UTF-8 is always supported in Java, so the catch branch is not
                    // reached in practice.
                    String comment = URLEncoder.encode(mEtComment.getText().toString().trim(), "UTF-8");
                    mCommentAddController.setParams(mTrystOrder.orderNo, comment);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view that the base class returns. The framework
        // calls this before onActivityCreated, so the fields are set by the time updateView uses
        // them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is destroyed, which is why onFail checks
        // mTvNickName before showing a toast.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(TrystOrdersCommentAdd trystOrdersCommentAdd) {
        // Closed first, so every outcome below starts with the dialog gone.
        CustomProgressDialog.dismissProgressDialog();
        if (null != trystOrdersCommentAdd) {
            if (null != trystOrdersCommentAdd.trystOrdersCommentAddResponse) {
                if (trystOrdersCommentAdd.trystOrdersCommentAddResponse.isSuccess) {
                    // Other screens subscribed to CommentSuccessParam are told about the new
                    // comment before this activity closes.
                    EventBus.getDefault().post(new CommentSuccessParam());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.getInstance().showInfo(mTvNickName, "对不起，评论失败");
                }
            } else if (null != trystOrdersCommentAdd.errorResponse && StringUtils.notEmpty(trystOrdersCommentAdd.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mTvNickName, trystOrdersCommentAdd.errorResponse.subMsg);
            }
        } else {
            // A null result gets a generic load-failure toast.
            ToastUtils.getInstance().showInfo(mTvNickName, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        if (null != mTvNickName) {
            ToastUtils.getInstance().showInfo(mTvNickName, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCommentAddController) {
            // Asks the controller to cancel any outstanding comment request when the fragment is
            // destroyed.
            mCommentAddController.cancelRequest();
        }
    }
}
