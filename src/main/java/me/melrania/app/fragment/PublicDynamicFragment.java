/*
 * Screen for composing a post from text, one picture, an optional address and a chosen topic. The
 * confirm menu item starts the chain: with a picture it requests an upload token, and onSuccess
 * passes the token to uploadLoadFile. The upload's completion handler calls onDynamicPublish,
 * which measures the picture with Glide and hands topic id, encoded text and a JSON material list
 * to PublicDynamicController. apiCallBack then closes the activity or shows the error. isCanClick
 * is shared by these steps to block repeated taps until a failure re-enables it, and picture
 * source and topic choices arrive as EventBus events handled by selectWay and selectTopic.
 */
package me.melrania.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.PublishDynamic;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.controller.PublicDynamicController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.param.MaterialJson;
import me.melrania.app.param.PublicSuccessParam;
import me.melrania.app.param.SelectTopicParam;
import me.melrania.app.ui.SelectTopicActivity;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.SelectWayWindow;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: 发表动态
 */
public class PublicDynamicFragment extends BaseAbsFragment implements ApiCallBack<UploadFile> {

    /**
     * Of these, only PICTURE is written in this class, as MaterialJson.materialType.
     */
    public static final String PICTURE = "PICTURE";
    public static final String AUDIO = "AUDIO";
    public static final String VIDEO = "VIDEO";

    @Bind(R.id.iv_left_icon)
    ImageView mIvLeftIcon;
    @Bind(R.id.tv_choose_channel)
    TextView mTvChooseChannel;
    @Bind(R.id.rl_change_channel)
    RelativeLayout mRlChangeChannel;
    @Bind(R.id.et_dynamic_content)
    EditText mEtDynamicContent;
    @Bind(R.id.iv_dynamic_image)
    ImageView mIvDynamicImage;
    @Bind(R.id.iv_delete_address)
    ImageView mIvDeleteAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.iv_address_icon)
    ImageView mIvAddressIcon;
    /**
     * Starts true and is cleared only when a publish with a picture begins.
     */
    private boolean isCanClick = true;

    private PublicDynamicController mPublicDynamicController;

    private UploadManager mUploadManager;
    private UploadTokenController mUploadTokenController;

    private SelectWayWindow mSelectWayWindow;
    /**
     * Upload key generated in uploadLoadFile. onDynamicPublish later sends it as MaterialJson.url,
     * so it must be set before that method measures the picture.
     */
    private String pictureName;
    /**
     * Path the camera writes to, or the path resolved from a picked image. It is kept in saved
     * state so onActivityResult still knows the camera's output file if the fragment was recreated
     * meanwhile.
     */
    private String mPicturePath;
    /**
     * Stays 0 until selectTopic receives a non-empty topic name.
     */
    private int mTopicId;
    /**
     * The text after UTF-8 URL encoding, for example "a b" becomes "a+b". This is the form passed
     * to setParams.
     */
    private String mInputContent;
    /**
     * Set from the "key" field of a successful upload response.
     */
    private String mImageKey;

    // 已选图片的路径
    private ArrayList<String> mListPath = new ArrayList<String>();


    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_public_dynamic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets selectWay and selectTopic receive posted params. It is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // Without this, onCreateOptionsMenu is not called and the confirm item never appears.
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            mPicturePath = savedInstanceState.getString("picture_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picture_path", mPicturePath);
    }


    public static PublicDynamicFragment newInstance() {
        return new PublicDynamicFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }


    private void setUpViewComponent() {


    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_public, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick({R.id.tv_address, R.id.iv_dynamic_image,
            R.id.rl_change_channel, R.id.iv_delete_address})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Only acts while the placeholder text is shown. It fills in the address held by
                // the application object, or shows a location-failure toast if that address is
                // empty.
                if ("显示位置".equals(mTvAddress.getText().toString())) {
                    if (StringUtils.notEmpty(CustomApplication.getCustomApplicationContext().getAddress())) {
                        mTvAddress.setText(CustomApplication.getCustomApplicationContext().getAddress());
                        mIvAddressIcon.setImageResource(R.mipmap.ic_dingwei_pressed);
                        mIvDeleteAddress.setVisibility(View.VISIBLE);
                        mIvDeleteAddress.setClickable(true);
                    } else {
                        ToastUtils.getInstance().showInfo(mIvLeftIcon, "对不起，定位失败，请检查网络或打开手机定位权限");
                    }
                }
                break;
            case R.id.iv_dynamic_image:
                // Passes whether a picture is already chosen, so the popup can be built
                // differently in each case.
                if (mListPath.size() > 0) {
                    mSelectWayWindow = new SelectWayWindow(getActivity(), true);
                } else {
                    mSelectWayWindow = new SelectWayWindow(getActivity(), false);
                }
                mSelectWayWindow.showPopWindow(mIvAddressIcon);
                break;
            case R.id.rl_change_channel:
                // Only starts the activity. mTopicId changes when selectTopic receives a
                // SelectTopicParam.
                Utils.getInstance().startNewActivity(SelectTopicActivity.class);
                break;
            case R.id.iv_delete_address:
                // Restores the placeholder, the normal icon and a hidden, unclickable delete icon,
                // undoing the tv_address branch.
                if (!"显示位置".equals(mTvAddress.getText().toString())) {
                    mTvAddress.setText("显示位置");
                    mIvAddressIcon.setImageResource(R.mipmap.ic_dingwei_normal);
                    mIvDeleteAddress.setVisibility(View.INVISIBLE);
                    mIvDeleteAddress.setClickable(false);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm_public) {
            // isCanClick blocks repeat taps while a publish with a picture is running. Each failure
            // on the way sets it back to true.
            if (!isCanClick) {
                return false;
            }
            try {
                // If encoding throws, mInputContent keeps its previous value, which is null on the
                // first tap.
                mInputContent = URLEncoder.encode(mEtDynamicContent.getText().toString(),
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // With a picture, publishing waits for the token and upload. Without one, non-empty
            // text goes to onDynamicPublish, which for an empty mListPath only shows a prompt to
            // add a picture.
            if (mListPath.size() > 0) {
                isCanClick = false;
                getUploadToken();
            } else if (StringUtils.notEmpty(mInputContent)) {
                onDynamicPublish();
            } else {
                ToastUtils.getInstance().showInfo(mIvLeftIcon, R.string.pls_input_content);
            }
        }
        // Returns the superclass result even after handling the confirm item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 发布动态
     */
    private void onDynamicPublish() {
        // The controller and its callback are created once and reused by later publishes.
        if (mPublicDynamicController == null) {
            mPublicDynamicController = new PublicDynamicController();
            mPublicDynamicController.setApiCallBack(apiCallBack);
        }
        // 若选择了图片
        if (mListPath.size() > 0) {
            CustomProgressDialog.showProgressDialog(getActivity(), "正在发布动态");
            final ArrayList<MaterialJson> jsonList = new ArrayList<MaterialJson>();
            final MaterialJson json = new MaterialJson();
            json.url = pictureName;
            json.materialType = PICTURE;
            // onActivityResult appends on every pick, so the list can hold several paths. Only the
            // last one is uploaded and measured, matching uploadLoadFile.
            String path = mListPath.get(mListPath.size() - 1);
            // Glide loads the bitmap asynchronously, and setParams runs only inside
            // onResourceReady. As a result, the JSON always carries the picture's real width and
            // height, for example 1080 and 1920.
            Glide.with(getActivity()).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                                            GlideAnimation<? super Bitmap> glideAnimation) {
                    json.picWidth = resource.getWidth();
                    json.picHeight = resource.getHeight();
                    jsonList.add(json);
                    // Serializes a one-element list, so the server receives an array holding this
                    // picture's url, type and size.
                    mPublicDynamicController.setParams(mTopicId, mInputContent, new Gson().toJson
                            (jsonList));
                }
            });
        } else {
            ToastUtils.getInstance().showInfo(mIvLeftIcon, "配张图片再发布吧~");
        }
    }

    private void getUploadToken() {
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(this);
        }
        // The token request is keyed by the integer "token" and the "phone" string from shared
        // preferences, and the result comes back to this fragment's onSuccess or onFail.
        mUploadTokenController.setParam(mSharedPreferencesHelper.getInt("token"),
                mSharedPreferencesHelper.getString("phone"));
        mUploadTokenController.loadData();
    }

    /**
     * Token callback. A non-empty upToken starts the upload. An error response shows its subMsg
     * and allows another tap.
     */
    @Override
    public void onSuccess(UploadFile uploadFile) {
        if (uploadFile != null) {
            // A token response takes precedence over an error response. When both are null,
            // nothing happens.
            if (uploadFile.getQiNiuUploadTokenResponse != null) {
                if (StringUtils.notEmpty(uploadFile.getQiNiuUploadTokenResponse.upToken)) {
                    uploadLoadFile(uploadFile.getQiNiuUploadTokenResponse.upToken);
                }
            } else if (uploadFile.errorResponse != null) {
                isCanClick = true;
                if (StringUtils.notEmpty(uploadFile.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mIvLeftIcon, uploadFile.errorResponse.subMsg);
                }
            }
        } else {
            isCanClick = true;
            ToastUtils.getInstance().showInfo(mIvLeftIcon, R.string.upload_failure);
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // A failed token request re-enables the confirm item.
        isCanClick = true;
        // The view may already be unbound when the callback arrives.
        if (mIvLeftIcon != null) {
            ToastUtils.getInstance().showInfo(mIvLeftIcon, errorMsg);
        }
    }

    /**
     * 上传图片
     */
    private void uploadLoadFile(String token) {
        // Dismissed at the end of the completion handler, whichever branch runs.
        CustomProgressDialog.showProgressDialog(getActivity(), R.string.uploading_file);
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        // No extra parameters, no mime type, CRC check off, a progress handler that ignores
        // updates and no cancellation signal.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler
                () {
            @Override
            public void progress(String key, double percent) {
            }
        }, null);
        // Generated from the user's integer token, and used both as the upload key and later as
        // MaterialJson.url.
        pictureName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
        mUploadManager.put(new File(mListPath.get(mListPath.size() - 1)), pictureName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            try {
                                // Throws JSONException when the response has no "key", which is
                                // handled like a failed upload.
                                mImageKey = response.getString("key");
                                // A screen left during the upload publishes nothing.
                                if (getActivity() != null) {
                                    onDynamicPublish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                isCanClick = true;
                                // AsyncRun.run moves the toast onto the main thread, where view
                                // work must happen.
                                AsyncRun.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIvLeftIcon != null) {
                                            ToastUtils.getInstance().showInfo(mIvLeftIcon, R.string
                                                    .upload_failed_try_again);
                                        }
                                    }
                                });
                            }
                        } else {
                            isCanClick = true;
                            AsyncRun.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (mIvLeftIcon != null) {
                                        ToastUtils.getInstance().showInfo(mIvLeftIcon, R.string
                                                .upload_failed_try_again);
                                    }
                                }
                            });
                        }
                        // Runs after every completion, success or failure, following the branch
                        // above.
                        CustomProgressDialog.dismissProgressDialog();
                    }
                }, uploadOptions);
    }

    /**
     * Callback for the publish request only. The token request reports to the fragment's own
     * onSuccess and onFail.
     */
    private ApiCallBack<PublishDynamic> apiCallBack = new ApiCallBack<PublishDynamic>() {

        @Override
        public void onSuccess(PublishDynamic data) {
            // On success, the dialog is dismissed, the hosting activity finished and a
            // PublicSuccessParam with hasChannel false posted to EventBus subscribers.
            if (data.dynamicPublishResponse != null) {
                CustomProgressDialog.dismissProgressDialog();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                PublicSuccessParam param = new PublicSuccessParam();
                param.hasChannel = false;
                EventBus.getDefault().post(param);
            } else {
                isCanClick = true;
                ToastUtils.getInstance().showInfo(mIvLeftIcon, data.errorResponse.subMsg);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            isCanClick = true;
            if (mIvLeftIcon != null) {
                ToastUtils.getInstance().showInfo(mIvLeftIcon, errorMsg);
            }
        }
    };

    @Subscriber
    private void selectWay(FileSelectWayParam param) {
        // Two way strings choose camera or gallery. Any other value clears the chosen pictures and
        // shows the default image again.
        if ("take_photo".equals(param.way)) {
            takePhoto();
        } else if ("select_photo".equals(param.way)) {
            selectFile();
        } else {
            mListPath.clear();
            Glide.with(getActivity()).load(R.mipmap.ic_default_avatar).into(mIvDynamicImage);
        }
    }

    private void selectFile() {

        Intent intent;
        // Below KitKat the generic GET_CONTENT picker is used, otherwise the document picker. Both
        // return with request code 1, which onActivityResult handles.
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

    private void takePhoto() {
        // The camera is told to write the full image to this path. onActivityResult reads
        // mPicturePath rather than the returned intent for request code 0.
        mPicturePath = FileUtils.getFilePath(mSharedPreferencesHelper.getInt("token"));
        //指定照相程序保存图片的路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPicturePath)));
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 0 and 1 match takePhoto and selectFile. Cancelled results add nothing.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 0) {
                Glide.with(getActivity()).load(mPicturePath).into(mIvDynamicImage);
                mListPath.add(mPicturePath);
            } else if (requestCode == 1) {
                // Converts the returned content URI to a file path, because the upload reads the
                // picture as a File.
                mPicturePath = ImageUtils.getPath(getActivity(), data.getData());
                Glide.with(getActivity()).load(mPicturePath).into(mIvDynamicImage);
                mListPath.add(mPicturePath);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has produced the view, through the generated ViewBinder. This
        // pairs with unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, posted events no longer reach the subscribers, and the unbind that follows
        // nulls the view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending publish request when the fragment is destroyed.
        if (mPublicDynamicController != null) {
            mPublicDynamicController.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the visible time for analytics.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }


    /**
     * 选择渠道之后
     */
    @Subscriber
    void selectTopic(SelectTopicParam param) {
        // An empty topic name changes nothing, so mTopicId and the channel label keep their
        // earlier values.
        if (StringUtils.notEmpty(param.name)) {
            mTvChooseChannel.setText(param.name);
            mTopicId = param.id;
            mTvChooseChannel.setTextColor(ContextCompat.getColor(getActivity(), R.color
                    .app_main_color));
            mIvLeftIcon.setImageResource(R.mipmap.ic_chose_channel_pressed);
        }
    }

}
