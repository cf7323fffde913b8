/*
 * Shows one editable profile value and submits it through ModifyUserInfoController from a save
 * menu item; the value is prefilled from the fragment arguments, or given a hint when empty.
 * onCreate reads the arguments that pick the value type. onActivityCreated makes this fragment the
 * controller's callback, after onCreateView has bound the EditText. Saving checks the text, shows
 * a progress dialog and hands the text to the controller; the reply arrives in onSuccess or
 * onFail, and both dismiss the dialog. On success the new value is posted on EventBus as a
 * ModifyinfoParam and the hosting activity is finished.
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
 * Edits a single text field (nickname or occupation) of the user profile.
 */
public class ModifyinfoTopFragment extends BaseAbsFragment implements ApiCallBack<UserInfoModify> {

    /**
     * Bound in onCreateView and nulled in onDestroyView; onFail checks it for null before showing
     * a toast.
     */
    @Bind(R.id.et_content) EditText mEtContent;

    /**
     * Type label from the "name" argument; it selects the hint and which setParams slot receives
     * the text.
     */
    private String mType;
    /**
     * Initial value from the "data" argument; when non-empty it prefills the field instead of a
     * hint.
     */
    private String mContent;
    private ModifyUserInfoController mModifyUserInfoController;

    /**
     * Packs type and data under the "name" and "data" keys that onCreate reads back.
     */
    public static ModifyinfoTopFragment newInstance(String type,
                                                    String data) {
        ModifyinfoTopFragment fragment = new ModifyinfoTopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", type);
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the save item appears.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mType = getArguments().getString("name");
            mContent = getArguments().getString("data");
        }
    }

    protected int getFragmentResourceId() {
        return R.layout.frag_modify_top;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Created only once per fragment instance; the callback is set each time so replies reach
        // this fragment.
        if (mModifyUserInfoController == null) {
            mModifyUserInfoController = new ModifyUserInfoController();
        }
        mModifyUserInfoController.setApiCallBack(this);

        // Only an empty initial value gets a hint and a 32-character limit, and only for the two
        // known type labels; any other type leaves the field bare.
        if (StringUtils.isEmpty(mContent)) {
            if ("昵称".equals(mType)) {
                mEtContent.setHint("请填写昵称");
                mEtContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
            } else if ("职业".equals(mType)) {
                mEtContent.setHint("请填写你的职业");
                mEtContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
            }
        } else {
            mEtContent.setText(mContent);
            // Places the cursor after the existing text, e.g. at index 5 for a five-character
            // value.
            mEtContent.setSelection(mContent.length());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, after the base class inflates the layout, makes mEtContent usable by
        // onActivityCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; a fragment can outlive its view, for instance while it
        // sits on the back stack.
        ButterKnife.unbind(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Page start and end are reported under the class's simple name, paired across onResume
        // and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override public void onSuccess(UserInfoModify userInfoModify) {
        CustomProgressDialog.dismissProgressDialog();
        // A reply counts as success only when both the response and its userPersonalData are
        // present; an errorResponse with an empty subMsg shows nothing.
        if (userInfoModify != null) {
            if (userInfoModify.userModifyInfoResponse != null) {
                if (userInfoModify.userModifyInfoResponse.userPersonalData != null) {
                    ModifyinfoParam param = new ModifyinfoParam();
                    param.type = mType;
                    // The posted content is trimmed, so surrounding spaces the user typed do not
                    // reach subscribers.
                    param.content = mEtContent.getText().toString().trim();
                    EventBus.getDefault().post(param);
                    // Closes the host activity after posting, so the editor is left once the value
                    // is saved.
                    getActivity().finish();
                } else {
                    ToastUtils.getInstance().showInfo(mEtContent,
                            "修改信息失败，请稍后重试");
                }
            } else if (userInfoModify.errorResponse != null) {
                if (StringUtils.notEmpty(userInfoModify.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mEtContent,
                            userInfoModify.errorResponse.subMsg);
                }
            }
        } else {
            ToastUtils.getInstance().showInfo(mEtContent,
                    R.string.failed_to_load_data);
        }
    }

    @Override public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        if (mEtContent != null) {
            ToastUtils.getInstance().showInfo(mEtContent,
                    R.string.network_error);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mModifyUserInfoController != null) {
            // The controller is null only if onActivityCreated never ran.
            mModifyUserInfoController.cancelRequest();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Text that is blank after trimming is rejected with a toast, and no request is made.
            if (StringUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ToastUtils.getInstance().showInfo(mEtContent, "请输入内容后再提交");
            } else {
                // The dialog stays up until onSuccess or onFail dismisses it.
                CustomProgressDialog.showProgressDialog(getActivity(), "正在提交数据...");
                // nickname is the 2nd parameter, occupation the 7th
                switch (mType) {
                    case "昵称":
                        if (mModifyUserInfoController != null) {
                            // The untrimmed text goes in the second of twelve arguments; all the
                            // others are null.
                            mModifyUserInfoController.setParams(null,
                                    mEtContent.getText().toString(), null, null, null, null, null,
                                    null, null, null, null, null);
                        }
                        break;
                    case "职业":
                        if (mModifyUserInfoController != null) {
                            // Same call, with the text in the seventh argument instead.
                            mModifyUserInfoController.setParams(null,
                                    null, null, null, null, null,
                                    mEtContent.getText().toString(), null, null, null, null, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
