/*
 * Asks the server for the latest version and, when its version code is higher than the running
 * build's, shows a dialog that can open the download link. getAppUpdateInfo drives the request
 * through a controller that calls back into this object. onSuccess does the comparison, and a
 * failure is silently ignored.
 */
package me.melrania.app.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import me.melrania.app.BuildConfig;
import me.melrania.app.bean.Version;
import me.melrania.app.bean.VersionGet;
import me.melrania.app.controller.VersionGetController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.StringUtils;

/**
 * 版本更新：向服务器取最新版本，比当前版本新时提示下载
 */
public class AppUpdateManager implements ApiCallBack<VersionGet> {

    private Context mContext;
    /**
     * Created on the first request and kept, with this object registered as its callback.
     */
    private VersionGetController mVersionGetController;

    public AppUpdateManager(Context context) {
        mContext = context;
    }

    /**
     * 获取最新版本信息
     */
    public void getAppUpdateInfo() {
        if (mVersionGetController == null) {
            mVersionGetController = new VersionGetController();
            mVersionGetController.setApiCallBack(this);
        }
        // Parameters are set again before every load.
        mVersionGetController.setParam();
        mVersionGetController.loadData();
    }

    @Override
    public void onSuccess(VersionGet versionGet) {
        // A missing level anywhere in the response means no dialog. For example, server code 12
        // against build 11 shows it, while 11 against 11 does not.
        if (versionGet != null && versionGet.versionGetResponse != null
                && versionGet.versionGetResponse.version != null
                && versionGet.versionGetResponse.version.versionCode > BuildConfig.VERSION_CODE) {
            showUpdateDialog(versionGet.versionGetResponse.version);
        }
    }

    @Override
    public void onFail(String error) {
    }

    private void showUpdateDialog(final Version version) {
        // Needs a context that can show a dialog; the title leaves out the version name when it is
        // empty.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本" + (StringUtils.notEmpty(version.versionName) ? version.versionName : ""))
                .setMessage(version.description)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 交给浏览器下载安装包
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)));
                    }
                })
                .show();
    }
}
