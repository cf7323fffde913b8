/*
 * Dialog for picking a reward amount and submitting it through RewardRecordAddController. Builder
 * collects the context, recipient id and dynamic id into RewardDialogParam, and create() builds
 * the dialog and shows it. Preset taps store an amount and highlight one preset through
 * updateViews. Confirm disables itself and hands recipient, amount and dynamic id to the
 * controller, with this dialog as the callback. onSuccess and onFail re-enable confirm and report
 * through a toast anchored on it.
 */
package me.melrania.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.bean.RewardRecordAdd;
import me.melrania.app.controller.RewardRecordAddController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;

public class RewardDialog implements View.OnClickListener, ApiCallBack<RewardRecordAdd> {

  private TextView tvPrice1, tvPrice2, tvPrice3, tvPrice4, tvPrice5, tvPriceAnother, tvConfirmReward;
  private ImageView ivCancel;
  private View view;
  private Bundle mBundle;
  private Dialog dialog;
  /**
   * Matches the first preset, which is index 0 in mCurrentIndex, so confirming before any preset
   * tap sends 100.
   */
  private int mAmount = 100;
  private int mCurrentIndex;
  private int mBalance;
  private RewardRecordAddController mRewardRecordAddController;
  private int mBeenRewardUserId, mDynamicId;
  private Context context;

  public static class RewardDialogParam {
    public int balance, beenRewardUserId, dynamicId;
    public Context context;
  }

  public static final class Builder {
    private RewardDialogParam param;
    private RewardDialog mRewardDialog;

    public Builder() {
    }

    /**
     * Only this constructor creates param; the setters write into it, so the setters need a
     * Builder made here.
     */
    public Builder(Context context) {
      if (null == param) {
        param = new RewardDialogParam();
      }
      param.context = context;
    }

    public Builder setBalance(int balance) {
      param.balance = balance;
      return this;
    }

    public Builder setRewardId(int rewardId) {
      param.beenRewardUserId = rewardId;
      return this;
    }

    public Builder setDynamicId(int dynamicId) {
      param.dynamicId = dynamicId;
      return this;
    }

    /**
     * Builds the dialog only on the first call per Builder, so setter values changed after that do
     * not reach it. Every call shows the dialog again if it is hidden.
     */
    public RewardDialog create() {
      if (null == mRewardDialog) {
        mRewardDialog = new RewardDialog(param);
      }
      mRewardDialog.showDialog();
      return mRewardDialog;
    }
  }

  public RewardDialog() {
  }

  /**
   * Inflates the layout, wires listeners and wraps the view in an AlertDialog. Because outside
   * touches do not cancel, the cancel icon is the in-layout way to close it.
   */
  private RewardDialog(RewardDialogParam param) {
    if (null == view) {
      view = LayoutInflater.from(param.context).inflate(R.layout.dialog_reward, null);
      setUpViewComponent(view);
      dialog = new AlertDialog.Builder(param.context, R.style.custom_dialog).setView(view).create();
      dialog.setCanceledOnTouchOutside(false);
    }
    setUpViewData(param);
  }

  private void setUpViewData(RewardDialogParam param) {
    mBalance = param.balance;
    mBeenRewardUserId = param.beenRewardUserId;
    mDynamicId = param.dynamicId;
    context = param.context;
  }

  private void setUpViewComponent(View view) {
    tvPrice1 = view.findViewById(R.id.tv_price1);
    tvPrice2 = view.findViewById(R.id.tv_price2);
    tvPrice3 = view.findViewById(R.id.tv_price3);
    tvPrice4 = view.findViewById(R.id.tv_price4);
    tvPrice5 = view.findViewById(R.id.tv_price5);
    tvPriceAnother = view.findViewById(R.id.tv_price_another);
    tvConfirmReward = view.findViewById(R.id.tv_confirm_reward);
    ivCancel = view.findViewById(R.id.iv_cancel);
    tvPrice1.setOnClickListener(this);
    tvPrice2.setOnClickListener(this);
    tvPrice3.setOnClickListener(this);
    tvPrice4.setOnClickListener(this);
    tvPrice5.setOnClickListener(this);
    tvPriceAnother.setOnClickListener(this);
    tvConfirmReward.setOnClickListener(this);
    ivCancel.setOnClickListener(this);
  }

  /**
   * Preset taps map index to amount: 0 to 100, 1 to 500, 2 to 1000, 3 to 5000, 4 to 9999.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_cancel:
        dialog.dismiss();
        break;
      case R.id.tv_price1:
        mCurrentIndex = 0;
        mAmount = 100;
        tvConfirmReward.setEnabled(true);
        updateViews(mCurrentIndex);
        break;
      case R.id.tv_price2:
        mCurrentIndex = 1;
        mAmount = 500;
        tvConfirmReward.setEnabled(true);
        updateViews(mCurrentIndex);
        break;
      case R.id.tv_price3:
        mCurrentIndex = 2;
        mAmount = 1000;
        tvConfirmReward.setEnabled(true);
        updateViews(mCurrentIndex);
        break;
      case R.id.tv_price4:
        mCurrentIndex = 3;
        mAmount = 5000;
        tvConfirmReward.setEnabled(true);
        updateViews(mCurrentIndex);
        break;
      case R.id.tv_price5:
        mCurrentIndex = 4;
        mAmount = 9999;
        tvConfirmReward.setEnabled(true);
        updateViews(mCurrentIndex);
        break;
      case R.id.tv_confirm_reward:
        // Disabled until onSuccess or onFail re-enables it, which blocks repeat submits while a
        // request is pending. The callback is set before setParams passes recipient, amount and
        // dynamic id.
        tvConfirmReward.setEnabled(false);
        if (null == mRewardRecordAddController) {
          mRewardRecordAddController = new RewardRecordAddController();
        }
        mRewardRecordAddController.setApiCallBack(this);
        mRewardRecordAddController.setParams(mBeenRewardUserId, mAmount, mDynamicId);
        break;
      default:
        break;
    }
  }

  /**
   * Gives preset idx the pressed drawable and white text, and the other presets normal drawable
   * and black text. Any idx outside 0–4 resets all five to normal.
   */
  private void updateViews(int idx) {
    tvPrice1.setBackgroundResource(idx == 0 ? R.drawable.shape_reward_pressed : R.drawable.shape_reward_normal);
    tvPrice1.setTextColor(
        idx == 0 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
    tvPrice2.setBackgroundResource(idx == 1 ? R.drawable.shape_reward_pressed : R.drawable.shape_reward_normal);
    tvPrice2.setTextColor(
        idx == 1 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
    tvPrice3.setBackgroundResource(idx == 2 ? R.drawable.shape_reward_pressed : R.drawable.shape_reward_normal);
    tvPrice3.setTextColor(
        idx == 2 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
    tvPrice4.setBackgroundResource(idx == 3 ? R.drawable.shape_reward_pressed : R.drawable.shape_reward_normal);
    tvPrice4.setTextColor(
        idx == 3 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
    tvPrice5.setBackgroundResource(idx == 4 ? R.drawable.shape_reward_pressed : R.drawable.shape_reward_normal);
    tvPrice5.setTextColor(
        idx == 4 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.black));
  }

  /**
   * A present response with isSuccess shows the success toast, and a present response without it
   * shows nothing. When there is no response but the error carries a non-empty subMsg, that text
   * is shown. A null body shows the load-failure string. The dialog stays open in every case.
   */
  @Override public void onSuccess(RewardRecordAdd rewardRecordAdd) {
    tvConfirmReward.setEnabled(true);
    if (null != rewardRecordAdd) {
      if (null != rewardRecordAdd.rewardRecordAddResponse) {
        if (rewardRecordAdd.rewardRecordAddResponse.isSuccess) {
          ToastUtils.getInstance().showInfo(tvConfirmReward, "打赏成功~");
        }
      } else if (null != rewardRecordAdd.errorResponse
          && StringUtils.notEmpty(rewardRecordAdd.errorResponse.subMsg)) {
        ToastUtils.getInstance().showInfo(tvConfirmReward, rewardRecordAdd.errorResponse.subMsg);
      }
    } else {
      ToastUtils.getInstance().showInfo(tvConfirmReward, R.string.failed_to_load_data);
    }
  }

  @Override public void onFail(String msg) {
    tvConfirmReward.setEnabled(true);
    if (null != tvConfirmReward) {
      ToastUtils.getInstance().showInfo(tvConfirmReward, R.string.network_error);
    }
  }

  public void showDialog() {
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

}
