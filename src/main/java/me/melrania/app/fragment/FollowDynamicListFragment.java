/*
 * Shows a paged feed of dynamics in a RecyclerView, loaded through FollowDynamicController, which
 * reports back to onSuccess and onFail for both refresh and load-more. A single click listener
 * sends each row tap by view id to a profile page, a praise, a comment window, audio playback or a
 * reward dialog. Praise taps are counted locally per dynamic and sent after the tenth tap: the
 * single-add controller handles one dynamic and the batch controller takes a Gson JSON list for
 * several. Taps still pending are sent in onDestroy. Audio playback keeps the current row's views
 * in fields and runs a once-a-second countdown through a Handler. EventBus delivers publish,
 * comment and screen-tap events between onCreate and onDestroy.
 */
package me.melrania.app.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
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
import me.melrania.app.adapter.DynamicListAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.DynamicComment;
import me.melrania.app.bean.FollowDynamicList;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.bean.PraiseJson;
import me.melrania.app.controller.FollowDynamicController;
import me.melrania.app.controller.PraiseDynamicAddController;
import me.melrania.app.controller.PraiseDynamicAddsController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.ClickPositionParam;
import me.melrania.app.param.DynamicCommentSuccessParam;
import me.melrania.app.param.PublicSuccessParam;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.AudioUtils;
import me.melrania.app.util.NetInfoUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CommentWindow;
import me.melrania.app.view.PraiseAnimView;
import me.melrania.app.view.RewardDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 关注动态列表
 */
public class FollowDynamicListFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<FollowDynamicList> {

    private FollowDynamicController mFollowDynamicController;
    /**
     * 0 means the next onSuccess replaces the list; after a refresh it holds the id of the first
     * returned dynamic, which onDataMore passes to the controller.
     */
    private int mRefreshId;
    /**
     * Row data in adapter order; click positions and mPosition index into it, so it must stay in
     * step with the adapter.
     */
    private ArrayList<Dynamic> mDataList = new ArrayList<>();
    private CommentWindow mCommentWindow;
    /**
     * Row of the last opened comment window; while it is -1, commentSuccess ignores events.
     */
    private int mPosition = -1;
    private PraiseDynamicAddController mPraiseDynamicAddController;
    private Bundle mBundle;
    private PraiseDynamicAddsController mPraiseDynamicAddsController;
    /**
     * Keyed by dynamic id as a string, the latest pending praise record, carrying the cumulative
     * tap count from inMap.
     */
    private HashMap<String, PraiseJson> outMap = new HashMap<>();
    /**
     * Praise taps per dynamic id since the last send.
     */
    private HashMap<String, Integer> inMap = new HashMap<>();
    /**
     * Total praise taps across all dynamics since the last send; reaching 10 triggers a send.
     */
    private int mPraiseNum;
    /**
     * Scratch list filled from outMap just before a send.
     */
    private ArrayList<PraiseJson> jsonList = new ArrayList<>();
    /**
     * Last screen tap position from ClickPositionParam events, used as the praise animation
     * origin.
     */
    private float mClickScreenX = 0;
    private float mClickScreenY = 0;
    private PraiseAnimView mAnimView;
    private AnimationDrawable mAnim;
    private ImageView mDefaultIv;
    /**
     * Row whose audio was last toggled; it starts at 0, but the stop branch in playRecord also
     * needs a held label, so the first tap skips it.
     */
    private int mCurrentPosition;
    private AudioUtils mAudioUtils;
    private boolean isPlaying = false;
    /**
     * mCurrentTime counts down the seconds left; mDuringTime keeps the full clip length so the
     * label can be restored.
     */
    private int mCurrentTime;
    private int mDuringTime;
    /**
     * Duration label of the row last played, rewritten on each countdown tick.
     */
    private TextView mTvDurationTime;
    @Bind(R.id.re_root_view)
    RelativeLayout mReRootView;

    public static FollowDynamicListFragment newInstance() {
        FollowDynamicListFragment fragment = new FollowDynamicListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the @Subscriber methods receive events only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpViewComponent uses mRecycleView, so it runs here rather than in onCreate.
        setUpViewComponent();
    }

    /**
     * Creates the adapter and feed controller, starts the first load, attaches each praise
     * controller to its callback, and installs one click listener that dispatches by the tapped
     * view's id.
     */
    private void setUpViewComponent() {
        mBaseRecyclerViewAdapter = new DynamicListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        mFollowDynamicController = new FollowDynamicController();
        mFollowDynamicController.setApiCallBack(this);
        // mRefreshId is still 0 here, so the first onSuccess clears and then fills the list.
        mFollowDynamicController.onLoadRefresh();
        // The null checks keep the existing praise controllers if this runs again.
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
                // objects[0] is the tapped view; for the record layout, objects[1] and objects[2]
                // are that row's duration text and icon.
                View view = (View) objects[0];
                Dynamic dynamic = mDataList.get(position);
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // Cleared so extras from an earlier tap don't carry over to the next activity.
                mBundle.clear();
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        mBundle.putInt("id", dynamic.userId);
                        mBundle.putString("name", dynamic.userNew.nickName);
                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                        break;
                    case R.id.ll_praise:
                        praise(dynamic, position);
                        break;
                    case R.id.et_comment:
                        comment(dynamic);
                        // Remembered so commentSuccess knows which row to update once the comment
                        // posts.
                        mPosition = position;
                        break;
                    case R.id.layout_record:
                        playRecord(position, (TextView) objects[1], (ImageView) objects[2]);
                        break;
                    case R.id.ll_reward:
                        onReward(dynamic);
                        break;
                }
            }
        });
    }

    /**
     * 播放录音
     */
    private void playRecord(int position, TextView tv, ImageView imageView) {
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
        // Clears the foreground image so the frame animation set as the background shows through.
        imageView.setImageResource(R.drawable.drawable_transparent);
        mAudioUtils = AudioUtils.getInstance();
        imageView.setBackgroundResource(R.drawable.record_frame);
        mAnim = (AnimationDrawable) imageView.getBackground();
        isPlaying = !isPlaying;
        if (isPlaying) {
            mAnim.start();
            // The source and duration are set only when the first material has type AUDIO;
            // otherwise mCurrentTime and mDuringTime keep their earlier values.
            if (mDataList.get(position).materialNumber > 0 && "AUDIO".equals(mDataList.get(position).materials.get(0).materialType)) {
                mCurrentTime = mDuringTime = mDataList.get(position).materials.get(0).duration;
                mAudioUtils.initMediaPlayer("http://media.example/" + mDataList.get(position).materials.get(0).materialUrl);
            }
            mAudioUtils.play();
            // First tick after one second; handleMessage reschedules itself from there.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            updateViews();
        }
        // Saved after both branches so the next call can stop this row's views.
        mDefaultIv = imageView;
        mCurrentPosition = position;
        mTvDurationTime = tv;
    }

    /**
     * Resets the current row: cancels pending ticks, shows the finished icon, stops the animation
     * and the player, and restores the label to the full duration. Each step checks for null, so
     * it can run before anything has played, as it may from onDestroy.
     */
    private void updateViews() {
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
            mTvDurationTime.setText(mDuringTime + "''");
        }
    }

    /**
     * 打赏
     * @param dynamic
     */
    private void onReward(Dynamic dynamic) {
        // Only opens the dialog when the network is up, passing the author's user id and the
        // dynamic id.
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
     * Taps on the user's own dynamic are ignored, by comparing the stored "token" int with the
     * author id. Each tap updates the counts, plays the animation, marks the row praised and
     * refills the adapter. Example: seven taps on dynamic 4 and three on dynamic 9 give inMap
     * {4:7, 9:3} and mPraiseNum 10. jsonList then holds two records, so both go out as JSON
     * through the batch controller and all counts reset.
     */
    private void praise(Dynamic dynamic, int position) {
        if (mSharedPreferencesHelper.getInt("token") != dynamic.userId) {
            mPraiseNum++;
            // inMap and outMap share this key, and the record is replaced on every tap, so only
            // the latest count per dynamic is sent.
            String key = dynamic.id + "";
            if (inMap.get(key) == null) {
                inMap.put(key, 1);
            } else {
                inMap.put(key, inMap.get(key) + 1);
            }
            PraiseJson json = new PraiseJson();
            json.dynamicId = dynamic.id;
            json.beenPraiseUserId = dynamic.userId;
            json.praiseNumber = inMap.get(key);
            json.praiseUserId = mSharedPreferencesHelper.getInt("token");
            outMap.put(key, json);
            if (mAnimView == null) {
                mAnimView = new PraiseAnimView(mReRootView, getActivity());
            }
            mAnimView.init();
            mAnimView.showAnim(mClickScreenX, mClickScreenY, "type");
            mDataList.get(position).praiseNumbers++;
            mDataList.get(position).isPraised = true;
            // The whole list is re-added so the row shows its new count and praised state.
            mBaseRecyclerViewAdapter.clearItems();
            mBaseRecyclerViewAdapter.addItems(mDataList);

            if (mPraiseNum == 10) {
                Iterator<Map.Entry<String, PraiseJson>> iter = outMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, PraiseJson> entry = iter.next();
                    String key1 = entry.getKey();
                    PraiseJson praiseJson = entry.getValue();
                    jsonList.add(praiseJson);
                }
                // With one dynamic, every tap since the last send was on it, so mPraiseNum equals
                // its own count, which is 10.
                if (jsonList.size() == 1) {
                    if (mPraiseDynamicAddController != null) {
                        mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
                        mPraiseNum = 0;
                        clearMap();
                    }
                } else if (jsonList.size() > 1) {
                    String resultJson = new Gson().toJson(jsonList);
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
     * Clears the pending praise records; callers reset mPraiseNum themselves.
     */
    private void clearMap() {
        inMap.clear();
        outMap.clear();
        jsonList.clear();
    }

    private void comment(Dynamic dynamic) {
        // A window per comment: it sends to the dynamic it was made for.
        mCommentWindow = new CommentWindow(getActivity(), dynamic.id, 0, mRecycleView);
        mCommentWindow.showPopWindow(mRecycleView);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onDataRefresh() {
        // Makes onSuccess treat the next response as a fresh first page.
        mRefreshId = 0;
        if (mFollowDynamicController != null) {
            mFollowDynamicController.onLoadRefresh();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onDataMore() {
        // Load-more stays off until onSuccess turns it back on from hasNext.
        isCanLoadMore(false);
        if (mFollowDynamicController != null) {
            // Passes the id of the first dynamic saved at refresh time, not the last row's id.
            mFollowDynamicController.onLoadMore(mRefreshId);
        }
    }

    @Override
    public void onSuccess(FollowDynamicList followDynamicList) {
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (followDynamicList.followDynamicListResponse != null) {
            if (followDynamicList.followDynamicListResponse.hasNext) {
                isCanLoadMore(true);
            } else {
                isCanLoadMore(false);
            }
            if (followDynamicList.followDynamicListResponse.dynamics != null) {
                if (mRefreshId == 0) {
                    mDataList.clear();
                    mBaseRecyclerViewAdapter.clearItems();
                    if (followDynamicList.followDynamicListResponse.dynamics.size() > 0) {
                        // Set only when the page is non-empty; an empty refresh leaves it at 0, so
                        // the next page replaces the list too.
                        mRefreshId = followDynamicList.followDynamicListResponse.dynamics.get(0).id;
                    }
                }
                mDataList.addAll(followDynamicList.followDynamicListResponse.dynamics);
                mBaseRecyclerViewAdapter.addItems(followDynamicList.followDynamicListResponse.dynamics, mBaseRecyclerViewAdapter.getItemCount());
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, followDynamicList.errorResponse.subMsg);
        }
    }

    @Override
    public void onFail(String error) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Subscriber
    void publicSuccess(PublicSuccessParam param) {
        if (!param.hasChannel) {
            if (mFollowDynamicController != null) {
                onDataRefresh();
            }
        }
    }

    @Subscriber
    void commentSuccess(DynamicCommentSuccessParam param) {
        if (param.type == 0 && mPosition >= 0) {
            DynamicComment comment = new DynamicComment();
            comment.userName = mSharedPreferencesHelper.getString("userName");
            comment.content = param.content;
            if (mDataList.get(mPosition).dynamicComments == null) {
                mDataList.get(mPosition).dynamicComments = new ArrayList<DynamicComment>();
                mDataList.get(mPosition).dynamicComments.add(comment);
            } else if (mDataList.get(mPosition).dynamicComments.size() >= 0 && mDataList.get(mPosition).dynamicComments.size() < 3) {
                mDataList.get(mPosition).dynamicComments.add(comment);
            }
            mDataList.get(mPosition).commentNumbers++;
            mBaseRecyclerViewAdapter.notifyItemChanged(mPosition);
        }
    }

    @Subscriber
    private void onClickScreen(ClickPositionParam param) {
        mClickScreenX = param.x;
        mClickScreenY = param.y;
    }

    /**
     * Result of a single-dynamic praise send. Success changes nothing, since the row was already
     * updated on tap. An error body with a non-empty subMsg is shown, and a null result shows a
     * generic load failure.
     */
    private ApiCallBack<PraiseDynamicAdd> addPraise = new ApiCallBack<PraiseDynamicAdd>() {
        @Override
        public void onSuccess(PraiseDynamicAdd praiseDynamicAdd) {
            if (praiseDynamicAdd != null) {
                if (praiseDynamicAdd.praiseDynamicAddResponse != null) {

                } else if (StringUtils.notEmpty(praiseDynamicAdd.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, praiseDynamicAdd.errorResponse.subMsg);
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
     * Result of a batch praise send, handled the same way as the single send.
     */
    private ApiCallBack<PraiseDynamicAdds> addPraises = new ApiCallBack<PraiseDynamicAdds>() {
        @Override
        public void onSuccess(PraiseDynamicAdds praiseDynamicAdds) {
            if (praiseDynamicAdds != null) {
                if (praiseDynamicAdds.praiseDynamicAddsResponse != null) {

                } else if (StringUtils.notEmpty(praiseDynamicAdds.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, praiseDynamicAdds.errorResponse.subMsg);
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
        if (mFollowDynamicController != null) {
            mFollowDynamicController.cancelRequest();
        }
        if (mPraiseDynamicAddController != null) {
            mPraiseDynamicAddController.cancelRequest();
        }
        if (mPraiseDynamicAddsController != null) {
            mPraiseDynamicAddsController.cancelRequest();
        }
        // Taps still short of a batch of ten are sent on leaving, as at the tenth tap.
        jsonList.addAll(outMap.values());
        // mPraiseNum counts taps since the last send, e.g. three taps on one dynamic send 3.
        if (jsonList.size() == 1) {
            mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
        } else if (jsonList.size() > 1) {
            mPraiseDynamicAddsController.setParams(new Gson().toJson(jsonList));
        }
        // Stops any audio still playing and its countdown.
        updateViews();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the class's simple name, and onPause ends it under the same
        // name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Message 0 drives a once-a-second countdown: each tick lowers mCurrentTime and shows it, and
     * at 0 updateViews resets the row; otherwise the tick reschedules. Example: a 3-second clip
     * shows 2'', 1'', 0'', then its label is reset to 3''.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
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
}
