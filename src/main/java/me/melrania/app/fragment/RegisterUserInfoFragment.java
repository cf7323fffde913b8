/*
 * Collects a new user's avatar, nickname, birthday and gender, then passes them along a chain of
 * callbacks. Tapping the submit view validates the form, requests an upload token, and uploads the
 * newest cropped picture with that token. On completion it hands the returned key and the form
 * values to the profile controller, whose success callback stores the returned user id and phone
 * and opens the home screen. Picture selection is an activity-result chain: camera (code 0) or
 * picker (code 1), then crop (code 3). The birthday and gender wheels live in popup windows that
 * share the pw, tv_ok and tv_cancel fields.
 */
package me.melrania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.umeng.analytics.MobclickAgent;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.melrania.app.R;
import me.melrania.app.app.AppContact;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.bean.UserRegisterModifyInfo;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.controller.UserRegisterModifyInfoController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.UploadFileSelectWayDialog;
import me.melrania.app.view.datepick.ScreenInfo;
import me.melrania.app.view.datepick.WheelGender;
import me.melrania.app.view.datepick.WheelMain;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the ApiCallBack for the profile controller, so the onSuccess and onFail below handle its
 * results, while the token controller reports to the separate uploadFileApiCallBack field.
 */
public class RegisterUserInfoFragment extends BaseAbsFragment implements ApiCallBack<UserRegisterModifyInfo> {

    /**
     * Shared by both pickers: each call to selectGender or selectBirthday replaces them, so pw
     * always refers to the most recently opened popup.
     */
    private TextView tv_ok, tv_cancel;
    /**
     * Created only by selectBirthday, and the upload completion reads its getTime, so a birthday
     * must have been picked in this fragment instance before uploading.
     */
    private WheelMain wheelMain;
    private PopupWindow pw;
    private WheelGender mWheelGender;
    @Bind(R.id.iv_select_avatar)
    ImageView mIvSelectAvatar;
    @Bind(R.id.et_nick_name)
    EditText mEtNickName;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    /**
     * 选择上传头像弹框
     */
    private UploadFileSelectWayDialog mUploadFileSelectWayDialog;
    /**
     * Holds the camera output path before cropping, then the cropped file path. It is saved in
     * onSaveInstanceState and restored in onCreate so the camera result can still find its file
     * after recreation.
     */
    private String mPicturePath;
    /*
    图片Uri
     */
    private Uri mImgUri;
    /**
     * 七牛上传图片
     */
    private UploadManager mUploadManager;
    /**
     * The object key returned by the upload response, later passed to the profile controller.
     */
    private String imageKey;
    /**
     * 获取上传token
     */
    private UploadTokenController mUploadTokenController;
    private UserRegisterModifyInfoController mUserRegisterModifyInfoController;

    /**
     * Every cropped picture path is appended here. Submit requires at least one entry and uploads
     * only the last.
     */
    private ArrayList<String> mListPicturePath = new ArrayList<>();

    public static RegisterUserInfoFragment newInstance() {
        RegisterUserInfoFragment fragment = new RegisterUserInfoFragment();
        return fragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.fragment_register_userinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets getSelectWay receive FileSelectWayParam events.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            mPicturePath = savedInstanceState.getString("picture_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picture_path", mPicturePath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();

    }

    private void setUpViewComponent() {

    }

    @OnClick({R.id.iv_select_avatar, R.id.layout_birthday, R.id.layout_gender, R.id.into_melrania})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_avatar:
                // The dialog is created on the first tap and reused on later taps.
                if (mUploadFileSelectWayDialog == null) {
                    mUploadFileSelectWayDialog = new UploadFileSelectWayDialog(getActivity());
                }
                mUploadFileSelectWayDialog.show();
                break;
            case R.id.layout_birthday:
                selectBirthday(mTvBirthday);
                break;
            case R.id.layout_gender:
                selectGender(mTvGender);
                break;
            case R.id.into_melrania:
                // Only a complete form starts the token, upload and profile chain.
                if (checkInputIsAll()) {
                    getUploadToken();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取图片上传token
     */
    private void getUploadToken() {

        // Created once with uploadFileApiCallBack; later calls only refresh the params.
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(uploadFileApiCallBack);
        }
        // The int stored under token is the user id written in onSuccess, sent together with the
        // stored phone.
        mUploadTokenController.setParam(
                mSharedPreferencesHelper.getInt("token"), mSharedPreferencesHelper.getString("phone"));
        mUploadTokenController.loadData();
    }

    /**
     * token 回调接口
     */
    private ApiCallBack<UploadFile> uploadFileApiCallBack = new ApiCallBack<UploadFile>() {
        @Override
        public void onSuccess(UploadFile uploadFile) {
            // Any non-empty upToken starts the upload. Otherwise the server's subMsg is shown if
            // present, and a null response shows the generic update-failure text.
            if (uploadFile != null) {
                if (uploadFile.getQiNiuUploadTokenResponse != null) {
                    if (StringUtils.notEmpty(uploadFile.getQiNiuUploadTokenResponse.upToken)) {
                        uploadLoadFile(uploadFile.getQiNiuUploadTokenResponse.upToken);
                    } else if (uploadFile.errorResponse != null && StringUtils.notEmpty(uploadFile.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mIvSelectAvatar, uploadFile.errorResponse.subMsg);
                    }
                } else if (uploadFile.errorResponse != null) {
                    ToastUtils.getInstance().showInfo(mIvSelectAvatar, uploadFile.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.user_info_update_failed);
            }
        }

        @Override
        public void onFail(String error) {
            // A null or empty error shows nothing.
            if (StringUtils.notEmpty(error)) {
                ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.user_info_update_failed);
            }
        }
    };

    /**
     * 上传图片
     */
    private void uploadLoadFile(String fileToken) {
        // The dialog stays up until complete runs, which dismisses it on every branch.
        CustomProgressDialog.showProgressDialog(getActivity(), R.string.uploading_img);
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        // Progress callbacks are accepted but ignored.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

            }
        }, null);

        // The remote name is derived from the stored user id by FileUtils.getFileName.
        String pictureName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
        // Uploads only the newest list entry. checkInputIsAll has already required a non-empty
        // list, so size() - 1 is at least 0.
        mUploadManager.put(new File(mListPicturePath.get(mListPicturePath.size() - 1)), pictureName,
                fileToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.d(TAG, "UploadManager complete " + new Gson().toJson(response));
                        if (info.isOK()) {
                            try {
                                // A response without a key field throws JSONException and shows
                                // the retry toast instead.
                                imageKey = response.getString("key");
                                if (mUserRegisterModifyInfoController == null) {
                                    mUserRegisterModifyInfoController = new UserRegisterModifyInfoController();
                                }
                                mUserRegisterModifyInfoController.setApiCallBack(RegisterUserInfoFragment.this);
                                int gender;
                                // The gender code is 1 only when the label equals the literal
                                // compared here, so an empty or any other label maps to 2.
                                if ("男".equals(mTvGender.getText().toString())) {
                                    gender = 1;
                                } else {
                                    gender = 2;
                                }
                                // The nickname is trimmed, matching the emptiness check in
                                // checkInputIsAll.
                                mUserRegisterModifyInfoController.setParams(imageKey, mEtNickName.getText().toString().trim(), gender, wheelMain.getTime());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Failure toasts from the completion handler go through
                                // AsyncRun.run rather than being shown directly.
                                AsyncRun.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.upload_failed_try_again);
                                    }
                                });
                            }
                        } else {
                            AsyncRun.run(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.upload_failed_try_again);
                                }
                            });
                        }
                        CustomProgressDialog.dismissProgressDialog();
                    }
                }, uploadOptions);
    }

    /**
     * 判断是否已经输入所有的值
     */
    private boolean checkInputIsAll() {
        // Checks in order and toasts only the first missing item: picture, nickname, birthday,
        // then gender. Whitespace-only text counts as empty because of trim.
        if (mListPicturePath.size() < 1) {
            ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.pls_select_picture);
        } else if (StringUtils.isEmpty(mEtNickName.getText().toString().trim())) {
            ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.pls_input_name);
        } else if (StringUtils.isEmpty(mTvBirthday.getText().toString().trim())) {
            ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.pls_input_name);
        } else if (StringUtils.isEmpty(mTvGender.getText().toString().trim())) {
            ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.pls_input_gender);
        } else {
            return true;
        }
        return false;
    }

    private void selectGender(final TextView tv) {
        // A fresh picker view and popup are built on every tap.
        View genderpickerview = LayoutInflater.from(getActivity()).inflate(R.layout.genderpicker, null);
        tv_ok = (TextView) genderpickerview.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) genderpickerview.findViewById(R.id.tv_cancel);
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        mWheelGender = new WheelGender(genderpickerview);
        // The true flag makes the popup focusable, and showAsDropDown anchors it below the tapped
        // label.
        pw = new PopupWindow(genderpickerview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.showAsDropDown(tv);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm writes the wheel's gender text to mTvGender and closes the popup; cancel
                // only closes it.
                mTvGender.setText(mWheelGender.getGender());
                pw.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
    }

    private void selectBirthday(final TextView tv) {
        View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);
        tv_ok = (TextView) timepickerview.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) timepickerview.findViewById(R.id.tv_cancel);
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        // Replacing wheelMain here also changes the date that the upload completion reads later.
        wheelMain = new WheelMain(timepickerview, false);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();

        // The wheels start at the values 1990, 0, 1 each time the popup opens.
        wheelMain.initDateTimePicker(1990, 0, 1);
        pw = new PopupWindow(timepickerview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        pw.showAsDropDown(tv);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reformats the wheel text: if getTime returns 1990-01-01, sdf1 parses it and
                    // sdf2 turns it into 1990年01月01日. On ParseException the label stays unchanged,
                    // but the popup still closes.
                    String result = sdf2.format(sdf1.parse(wheelMain.getTime()));
                    tv.setText(result);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                pw.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
    }

    /**
     * sdf1 must match the text that wheelMain.getTime returns, and sdf2 sets the label format
     * shown to the user.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * 接收相关event
     */
    @Subscriber
    private void getSelectWay(FileSelectWayParam param) {
        // Only the exact way takePhoto opens the camera; any other value, including null, opens
        // the picker.
        if ("takePhoto".equals(param.way)) {

            takePhoto();
        } else {
            selectFile();
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera writes the full image to this path via EXTRA_OUTPUT, so onActivityResult
        // reads mPicturePath instead of the returned intent.
        mPicturePath = FileUtils.getFilePath(mSharedPreferencesHelper.getInt("token"));
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra("orientation", 0);
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPicturePath)));
        i.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);// 指定调用前置摄像头
        startActivityForResult(i, 0);
    }

    /**
     * 选择图片
     */
    private void selectFile() {
        Intent intent;
        // Before KitKat the generic GET_CONTENT chooser is used. From KitKat on, the document
        // picker is used with CATEGORY_OPENABLE, so only openable documents are listed; both
        // return under code 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 is the camera, 1 the picker and 3 the crop. Camera or picker results other than
        // RESULT_OK fall through with nothing done.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            File picture = new File(mPicturePath);
            mImgUri = Uri.fromFile(picture);
            userImgZoom(mImgUri);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // The picked image is copied to a new file named with a yyyyMMddHHmmssS stamp plus
            // _temp.png. If the copy fails, the flow ends silently without cropping.
            String uploadPath = AppContact.UPLOAD_FILE_PATH + MyDateFormat.format(new Date(), "yyyyMMddHHmmssS") + "_temp.png";
            if (FileUtils.CopyFile(ImageUtils.getPath(getActivity(), data.getData()), uploadPath)) {
                File picture = new File(uploadPath);
                mImgUri = Uri.fromFile(picture);
                userImgZoom(mImgUri);
            }

        } else if (requestCode == 3 && data != null) {
            mPicturePath = data.getStringExtra("image-path");
            mListPicturePath.add(mPicturePath);
            Glide.with(getActivity())
                    .load(mPicturePath)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The corner radius is width / 2 / 4 in integer division, so a
                            // 720-pixel-wide bitmap gets a radius of 90.
                            mIvSelectAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                        }
                    });
        }
    }

    /**
     * Passes the resolved file path rather than the Uri to CropImage. Equal aspectX and aspectY of
     * 720 request a square crop, which returns under code 3.
     */
    private void userImgZoom(Uri uri) {
        Intent intent = new Intent(getActivity(), CropImage.class);
        intent.putExtra("image-path", FileUtils.getRealPathFromURI(getActivity(), uri));
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 720);
        intent.putExtra("aspectY", 720);
        // start the activity - we handle returning in onActivityResult
        startActivityForResult(intent, 3);
    }

    /**
     * 上传头像资料的回调，成功后保存用户信息并进入首页
     */
    @Override
    public void onSuccess(UserRegisterModifyInfo userRegisterModifyInfo) {
        // The user id is stored under token and the phone replaces the stored phone, both used by
        // later token requests, before HomeActivity opens. A response without a user does nothing.
        if (userRegisterModifyInfo != null) {
            if (userRegisterModifyInfo.userRegisterModifyInfoResponse != null) {
                if (userRegisterModifyInfo.userRegisterModifyInfoResponse.user != null) {
                    mSharedPreferencesHelper.putInt("token", userRegisterModifyInfo.userRegisterModifyInfoResponse.user.id);
                    mSharedPreferencesHelper.putString("phone", userRegisterModifyInfo.userRegisterModifyInfoResponse.user.phone);
                    Utils.getInstance().startNewActivity(HomeActivity.class);
                }
            } else if (userRegisterModifyInfo.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mIvSelectAvatar, userRegisterModifyInfo.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mIvSelectAvatar, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        // mIvSelectAvatar is null after unbind, so a failure arriving after the view is destroyed
        // shows nothing.
        if (mIvSelectAvatar != null) {
            ToastUtils.getInstance().showInfo(mIvSelectAvatar, error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners through
        // RegisterUserInfoFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, stops event delivery and cancels any pending controller requests.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mUserRegisterModifyInfoController != null) {
            mUserRegisterModifyInfoController.cancelRequest();
        }
        if (mUploadTokenController != null) {
            mUploadTokenController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired in onResume and onPause under the class's simple
        // name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
