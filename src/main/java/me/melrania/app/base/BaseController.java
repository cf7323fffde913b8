/*
 * Base for API request objects with response type T. It holds the retrofit Call handles, the
 * caller's ApiCallBack and the location and key values that the common parameters use. The
 * constructor reads the shared SharedPreferencesUtils instance and two key strings from the
 * application object, so the application must be ready before any controller is built. Subclasses
 * implement loadData, add the common fields to their parameter map with resetParams, and
 * cancelRequest cancels only mCloneResponseCallBack.
 */
package me.melrania.app.base;

import java.util.Date;
import java.util.HashMap;

import me.melrania.app.app.CustomApplication;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.SharedPreferencesUtils;

import retrofit.Call;

/**
 * 请求接口基类
 */
public abstract class BaseController<T> {
    public String appKey;
    public String format;
    public String method;
    public String signMethod;
    public String timestamp;
    public String v;
    /**
     * Uses the runtime subclass's canonical name, which is null for anonymous or local subclasses.
     */
    protected final String TAG = this.getClass().getCanonicalName();
    protected Call<T> mResponseCallBack = null;
    protected ApiCallBack<T> mApiCallBack = null;
    protected Call<T> mCloneResponseCallBack = null;
    /**
     * Both coordinates stay 0 until resetParams copies them from the application. They are kept in
     * fields and not added to the map.
     */
    protected double mLongitude = 0;// 经纬度
    protected double mLatitude = 0;

    protected SharedPreferencesUtils mSharedPreferencesUtils;

    public BaseController() {
        this.mSharedPreferencesUtils = SharedPreferencesUtils.getInstance();
        // The key values are read once here, so later changes in the application object are not
        // picked up by an existing controller.
        this.mGoogleSc = CustomApplication.getCustomApplicationContext().getGoogleSc();
        this.mGoogleKey = CustomApplication.getCustomApplicationContext().getGoogleKey();
    }

    protected String mGoogleSc;
    protected String mGoogleKey;


    /**
     * 加载数据
     */
    public abstract void loadData();


    /**
     * 请求结果回调
     * @param apiCallBack
     */
    public void setApiCallBack(ApiCallBack<T> apiCallBack) {
        this.mApiCallBack = apiCallBack;
    }


    /**
     * 设置系统参数
     */
    public void resetParams(HashMap<String, Object> mParams) {
        mLongitude = CustomApplication.getCustomApplicationContext().getLongitude();
        mLatitude = CustomApplication.getCustomApplicationContext().getLatitude();
        // 需要设置的参数
        mParams.put("signMethod", "md5");
        // The timestamp is the current device time at the moment the parameters are reset,
        // formatted with this pattern.
        mParams.put("timestamp", MyDateFormat.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
        mParams.put("appKey", mGoogleKey);
        mParams.put("format", "json");
        mParams.put("v", "0.3");
    }

    /**
     * 取消请求
     */
    public void cancelRequest(){
        // Nothing happens when the clone is null. Otherwise the clone is cancelled but stays set,
        // and mResponseCallBack is cleared without being cancelled.
        if (mCloneResponseCallBack != null) {
            mCloneResponseCallBack.cancel();
            if (mResponseCallBack != null) {
                mResponseCallBack = null;
            }
        }
    }

}
