/*
 * Shows a user's posts in a recycler view and handles three per-row actions from the adapter:
 * opening a reward dialog, liking, and playing a post's audio clip. setUpViewComponent must run
 * first, because it installs the adapter, creates the three network controllers and attaches their
 * callbacks. Load-more results come back through this class's own onSuccess and onFail. Likes are
 * counted locally and shown at once, then handed over in batches of ten taps, either as one
 * single-post request or as a JSON array when several posts were liked. Audio playback keeps one
 * row active, and a Handler counts its remaining seconds down on screen.
 */
package me.melrania.app.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.melrania.app.R;
import me.melrania.app.adapter.HomeDynamicAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.DynamicUserList;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.bean.PraiseJson;
import me.melrania.app.controller.DynamicUserListController;
import me.melrania.app.controller.PraiseDynamicAddController;
import me.melrania.app.controller.PraiseDynamicAddsController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.ClickPositionParam;
import me.melrania.app.util.AudioUtils;
import me.melrania.app.util.NetInfoUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.view.PraiseAnimView;
import me.melrania.app.view.RewardDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The fragment is itself the callback for the post-list controller, while the two like controllers
 * report to the addPraise and addPraises fields.
 */
public class HomePageDynamicFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<DynamicUserList> {
    @Bind(R.id.re_root_view)
    RelativeLayout mReRootView;
    private int mTargetUserId;
    private int mRefreshId;
    private CarefullyChosenUser mUser;
    private ArrayList<Dynamic> mDataList = new ArrayList<>();
    private DynamicUserListController mDynamicUserListController;
    private Bundle mBundle;
    private PraiseAnimView mAnimView;
    private PraiseDynamicAddController mPraiseDynamicAddController;
    private PraiseDynamicAddsController mPraiseDynamicAddsController;
    /**
     * Total like taps across all posts since the last batch. Reaching 10 in praise hands the batch
     * to a controller.
     */
    private int mPraiseNum;
    private AudioUtils mAudioUtils;

    //存放重复请求的点赞信息的hashMap,key:随意使用一个唯一的值,value:点赞的信息对象
    private HashMap<String, PraiseJson> outMap = new HashMap<>();
    //点赞数
    private HashMap<String, Integer> inMap = new HashMap<>();
    //初始化生成含有重复请求的点赞JSON数组集
    private ArrayList<PraiseJson> jsonList = new ArrayList<>();
    //屏幕点击事件
    private float mClickScreenX = 0;
    /**
     * Together with mClickScreenX, this is the last tap position delivered through onClickScreen.
     * The like animation starts from it.
     */
    private float mClickScreenY = 0;
    private AnimationDrawable mAnim;
    /**
     * isPlaying flips on each tap of an audio row. mCurrentPosition, mTvDurationTime and
     * mDefaultIv remember the last tapped row so its playback can be stopped when another row is
     * tapped.
     */
    private boolean isPlaying = false;
    private int mCurrentPosition;
    private TextView mTvDurationTime;
    private ImageView mDefaultIv;

    public static HomePageDynamicFragment newInstance() {
        return new HomePageDynamicFragment();
    }

    public void setUser(CarefullyChosenUser user) {
        mUser = user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onClickScreen receive ClickPositionParam events, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * mDuringTime is the clip's full length in seconds, shown again when playback ends.
     * mCurrentTime is the countdown that the Handler decrements.
     */
    private int mDuringTime;
    private int mCurrentTime;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Uses mRecycleView, so the view must already exist. Items are appended to mDataList, so a
     * second call keeps the earlier items.
     */
    public void setUpViewComponent(ArrayList<Dynamic> dataList, int targetUserId) {
        this.mTargetUserId = targetUserId;
        mDataList.addAll(dataList);
        if (mDataList.size() > 0) {
            // The first post's id becomes the cursor passed with every load-more request in
            // onDataMore. With an empty list it stays 0.
            mRefreshId = mDataList.get(0).id;
        }
        HomeDynamicAdapter homeDynamicAdapter = new HomeDynamicAdapter(getActivity());
        homeDynamicAdapter.setUser(mUser);
        mBaseRecyclerViewAdapter = homeDynamicAdapter;
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        mBaseRecyclerViewAdapter.addItems(mDataList);

        // The controllers are created only once, but their callbacks are re-attached on every
        // call.
        if (mDynamicUserListController == null) {
            mDynamicUserListController = new DynamicUserListController();
        }
        mDynamicUserListController.setApiCallBack(this);
        if (mPraiseDynamicAddController == null) {
            mPraiseDynamicAddController = new PraiseDynamicAddController();
        }
        mPraiseDynamicAddController.setApiCallBack(addPraise);
        if (mPraiseDynamicAddsController == null) {
            mPraiseDynamicAddsController = new PraiseDynamicAddsController();
        }
        mPraiseDynamicAddsController.setApiCallBack(addPraises);
        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... objects) {

                Dynamic dynamic = mDataList.get(position);
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.clear();

                // objects[0] is the id of the clicked child view. For the audio row, the duration
                // TextView and icon ImageView follow as objects[1] and objects[2].
                switch ((Integer) objects[0]) {
                    case R.id.ll_reward://打赏
                        onReward(dynamic);
                        break;
                    case R.id.ll_praise://点赞
                        praise(dynamic, position);
                        break;
                    case R.id.layout_record://播放录音
                        playRecord(position, (TextView) objects[1],(ImageView)objects[2]);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Example: row 2 is playing and row 5 is tapped. The first block stops row 2 and sets
     * isPlaying to false, the toggle makes it true, and row 5 starts. Tapping row 5 again toggles
     * to false, and updateViews stops it.
     */
    private void playRecord(int position,TextView tvDurationTime,ImageView imageView) {
        // Skipped on the very first tap, while mTvDurationTime is still null, and whenever the
        // same row is tapped again.
        if (mTvDurationTime != null && handler != null && mAudioUtils != null && mCurrentPosition != position) {
            mAudioUtils.stop();
            mAnim.stop();
            mDefaultIv.setImageResource(R.mipmap.ic_play_record_finish);
            handler.removeMessages(0);
            if (mDuringTime != 0) {
                mTvDurationTime.setText(mDuringTime + "''");
            }
            isPlaying = false;
        }
        // The animation frames are set as the background, so the foreground image is cleared to
        // let them show.
        imageView.setImageResource(R.drawable.drawable_transparent);
        mAudioUtils = AudioUtils.getInstance();
        imageView.setBackgroundResource(R.drawable.record_frame);
        mAnim = (AnimationDrawable) imageView.getBackground();
        isPlaying = !isPlaying;
        if (isPlaying) {
            mAnim.start();
            // The duration and media source are set only when the post's first material has type
            // AUDIO.
            if (mDataList.get(position).materialNumber > 0) {
                if ("AUDIO".equals(mDataList.get(position).materials.get(0).materialType)) {
                    mCurrentTime = mDuringTime = mDataList.get(position).materials.get(0).duration;
                    mAudioUtils.initMediaPlayer("http://media.cdn.example/"
                            + mDataList.get(position).materials.get(0).materialUrl);
                }
            }
            mAudioUtils.play();
            // Starts the one-second countdown ticks handled by handler.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            updateViews();
        }
        // Stored after the branch so the next call can compare positions and stop this row.
        mDefaultIv = imageView;
        mCurrentPosition = position;
        mTvDurationTime = tvDurationTime;
    }

    /**
     * 恢复初始UI
     */
    private void updateViews() {
        // Every step is null-checked because onDestroy also calls this when nothing has been
        // played.
        if (handler != null) {
            handler.removeMessages(0);
        }
        isPlaying = false;
        if (mDefaultIv != null) {
            mDefaultIv.setImageResource(R.mipmap.ic_play_record_finish);
        }
        if (mAnim != null) {
            mAnim.stop();
        }
        if (mAudioUtils != null) {
            mAudioUtils.stop();
        }
        if (mTvDurationTime != null) {
            // Restores the full duration text, for example 15'' after the countdown has reached
            // 0''.
            mTvDurationTime.setText(mDuringTime + "''");
        }
    }

    /**
     * Message 0 is the only one sent: a one-second countdown tick.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Example: a 3-second clip shows 2'', 1'', 0''. At 0, updateViews stops
                    // playback and shows 3'' again.
                    mCurrentTime--;
                    mTvDurationTime.setText(mCurrentTime + "''");
                    if (mCurrentTime <= 0) {
                        updateViews();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Only posts by someone else can be liked. The int stored under "token" is compared with the
     * post's userId and is also sent as praiseUserId.
     */
    private void praise(Dynamic dynamic, int position) {
        //如果发表该状态的用户不是自己
        if (mSharedPreferencesHelper.getInt("token") != dynamic.userId) {
            //单击屏幕点赞的次数
            mPraiseNum = mPraiseNum + 1;
            //Key为动态的id,value为该动态的点赞次数
            String key = dynamic.id + "";
            // Counts taps per post id. For example, three taps on post 42 give "42" -> 3.
            if (inMap.get(key) == null) {
                inMap.put(key, 1);
            } else {
                inMap.put(key, inMap.get(key) + 1);
            }
            //放入Json数组,并进行分类存放,key为动态的id
            PraiseJson json = new PraiseJson();
            json.dynamicId = dynamic.id;
            json.beenPraiseUserId = dynamic.userId;
            json.praiseNumber = inMap.get(key);
            json.praiseUserId = mSharedPreferencesHelper.getInt("token");
            // Replaced on each tap, so each post keeps one entry whose praiseNumber is that post's
            // running count.
            outMap.put(key, json);

            if (mAnimView == null) {
                // Created once, attached to mReRootView, and reused for every later tap.
                mAnimView = new PraiseAnimView(mReRootView, getActivity());
            }
            mAnimView.init();
            mAnimView.showAnim(mClickScreenX, mClickScreenY, "type");

            // The count and liked flag change before any request is made, and the adapter is
            // refilled from mDataList so the row redraws.
            mDataList.get(position).praiseNumbers++;
            mDataList.get(position).isPraised = true;
            mBaseRecyclerViewAdapter.clearItems();
            mBaseRecyclerViewAdapter.addItems(mDataList);

            //单击了10次之后请求服务器
            if (mPraiseNum == 10) {
                //收集每条动态的点赞信息
                Iterator<Map.Entry<String, PraiseJson>> iter = outMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, PraiseJson> entry = iter.next();
                    String obj_key = entry.getKey();
                    PraiseJson praiseJson = entry.getValue();
                    jsonList.add(praiseJson);

                }
                // Example: seven taps on post A and three on post B give two entries, sent as a
                // JSON array with praiseNumber 7 and 3. Ten taps on A alone give one entry and a
                // single request with count 10.
                if (jsonList.size() == 1) {
                    if (mPraiseDynamicAddController != null) {
                        mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
                        // Reset only after setParams has read jsonList, because clearMap empties
                        // it.
                        mPraiseNum = 0;
                        clearMap();
                    }
                } else if (jsonList.size() > 1) {
                    Gson gson = new Gson();
                    // The JSON string is built before clearMap, so clearing the lists first does
                    // not change what is sent.
                    String resultJson = gson.toJson(jsonList);
                    if (mPraiseDynamicAddsController != null) {
                        mPraiseNum = 0;
                        clearMap();
                        mPraiseDynamicAddsController.setParams(resultJson);
                    }
                }
            }
        }
    }

    /**
     * Emptying all three keeps the next batch from repeating posts already handed over.
     */
    private void clearMap() {
        inMap.clear();
        outMap.clear();
        jsonList.clear();
    }

    /**
     * Pull-to-refresh only stops the spinner; no data is reloaded.
     */
    @Override
    public void onDataRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDataMore() {
        // Load-more stays off while the request is running, so scrolling cannot start a second
        // one. onSuccess re-enables it only when hasNext is true.
        isCanLoadMore(false);

        if (mDynamicUserListController != null) {
            mDynamicUserListController.onLoadMore(mTargetUserId, mRefreshId);
        }
    }

    @Override
    public void onSuccess(DynamicUserList dynamicUserListResponse) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isCanLoadMore(false);

        if (dynamicUserListResponse != null) {
            if (dynamicUserListResponse.dynamicUserListResponse != null) {
                if (dynamicUserListResponse.dynamicUserListResponse.hasNext) {
                    isCanLoadMore(true);
                } else {
                    isCanLoadMore(false);
                }
                if (dynamicUserListResponse.dynamicUserListResponse.dynamics != null) {
                    mDataList.addAll(dynamicUserListResponse.dynamicUserListResponse.dynamics);
                    // New posts are added to mDataList and appended at the adapter's current end,
                    // so existing rows keep their positions.
                    mBaseRecyclerViewAdapter.addItems(dynamicUserListResponse.dynamicUserListResponse.dynamics
                            , mBaseRecyclerViewAdapter.getItemCount());
                }
            } else {
                // A reply without dynamicUserListResponse is treated as an error, and its subMsg
                // is shown when non-empty.
                if (StringUtils.notEmpty(dynamicUserListResponse.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, dynamicUserListResponse.errorResponse.subMsg);
                }
            }
        } else {
            // A null reply is reported as a network error.
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Override
    public void onFail(String error) {
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    /**
     * Stores the latest tap position posted on the event bus; praise reads it when starting the
     * animation.
     */
    @Subscriber
    private void onClickScreen(ClickPositionParam param) {
        mClickScreenX = param.x;
        mClickScreenY = param.y;
    }

    private void onReward(Dynamic dynamic) {
        // The dialog opens only when a network is available, and it is given the post author's id
        // and the post id.
        if (!NetInfoUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        } else {
            RewardDialog.Builder builder = new RewardDialog.Builder(getActivity());
            builder.setRewardId(dynamic.userId);
            builder.setDynamicId(dynamic.id);
            RewardDialog dialog = builder.create();
            dialog.showDialog();
        }
    }

    /**
     * 点赞结果
     */
    private ApiCallBack<PraiseDynamicAdd> addPraise = new ApiCallBack<PraiseDynamicAdd>() {
        // Likes are already shown locally, so this only reports failures: the error body's subMsg,
        // or a generic message for a null reply.
        @Override
        public void onSuccess(PraiseDynamicAdd praiseDynamicAdd) {
            if (praiseDynamicAdd != null) {
                if (praiseDynamicAdd.praiseDynamicAddResponse == null) {
                    if (StringUtils.notEmpty(praiseDynamicAdd.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, praiseDynamicAdd.errorResponse.subMsg);
                    }
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };

    /**
     * 点赞结果
     */
    private ApiCallBack<PraiseDynamicAdds> addPraises = new ApiCallBack<PraiseDynamicAdds>() {
        // Handled the same way as addPraise, but for the multi-post batch request.
        @Override
        public void onSuccess(PraiseDynamicAdds praiseDynamicAdds) {
            if (praiseDynamicAdds != null) {
                if (praiseDynamicAdds.praiseDynamicAddsResponse == null) {
                    if (StringUtils.notEmpty(praiseDynamicAdds.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, praiseDynamicAdds.errorResponse.subMsg);
                    }
                }
            } else {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
            }
        }

        @Override
        public void onFail(String error) {
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // In-flight requests are cancelled first, then any partial batch is handed to a controller
        // and playback is stopped.
        if (mDynamicUserListController != null) {
            mDynamicUserListController.cancelRequest();
        }
        if (mPraiseDynamicAddController != null) {
            mPraiseDynamicAddController.cancelRequest();
        }
        if (mPraiseDynamicAddsController != null) {
            mPraiseDynamicAddsController.cancelRequest();
        }
        // Taps still short of a batch of ten are sent on leaving, as at the tenth tap.
        jsonList.addAll(outMap.values());
        if (jsonList.size() == 1) {
            mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
        } else if (jsonList.size() > 1) {
            mPraiseDynamicAddsController.setParams(new Gson().toJson(jsonList));
        }
        // Removes pending countdown ticks and stops the audio and animation of the last played
        // row.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking: onPageStart here pairs with onPageEnd in onPause, both keyed by
        // the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
