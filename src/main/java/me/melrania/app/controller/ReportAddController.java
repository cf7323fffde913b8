/*
 * Submits a report for the stored user about the item given by reportType and reportId, with
 * content text, a reason and a pics string. setParams builds and signs the parameter map, creates
 * the call and sends it at once through loadData, which forwards the parsed result to the API
 * callback.
 */
package me.melrania.app.controller;

import java.io.IOException;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseController;
import me.melrania.app.bean.ReportAdd;
import me.melrania.app.sdk.BaseApiUtil;
import me.melrania.app.util.StringUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * ReportAddController.java
 *
 * 添加举报
 */
public class ReportAddController extends BaseController<ReportAdd> {

    private HashMap<String, Object> mParams = new HashMap<>();

    /**
     * Every argument is put into the map, null or empty ones included, so each one is part of the
     * signature. This differs from the optional material in the publish request, which is added
     * only when present.
     */
    public void setParams(String content, String reportType, int reportId, String reason, String pics) {
        mParams.clear();
        resetParams(mParams);
        mParams.put("method", "yc.report.add");
        mParams.put("userId", mSharedPreferencesUtils.getInt("token"));
        mParams.put("content", content);
        mParams.put("reportType", reportType);
        mParams.put("reportId", reportId);
        mParams.put("reason", reason);
        mParams.put("pics", pics);
        // If signing throws IOException, the trace is printed and the report is sent with an empty
        // sign.
        String sign = "";
        try {
            sign = BaseApiUtil.signTopRequestNew(mParams, mGoogleSc, false);
        } catch(IOException e) {
            e.printStackTrace();
        }
        mParams.put("sign", sign);
        this.mResponseCallBack = CustomApplication.getRequestService().reportAdd(mParams);
        this.loadData();
    }

    @Override
    public void loadData() {
        // The stored call is cloned because a Retrofit call can be executed only once.
        this.mCloneResponseCallBack = this.mResponseCallBack.clone();
        this.mCloneResponseCallBack.enqueue(new Callback<ReportAdd>() {
            @Override
            public void onResponse(Response<ReportAdd> response, Retrofit retrofit) {
                // Unsuccessful responses are not forwarded.
                if(ReportAddController.this.mApiCallBack != null && response != null && response.isSuccess()) {
                    ReportAddController.this.mApiCallBack.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures reach onFail only when they have a non-empty message.
                if(ReportAddController.this.mApiCallBack != null && t != null && StringUtils.notEmpty(t.getMessage())) {
                    ReportAddController.this.mApiCallBack.onFail(t.getMessage());
                }
            }
        });
    }
}
