/*
 * Shows and edits a user's profile: avatar, nickname and gender. onCreate reads the arguments from
 * one of the newInstance factories, and setUpViewComponent fills the views when a User was passed.
 * Tapping the avatar opens a picker dialog, and the chosen way comes back over EventBus to
 * getSelectWay, which starts the camera or an image picker; onActivityResult then previews the
 * picture. The save menu item validates, asks UploadTokenController for a token (this fragment is
 * its callback), uploads the file with the Qiniu UploadManager and hands the returned key and
 * nickname to ModifyUserInfoController. EventBus registration in onCreate is paired with
 * unregister in onDestroyView.
 */
package me.melrania.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.bean.User;
import me.melrania.app.controller.ModifyUserInfoController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.param.UserLoginParam;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.NetInfoUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.UploadFileSelectWayDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implementing ApiCallBack<UploadFile> lets the upload token result arrive in onSuccess or onFail.
 */
public class SettingFragment extends BaseAbsFragment implements ApiCallBack<UploadFile> {

    /**
     * These fields are package-private because SettingFragment$$ViewBinder assigns them directly;
     * they hold views only between its bind and unbind calls.
     */
    @Bind(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @Bind(R.id.tv_modify_avatar)
    TextView mTvModifyAvatar;
    @Bind(R.id.et_phone_num)
    EditText mEtUsername;
    @Bind(R.id.til_username)
    TextInputLayout mTilUsername;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Created on the first avatar tap and reused for later taps.
     */
    private UploadFileSelectWayDialog mUploadFileSelectWayDialog;
    private UploadManager mUploadManager;
    private UploadTokenController mUploadTokenController;
    private UserLoginParam mUserLoginParam;
    private ModifyUserInfoController mModifyUserInfoController;

    /**
     * Local path of the captured or picked image. takePhoto sets it before the camera starts, and
     * onActivityResult sets it for a picked file; checkValid refuses to save while it is empty.
     */
    private String mPicturePath;
    //用户id
    private int mId;
    private String mPhone;
    private String mNickName;
    /**
     * Stays null without arguments, becomes "100" when a User with a nonzero id is passed, and
     * otherwise comes from the "type" argument.
     */
    private String mFirstType = null;
    /**
     * Non-null only when the User factory was used, and setUpViewComponent prefills the views only
     * in that case.
     */
    private User mUser;
    //0:未知 1:男，2:女
    private int mSex = 1;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * The keys "type", "id" and "phone" must match the ones read in the else branch of onCreate.
     */
    public static SettingFragment newInstance(String firstType, int id, String phone) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString("type", firstType);
        args.putInt("id", id);
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stored under "data", which onCreate checks first, so the separate type, id and phone keys
     * are not read when a User is present.
     */
    public static SettingFragment newInstance(User user) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getFragmentResourceId() {
        return R.layout.fragment_setting;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a User whose id is 0, none of mFirstType, mId or mPhone is set, so mId stays 0 and
        // mSex keeps its default of 1.
        if (getArguments() != null) {
            mUser = getArguments().getParcelable("data");
            if (mUser != null) {
                if (mUser.id != 0) {
                    mFirstType = "100";
                    mId = mUser.id;
                    mPhone = mUser.phone;
                    mSex = mUser.gender;
                    ViewUtils.setViewsGone(false, mBtnConfirm);
                }
            } else {
                mFirstType = getArguments().getString("type");
                mId = getArguments().getInt("id");
                mPhone = getArguments().getString("phone");
            }
        }
        // This registration lets getSelectWay receive FileSelectWayParam events.
        EventBus.getDefault().register(this);
        // Required for onCreateOptionsMenu to add the save item.
        setHasOptionsMenu(true);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so mUser and mSex are already filled from the arguments.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        if (mUser != null) {
            // The stored image name becomes a 480 by 480 URL, and Glide shows the default avatar
            // if loading fails. The label text then differs depending on whether an avatar already
            // exists.
            if (StringUtils.notEmpty(mUser.headImageUrl)) {
                Glide.with(getActivity())
                    .load(MaterialUrlUtil.getImageUrl(mUser.headImageUrl, 480, 480))
                    .error(R.mipmap.ic_default_avatar)
                    .into(mCivAvatar);
                mTvModifyAvatar.setText("修改头像");
            } else {
                mCivAvatar.setImageResource(R.mipmap.ic_default_avatar);
                mTvModifyAvatar.setText("上传头像");
            }
            if (StringUtils.notEmpty(mUser.nickName)) {
                mEtUsername.setText(mUser.nickName);
            }
            // A gender outside 0 to 2 leaves every radio button unchecked.
            switch (mSex) {
                case 0:
                    mRadioGroup.check(R.id.rb_un_know);
                    break;
                case 1:
                    mRadioGroup.check(R.id.rb_boy);
                    break;
                case 2:
                    mRadioGroup.check(R.id.rb_girl);
                    break;
            }
        }
        // The listener is attached after the initial check, so prefilling does not pass through
        // it; from then on mSex follows the user's choice.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_un_know:
                        mSex = 0;
                        break;
                    case R.id.rb_boy:
                        mSex = 1;
                        break;
                    case R.id.rb_girl:
                        mSex = 2;
                        break;
                }
            }
        });
    }

    @OnClick({
        R.id.civ_avatar, R.id.tv_modify_avatar, R.id.btn_confirm
    })
    void onClick(View view) {
        // The image and its label share one path that opens the same picker dialog.
        switch (view.getId()) {
            case R.id.civ_avatar:
            case R.id.tv_modify_avatar:
                if (mUploadFileSelectWayDialog == null) {
                    mUploadFileSelectWayDialog = new UploadFileSelectWayDialog(getActivity());
                }
                mUploadFileSelectWayDialog.show();
                break;
            case R.id.btn_confirm:
                // The confirm button only opens the exit dialog.
                onExit();
                break;
        }
    }

    /**
     * EventBus calls this for each FileSelectWayParam. Any way other than "takePhoto", including
     * null, opens the file picker.
     */
    @Subscriber private void getSelectWay(FileSelectWayParam param) {
        LogUtils.d(TAG, "FileSelectWayParam param = " + param.way);
        if ("takePhoto".equals(param.way)) {
            takePhoto();
        } else {
            selectFile();
        }
    }

    private void takePhoto() {
        // The target path comes from FileUtils, keyed by the stored "token" int. It is kept in
        // mPicturePath because onActivityResult reloads the photo from this path for request code
        // 0.
        mPicturePath = FileUtils.getFilePath(mSharedPreferencesHelper.getInt("token"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(mPicturePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Asks the camera app, through an intent extra, to start with the front camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING",
            Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Request code 0 marks a camera result in onActivityResult.
        startActivityForResult(intent, 0);
    }

    private void selectFile() {
        Intent intent;
        // ACTION_OPEN_DOCUMENT exists only from API 19, so older systems use ACTION_GET_CONTENT;
        // both are limited to image types.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        // Request code 1 marks a picked file in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled for either code, so a cancelled camera or picker changes
        // nothing on screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Glide.with(getActivity())
                .load(mPicturePath)
                .error(R.mipmap.ic_default_avatar)
                .into(mCivAvatar);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The returned content URI is turned into a file path so that uploadLoadFile can open
            // it as a File.
            mPicturePath = FileUtils.getRealPathFromURI(getActivity(), data.getData());
            Glide.with(getActivity())
                .load(mPicturePath)
                .error(R.mipmap.ic_default_avatar)
                .into(mCivAvatar);
        }
    }

    private void onExit() {
        // Shows a confirmation dialog with two buttons, each of which only dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("确认")
            .setMessage("您真的要退出？")
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create();
        alertDialog.show();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    /**
     * After a save, returning false reports the item as not consumed, so it may still reach other
     * handlers.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            onSave();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The checks run in order: network first, then checkValid, and only then the token request. No
     * request starts without a picture and a nickname.
     */
    private void onSave() {
        if (NetInfoUtils.isNetworkAvailable(getActivity())) {
            if (checkValid()) {
                getUploadToken();
            }
        } else {
            ToastUtils.getInstance().showInfo(mRootView, R.string.network_error);
        }
    }

    private boolean checkValid() {
        if (StringUtils.isEmpty(mPicturePath)) {
            ToastUtils.getInstance().showInfo(mRootView, "请选择图片");
            return false;
        }
        // mNickName is saved here as a side effect, and modifyUserInfo later sends it. A nickname
        // made only of spaces trims to empty and is rejected.
        mNickName = mEtUsername.getText().toString().trim();
        if (StringUtils.isEmpty(mNickName)) {
            ToastUtils.getInstance().showInfo(mRootView, "请输入昵称");
            return false;
        }
        return true;
    }

    /**
     * 获取上传凭证
     */
    private void getUploadToken() {
        // The controller and its callback are set up once. setParam runs on every save, so each
        // request sends the current mId and mPhone.
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(this);
        }
        mUploadTokenController.setParam(mId, mPhone);
        mUploadTokenController.loadData();
    }

    /**
     * A non-empty upToken starts the upload; otherwise the server's subMsg is shown when there is
     * one. A null response shows a generic failure toast.
     */
    @Override public void onSuccess(UploadFile uploadToken) {
        if (uploadToken != null) {
            if (uploadToken.getQiNiuUploadTokenResponse != null) {
                if (StringUtils.notEmpty(uploadToken.getQiNiuUploadTokenResponse.upToken)) {
                    uploadLoadFile(uploadToken.getQiNiuUploadTokenResponse.upToken);
                } else if (uploadToken.errorResponse != null
                    && StringUtils.notEmpty(uploadToken.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRootView, uploadToken.errorResponse.subMsg);
                }
            } else if (uploadToken.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mRootView, uploadToken.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRootView, "用户信息更新失败");
        }
    }

    /**
     * A null or empty error shows nothing.
     */
    @Override public void onFail(String error) {
        if (StringUtils.notEmpty(error)) {
            ToastUtils.getInstance().showInfo(mRootView, "用户信息更新失败");
        }
    }

    /**
     * 上传头像到七牛
     */
    private void uploadLoadFile(String upToken) {
        // The progress dialog stays up until complete runs, and it is dismissed at the end of
        // every branch there.
        CustomProgressDialog.showProgressDialog(getActivity(), "正在上传图片");
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        // The progress handler ignores its values, so no progress is shown beyond the dialog text.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override public void progress(String key, double percent) {

            }
        }, null);
        // The storage key for the upload comes from FileUtils, based on mId.
        String pictureName = FileUtils.getFileName(mId);
        mUploadManager.put(new File(mPicturePath), pictureName, upToken,
            new UpCompletionHandler() {
                // The reply JSON must contain "key", and that stored name goes to modifyUserInfo.
                // A failed response or a missing key instead shows the retry toast through
                // AsyncRun.run.
                @Override public void complete(String key, ResponseInfo info, JSONObject response) {
                    LogUtils.d(TAG, "UploadManager complete " + new Gson().toJson(response));
                    if (info.isOK()) {
                        try {
                            String fileName = response.getString("key");
                            modifyUserInfo(fileName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AsyncRun.run(new Runnable() {
                                @Override public void run() {
                                    ToastUtils.getInstance().showInfo(mRootView, "上传失败，请重新上传！");
                                }
                            });
                        }
                    } else {
                        AsyncRun.run(new Runnable() {
                            @Override public void run() {
                                ToastUtils.getInstance().showInfo(mRootView, "上传失败，请重新上传！");
                            }
                        });
                    }
                    // Reached after every branch, including the JSONException one, so the dialog
                    // never stays open after completion.
                    CustomProgressDialog.dismissProgressDialog();
                }
            }, uploadOptions);
    }

    /**
     * Only the nickname and the uploaded key are filled; every other parameter is passed as null.
     */
    private void modifyUserInfo(String url) {
        if (mModifyUserInfoController == null) {
            mModifyUserInfoController = new ModifyUserInfoController();
        }
        mModifyUserInfoController.setParams(null, mNickName, null, url, null, null, null, null, null, null, null, null);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pending profile and token requests are cancelled before EventBus delivery stops, and
        // controllers that were never created are skipped.
        if (mModifyUserInfoController != null) {
            mModifyUserInfoController.cancelRequest();
        }
        if (mUploadTokenController != null) {
            mUploadTokenController.cancelRequest();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by the class's simple name: onPageStart here pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
