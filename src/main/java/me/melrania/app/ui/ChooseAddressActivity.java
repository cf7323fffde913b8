/*
 * Lets the user pick a scene near a map point and hands the choice to EventBus listeners. A map
 * header above the list follows device location; the first successful fix moves the camera, and
 * each finished camera move stores the map center and requests the first page of scenes around it.
 * onSuccess fills the list and draws a marker per scene, flagging scenes already saved in the
 * local database as selected. Scrolling to the bottom while the server reports more pages requests
 * the next page, and tapping a scene posts its id and name and closes the screen.
 */
package me.melrania.app.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.melrania.app.R;
import me.melrania.app.adapter.ChooseAddressAdapter;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseSwipeBackActivity;
import me.melrania.app.bean.Scene;
import me.melrania.app.bean.SceneList;
import me.melrania.app.controller.SceneListController;
import me.melrania.app.db.SceneDbHelper;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ChooseAddressParam;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;

/**
 * 场景列表
 */
public class ChooseAddressActivity extends BaseSwipeBackActivity implements ApiCallBack<SceneList>, LocationSource {
    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    protected ActionBar mActionBar;
    @Bind(R.id.pull_to_refresh_load_progress)
    ProgressBar mPullToRefreshLoadProgress;
    @Bind(R.id.tv_tips_load_more)
    TextView mTvTipsLoadMore;
    @Bind(R.id.layout_load_more)
    LinearLayout mLayoutLoadMore;
    /**
     * Taken from the inflated header layout rather than bound, and kept alive by forwarding this
     * activity's lifecycle calls to it.
     */
    MapView mapView;
    /**
     * Id of the first scene in the latest refreshed page, sent by onLoadMore as the paging key; 0
     * means the next successful response starts a new list.
     */
    private int mScensId;
    private SceneListController mSceneListController;
    private ChooseAddressAdapter mChooseAddressAdapter;
    /**
     * True until the first location fix with error code 0 arrives.
     */
    private boolean isFirst = true;
    /**
     * Whether reaching the bottom may request another page; cleared before every request and set
     * from hasNext only when a response carries a scene list, so a second load cannot start while
     * one is pending.
     */
    private boolean isCanLoadMore;
    /**
     * Set by onScroll when the last row, counting the map header, is visible.
     */
    private boolean isBottom;
    /**
     * Map center after the last finished camera move, used as the query point by both refresh and
     * load more.
     */
    private double mEndLongitude;
    private double mEndLatitude;
    private SceneDbHelper db;
    /**
     * Scenes read from the local database in onCreate; checkData compares incoming ids against
     * these.
     */
    private ArrayList<Scene> mDbList = new ArrayList<Scene>();
    /**
     * Rows handed to the adapter, in list order without the header; the click handler indexes into
     * it.
     */
    private ArrayList<Scene> scenes = new ArrayList<>();
    AMap aMap;  //地图对象
    private List<Marker> mListMarker;

    /**
     * Order matters here: views are bound before the toolbar and list are used, and
     * MapView.onCreate runs before initMap asks the view for its map.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        db = new SceneDbHelper(this);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        // The map sits in a list header so it scrolls with the list, which shifts every click
        // position by one.
        View headView = View.inflate(this, R.layout.item_map, null);
        mapView = (MapView) headView.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        initMap();
        mListView.addHeaderView(headView);

        if (mSceneListController == null) {
            mSceneListController = new SceneListController();
        }

        // Controller responses come back to onSuccess and onFail.
        mSceneListController.setApiCallBack(this);
        mChooseAddressAdapter = new ChooseAddressAdapter(this);
        mListView.setAdapter(mChooseAddressAdapter);
        initListViewListener();
        // Read once here, so checkData compares against the rows present when the screen opened.
        mDbList.addAll(getAllObject());
    }

    private void initListViewListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when all three hold: the last row is visible, the server
                // reported another page, and scrolling has stopped, so a fling that ends at the
                // bottom triggers once it settles.
                if (isBottom && isCanLoadMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLayoutLoadMore != null) {
                        // Passes false to setViewsGone for the load-more row and its spinner while
                        // the request waits.
                        ViewUtils.setViewsGone(false, mLayoutLoadMore);
                        ViewUtils.setViewsGone(false, mPullToRefreshLoadProgress);
                    }
                    if (mListView != null) {
                        // After 800 ms the row is passed to setViewsGone with true and the next
                        // page is requested; nothing happens if the field has become null in the
                        // meantime.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLayoutLoadMore != null) {
                                    ViewUtils.setViewsGone(true, mLayoutLoadMore);
                                    onLoadMore();
                                }
                            }
                        }, 800);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the header. Example: first visible 4 with 6 visible in a
                // total of 10 gives 4 + 6 = 10, so isBottom is true; first 3 gives 9 and it is
                // false.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The map is added as a list header, so position 0 is the header; subtracting one
                // maps the tap onto scenes. A tap on the header itself is ignored.
                if (position < 1) {
                    return;
                }
                Scene sceneData = (Scene) scenes.get(position - 1);
                ChooseAddressParam param = new ChooseAddressParam();
                param.sceneId = sceneData.id;
                param.sceneName = sceneData.name;
                // Posted on EventBus's default bus, so any subscriber for ChooseAddressParam
                // receives the chosen id and name just before this screen closes.
                EventBus.getDefault().post(param);
                finish();
            }
        });
    }

    private void initMap() {

        // aMap is used by the location listener, the marker code and the camera listener, so it
        // has to be set before location starts.
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        CustomApplication.getCustomApplicationContext().getLocation();

        // Registering this activity as LocationSource makes the map pass its listener to activate;
        // mLocationListener then forwards each fix to it so the my-location layer updates.
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        // Polls location every 2000 ms until the screen is destroyed; only the first fix that has
        // error code 0 moves the camera and starts a load.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // The camera listener is attached after location starts; its first finished move, caused
        // by the first fix, makes the first load.
        initMapListener();
    }

    private void initMapListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished pan or zoom, including the programmatic move from the first fix,
                // restarts the list at the new center.
                mEndLatitude = cameraPosition.target.latitude;
                mEndLongitude = cameraPosition.target.longitude;
                onLoadRefresh();
            }
        });
    }

    /**
     * Shows the activity title in the toolbar's own TextView, because the action bar title is
     * switched off in onCreate; the null check covers calls made before the view is bound.
     */
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    public void onSuccess(SceneList response) {
        // Starts false so a response without a scene list leaves load more off until the next
        // refresh.
        isCanLoadMore = false;
        if (response != null) {
            if (response.sceneListResponse != null) {
                if (response.sceneListResponse.scenes != null) {
                    isCanLoadMore = response.sceneListResponse.hasNext;
                    if (response.sceneListResponse.scenes.size() > 0) {
                        // mScensId is 0 only after onLoadRefresh, so this branch marks a fresh
                        // first page: old rows and markers are dropped before the new ones are
                        // added. A load-more response skips it and appends.
                        if (mScensId == 0) {
                            mScensId = response.sceneListResponse.scenes.get(0).id;
                            scenes.clear();
                            removeMarker();
                        }

                        // checkData flags rows whose id is stored locally before they reach the
                        // adapter.
                        scenes.addAll(checkData(response.sceneListResponse.scenes));
                        mChooseAddressAdapter.setDataList(scenes);
                        mChooseAddressAdapter.notifyDataSetChanged();

                        // One marker per scene in this response, at its latitude and longitude
                        // with the ic_marker icon; markers from earlier pages remain until the
                        // next refresh clears them.
                        for (int i = 0; i < response.sceneListResponse.scenes.size(); i++) {
                            Scene scene = response.sceneListResponse.scenes.get(i);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(scene.latitude, scene.longitude));
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.ic_marker);
                            markerOptions.icon(bitmapDescriptor);
                            aMap.addMarker(markerOptions);
                        }


                    }
                }
            } else {
                // Reached when the response has no sceneListResponse; the server's subMsg is shown
                // only when non-empty.
                if (StringUtils.notEmpty(response.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mListView, response.errorResponse.subMsg);
                }
            }
        } else {
            // A null response shows the generic load-failure message.
            ToastUtils.getInstance().showInfo(mListView, R.string.failed_to_load_data);
        }
    }

    /**
     * Sets isSelected on each response scene whose id equals any database scene's id and returns
     * the same list, changed in place. Example: database ids 3 and 7 against response ids 1, 3 and
     * 5 marks only the scene with id 3; the rest keep their previous value.
     */
    private ArrayList<Scene> checkData(ArrayList<Scene> response) {
        for (int i = 0; i < mDbList.size(); i++) {
            for (int j = 0; j < response.size(); j++) {
                if (response.get(j).id == mDbList.get(i).id) {
                    response.get(j).isSelected = true;
                }
            }
        }
        return response;
    }


    /*
     * 从map中删除已经添加的点
     */
    private void removeMarker(){
        mListMarker = aMap.getMapScreenMarkers();
        for(int i = 0 ; i < mListMarker.size() ; i++){
            mListMarker.get(i).remove();
        }
    }

    /**
     * Only a message is shown; isCanLoadMore stays false from the start of the request, so load
     * more remains off until a camera move triggers a refresh.
     */
    @Override
    public void onFail(String error) {
        if (mListView != null) {
            ToastUtils.getInstance().showInfo(mListView, R.string.network_error);
        }
    }

    /**
     * Resetting mScensId to 0 makes the next onSuccess treat its page as a new list.
     */
    private void onLoadRefresh() {
        isCanLoadMore = false;
        mScensId = 0;
        if (mSceneListController != null) {
            mSceneListController.onLoadRefresh(mEndLongitude, mEndLatitude);
        }
    }

    /**
     * Sends the first scene id of the current refresh as the paging key, together with the current
     * map center.
     */
    private void onLoadMore() {
        isCanLoadMore = false;
        if (mSceneListController != null) {
            mSceneListController.onLoadMore(mScensId, mEndLongitude, mEndLatitude);
        }
    }

    /**
     * MapView needs its host's resume, pause, save and destroy calls; the Umeng calls pair resume
     * with pause to track the page session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Stops the 2000 ms location polling and releases the client, then cancels the controller's
     * pending request.
     */
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mSceneListController != null) {
            mSceneListController.cancelRequest();
        }
    }

    /**
     * Set by the map through activate and cleared in deactivate; fixes reach the my-location layer
     * only while it is set.
     */
    private OnLocationChangedListener mListener;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Each non-null fix, even one with an error code, is handed to the map's listener
            // first.
            if (amapLocation != null) {
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);
                }
                if (amapLocation.getErrorCode() == 0) {
                    // isFirst makes sure the camera moves to the user only once, on the first good
                    // fix; zoom level 16. The camera move's finish makes the first load.
                    if (isFirst) {
                        isFirst = false;
                        mEndLongitude = amapLocation.getLongitude();
                        mEndLatitude = amapLocation.getLatitude();
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 16));
                    }
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in onCreate, acts like Back; other items go to the
        // superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Reads every row of the Scene table and turns each row's "scene" blob back into a Scene
     * through Java serialization. A row that fails to read is skipped after its stack trace is
     * printed, and a null cursor yields an empty list.
     */
    public ArrayList<Scene> getAllObject() {
        ArrayList<Scene> beans = new ArrayList<>();
        String strSql = "select * from Scene";
        Cursor cur = db.getReadableDatabase().rawQuery(strSql, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                byte[] in = cur.getBlob(cur.getColumnIndex("scene"));
                ByteArrayInputStream bais = new ByteArrayInputStream(in);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    Scene bean = (Scene) ois.readObject();
                    beans.add(bean);
                    ois.close();
                    bais.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return beans;
    }

}
