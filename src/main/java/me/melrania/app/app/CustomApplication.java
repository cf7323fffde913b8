/*
 * Application object holding app-wide state: a static reference to itself, one lazily built
 * Retrofit service, the last known location and address, and the toolbar and tab heights. The
 * service and both key strings are built on first use and then reused. Setting a location also
 * updates the longitude and latitude.
 */
package me.melrania.app.app;

import android.app.Application;
import android.location.Location;

import me.melrania.app.BuildConfig;
import me.melrania.app.R;
import me.melrania.app.listener.ApiInterface;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.SystemConfig;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * 应用入口：保存全局的请求服务、定位信息和界面高度
 */
public class CustomApplication extends Application {
    /**
     * Set in onCreate and null before that.
     */
    private static CustomApplication mCustomApplication;
    private static ApiInterface mApiInterface;

    /**
     * 当前用户的环信昵称
     */
    public static String currentUserNick = "";

    private String mGoogleKey;
    private String mGoogleSc;

    /**
     * Both start at 0 until set directly or through setLocation.
     */
    private double mLongitude = 0;// 经纬度
    private double mLatitude = 0;
    private Location mLocation;
    private String mAddress;
    private String mUserName;

    /**
     * Stays zero until setToolBarHeight is called, while the tab height is read from resources at
     * startup.
     */
    private int mToolBarHeight;
    private int mTabHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        mCustomApplication = this;
        // Drops any service held in the static field, so the next getRequestService call builds it
        // again.
        mApiInterface = null;
        // Preferences are initialized here, before any code reads them through
        // SharedPreferencesUtils.
        SharedPreferencesUtils.init(this);
        mTabHeight = getResources().getDimensionPixelSize(R.dimen.home_tab_height);
    }

    /**
     * Returns null if called before onCreate.
     */
    public static CustomApplication getCustomApplicationContext() {
        return mCustomApplication;
    }

    /**
     * 请求服务，所有接口都请求 BuildConfig.API_HOST
     */
    public static synchronized ApiInterface getRequestService() {
        // The method is synchronized, so threads racing on the first call still build only one
        // service.
        if (mApiInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mApiInterface = retrofit.create(ApiInterface.class);
        }
        return mApiInterface;
    }

    /**
     * appKey，由 SystemConfig 的 native 方法给出
     */
    public String getGoogleKey() {
        // Fetched once and cached; a null result is fetched again on the next call.
        if (mGoogleKey == null) {
            mGoogleKey = SystemConfig.getInstance().getGoogleKey(getPackageName(), BuildConfig.DEBUG);
        }
        return mGoogleKey;
    }

    /**
     * 签名用的 secret，由 SystemConfig 的 native 方法给出
     */
    public String getGoogleSc() {
        if (mGoogleSc == null) {
            mGoogleSc = SystemConfig.getInstance().getGoogleSc(getPackageName(), BuildConfig.DEBUG);
        }
        return mGoogleSc;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public Location getLocation() {
        return mLocation;
    }

    /**
     * 保存位置，同时更新经纬度；location 为 null 时经纬度不变
     */
    public void setLocation(Location location) {
        this.mLocation = location;
        if (location != null) {
            this.mLongitude = location.getLongitude();
            this.mLatitude = location.getLatitude();
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public int getToolBarHeight() {
        return mToolBarHeight;
    }

    public void setToolBarHeight(int toolBarHeight) {
        this.mToolBarHeight = toolBarHeight;
    }

    public int getTabHeight() {
        return mTabHeight;
    }
}
