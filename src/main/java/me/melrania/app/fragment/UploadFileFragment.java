/*
 * Lets the user compose a post of text and pictures, with each picture taken by the camera or
 * picked from storage, and publishes it. Tapping a picture cell opens a dialog whose choice comes
 * back as a FileSelectWayParam event. The camera or picker result then adds a path to mListData
 * and to the grid. The menu action either publishes text alone or fetches an upload token, uploads
 * every picture through Qiniu's UploadManager under a new key, and then publishes those keys.
 * After a successful publish the hosting activity is finished and a PublicSuccessParam event is
 * posted.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.PictureAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.PublishDynamic;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.controller.UploadFileController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.FileSelectWayParam;
import me.melrania.app.param.MaterialJson;
import me.melrania.app.param.PublicSuccessParam;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.UploadFileSelectWayDialog;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UploadFileFragment extends BaseAbsFragment implements ApiCallBack<UploadFile> {

    @Bind(R.id.root_view) LinearLayout mRootView;
    @Bind(R.id.et_content) EditText mEtContent;
    private UploadTokenController mUploadTokenController;
    /**
     * Trimmed text captured when the menu action is taken; it is sent with the publish request.
     */
    private String mInputContent;
    /**
     * Incremented for each added picture and used only in logging.
     */
    private int mPicturesCount = 0;
    /**
     * Local paths of the chosen pictures, in the order they were added; each one is uploaded.
     */
    private ArrayList<String> mListData = new ArrayList();
    /**
     * Storage keys assigned in the current upload. The list is rebuilt on each upload and sent as
     * material urls on publish.
     */
    private ArrayList<String> mCurrentData = new ArrayList();
    private UploadManager mUploadManager;
    private UploadFileSelectWayDialog mUploadFileSelectWayDialog;
    /**
     * Path of the latest picture. For the camera it is chosen before launch and read back when the
     * result arrives.
     */
    private String mPicturePath;
    private PictureAdapter mPictureAdapter;
    @Bind(R.id.recycle_view_picture) RecyclerView mRecycleViewPicture;
    private UploadFileController mUploadFileController;

    public static UploadFileFragment newInstance() { return new UploadFileFragment(); }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            // Restores the camera output path, so a capture result still finds its file if the
            // fragment was recreated while the camera was open.
            mPicturePath = savedInstanceState.getString("picture_path");
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picture_path", mPicturePath);
    }

    @Override protected int getFragmentResourceId() { return R.layout.fragment_upload_file; }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Pictures are laid out four per row.
        mRecycleViewPicture.setLayoutManager(new GridLayoutManager(getActivity(),4));
        mPictureAdapter = new PictureAdapter(getActivity());
        mRecycleViewPicture.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override public void onItemClick(int position, Object... object) {
                // The dialog is created once and reused; its choice arrives through getSelectWay.
                if (mUploadFileSelectWayDialog == null) {
                    mUploadFileSelectWayDialog = new UploadFileSelectWayDialog(getActivity());
                }
                mUploadFileSelectWayDialog.show();
            }
        });
    }


    private void getUploadToken() {
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(this);
        }
        // The controller and its callback are set only once, but token and phone are reread from
        // preferences on each call. The reply arrives in onSuccess(UploadFile).
        mUploadTokenController.setParam(mSharedPreferencesHelper.getInt("token"),
            mSharedPreferencesHelper.getString("phone"));
        mUploadTokenController.loadData();
    }


    @Override public void onSuccess(UploadFile data) {
        if (data != null) {
            if (data.getQiNiuUploadTokenResponse != null) {
                // Only a non-empty upToken starts the upload; an empty token is ignored without
                // any message.
                if (StringUtils.notEmpty(data.getQiNiuUploadTokenResponse.upToken)) {
                    uploadLoadFile(data.getQiNiuUploadTokenResponse.upToken);
                }
            } else if (data.errorResponse != null) {
                if (StringUtils.notEmpty(data.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRootView, data.errorResponse.subMsg);
                }
            }
        } else {
            // A null response is reported with the upload-failure message.
            ToastUtils.getInstance().showInfo(mRootView, "上传失败");
        }
    }

    @Override public void onFail(String error) {
        if (StringUtils.notEmpty(error)) {
            ToastUtils.getInstance().showInfo(mRootView, error);
        }
    }

    private void uploadLoadFile(String fileToken) {
        CustomProgressDialog.showProgressDialog(getActivity(), "正在上传图片");
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        // The progress handler passed here ignores progress.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override public void progress(String key, double percent) {
            }
        }, null);
        LogUtils.d(TAG, "mArrayPictures " + new Gson().toJson(mListData) + " index " + mPicturesCount);
        String fileName;
        mCurrentData.clear();
        // The counters live in one-element arrays because the anonymous handlers may capture only
        // effectively final locals, yet they must update the counts.
        final int total = mListData.size();
        final int[] finished = {0};
        final boolean[] failed = {false};
        for (String path : mListData) {
            // Each picture gets a fresh key from FileUtils. The key is recorded in mCurrentData in
            // the same order as mListData, so publishing can refer to it.
            fileName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
            mCurrentData.add(fileName);
            mUploadManager.put(new File(path), fileName, fileToken, new UpCompletionHandler() {
                @Override public void complete(String key, ResponseInfo info, JSONObject response) {
                    LogUtils.d(TAG, "UploadManager complete " + new Gson().toJson(response));
                    // Uploads finish in any order. The dialog is closed once every picture has
                    // finished, and publishing starts only if all of them were uploaded.
                    finished[0]++;
                    if (!info.isOK()) {
                        failed[0] = true;
                    }
                    if (finished[0] == total) {
                        CustomProgressDialog.dismissProgressDialog();
                        if (failed[0]) {
                            ToastUtils.getInstance().showInfo(mRootView, "上传失败");
                        } else {
                            onDynamicPublish();
                        }
                    }
                }
            }, uploadOptions);
        }
    }

    /**
     * Handles the publish response. On success it closes the progress dialog, finishes the hosting
     * activity and posts a PublicSuccessParam with hasChannel set to false. Otherwise it shows the
     * error's sub-message.
     */
    private ApiCallBack<PublishDynamic> apiCallBack = new ApiCallBack<PublishDynamic>() {
        @Override public void onSuccess(PublishDynamic data) {
            if (data.dynamicPublishResponse != null) {
                CustomProgressDialog.dismissProgressDialog();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                PublicSuccessParam param = new PublicSuccessParam();
                param.hasChannel = false;
                EventBus.getDefault().post(param);
            } else {
                ToastUtils.getInstance().showInfo(mRootView, data.errorResponse.subMsg);
            }
        }

        @Override public void onFail(String error) {
            // Network failures reuse the fragment's own toast.
            UploadFileFragment.this.onFail(error);
        }
    };

    private void onDynamicPublish() {
        if (mUploadFileController == null){
            mUploadFileController = new UploadFileController();
            mUploadFileController.setApiCallBack(apiCallBack);
        }
        // Each uploaded key becomes one PICTURE material. A text-only post never runs an upload,
        // so mCurrentData is empty and the materials are sent as the JSON array [].
        ArrayList<MaterialJson> jsons = new ArrayList<>();
        for (String url:mCurrentData){
            MaterialJson json = new MaterialJson();
            json.url = url;
            json.materialType = PICTURE;
            jsons.add(json);
        }
        mUploadFileController.setParams(mSharedPreferencesHelper.getInt("token"),new Gson().toJson(jsons),mInputContent);
        mUploadFileController.loadData();
    }




    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_upload_file, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_upload_file:
                LogUtils.d(TAG,"mArrayPictures "+new Gson().toJson(mListData));
                // The text is captured here, so publishing after the asynchronous upload uses what
                // was entered at this moment.
                mInputContent = mEtContent.getText().toString().trim();
                // Pictures are uploaded before publishing; text alone is published directly; when
                // both are empty, nothing is sent.
                if (mListData.size()>0){
                    getUploadToken();
                } else if (StringUtils.notEmpty(mInputContent)){
                    onDynamicPublish();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Receives the choice made in the select dialog. Any value other than takePhoto opens the file
     * picker.
     */
    @Subscriber private void getSelectWay(FileSelectWayParam param) {
        LogUtils.d(TAG, "FileSelectWayParam param = " + param.way);
        if ("takePhoto".equals(param.way)) {
            takePhoto();
        } else {
            selectFile();
        }
    }

    /**
     * 拍摄
     */
    private void takePhoto() {
        // The output path is fixed before launch because the camera writes the image to that file.
        // Request code 0 marks the result as a capture.
        mPicturePath =
            FileUtils.getFilePath(mSharedPreferencesHelper.getInt("token"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
            Uri.fromFile(new File(mPicturePath)));
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, 0);
    }

    /**
     * 文件选择
     */
    private void selectFile() {
        Intent intent;
        // ACTION_OPEN_DOCUMENT exists only from API 19, so older versions fall back to
        // ACTION_GET_CONTENT. Request code 1 marks a picked file.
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

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result reuses the path set in takePhoto.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            LogUtils.d(TAG, "onActivityResult " + mPicturePath);
            mListData.add(mPicturePath);
            mPicturesCount++;
            // The new path is inserted at getItemCount()-1, ahead of the adapter's current last
            // item. With 3 items, for example, it goes to index 2.
            mPictureAdapter.add(mPicturePath,mPictureAdapter.getItemCount()-1);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A picked file's content URI is resolved to a file path so that it can be uploaded as
            // a File.
            mPicturePath =
                FileUtils.getRealPathFromURI(getActivity(), data.getData());
            mListData.add(mPicturePath);
            mPicturesCount++;
            mPictureAdapter.add(mPicturePath,mPictureAdapter.getItemCount()-1);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops receiving select-way events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels any pending publish and token requests.
        if (mUploadFileController != null){
            mUploadFileController.cancelRequest();
        }
        if (mUploadTokenController != null){
            mUploadTokenController.cancelRequest();
        }
    }

    /**
     * Material type names; only PICTURE is sent here.
     */
    public static final String VIDEO = "VIDEO";
    public static final String PICTURE = "PICTURE";
    public static final String AUDIO = "AUDIO";
    @Override public void onResume() {
        super.onResume();
        // Starts analytics page tracking, which onPause ends.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
