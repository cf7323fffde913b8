/*
 * Collects feedback text and optional pictures and submits them through FeedbackAddController.
 * Tapping a picture cell opens SelectWayWindow, and the user's choice comes back as a
 * FileSelectWayParam event to selectPhoto. That method launches the camera (request 0) or a picker
 * (request 1), and onActivityResult adds the resulting file path to PictureAdapter. On submit
 * without pictures, the URL-encoded text is sent directly. With pictures, uploadFileBack first
 * receives an upload token from UploadTokenController, every picture is uploaded with Qiniu's
 * UploadManager, and once every upload has returned its key the keys are sent with the text. The
 * fragment's own onSuccess and onFail handle the final submission.
 */
package me.melrania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import me.melrania.app.adapter.PictureAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.FeedbackAdd;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.controller.FeedbackAddController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.SelectWayWindow;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @ 反馈 fragment
 */
public class FeedbackAddFragment extends BaseAbsFragment implements ApiCallBack<FeedbackAdd> {

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and set to null again in
     * onDestroyView.
     */
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * data
     */
    private PictureAdapter mPictureAdapter;
    private FeedbackAddController mFeedbackAddController;
    private UploadTokenController mUploadTokenController;
    private SelectWayWindow mSelectWayWindow;
    /**
     * Camera output path, chosen before the camera starts. It is saved in onSaveInstanceState, so
     * it survives if the fragment is recreated while the camera is in front. It is also
     * overwritten with the gallery path.
     */
    private String mPicturePath;
    private UploadManager mUploadManager;

    public static FeedbackAddFragment newInstance() {
        return new FeedbackAddFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets selectPhoto receive FileSelectWayParam events; it is undone in
        // onDestroy.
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
    protected int getFragmentResourceId() {
        return R.layout.frag_feed_back;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        mPictureAdapter = new PictureAdapter(getActivity());
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycleView.setAdapter(mPictureAdapter);
        // Any cell opens the selection window; the clicked position is not used, and the window is
        // created once and reused.
        mPictureAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {
                if (mSelectWayWindow == null) {
                    mSelectWayWindow = new SelectWayWindow(getActivity(), false);
                }
                mSelectWayWindow.showPopWindow(mRecycleView);
            }
        });
    }

    @OnClick({R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                LogUtils.d("feedback", mPictureAdapter.mDataList.toString());
                // The controller is created lazily with this fragment as callback. It must exist
                // before uploads finish, because the upload completion handler calls setParams on
                // it.
                if (mFeedbackAddController == null) {
                    mFeedbackAddController = new FeedbackAddController();
                    mFeedbackAddController.setApiCallBack(this);
                }
                // Pictures take priority: with at least one picture, the text is not checked and
                // may be empty.
                if (mPictureAdapter.mDataList.size() > 0) {//需要上传图片
                    getUploadToken();
                } else if (StringUtils.notEmpty(mEtContent.getText().toString())) {
                    try {
                        CustomProgressDialog.showProgressDialog(getActivity(), "正在提交您的反馈...");
                        // The text is URL-encoded as UTF-8, so a space becomes "+". The response
                        // comes back to onSuccess or onFail.
                        String content = URLEncoder.encode(mEtContent.getText().toString(), "UTF-8");
                        mFeedbackAddController.setParams(content, null);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.getInstance().showInfo(mRecycleView, "请输入你要反馈的内容");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The token request uses the stored "token" int and "phone" string; its result goes to
     * uploadFileBack, not to this fragment's callbacks.
     */
    private void getUploadToken() {
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(uploadFileBack);
        }
        mUploadTokenController.setParam(mSharedPreferencesHelper.getInt("token"), mSharedPreferencesHelper.getString("phone"));
        mUploadTokenController.loadData();
    }

    private void uploadLoadFile(String fileToken) {
        CustomProgressDialog.showProgressDialog(getActivity(), R.string.uploading_file);
        // Each upload round gets its own list, stored as the current batch. Completion handlers
        // from an earlier round see a different list and return early, so a second submit discards
        // the first round's results.
        final ArrayList<String> batchList = new ArrayList<>();
        mPicturePathList = batchList;
        successCount = 0;
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        // The progress handler is empty, so upload progress is ignored.
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null);

        for (int i = 0; i < mPictureAdapter.mDataList.size(); i++) {
            // Each picture gets a fresh remote name from the stored token. The shared field is
            // overwritten every iteration, but put receives the value immediately.
            pictureName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
            mUploadManager.put(new File(mPictureAdapter.mDataList.get(i)), pictureName, fileToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (batchList != mPicturePathList) {
                        return;
                    }
                    if (info.isOK()) {
                        try {
                            // The stored key from Qiniu's JSON response is what gets submitted,
                            // not the local path.
                            String mImageKey = response.getString("key");
                            mPicturePathList.add(mImageKey);
                            successCount++;
                            LogUtils.d("feedback", mPicturePathList.toString());
                            // With 3 pictures, only the completion that raises successCount to 3
                            // submits, so the feedback is sent once. Keys are listed in completion
                            // order, not adapter order.
                            if (successCount == mPictureAdapter.mDataList.size()) {
                                CustomProgressDialog.dismissProgressDialog();
                                try {
                                    CustomProgressDialog.showProgressDialog(getActivity(), "正在提交您的反馈...");
                                    String content = URLEncoder.encode(mEtContent.getText().toString(), "UTF-8");
                                    // ArrayList.toString gives "[a, b, c]"; removing brackets and
                                    // spaces yields "a,b,c".
                                    mFeedbackAddController.setParams(content, mPicturePathList.toString().replace("[", "").replace(" ", "").replace("]", ""));
                                    // The comma string is already built, so clearing the list does
                                    // not change what was passed to setParams.
                                    mPicturePathList.clear();
                                    successCount = 0;
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Qiniu's AsyncRun runs this on the main thread, where the dialog and
                            // toast must be touched. After any failure successCount cannot reach
                            // the picture count, so nothing is submitted until submit is pressed
                            // again.
                            AsyncRun.run(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgressDialog.dismissProgressDialog();
                                    ToastUtils.getInstance().showInfo(mRecycleView, R.string.upload_failed_try_again);
                                }
                            });
                        }
                    } else {
                        AsyncRun.run(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgressDialog.dismissProgressDialog();
                                ToastUtils.getInstance().showInfo(mRecycleView, R.string.upload_failed_try_again);
                            }
                        });
                    }
                }
            }, options);
        }
    }

    /**
     * Keys of the current upload round. Its identity is also compared in the completion handler to
     * recognise stale rounds.
     */
    private ArrayList<String> mPicturePathList = new ArrayList<>();
    private int successCount;
    private String pictureName;

    /**
     * Receives the upload token. A non-empty token starts the uploads, and an empty one silently
     * does nothing.
     */
    private ApiCallBack<UploadFile> uploadFileBack = new ApiCallBack<UploadFile>() {
        @Override
        public void onSuccess(UploadFile uploadToken) {
            if (uploadToken != null) {
                if (uploadToken.getQiNiuUploadTokenResponse != null) {
                    if (StringUtils.notEmpty(uploadToken.getQiNiuUploadTokenResponse.upToken)) {
                        uploadLoadFile(uploadToken.getQiNiuUploadTokenResponse.upToken);
                    }
                } else if (uploadToken.errorResponse != null && StringUtils.notEmpty(uploadToken.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, uploadToken.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.upload_failure);
            }
        }

        @Override
        public void onFail(String error) {
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, error);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated view the fields are
        // looked up in.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onSuccess(FeedbackAdd feedbackAdd) {
        CustomProgressDialog.dismissProgressDialog();
        if (feedbackAdd != null) {
            if (feedbackAdd.feedbackAddResponse != null) {
                if (feedbackAdd.feedbackAddResponse.isSuccess) {
                    // On success the server message is shown with a two-second notice. The delayed
                    // runnable checks getActivity because the fragment may be detached by then.
                    CustomProgressDialog.showProgressDialog(getActivity(), feedbackAdd.feedbackAddResponse.message + ",本页面2秒后自动关闭");
                    mRecycleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgressDialog.dismissProgressDialog();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }, 2000);
                } else {
                    ToastUtils.getInstance().showInfo(mRecycleView, "反馈失败，请稍后再试");
                }
            } else if (feedbackAdd.errorResponse != null && (StringUtils.notEmpty(feedbackAdd.errorResponse.subMsg))) {
                ToastUtils.getInstance().showInfo(mRecycleView, feedbackAdd.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate. The pending feedback and token
        // requests are cancelled as well.
        EventBus.getDefault().unregister(this);
        if (mFeedbackAddController != null) {
            mFeedbackAddController.cancelRequest();
        }
        if (mUploadTokenController != null) {
            mUploadTokenController.cancelRequest();
        }
    }


    /**
     * 获得选择方式
     */
    @Subscriber
    void selectPhoto(FileSelectWayParam param) {
        // Only events with type 0 are handled; any other type or way string is ignored.
        if (param.type == 0) {
            if ("take_photo".equals(param.way)) {
                takePhoto();
            } else if ("select_photo".equals(param.way)) {
                selectFile();
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The path is fixed before launch and passed as EXTRA_OUTPUT, so onActivityResult knows
        // where the camera wrote the image.
        mPicturePath = FileUtils.getFilePath(mSharedPreferencesHelper.getInt("token"));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("orientation", 0);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPicturePath)));
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(cameraIntent, 0);
    }

    /**
     * 调用手机文件
     */
    private void selectFile() {
        Intent intent;
        // Below API 19 the generic ACTION_GET_CONTENT picker is used; from 19 on,
        // ACTION_OPEN_DOCUMENT is used, limited to openable images.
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
                // The new path is inserted at getItemCount() - 1, for example position 2 when the
                // adapter reports 3 items.
                mPictureAdapter.add(mPicturePath, mPictureAdapter.getItemCount() - 1);
            } else if (requestCode == 1) {//选择从手机相册得到的数据
                // The picked Uri is resolved to a file path because uploads build a File from each
                // adapter entry.
                mPicturePath = ImageUtils.getPath(getActivity(), data.getData());
                mPictureAdapter.add(mPicturePath, mPictureAdapter.getItemCount() - 1);
            }
        }
    }
}
