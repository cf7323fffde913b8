/*
 * Presents a full-width bottom share sheet with WEIXIN, WEIXIN_CIRCLE, report and block rows.
 * setParams must run before a row is clicked, since the share title, id, image and target user id
 * all come from it. showPopWindow records the anchor view later used for toasts. Share rows build
 * an Umeng ShareAction whose target link depends on mIsTellFriend. Report opens ReportAddActivity
 * with the user id. Block hands the user id to a BlockAddController with this window as its
 * ApiCallBack, and onSuccess and onFail turn the result into toasts.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import me.melrania.app.R;
import me.melrania.app.bean.BlockAdd;
import me.melrania.app.controller.BlockAddController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.ui.ReportAddActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener, ApiCallBack<BlockAdd> {

    private Activity context;
    /**
     * Anchor view from showPopWindow, reused as the toast anchor by the share listener and the
     * block callbacks; null until showPopWindow runs.
     */
    private View view;

    private UMImage mUmImage;
    private String mTitle;
    private String mShareId;
    private int mUserId;
    /**
     * Fixed at construction: true hides the report and block rows and shares the invite link,
     * false shows them and shares the user handle link.
     */
    private boolean mIsTellFriend;

    /**
     * Created on the first block click and reused for later ones.
     */
    private BlockAddController mBlockAddController;

    public SharePopupWindow(Activity context, boolean isTellFriend) {
        this.context = context;
        // Assigned before initViews, which reads it to set the visibility of the report and block
        // rows.
        this.mIsTellFriend = isTellFriend;
        View view = View.inflate(context, R.layout.share_pop_window, null);
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pw_share_anim_style);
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
        LinearLayout llShareWx = (LinearLayout) view.findViewById(R.id.ll_share_wx);
        LinearLayout llSharePengyouquan = (LinearLayout) view.findViewById(R.id.ll_share_pengyouquan);
        LinearLayout llShareJubao = (LinearLayout) view.findViewById(R.id.ll_share_jubao);
        LinearLayout llSharePingbi = (LinearLayout) view.findViewById(R.id.ll_pingbi);
        llShareWx.setOnClickListener(this);
        llSharePengyouquan.setOnClickListener(this);
        llShareJubao.setOnClickListener(this);
        llSharePingbi.setOnClickListener(this);


        // The report and block rows go to ViewUtils.setViewsVisible with the inverse of
        // mIsTellFriend.
        if (mIsTellFriend) {
            ViewUtils.setViewsVisible(false, llShareJubao,llSharePingbi);
        } else {
            ViewUtils.setViewsVisible(true, llShareJubao,llSharePingbi);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_wx:
                // Both share rows choose setShareContent or setShareContent2 by mIsTellFriend; the
                // two differ only in the target URL path.
                if (!mIsTellFriend) {
                    setShareContent(SHARE_MEDIA.WEIXIN);
                } else {
                    setShareContent2(SHARE_MEDIA.WEIXIN);
                }
                dismiss();
                break;
            case R.id.ll_share_pengyouquan:
                if (!mIsTellFriend) {
                    setShareContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    setShareContent2(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                dismiss();
                break;
            case R.id.ll_share_jubao:
                Bundle bundle = new Bundle();
                // The report screen receives mUserId under key id, which is 0 if setParams was
                // never called.
                bundle.putInt("id", mUserId);
                Utils.getInstance().startNewActivity(ReportAddActivity.class, bundle);
                dismiss();
                break;
            case R.id.ll_pingbi:
                if(mBlockAddController==null){
                    mBlockAddController=new BlockAddController();
                }
                // This window is passed as the callback before the user id is set, so block
                // results arrive at onSuccess or onFail below.
                mBlockAddController.setApiCallBack(this);
                mBlockAddController.setParams(mUserId);
                dismiss();
                break;
        }
    }

    /**
     * Stores the share data and the target user id read later by onClick and both share builders.
     */
    public void setParams(String title, String shareId, UMImage umImage, int id) {
        this.mTitle = title;
        this.mShareId = shareId;
        this.mUmImage = umImage;
        this.mUserId = id;
    }

    /**
     * Builds a share from the stored title, the share_content string as text, a target URL made by
     * appending mShareId to the user handle path, and the stored image, and reports the outcome to
     * umShareListener.
     */
    private void setShareContent(SHARE_MEDIA share_media) {
        new ShareAction(context).setPlatform(share_media)
                .setCallback(umShareListener)
                .withTitle(mTitle)
                .withText(context.getString(R.string.share_content))
                .withTargetUrl("http://share.app.example/user/handle/" + mShareId)
                .withMedia(mUmImage)
                .share();
        dismiss();

    }

    /**
     * Same as setShareContent except that the target URL appends mShareId to the invite path.
     */
    private void setShareContent2(SHARE_MEDIA share_media) {
        new ShareAction(context).setPlatform(share_media)
                .setCallback(umShareListener)
                .withTitle(mTitle)
                .withText(context.getString(R.string.share_content))
                .withTargetUrl("http://share.app.example/invite/" + mShareId)
                .withMedia(mUmImage)
                .share();
        dismiss();
    }

    /**
     * Each outcome shows a toast on the anchor view; its text starts with the platform name,
     * followed by a success, cancel or failure message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.getInstance().showInfo(view, platform + "分享成功");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.getInstance().showInfo(view, platform + "分享取消");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.getInstance().showInfo(view, platform + "分享失败");
        }
    };

    public void showPopWindow(View view) {
        this.view = view;
        // Dimming comes before the showing check, so a call while visible dims, then dismisses,
        // and the listener restores alpha 1.0.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Nested checks: a null result toasts the load-failure string; a present blockAddResponse
     * toasts success or failure according to isSuccess; otherwise errorResponse.subMsg is shown
     * only when it is non-empty, and nothing is shown if it is empty or absent.
     */
    @Override
    public void onSuccess(BlockAdd blockAdd) {
        if(blockAdd!=null){
            if(blockAdd.blockAddResponse!=null){
                if(blockAdd.blockAddResponse.isSuccess){
                    ToastUtils.getInstance().showInfo(view,"屏蔽成功");
                }else{
                    ToastUtils.getInstance().showInfo(view,"屏蔽失败");
                }
            }else{
                if(blockAdd.errorResponse!=null&& StringUtils.notEmpty(blockAdd.errorResponse.subMsg)){
                    ToastUtils.getInstance().showInfo(view,blockAdd.errorResponse.subMsg);
                }
            }
        }else{
            ToastUtils.getInstance().showInfo(view, R.string.failed_to_load_data);
        }
    }

    /**
     * The network-error toast appears only after showPopWindow has set the anchor view.
     */
    @Override
    public void onFail(String error) {
        if (view != null) {
            ToastUtils.getInstance().showInfo(view, R.string.network_error);
        }
    }
}
