/*
 * Lets a user change the bound phone number in two steps: request an SMS code, then submit it. The
 * code button can be tapped only while the password field is non-empty and the new number has 11
 * characters. Tapping it disables the button, starts a 60-second countdown on its label and hands
 * the old number, password and new number to the code controller, whose result arrives in
 * getCodeCallBack. The submit menu item checks that all three inputs are filled, then hands them
 * with the code to the modify controller, which reports back through this fragment's own onSuccess
 * and onFail. On success the new number replaces the stored "phone" preference, an event is posted
 * and the activity closes.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.UserModifyPhone;
import me.melrania.app.bean.UserModifyPhoneGetSmsCode;
import me.melrania.app.controller.UserModifyPhoneController;
import me.melrania.app.controller.UserModifyPhoneGetSmsCodeController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ModifyPhoneParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

public class ModifyPhoneFragment extends BaseAbsFragment implements ApiCallBack<UserModifyPhone>{

    /**
     * Current bound number, read from preferences in setUpViewComponent and sent unmasked as the
     * first argument of both controller calls.
     */
    private String phone;

    @Bind(R.id.tv_old_phone)
    TextView mTvOldPhone;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.rl_modify_phone)
    RelativeLayout mRlModifyPhone;
    @Bind(R.id.et_new_phone)
    EditText mEtNewPhone;
    @Bind(R.id.et_valid_code)
    EditText mEtValidCode;
    @Bind(R.id.tv_get_valid_code)
    TextView mTvGetValidCode;

    /**
     * Both controllers are created on first use and then reused; onDestroy cancels their requests
     * if they exist.
     */
    private UserModifyPhoneGetSmsCodeController mGetCodeController;
    private UserModifyPhoneController mModifyPhoneController;

    public static ModifyPhoneFragment newInstance(){
        return new ModifyPhoneFragment();
    }


    /**
     * Counts down 60 seconds in 1-second steps, and the label shows whole seconds left by integer
     * division: 42500 ms gives "42s后重试". onFinish restores the clickable state, the label text and
     * the normal background.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000,1000){

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetValidCode.setText(millisUntilFinished/1000+"s后重试");
        }

        @Override
        public void onFinish() {
            mTvGetValidCode.setClickable(true);
            mTvGetValidCode.setText(R.string.require_code);

            mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_default_selector));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
            // The code button starts disabled with a grey background; only the text watchers below
            // enable it.
            mTvGetValidCode.setClickable(false);
            mTvGetValidCode.setBackgroundResource(R.drawable.grey_btn_shape);
        phone = mSharedPreferencesHelper.getString("phone");
        // Shows the first three and last four digits with four stars between: 13812345678 becomes
        // 138****5678. The stored value needs at least 11 characters.
        mTvOldPhone.setText(phone.substring(0,3)+"****"+phone.substring(7,11));
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the new-number watcher, so editing either field re-evaluates it: a
                // non-empty password and a new number of exactly 11 characters enable the button.
                if(mEtPassword.length()>0&&mEtNewPhone.length()==11){
                    mTvGetValidCode.setClickable(true);
                    mTvGetValidCode.setBackgroundResource(R.drawable.default_btn_shape);
                }else{
                    mTvGetValidCode.setClickable(false);

                    mTvGetValidCode.setBackgroundResource(R.drawable.grey_btn_shape);
                }
            }
        });

        mEtNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the password watcher, since either field can be the last one completed.
                if(mEtPassword.length()>0&&mEtNewPhone.length()==11){
                    mTvGetValidCode.setClickable(true);
                    mTvGetValidCode.setBackgroundResource(R.drawable.default_btn_shape);
                }else{
                    mTvGetValidCode.setClickable(false);
                    mTvGetValidCode.setBackgroundResource(R.drawable.grey_btn_shape);
                }
            }
        });


    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_modify_phone;
    }


    @OnClick(R.id.tv_get_valid_code)
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_get_valid_code:
                // the button stays disabled until the countdown finishes
                mTvGetValidCode.setClickable(false);
                Utils.getInstance().hideSoftKeyboard(getActivity(),mEtValidCode);
                // Focus moves to the code field, where the SMS code is typed next.
                mEtValidCode.requestFocus();
                mEtValidCode.setFocusable(true);
                mTvGetValidCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_btn_shape));
                // The countdown starts before the request is handed to the controller, so the
                // button stays locked for the full minute whatever the request's outcome.
                countDownTimer.start();
                if(mGetCodeController==null){
                    mGetCodeController = new UserModifyPhoneGetSmsCodeController();
                }
                // getCodeCallBack, not this fragment, receives the code result, which keeps it
                // apart from the modify result handled by onSuccess.
                mGetCodeController.setApiCallBack(getCodeCallBack);
                mGetCodeController.setParams(phone,mEtPassword.getText().toString(),mEtNewPhone.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end and resume and pause are reported to Umeng analytics in matching
        // pairs, keyed by the class's simple name.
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
        // Binds the fields onto the root view returned by the base class; onActivityCreated runs
        // after this, so setUpViewComponent sees bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling the timer here stops onTick and onFinish from using the button after unbind
        // has set it to null.
        countDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mGetCodeController!=null){
            mGetCodeController.cancelRequest();
        }
        if(mModifyPhoneController!=null){
            mModifyPhoneController.cancelRequest();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items go straight to the base handling, and the submit item also returns the
        // base result.
        if(item.getItemId() == R.id.menu_submit){
            if(mModifyPhoneController==null){
                mModifyPhoneController = new UserModifyPhoneController();
            }
            mModifyPhoneController.setApiCallBack(this);
            // The new number, password and code must all be non-empty. The progress dialog shown
            // here is dismissed in onSuccess or onFail.
            if(StringUtils.notEmpty(mEtNewPhone.getText().toString())&&StringUtils.notEmpty(mEtPassword.getText().toString())&&StringUtils.notEmpty(mEtValidCode.getText().toString())){
                CustomProgressDialog.showProgressDialog(getActivity(),"正在修改绑定手机...");
                mModifyPhoneController.setParams(phone,mEtPassword.getText().toString(),mEtNewPhone.getText().toString(),mEtValidCode.getText().toString());
            }else{
                ToastUtils.getInstance().showInfo(mEtNewPhone,"请先填写信息后再提交哦");
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the SMS-code result. With a response body, a success or failure toast follows its
     * isSuccess flag. With no body, a non-empty subMsg from errorResponse is shown. A null result
     * shows the generic load failure, and if body and errorResponse are both null no message
     * appears.
     */
    private ApiCallBack<UserModifyPhoneGetSmsCode>getCodeCallBack = new ApiCallBack<UserModifyPhoneGetSmsCode>() {
        @Override
        public void onSuccess(UserModifyPhoneGetSmsCode userModifyPhoneGetSmsCode) {
            if(userModifyPhoneGetSmsCode != null){
                if(userModifyPhoneGetSmsCode.userModifyPhoneGetSmsCodeResponse!=null){
                    if(userModifyPhoneGetSmsCode.userModifyPhoneGetSmsCodeResponse.isSuccess){
                        ToastUtils.getInstance().showInfo(mEtNewPhone,"验证码获取成功，请查收");
                    }else{
                        ToastUtils.getInstance().showInfo(mEtNewPhone,"验证码获取失败，请稍后重试");
                    }
                }else if(userModifyPhoneGetSmsCode.errorResponse!=null&&StringUtils.notEmpty(userModifyPhoneGetSmsCode.errorResponse.subMsg)){
                    ToastUtils.getInstance().showInfo(mEtNewPhone,userModifyPhoneGetSmsCode.errorResponse.subMsg);
                }
            }else{
                ToastUtils.getInstance().showInfo(mEtNewPhone,R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            // Views are null after unbind, so the toast is skipped when the result arrives after
            // the view is gone.
            if(mEtNewPhone!=null){
                ToastUtils.getInstance().showInfo(mEtNewPhone,R.string.network_error);
            }
        }
    };

    /**
     * Handles the number-change result in the same three-way shape as getCodeCallBack, dismissing
     * the progress dialog first in every case.
     */
    @Override
    public void onSuccess(UserModifyPhone userModifyPhone) {
        CustomProgressDialog.dismissProgressDialog();
        if(userModifyPhone!=null){
            if(userModifyPhone.userModifyPhoneResponse!=null){
                if(userModifyPhone.userModifyPhoneResponse.isSuccess){
                    // The stored "phone" now holds the new number. The posted ModifyPhoneParam
                    // notifies EventBus subscribers, and finish runs only while the fragment is
                    // attached to an activity.
                    mSharedPreferencesHelper.putString("phone",mEtNewPhone.getText().toString());
                    EventBus.getDefault().post(new ModifyPhoneParam());
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }else{
                    ToastUtils.getInstance().showInfo(mEtNewPhone,"修改绑定手机号失败，请稍后重试");
                }
            }else if(userModifyPhone.errorResponse!=null&&StringUtils.notEmpty(userModifyPhone.errorResponse.subMsg)){
               ToastUtils.getInstance().showInfo(mEtNewPhone,userModifyPhone.errorResponse.subMsg);
            }
        }else{
            ToastUtils.getInstance().showInfo(mEtNewPhone,R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        if(mEtNewPhone!=null){
            ToastUtils.getInstance().showInfo(mEtNewPhone,R.string.network_error);
        }
    }
}
