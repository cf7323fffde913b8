/*
 * Hosts four fragment pages in a view pager that is switched by the bottom-bar clicks in onClick,
 * keeping the toolbar titles and the tab highlight in step. Alongside the UI it starts several
 * background tasks: an Easemob chat login with a connection listener, JPush registration sent to
 * the server through PushController, continuous AMap location saved into CustomApplication, and a
 * lookup of the user's published demand. That lookup's result is stored as the "no_demand"
 * preference, which the publish button reads later. A connectivity receiver repeats the chat login
 * and push registration each time WiFi or mobile data reports connected. EventBus subscribers
 * react to login, logout, message-read, demand-added and push events, and onDestroy releases what
 * onCreate and the connectivity path registered.
 */
package me.melrania.app.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import easemob.chatuidemo.DemoHXSDKHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import me.melrania.app.R;
import me.melrania.app.adapter.HomeViewPagerAdapter;
import me.melrania.app.app.AppUpdateManager;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.bean.Demand;
import me.melrania.app.bean.DemandGetMyPublish;
import me.melrania.app.bean.Push;
import me.melrania.app.controller.DemandGetMyPublishController;
import me.melrania.app.controller.PushController;
import me.melrania.app.fragment.MasterFragment;
import me.melrania.app.fragment.MessageFragment;
import me.melrania.app.fragment.PersonCenterFragment;
import me.melrania.app.fragment.TansuoFragment;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.DemandAddSuccessParam;
import me.melrania.app.param.LoginOutParam;
import me.melrania.app.param.MsgStatusParam;
import me.melrania.app.param.PushParam;
import me.melrania.app.param.UserLoginParam;
import me.melrania.app.util.AppVersionHelper;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.CustomViewPager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeActivity extends AppCompatActivity implements EMEventListener,
        ApiCallBack<DemandGetMyPublish> {
    private static final String TAG = "HomeActivity";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private ActionBar mActionBar;
    @Bind(R.id.tv_left_title)
    TextView mTvLeftTitle;
    @Bind(R.id.view_pager)
    CustomViewPager mViewPager;
    private HomeViewPagerAdapter mHomeViewPagerAdapter;
    /**
     * Stays null until onCreate assigns it, so the delayed tasks that read it only work because
     * they run after onCreate returns.
     */
    protected SharedPreferencesUtils mSharedPreferencesHelper = null;
    @Bind(R.id.iv_daren)
    ImageView mIvDaren;
    @Bind(R.id.tv_daren)
    TextView mTvDaren;
    @Bind(R.id.iv_tansuo)
    ImageView mIvTansuo;
    @Bind(R.id.tv_tansuo)
    TextView mTvTansuo;
    @Bind(R.id.iv_public)
    ImageView mIvPublic;
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.iv_mine)
    ImageView mIvMine;
    @Bind(R.id.tv_mine)
    TextView mTvMine;
    @Bind(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @Bind(R.id.rl_daren)
    RelativeLayout mRlDaren;
    @Bind(R.id.rl_tansuo)
    RelativeLayout mRlTansuo;
    @Bind(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @Bind(R.id.rl_mine)
    RelativeLayout mRlMine;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the exit hint instead of leaving.
     */
    private long mBackPressedTime;
    /**
     * Created on the first click and cleared on every click, so it is empty whenever it is handed
     * on.
     */
    private Bundle mBundle;
    @Bind(R.id.ll_left)
    LinearLayout mLlLeft;
    private DemandGetMyPublishController mDemandGetMyPublishController;
    /**
     * Written from the demand lookup response in onSuccess.
     */
    private boolean isCanCancel;
    private Demand mDemand;
    private AppUpdateManager mAppUpdateManager;
    private MessageFragment mMessageFragment;
    /**
     * Page order 0 to 3 must match the indexes used in onClick and setBottomBarViewChecked.
     */
    private ArrayList<Fragment> mListData = new ArrayList<>();
    /**
     * Created at most once by getHxLoginStatus and removed from the chat manager in onDestroy.
     */
    private MyConnectionListener mConnectionListener = null;
    String hxUserName;
    String hxPassword;
    private boolean loginSuccess;
    private PushController mPushController;
    /**
     * Kept across calls to pushRegistrationID, so tags gathered earlier are sent again with each
     * new registration.
     */
    private Set<String> mTagSet;

    //声明位置监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    aMapLocation.getAddress();    //地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    aMapLocation.getCountry();    //国家信息
                    aMapLocation.getProvince();    //省信息
                    aMapLocation.getCity();    //城市信息
                    aMapLocation.getDistrict();    //城区信息
                    aMapLocation.getStreet();    //街道信息
                    aMapLocation.getStreetNum();    //街道门牌号信息
                    aMapLocation.getCityCode();    //城市编码
                    aMapLocation.getAdCode();    //地区编码
                    aMapLocation.getAoiName();    //获取当前定位点的AOI信息
                    // Only latitude, longitude and address are copied onto the application object;
                    // each new fix overwrites the previous values.
                    CustomApplication.getCustomApplicationContext().setLatitude(aMapLocation.getLatitude());
                    CustomApplication.getCustomApplicationContext().setLongitude(aMapLocation.getLongitude());
                    CustomApplication.getCustomApplicationContext().setAddress(aMapLocation.getAddress());
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Continuous high-accuracy location every 2000 ms with address lookup and mock locations
     * refused. The client is stopped and released in onDestroy.
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The flag defaults to false when the starting intent does not carry the extra.
        loginSuccess = getIntent().getBooleanExtra("login_success", false);
        if (loginSuccess) {
            // The 1500 ms delay makes loginHxAccount run after onCreate has finished, so
            // mSharedPreferencesHelper, assigned further down, is no longer null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginHxAccount();
                }
            }, 1500);
        }
        // Binding must come before setSupportActionBar, because mToolbar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // The built-in title is hidden because the page titles are shown in mTvLeftTitle and
        // mTvCenterTitle.
        mActionBar.setDisplayShowTitleEnabled(false);
        setUpViewComponent();
        mSharedPreferencesHelper = SharedPreferencesUtils.getInstance();
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Unregistered in onDestroy. While registered, every connectivity change reaches
        // networkBroadcastReceiver.
        registerReceiver(networkBroadcastReceiver, intentFilter);
        if (mDemandGetMyPublishController == null) {
            mDemandGetMyPublishController = new DemandGetMyPublishController();
        }
        // Registers this activity as the callback, so the demand lookup result arrives in
        // onSuccess or onFail below.
        mDemandGetMyPublishController.setApiCallBack(this);
        mDemandGetMyPublishController.setParams();
        checkVersion();
        initLocation();
    }

    private void setUpViewComponent() {
        // Clearing first keeps the list at exactly four pages if setup runs again.
        mListData.clear();
        mListData.add(MasterFragment.newInstance());
        mListData.add(TansuoFragment.newInstance());
        mMessageFragment = MessageFragment.newInstance();
        mListData.add(mMessageFragment);
        mListData.add(PersonCenterFragment.newInstance());
        mHomeViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), mListData);
        // With four pages, a limit of 3 keeps every page attached whichever one is current, so
        // switching tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mHomeViewPagerAdapter);
        mViewPager.setScrollable(false);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //让所有的fragment都获取到高度
                CustomApplication.getCustomApplicationContext().setToolBarHeight(mToolbar.getHeight());
            }

            @Override
            public void onPageSelected(int position) {
                setBottomBarViewChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setBottomBarViewChecked(int position) {
        // Each tab shows its pressed icon and main color only when its index matches. For example,
        // position 2 highlights messages and resets the other three tabs to their normal icon and
        // grey text; a position outside 0 to 3 leaves all four normal.
        mIvDaren.setImageResource(position == 0 ? R.mipmap.ic_daren_pressed
                : R.mipmap.ic_daren_normal);
        mTvDaren.setTextColor(position == 0 ?
                ContextCompat.getColor(this, R.color.app_main_color) :
                ContextCompat.getColor(this, R.color.grey_melrania_msg_text_color));
        mIvTansuo.setImageResource(position == 1 ? R.mipmap.ic_tansuo_pressed
                : R.mipmap.ic_tansuo_normal);
        mTvTansuo.setTextColor(position == 1 ? ContextCompat.getColor(this, R.color.app_main_color) :
                ContextCompat.getColor(this, R.color.grey_melrania_msg_text_color));
        mIvMessage.setImageResource(position == 2 ? R.mipmap.ic_msg_pressed
                : R.mipmap.ic_msg_normal);
        mTvMessage.setTextColor(position == 2 ? ContextCompat.getColor(this, R.color.app_main_color) :
                ContextCompat.getColor(this, R.color.grey_melrania_msg_text_color));
        mIvMine.setImageResource(position == 3 ? R.mipmap.ic_mine_pressed
                : R.mipmap.ic_mine_normal);
        mTvMine.setTextColor(position == 3 ? ContextCompat.getColor(this, R.color.app_main_color) :
                ContextCompat.getColor(this, R.color.grey_melrania_msg_text_color));
    }

    @OnClick({R.id.rl_daren, R.id.rl_tansuo, R.id.rl_msg, R.id.rl_mine, R.id.iv_public})
    void onClick(View v) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.clear();
        // Each case switches page without a scroll animation (second argument false) and then
        // adjusts the toolbar title views.
        switch (v.getId()) {
            case R.id.rl_daren:
                mViewPager.setCurrentItem(0, false);
                mTvLeftTitle.setText("达人");
                mTvCenterTitle.setText("小Y达人");
                ViewUtils.setViewsGone(false, mLlLeft);
                ViewUtils.setViewsGone(false, mTvCenterTitle);
                break;
            case R.id.rl_tansuo:
                mViewPager.setCurrentItem(1, false);
                mTvLeftTitle.setText("探索");
                ViewUtils.setViewsGone(true, mTvCenterTitle);
                ViewUtils.setViewsGone(false, mLlLeft);
                break;
            case R.id.rl_msg:
                mTvLeftTitle.setText("消息");
                mViewPager.setCurrentItem(2, false);
                ViewUtils.setViewsGone(false, mLlLeft);
                ViewUtils.setViewsGone(true, mTvCenterTitle);
                break;
            case R.id.rl_mine:
                mTvLeftTitle.setText("我的");
                mTvCenterTitle.setText("我的");
                ViewUtils.setViewsGone(true, mLlLeft);
                ViewUtils.setViewsGone(false, mTvCenterTitle);
                // A stored token of 0 means the user is not logged in, so the login screen opens
                // instead of page 3. The titles above have already changed either way.
                if (mSharedPreferencesHelper.getInt("token") != 0) {
                    mViewPager.setCurrentItem(3, false);
                } else {
                    //未登录,跳到登录页面
                    Utils.getInstance().startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_public:
                // This flag is written by onSuccess from the demand lookup: true opens the demand
                // form, false opens SelectSignUserActivity with the cleared bundle.
                boolean noDemand = mSharedPreferencesHelper.getBoolean("no_demand");
                if (noDemand) {
                    //发单
                    Utils.getInstance().startNewActivity(DemandAddActivity.class);
                } else {
                    Utils.getInstance().startNewActivity(SelectSignUserActivity.class, mBundle);
                }
                break;
            default:
                break;
        }
    }

    @Subscriber
    private void onLogin(UserLoginParam userLoginParam) {
        ToastUtils.getInstance().showInfo(mToolbar, R.string.login_success);
    }

    private void loginHxAccount() {
        // Nothing happens until a chat username has been stored in preferences.
        if (!StringUtils.isEmpty(mSharedPreferencesHelper.getString("hxUserName"))) {
            hxUserName = mSharedPreferencesHelper.getString("hxUserName");
            hxPassword = mSharedPreferencesHelper.getString("hxPassword");
            EMChatManager.getInstance().login(hxUserName, hxPassword, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    LogUtils.d("hyq", "huanxin login success");
                    CustomApplication.getCustomApplicationContext().setUserName(hxUserName);
                    CustomApplication.getCustomApplicationContext().setUserName(hxPassword);
                    // If loading local groups or conversations throws, the chat session is logged
                    // out on the UI thread and the method returns, so the nickname update is
                    // skipped.
                    try {
                        // ** manually load all local groups and
                        // conversations
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        refreshUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                DemoHXSDKHelper.getInstance().logout(true, null);
                            }
                        });
                        return;
                    }

                    // 更新当前用户的nickname
                    boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                            CustomApplication.currentUserNick.trim());
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                // Login errors are ignored here. The next connected broadcast calls loginHxAccount
                // again.
                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    /**
     * The same constant builds the intent filter and is checked again in onReceive.
     */
    private static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION.equals(intent.getAction())) {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // devices without a wifi or mobile radio return no info for that type
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
                NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
                // Either WiFi or mobile being CONNECTED is enough to start the follow-up steps
                // below.
                if ((wifi != null && NetworkInfo.State.CONNECTED == wifi) || (mobile != null && NetworkInfo.State.CONNECTED == mobile)) {
                    loginHxAccount();
                    //获取环信登录状态
                    getHxLoginStatus();
                    // Push registration waits 5000 ms after the connected broadcast before it
                    // runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pushRegistrationID();
                        }
                    }, 5000);
                }
            }
        }
    };

    private void getHxLoginStatus() {

        // 注册一个监听连接状态的listener
        if (mConnectionListener == null) {
            mConnectionListener = new MyConnectionListener();
            EMChatManager.getInstance().addConnectionListener(mConnectionListener);
        }

    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        // All three event types registered in onResume lead to the same action: the message page
        // reloads its list.
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) emNotifierEvent.getData();
                refreshUI();
                break;
            }
            case EventOfflineMessage: {
                refreshUI();
                break;
            }
            case EventConversationListChanged: {
                refreshUI();
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void onSuccess(DemandGetMyPublish demandGetMyPublish) {
        if (demandGetMyPublish != null) {
            if (demandGetMyPublish.demandGetMyPublishResponse != null) {
                // When a response body is present, cancelable is stored first. "no_demand" becomes
                // true exactly when the response has no demand, for example false once a published
                // demand comes back.
                isCanCancel = demandGetMyPublish.demandGetMyPublishResponse.cancelable;
                if (demandGetMyPublish.demandGetMyPublishResponse.demand == null) {
                    mSharedPreferencesHelper.putBoolean("no_demand", true);
                } else {
                    mSharedPreferencesHelper.putBoolean("no_demand", false);
                }
            } else if (StringUtils.notEmpty(demandGetMyPublish.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mViewPager, demandGetMyPublish.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mViewPager, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String msg) {
        // The network error toast is shown only while the pager field is bound, since it serves as
        // the toast's anchor view.
        if (mViewPager != null) {
            ToastUtils.getInstance().showInfo(mViewPager, R.string.network_error);
        }
    }

    private void refreshUI() {
        // Work is posted to the UI thread so that chat SDK callbacks on other threads can call
        // this method.
        runOnUiThread(new Runnable() {
            public void run() {
                if (mMessageFragment != null) {
                    mMessageFragment.setAdapterData();
                }
            }
        });
    }


    public void updateUnreadLabel() {
    }

    /**
     * 获取未读消息数
     */
    public int getUnreadMsgCountTotal() {
        // The total excludes chat room messages. For example, 12 unread overall with chat rooms
        // holding 3 and 4 gives 12 - 7 = 5.
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    /**
     * Records the chat connection state in preferences under "hxConnectionStatus".
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            mSharedPreferencesHelper.putBoolean("hxConnectionStatus", true);
        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // A disconnect reporting error 0 leaves the stored status unchanged; only a
                    // nonzero error writes false.
                    if (error != 0) {
                        mSharedPreferencesHelper.putBoolean("hxConnectionStatus", false);
                    }
                }

            });
        }
    }

    /**
     * 推送
     */
    private void pushRegistrationID() {
        // Runs only for a logged-in user, which here means a nonzero stored token.
        if (mSharedPreferencesHelper.getInt("token") != 0) {
            String registrationID = JPushInterface.getRegistrationID(HomeActivity.this);
            LogUtils.d(TAG, "registrationID1  " + registrationID);
            // An empty id triggers JPush init and one more read, which can still return empty.
            if (StringUtils.isEmpty(registrationID)) {
                JPushInterface.setDebugMode(false);
                JPushInterface.init(HomeActivity.this);
                registrationID = JPushInterface.getRegistrationID(HomeActivity.this);
            }
            if (mTagSet == null) {
                mTagSet = new LinkedHashSet<>();
            }
            LogUtils.d(TAG, "registrationID2  " + registrationID);
            // LinkedHashSet drops a repeated id, so calling this again with the same id keeps one
            // tag.
            mTagSet.add(registrationID);
            // The registration id is used as both alias and tag. The outcome is reported
            // asynchronously to aliasCallback.
            JPushInterface.setAliasAndTags(CustomApplication.getCustomApplicationContext(), registrationID
                    , mTagSet, aliasCallback);
            // The controller is created once and reused. Each call sends the current id to the
            // server, and the reply goes to pushCallBack.
            if (mPushController == null) {
                mPushController = new PushController();
                mPushController.setApiCallBack(pushCallBack);
            }
            mPushController.setParams(registrationID);
            mPushController.loadData();
        }
    }

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            // Only logging depends on the code: 0 is success, 6002 is the timeout case, and any
            // other code is logged as an error.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtils.d(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    private ApiCallBack<Push> pushCallBack = new ApiCallBack<Push>() {
        @Override
        public void onSuccess(Push push) {
            // The response is logged only when it is present and reports isSuccess; failures are
            // silent.
            if (push != null && push.pushDeviceAddOrUpdateResponse != null) {
                if (push.pushDeviceAddOrUpdateResponse.isSuccess) {
                    LogUtils.d(TAG, " PUSH success");
                }
            }
        }

        @Override
        public void onFail(String msg) {

        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogUtils.d(TAG, "locationListener " + new Gson().toJson(location));
            CustomApplication.getCustomApplicationContext().setLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Subscriber
    private void msgHasRead(MsgStatusParam msgStatusParam) {
        // The message list reloads as soon as a message is reported read.
        if (mMessageFragment != null) {
            mMessageFragment.setAdapterData();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUnreadLabel();
            }
        }, 1000);

    }

    private void setLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        PackageManager pm = getPackageManager();
        if (pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", "me.melrania.app") == 0
                || pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", "me.melrania.app") == 0) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            CustomApplication.getCustomApplicationContext().setLocation(location);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy releases what onCreate and the connectivity path registered: the EventBus
        // subscription, the network receiver, the chat connection listener, the demand request and
        // the location client.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (networkBroadcastReceiver != null) {
            unregisterReceiver(networkBroadcastReceiver);
        }
        if (mConnectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(mConnectionListener);
        }
        if (mDemandGetMyPublishController != null) {
            // Cancels the demand lookup so its callback does not arrive at a destroyed activity.
            mDemandGetMyPublishController.cancelRequest();
        }
        if (mLocationClient != null) {
            // The location client is stopped before it is destroyed.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Subscriber
    void demandAdd(DemandAddSuccessParam demandAddSuccessParam) {
        //加载我发的需求
        if (mDemandGetMyPublishController != null) {
            // Calls setParams again, as onCreate does, so the demand lookup reruns through
            // onSuccess.
            mDemandGetMyPublishController.setParams();
        }
    }

    /**
     * PRIORITY_HIGH, set further down, needs API level 16, which is why the method targets Jelly
     * Bean.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Subscriber
    private void sendPushNotify(PushParam pushParam) {
        LogUtils.d(TAG, "sendPushNotify == " + new Gson().toJson(pushParam));
        String title = pushParam.title;
        String notice = pushParam.content;
        int icon;
        // Lollipop and later use the separate notification icon; older versions use the launcher
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            icon = R.mipmap.ic_notify_logo;
        } else {
            icon = R.mipmap.ic_launcher;
        }
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, title, when);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.item_notification);
        // 指定个性化视图
        notificationView.setTextViewText(R.id.tv_title, title);

        notificationView.setTextViewText(R.id.tv_content, notice);

        // The custom layout shows title, content and the current time as HH:mm.
        notificationView.setTextViewText(R.id.tv_time,
                MyDateFormat.formatDateToString(new Date(), "HH:mm"));
        notification.contentView = notificationView;
        // Auto-cancel removes the notification when it is tapped, and the defaults add system
        // lights, vibration and sound.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.priority |= Notification.PRIORITY_HIGH;
        // The id is a random number from 0 to 99, so a new notification replaces a shown one only
        // when the two ids collide.
        manager.notify((int) (Math.random() * 100), notification);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so each visible period of the activity counts as an
        // analytics session.
        MobclickAgent.onResume(this);
        //设置环信消息通知
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged});
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void checkVersion() {
        double mVersion = AppVersionHelper.getAppVersionCode(this);
        // The installed version code is saved on every start under "last_login_version_code".
        mSharedPreferencesHelper.putDouble("last_login_version_code", mVersion);
        mSharedPreferencesHelper.getDouble("version_code");
        getAppNewVersion();
    }


    private void getAppNewVersion() {
        if (mAppUpdateManager == null) {
            // The update manager is created once and then asked for update info.
            mAppUpdateManager = new AppUpdateManager(this);
        }
        mAppUpdateManager.getAppUpdateInfo();
    }

    @Subscriber
    void loginOut(LoginOutParam loginOutParam) {
        // A logout event closes the home screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For example, pressing at 10000 shows the hint;
        // pressing again at 11500 passes the check (12000 > 11500) and exits; pressing at 12500
        // instead shows the hint again and restarts the window.
        if (mBackPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            ToastUtils.getInstance().showInfo(mViewPager, R.string.exit);
        }
        mBackPressedTime = System.currentTimeMillis();
    }
}
