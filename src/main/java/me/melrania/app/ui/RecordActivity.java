/*
 * Records a voice clip and publishes it as a dynamic. Tapping record toggles startRecord and
 * stopRecord, which write record.m4a in the cache directory and set mDuration in seconds.
 * Publishing stops any running recording, refuses when mDuration is 0, then requests an upload
 * token. With the token, the file is uploaded to Qiniu under a fresh key, and a successful upload
 * sends one AUDIO material with the URL-encoded text through PublicDynamicController. On success,
 * a PublicSuccessParam is posted on EventBus and the screen closes.
 */
package me.melrania.app.ui;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.bean.PublishDynamic;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.controller.PublicDynamicController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.fragment.PublicDynamicFragment;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.MaterialJson;
import me.melrania.app.param.PublicSuccessParam;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.CustomProgressDialog;

import org.simple.eventbus.EventBus;

/**
 * 发布语音动态：录音，取上传凭证传到七牛，再以AUDIO素材发布
 */
public class RecordActivity extends AppCompatActivity implements View.OnClickListener, ApiCallBack<UploadFile> {

    private TextView mTvRecord;
    private TextView mTvRecordTime;
    private EditText mEtContent;
    private MediaRecorder mMediaRecorder;
    /**
     * The same path is used for every take, so a new recording overwrites the previous one.
     */
    private String mRecordPath;
    /**
     * Taken from elapsedRealtime, so the duration is unaffected by changes to the wall clock.
     */
    private long mStartTime;
    /**
     * 录音时长（秒），0表示还没有可发布的录音
     */
    private int mDuration;
    /**
     * Key of the uploaded file; publish sends it as the material url.
     */
    private String mAudioKey;
    private UploadTokenController mUploadTokenController;
    private PublicDynamicController mPublicDynamicController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRecord = (TextView) findViewById(R.id.tv_record);
        mTvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvRecord.setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        mRecordPath = new File(getCacheDir(), "record.m4a").getPath();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_record) {
            // A non-null recorder means a recording is running, so this tap stops it.
            if (mMediaRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        } else if (v.getId() == R.id.tv_publish) {
            // Stopping first finishes the file and sets mDuration before the check below.
            if (mMediaRecorder != null) {
                stopRecord();
            }
            if (mDuration == 0) {
                ToastUtils.getInstance().showInfo(mTvRecord, "请先录音");
                return;
            }
            if (mUploadTokenController == null) {
                mUploadTokenController = new UploadTokenController();
                mUploadTokenController.setApiCallBack(this);
            }
            // The dialog stays open through token, upload and publish. Each failure path and the
            // final publish result dismiss it.
            CustomProgressDialog.showProgressDialog(this, R.string.uploading_file);
            mUploadTokenController.setParam(SharedPreferencesUtils.getInstance().getInt("token"),
                    SharedPreferencesUtils.getInstance().getString("phone"));
            // The result is handled in onSuccess or onFail below.
            mUploadTokenController.loadData();
        }
    }

    private void startRecord() {
        // Without microphone permission, the system request is shown and nothing is recorded. The
        // user taps record again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
            return;
        }
        // Source, format, encoder and output file are set in this order, before prepare, as
        // MediaRecorder requires.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setOutputFile(mRecordPath);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            ToastUtils.getInstance().showInfo(mTvRecord, "录音失败");
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        // Cleared at start; stopRecord sets the new value.
        mDuration = 0;
        mTvRecordTime.setText("录音中...");
        mTvRecord.setText("停止录音");
    }

    private void stopRecord() {
        try {
            mMediaRecorder.stop();
            // Whole seconds, rounded down but at least 1. For example, 2,700 ms gives 2 and 400 ms
            // gives 1.
            mDuration = (int) Math.max(1, (SystemClock.elapsedRealtime() - mStartTime) / 1000);
        } catch (RuntimeException e) {
            // 录音太短，没有有效数据
            mDuration = 0;
        }
        // Released in both outcomes. Setting it to null returns the button to the start state, and
        // a failed stop leaves mDuration at 0, so publish refuses.
        mMediaRecorder.release();
        mMediaRecorder = null;
        // For example, shows 2'' after two seconds, or 0'' after a failed take.
        mTvRecordTime.setText(mDuration + "''");
        mTvRecord.setText("重新录音");
    }

    /**
     * 上传凭证回调
     */
    @Override
    public void onSuccess(UploadFile uploadFile) {
        // A missing or empty upToken counts as failure, and the dialog is dismissed here.
        if (uploadFile != null && uploadFile.getQiNiuUploadTokenResponse != null
                && StringUtils.notEmpty(uploadFile.getQiNiuUploadTokenResponse.upToken)) {
            uploadRecord(uploadFile.getQiNiuUploadTokenResponse.upToken);
        } else {
            CustomProgressDialog.dismissProgressDialog();
            if (uploadFile != null && uploadFile.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mTvRecord, uploadFile.errorResponse.subMsg);
            } else {
                ToastUtils.getInstance().showInfo(mTvRecord, R.string.upload_failure);
            }
        }
    }

    @Override
    public void onFail(String errorMsg) {
        CustomProgressDialog.dismissProgressDialog();
        ToastUtils.getInstance().showInfo(mTvRecord, R.string.network_error);
    }

    private void uploadRecord(String token) {
        // The key joins the int stored under "token", an underscore and the current time in
        // milliseconds, followed by ".m4a", so each upload gets a new name.
        mAudioKey = SharedPreferencesUtils.getInstance().getInt("token") + "_" + System.currentTimeMillis() + ".m4a";
        // The final null argument leaves the upload options at their defaults.
        new UploadManager().put(new File(mRecordPath), mAudioKey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only a successful upload continues to publish, and the dialog stays open until
                // that request ends.
                if (info.isOK()) {
                    publish();
                } else {
                    AsyncRun.run(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgressDialog.dismissProgressDialog();
                            ToastUtils.getInstance().showInfo(mTvRecord, R.string.upload_failed_try_again);
                        }
                    });
                }
            }
        }, null);
    }

    private void publish() {
        // Builds one material from the uploaded key, PublicDynamicFragment.AUDIO and the duration
        // in seconds. Gson serializes it as a one-element JSON array.
        MaterialJson json = new MaterialJson();
        json.url = mAudioKey;
        json.materialType = PublicDynamicFragment.AUDIO;
        json.duration = mDuration;
        ArrayList<MaterialJson> jsonList = new ArrayList<>();
        jsonList.add(json);
        String content = "";
        try {
            // 与发布图片动态一样，内容先做UTF-8编码
            content = URLEncoder.encode(mEtContent.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding throws, content stays empty and the dynamic is published without text.
            e.printStackTrace();
        }
        if (mPublicDynamicController == null) {
            mPublicDynamicController = new PublicDynamicController();
            // Created once and reused, with publishCallBack as its callback.
            mPublicDynamicController.setApiCallBack(publishCallBack);
        }
        mPublicDynamicController.setParams(0, content, new Gson().toJson(jsonList));
    }

    private ApiCallBack<PublishDynamic> publishCallBack = new ApiCallBack<PublishDynamic>() {
        @Override
        public void onSuccess(PublishDynamic data) {
            CustomProgressDialog.dismissProgressDialog();
            if (data != null && data.dynamicPublishResponse != null) {
                PublicSuccessParam param = new PublicSuccessParam();
                param.hasChannel = false;
                // Posted before finish, so subscribers learn of the new dynamic. hasChannel is set
                // to false.
                EventBus.getDefault().post(param);
                finish();
            } else if (data != null && data.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mTvRecord, data.errorResponse.subMsg);
            } else {
                ToastUtils.getInstance().showInfo(mTvRecord, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            CustomProgressDialog.dismissProgressDialog();
            ToastUtils.getInstance().showInfo(mTvRecord, R.string.network_error);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running when the screen closes is released without calling stop.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // Cancels a publish request still in flight.
        if (mPublicDynamicController != null) {
            mPublicDynamicController.cancelRequest();
        }
    }
}
