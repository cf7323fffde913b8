/*
 * Screen for filling in and sending an application: the user enters a name and ID number, takes or
 * picks a photo, and chooses up to four of eight sign images. Sign taps toggle copies of the
 * images in mLlSelect, while integers records the chosen indexes in tap order. The photo source
 * arrives as a FileSelectWayParam event on the EventBus and starts a camera or picker activity.
 * onActivityResult then shows the image and appends its path to mListPath. Confirm validates the
 * input, fetches an upload token, uploads the newest photo, and passes the returned key with the
 * form values to mSmallYApplyController, whose reply goes to smallYApplyApiCallBack.
 */
package me.melrania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.SmallYApply;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.controller.SmallYApplyController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ApplySmallyParam;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.ui.SmallyShenheActivity;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.SelectWayWindow;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The fragment itself is the ApiCallBack<UploadFile> that receives the upload-token reply. The
 * application reply goes to the separate smallYApplyApiCallBack field, so the two onSuccess/onFail
 * pairs stay apart.
 */
public class ApplySmallyFragment extends BaseAbsFragment implements ApiCallBack<UploadFile> {


    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.et_id_num)
    EditText mEtIdNum;
    @Bind(R.id.iv_id_card)
    ImageView mIvIdCard;
    @Bind(R.id.bg_sign_0)
    ImageView mBgSign0;
    @Bind(R.id.bg_sign_1)
    ImageView mBgSign1;
    @Bind(R.id.bg_sign_2)
    ImageView mBgSign2;
    @Bind(R.id.bg_sign_3)
    ImageView mBgSign3;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.bg_sign_4)
    ImageView mBgSign4;
    @Bind(R.id.bg_sign_5)
    ImageView mBgSign5;
    @Bind(R.id.bg_sign_6)
    ImageView mBgSign6;
    @Bind(R.id.bg_sign_7)
    ImageView mBgSign7;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.ll_select_photo_des)
    LinearLayout mLlSelectPhotoDes;
    @Bind(R.id.rl_select_photo)
    RelativeLayout mRlSelectPhoto;
    private SmallYApplyController mSmallYApplyController;
    private UploadTokenController mUploadTokenController;
    private UploadManager mUploadManager;

    private HashMap<String, Integer> selectMap = new HashMap<>();
    /**
     * Drawable for each sign index 0 to 7. setUpViewComponent builds the selectable views from it,
     * so its order must match bg_sign_0 through bg_sign_7.
     */
    private Integer[] images = new Integer[]{
            R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2,
            R.mipmap.ic_sign_3, R.mipmap.ic_sign_4, R.mipmap.ic_sign_5,
            R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};
    /**
     * Path of the current photo. It is saved with the instance state so that a camera result
     * delivered after the fragment is recreated can still find the file the camera was told to
     * write.
     */
    private String mPicturePath;
    private SelectWayWindow mSelectWayWindow;
    /**
     * One ImageView per sign index, tagged with that index; mLlSelect holds whichever of them are
     * currently chosen.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Chosen sign indexes in selection order, at most four, later sent as a comma-separated list.
     */
    private ArrayList<Integer> integers = new ArrayList<>();
    private String mImageKey;
    private String pictureName;
    /**
     * Read from the "data" argument. When true, a successful application also stores the ID number
     * in preferences.
     */
    private boolean isWanShan;
    /**
     * Every photo path taken or picked so far. Only the last entry is uploaded, and an empty list
     * blocks submission in checkInput.
     */
    private List<String> mListPath = new ArrayList<>();


    /**
     * The flag travels in the arguments Bundle rather than a field, so it survives the framework
     * recreating the fragment; onCreate reads it back under the same "data" key.
     */
    public static ApplySmallyFragment newInstance(boolean isWanShan) {
        ApplySmallyFragment fragment = new ApplySmallyFragment();
        Bundle args = new Bundle();
        args.putBoolean("data", isWanShan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_apply_smally;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            isWanShan = getArguments().getBoolean("data");
        }
        // Restores the camera output path chosen before the fragment was recreated, so
        // onActivityResult for request 0 still has it.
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
        // Each view gets its index as a tag; updateView later finds a chosen sign in mLlSelect
        // with findViewWithTag, which compares with equals, so the boxed int passed there matches
        // the tag.
        for (int i = 0; i < 8; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a left margin of 8 dp, converted to pixels, separates the chosen signs in the
            // row.
            params.setMargins(Utils.getInstance().dip2px(getActivity(), 8.0F), 0, 0, 0);
            iv.setLayoutParams(params);
            iv.setTag(i);
            iv.setImageResource(images[i]);
            imageViews.add(iv);
        }

        // A stored gender of 1 shows 男; any other value shows 女.
        if (mSharedPreferencesHelper.getInt("userGender") == 1) {
            mTvGender.setText("男");
        } else {
            mTvGender.setText("女");
        }

        // The application controller is created once here, and uploadLoadFile checks it for null
        // before use.
        mSmallYApplyController = new SmallYApplyController();
        mSmallYApplyController.setApiCallBack(smallYApplyApiCallBack);

    }

    /**
     * Sign ids map to indexes 0 to 7 for updateView. The photo area creates one SelectWayWindow on
     * first use and reuses it, anchored to mEtName.
     */
    @OnClick({R.id.tv_confirm, R.id.rl_select_photo, R.id.bg_sign_0, R.id.bg_sign_1, R.id.bg_sign_2, R.id.bg_sign_3, R.id.bg_sign_4, R.id.bg_sign_5, R.id.bg_sign_6, R.id.bg_sign_7})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (checkInput()) {
                    confirm();
                }
                break;
            case R.id.rl_select_photo:
                if (mSelectWayWindow == null) {
                    mSelectWayWindow = new SelectWayWindow(getActivity(), false);
                }
                mSelectWayWindow.showPopWindow(mEtName);
                break;
            case R.id.bg_sign_0:
                updateView(0);
                break;
            case R.id.bg_sign_1:
                updateView(1);
                break;
            case R.id.bg_sign_2:
                updateView(2);
                break;
            case R.id.bg_sign_3:
                updateView(3);
                break;
            case R.id.bg_sign_4:
                updateView(4);
                break;
            case R.id.bg_sign_5:
                updateView(5);
                break;
            case R.id.bg_sign_6:
                updateView(6);
                break;
            case R.id.bg_sign_7:
                updateView(7);
                break;
            default:
                break;
        }
    }

    /**
     * Checks name, ID number, at least one photo and at least one sign, in that order, and stops
     * at the first failure. An empty field gets focus; a missing photo or sign shows a toast.
     * Returns true only when all checks pass.
     */
    private boolean checkInput() {
        boolean flag = false;
        if (StringUtils.isEmpty(mEtName.getText().toString())) {
            mEtName.requestFocus();
        } else if (StringUtils.isEmpty(mEtIdNum.getText().toString())) {
            mEtIdNum.requestFocus();
        } else if (mListPath.size() == 0) {
            ToastUtils.getInstance().showInfo(mIvIdCard, "请先上传本人形象美照");
        } else if (integers.size() == 0) {
            ToastUtils.getInstance().showInfo(mIvIdCard, "请先选择个人技能");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Submission starts by fetching an upload token; the next step happens in
     * onSuccess(UploadFile).
     */
    private void confirm() {
        getUploadToken();
    }

    /**
     * The controller and its callback are set up once. Each call refreshes the parameters from
     * preferences before loading, so a repeated confirm sends the current values.
     */
    private void getUploadToken() {
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(this);
        }
        mUploadTokenController.setParam(mSharedPreferencesHelper.getInt("token"),
                mSharedPreferencesHelper.getString("phone"));
        mUploadTokenController.loadData();
    }

    /**
     * Toggles one sign. If its view is not in mLlSelect, the view is added and the index appended
     * to integers, unless four are already chosen; otherwise both are removed. Example: choosing
     * 2, 5 and 0 gives [2, 5, 0], and tapping 5 again gives [2, 0].
     */
    private void updateView(int position) {
        View view = mLlSelect.findViewWithTag(position);
        if (view == null) {
            if (integers.size() == 4) {
                ToastUtils.getInstance().showInfo(mBgSign0, "最多选择四个标签");
                return;
            }
            mLlSelect.addView(imageViews.get(position));
            integers.add(position);

        } else {
            mLlSelect.removeView(imageViews.get(position));
            // The boxed Integer makes this remove by value; remove(int) would remove by position,
            // so with [2, 5] and position 5 it would be out of range.
            integers.remove(new Integer(position));
        }
        LogUtils.d("hyq",integers.toString());
    }



    /**
     * Only events with type 0 are handled; the way string selects the camera or the gallery, and
     * any other value does nothing.
     */
    @Subscriber
    void selectPhoto(FileSelectWayParam param) {
        if (param.type == 0) {
            if ("take_photo".equals(param.way)) {
                takePhoto();
            } else if ("select_photo".equals(param.way)) {
                selectFile();
            }
        }
    }

    /**
     * A new path is chosen and stored before launching, because the camera writes to that file and
     * the result Intent is never read for a path. Request code 0 marks this in onActivityResult.
     */
    private void takePhoto() {
        mPicturePath = FileUtils.getFilePath(mSharedPreferencesHelper.getInt("token"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPicturePath)));
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, 0);
    }

    /**
     * Below API 19 the older ACTION_GET_CONTENT is used; from 19 on, ACTION_OPEN_DOCUMENT limited
     * to openable images. Request code 1 marks the result.
     */
    private void selectFile() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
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
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                ViewUtils.setViewsGone(true, mLlSelectPhotoDes);
                ViewUtils.setViewsGone(false, mIvIdCard);
                ViewGroup.LayoutParams params = mIvIdCard.getLayoutParams();
                params.width = Utils.getInstance().getScreenWidth(getActivity());
                // Height is set equal to the screen width, so the preview is a full-width square.
                params.height = params.width;
                mIvIdCard.setLayoutParams(params);
                Glide.with(getActivity()).load(mPicturePath).into(mIvIdCard);
                mListPath.add(mPicturePath);
            } else if (requestCode == 1) {
                ViewUtils.setViewsGone(true, mLlSelectPhotoDes);
                ViewUtils.setViewsGone(false, mIvIdCard);
                ViewGroup.LayoutParams params = mIvIdCard.getLayoutParams();
                params.width = Utils.getInstance().getScreenWidth(getActivity());
                params.height = params.width;
                mIvIdCard.setLayoutParams(params);
                // For a picked image, the path is resolved from the returned content URI and
                // replaces mPicturePath.
                mPicturePath = ImageUtils.getPath(getActivity(), data.getData());
                Glide.with(getActivity()).load(mPicturePath).into(mIvIdCard);
                mListPath.add(mPicturePath);
            }
        }
    }

    /**
     * Only a reply containing smallY counts as success. It opens SmallyShenheActivity, posts
     * ApplySmallyParam on the EventBus, stores the ID number when isWanShan is set, and finishes
     * the host activity. A response without smallY shows a failure toast, an errorResponse with a
     * subMsg shows that message, a null reply shows the load-failure string, and a reply with
     * neither response shows nothing.
     */
    private ApiCallBack<SmallYApply> smallYApplyApiCallBack = new ApiCallBack<SmallYApply>() {
        @Override
        public void onSuccess(SmallYApply data) {
            if (data != null) {
                if (data.smallYApplyResponse != null) {
                    if (data.smallYApplyResponse.smallY != null) {
                        Utils.getInstance().startNewActivity(SmallyShenheActivity.class);
                        EventBus.getDefault().post(new ApplySmallyParam());
                        if (isWanShan) {
                            mSharedPreferencesHelper.putString("id_card_num", mEtIdNum.getText().toString());
                        }
                        getActivity().finish();
                    } else {
                        ToastUtils.getInstance().showInfo(mEtName, "抱歉，申请小Y失败");
                    }
                } else if (data.errorResponse != null && StringUtils.notEmpty(data.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mEtName, data.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mEtIdNum, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String msg) {
            // mEtIdNum is null once onDestroyView has run, so a failure arriving after the view is
            // gone shows no toast.
            if (mEtIdNum != null) {
                ToastUtils.getInstance().showInfo(mEtIdNum, R.string.network_error);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking uses the class name and pairs with the onPageEnd/onPause calls in
        // onPause.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the views here makes the fields available to onActivityCreated, which runs
        // afterwards.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUploadTokenController != null) {
            mUploadTokenController.cancelRequest();
        }
    }

    @Override
    public void onSuccess(UploadFile data) {
        if (data != null) {
            if (data.getQiNiuUploadTokenResponse != null) {
                if (StringUtils.notEmpty(data.getQiNiuUploadTokenResponse.upToken)) {
                    uploadLoadFile(data.getQiNiuUploadTokenResponse.upToken);
                }
            } else if (data.errorResponse != null && StringUtils.notEmpty(data.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mEtIdNum, data.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mEtIdNum, R.string.upload_failure);
        }

    }

    @Override
    public void onFail(String msg) {
        if (mEtIdNum != null) {
            ToastUtils.getInstance().showInfo(mEtIdNum, msg);
        }
    }

    /**
     * Shows the progress dialog and uploads the photo to Qiniu under a new name from
     * FileUtils.getFileName. On success, it passes the returned key, the URL-encoded name, the
     * trimmed ID number and the sign list to mSmallYApplyController.setParams.
     */
    private void uploadLoadFile(final String token) {
        CustomProgressDialog.showProgressDialog(getActivity(), R.string.uploading_file);
        // One UploadManager is created on first use and reused for later submissions.
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        // No extra params, MIME type or cancellation signal are set, and CRC checking is off.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, null);
        pictureName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
        // uploads the most recently picked photo
        mUploadManager.put(new File(mListPath.get(mListPath.size() - 1)), pictureName, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                // An unsuccessful upload, or a reply without a "key" field, shows the retry toast
                // through AsyncRun.run, which hands it to the main thread.
                if (responseInfo.isOK()) {
                    try {
                        mImageKey = jsonObject.getString("key");
                        if (mSmallYApplyController != null) {
                            try {
                                // The name is URL-encoded as UTF-8, so "a b" is sent as "a+b". The
                                // sign list comes from integers.toString, so [2, 5, 0] becomes
                                // "2,5,0".
                                String name = URLEncoder.encode(mEtName.getText().toString().trim(), "UTF-8");
                                // selected sign indexes as a comma-separated list
                                mSmallYApplyController.setParams(name, mEtIdNum.getText().
                                        toString().trim(), mImageKey, integers.toString().replace("[", "").
                                        replace("]", "").replace(" ", ""));
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is always supported by the platform, so this branch is not
                                // reached in practice.
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AsyncRun.run(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showInfo(mEtName, R.string.upload_failed_try_again);
                            }
                        });
                    }
                } else {
                    AsyncRun.run(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showInfo(mEtName, R.string.upload_failed_try_again);
                        }
                    });
                }
                // Reached on every path through the handler, so the dialog closes after success
                // and after failure alike.
                CustomProgressDialog.dismissProgressDialog();
            }
        }, uploadOptions);


    }
}
