/*
 * Collects a six-digit safety code under a displayed price, checks it through
 * SafetyCodeCheckController, and reports the outcome by posting a CodeCheckParam on EventBus.
 * Builder's create() shows the dialog, which focuses the field and opens the keyboard. Each edit
 * updates six dot images; at six characters the keyboard hides and validCode runs behind a
 * progress dialog. Both callbacks close the progress dialog, post an event if there is a result to
 * report, and dismiss this dialog. Any dismissal cancels a request still held by the controller.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.bean.SafetyCodeCheck;
import me.melrania.app.controller.SafetyCodeCheckController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.CodeCheckParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

import org.simple.eventbus.EventBus;

public class SafecodeDialog implements View.OnClickListener, ApiCallBack<SafetyCodeCheck> {

  private TextView mTvPrice;
  private ImageView mIvCancel;
  private EditText mEtSafeCode;
  private View view;
  private Bundle mBundle;
  private Dialog dialog;
  /**
   * Shown through String.valueOf, so 12.5 appears as "12.5" and 10 as "10.0".
   */
  private double mPrice;
  private CodeCheckParam mParam;
  private Context context;
  /**
   * Dots iv_num0 to iv_num5 in order; a list index equals the digit position it marks.
   */
  private ArrayList<ImageView> mIvList = new ArrayList<>();
  private SafetyCodeCheckController mSafetyCodeCheckController;

  public static class RewardDialogParam {
    public double price;
    public Context context;
  }

  public static final class Builder {
    private RewardDialogParam param;
    private SafecodeDialog mRewardDialog;

    public Builder() {
    }

    public Builder(Context context) {
      if (null == param) {
        param = new RewardDialogParam();
      }
      param.context = context;
    }

    public Builder setPrice(double price) {
      param.price = price;
      return this;
    }

    public SafecodeDialog create() {
      if (null == mRewardDialog) {
        mRewardDialog = new SafecodeDialog(param);
      }
      mRewardDialog.showDialog();
      return mRewardDialog;
    }
  }

  public SafecodeDialog() {
  }

  private SafecodeDialog(RewardDialogParam param) {
    if (null == view) {
      view = LayoutInflater.from(param.context).inflate(R.layout.dialog_safe_code, null);
      setUpViewComponent(view);
      dialog = new AlertDialog.Builder(param.context, R.style.custom_dialog).setView(view).create();
      dialog.setCanceledOnTouchOutside(false);
    }
    // Fires on every dismissal, whether from the cancel icon or after a result, and cancels any
    // check the controller still holds.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        if (null != mSafetyCodeCheckController) {
          mSafetyCodeCheckController.cancelRequest();
        }
      }
    });
    setUpViewData(param);
  }

  private void setUpViewData(RewardDialogParam param) {
    mPrice = param.price;
    context = param.context;
    mTvPrice.setText(String.valueOf(mPrice));
  }

  private void setUpViewComponent(View view) {
    mEtSafeCode = view.findViewById(R.id.et_safety_code);
    mTvPrice = view.findViewById(R.id.tv_price);
    mIvCancel = view.findViewById(R.id.iv_cancel);
    ImageView iv0 = view.findViewById(R.id.iv_num0);
    ImageView iv1 = view.findViewById(R.id.iv_num1);
    ImageView iv2 = view.findViewById(R.id.iv_num2);
    ImageView iv3 = view.findViewById(R.id.iv_num3);
    ImageView iv4 = view.findViewById(R.id.iv_num4);
    ImageView iv5 = view.findViewById(R.id.iv_num5);
    mIvList.add(iv0);
    mIvList.add(iv1);
    mIvList.add(iv2);
    mIvList.add(iv3);
    mIvList.add(iv4);
    mIvList.add(iv5);
    mIvCancel.setOnClickListener(this);
    mEtSafeCode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Shows one dot per typed character; for example, three characters make dots 0–2 visible.
        updateViews(s.toString().length());
        // a complete six-digit code is checked right away
        if (s.toString().length() == 6) {
          // Casts context to Activity, so the Builder must receive an Activity or this throws
          // ClassCastException.
          Utils.getInstance().hideSoftKeyboard((Activity) context, mEtSafeCode);
          validCode();
        }
      }
    });
  }

  /**
   * The progress dialog opens before the request, and each callback closes it first.
   */
  private void validCode() {
    CustomProgressDialog.showProgressDialog(context, "正在校验...");
    if (null == mSafetyCodeCheckController) {
      mSafetyCodeCheckController = new SafetyCodeCheckController();
    }
    mSafetyCodeCheckController.setApiCallBack(this);
    mSafetyCodeCheckController.setParams(mEtSafeCode.getText().toString());
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_cancel:
        dialog.dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Shows the first idx dots and hides the rest. 0 hides all, and any value of 6 or more shows all
   * six.
   */
  private void updateViews(int idx) {
    for (int i = 0; i < mIvList.size(); i++) {
      if (i < idx) {
        mIvList.get(i).setVisibility(View.VISIBLE);
      } else {
        mIvList.get(i).setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override public void onSuccess(SafetyCodeCheck safetyCodeCheck) {
    CustomProgressDialog.dismissProgressDialog();
    // One CodeCheckParam is reused for every result, with fields overwritten per branch.
    if (null == mParam) {
      mParam = new CodeCheckParam();
    }
    if (null != safetyCodeCheck) {
      if (null != safetyCodeCheck.capitalAccountSafetyCodeCheckResponse) {
        if (safetyCodeCheck.capitalAccountSafetyCodeCheckResponse.isRight) {
          mParam.isSuccess = true;
          mParam.code = mEtSafeCode.getText().toString();
          EventBus.getDefault().post(mParam);
        } else {
          mParam.isSuccess = false;
          if (StringUtils.notEmpty(safetyCodeCheck.capitalAccountSafetyCodeCheckResponse.message)) {
            mParam.errMsg = safetyCodeCheck.capitalAccountSafetyCodeCheckResponse.message;
          }
          EventBus.getDefault().post(mParam);
        }
      } else if (null != safetyCodeCheck.errorResponse && StringUtils.notEmpty(safetyCodeCheck.errorResponse.subMsg)) {
        mParam.isSuccess = false;
        mParam.errMsg = safetyCodeCheck.errorResponse.subMsg;
        EventBus.getDefault().post(mParam);
      }
    } else {
      // A null body is reported as a failure using the load-failure string.
      mParam.isSuccess = false;
      mParam.errMsg = context.getString(R.string.failed_to_load_data);
      EventBus.getDefault().post(mParam);
    }
    dialog.dismiss();
  }

  @Override public void onFail(String msg) {
    CustomProgressDialog.dismissProgressDialog();
    if (null == mParam) {
      mParam = new CodeCheckParam();
    }
    mParam.isSuccess = false;
    // Any transport failure is posted as a failure with the network-error string, whatever msg
    // holds.
    mParam.errMsg = context.getString(R.string.network_error);
    EventBus.getDefault().post(mParam);
    dialog.dismiss();
  }

  public void showDialog() {
    if (!dialog.isShowing()) {
      // Focus is requested before show. The keyboard call is posted 10 ms later on mTvPrice, so it
      // runs after dialog.show() in this method has returned.
      mEtSafeCode.requestFocus();
      mTvPrice.postDelayed(new Runnable() {
        @Override public void run() {
          Utils.getInstance().showSoftKeyboard((Activity) context, mEtSafeCode);
        }
      }, 10);
      dialog.show();
    }
  }
}
