/*
 * Edits one free-text profile item chosen by the "name" argument, one of three labels: usual
 * hangout place, hobbies or signature. With no existing value the field gets a hint and a length
 * limit for that type; otherwise the current value is filled in. Saving needs non-blank text,
 * shows a progress dialog and passes the text to ModifyUserInfoController in the argument slot for
 * that type. On success a ModifyinfoParam with the type and trimmed text is posted on EventBus and
 * the activity finishes, and every outcome dismisses the dialog.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.UserInfoModify;
import me.melrania.app.controller.ModifyUserInfoController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ModifyinfoParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

/**
 * 修改个人信息-输入字符界面
 */

public class ModifyinfoAreaFragment extends BaseAbsFragment implements ApiCallBack<UserInfoModify>{

    /**
     * mType and mContent are read from the arguments in onCreate. mType selects the hint, the
     * limit and the parameter slot, and stays null when no arguments were set.
     */
    private String mType;
    private String mContent;
    private ModifyUserInfoController mModifyUserInfoController;

    @Bind(R.id.et_content)
    EditText mEtContent;

    /**
     * type is stored under the key "name" and data under "data". onCreate reads them back, and the
     * arguments survive fragment recreation.
     */
    public static ModifyinfoAreaFragment newInstance(String type,String data){
        ModifyinfoAreaFragment fragment = new ModifyinfoAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name",type);
        bundle.putString("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if(getArguments()!=null){
            mType = getArguments().getString("name");
            mContent = getArguments().getString("data");
        }
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_modify_area;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if(mModifyUserInfoController==null){
            mModifyUserInfoController = new ModifyUserInfoController();
        }
        // The controller is created once, and registering this fragment routes its result to
        // onSuccess and onFail.
        mModifyUserInfoController.setApiCallBack(this);

        // Limits are 32 characters for hangout place and hobbies and 256 for the signature. A type
        // matching none of the three labels gets neither hint nor limit.
        if(StringUtils.isEmpty(mContent)){
            if("常出没地".equals(mType)){
                mEtContent.setHint("请填写常出没地");
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            }else if("兴趣爱好".equals(mType)){
                mEtContent.setHint("请填写兴趣爱好");
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            }else if("个性签名".equals(mType)){
                mEtContent.setHint("给自己想个个性的签名吧");
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
            }
        }else{
            mEtContent.setText(mContent);
            // Puts the cursor at the end, so typing appends: after "hiking" the cursor sits at
            // position 6.
            mEtContent.setSelection(mContent.length());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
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
    public void onSuccess(UserInfoModify userInfoModify) {
        CustomProgressDialog.dismissProgressDialog();
        if(userInfoModify != null){
            if(userInfoModify.userModifyInfoResponse!=null){
                // Success is judged by whether userPersonalData is present; its contents are not
                // read, and the posted text comes from the field.
                if(userInfoModify.userModifyInfoResponse.userPersonalData!=null){
                    ModifyinfoParam param = new ModifyinfoParam();
                    param.type = mType;
                    param.content = mEtContent.getText().toString().trim();
                    EventBus.getDefault().post(param);
                    getActivity().finish();
                }else{
                    ToastUtils.getInstance().showInfo(mEtContent,"修改信息失败，请稍后重试");
                }
            }else if(userInfoModify.errorResponse!=null &&StringUtils.notEmpty(userInfoModify.errorResponse.subMsg)){
                ToastUtils.getInstance().showInfo(mEtContent,userInfoModify.errorResponse.subMsg);
            }
        }else{
            ToastUtils.getInstance().showInfo(mEtContent,R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        // mEtContent is null after unbind, so a late failure skips the toast but still closes the
        // dialog.
        if(mEtContent!=null){
            ToastUtils.getInstance().showInfo(mEtContent,R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any pending request is cancelled when the fragment is destroyed.
        if(mModifyUserInfoController!=null){
            mModifyUserInfoController.cancelRequest();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_save){
            // Input of only spaces counts as empty and is rejected before any dialog is shown.
            if(StringUtils.isEmpty(mEtContent.getText().toString().trim())){
                ToastUtils.getInstance().showInfo(mEtContent,"请输入内容后再提交");
            }else{
                CustomProgressDialog.showProgressDialog(getActivity(),"正在提交数据...");
                // Each label maps to one of twelve setParams arguments: the 8th for hangout place,
                // the 9th for hobbies and the 10th for signature, with every other argument null.
                switch (mType){
                    case "常出没地":
                        if(mModifyUserInfoController!=null){
                            mModifyUserInfoController.setParams(null,null,null,null,null,null,null,mEtContent.getText().toString(),null,null,null,null);
                        }
                        break;
                    case "兴趣爱好":
                        if(mModifyUserInfoController!=null){
                            mModifyUserInfoController.setParams(null,null,null,null,null,null,null,null,mEtContent.getText().toString(),null,null,null);
                        }
                        break;
                    case "个性签名":
                        if(mModifyUserInfoController!=null){
                            mModifyUserInfoController.setParams(null,null,null,null,null,null,null,null,null,mEtContent.getText().toString(),null,null);
                        }
                        break;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
