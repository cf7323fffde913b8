/*
 * Shows the posts of one topic in a recycler view and reacts to taps inside each row. Pages come
 * from TopicDynamicListController in one of three modes, chosen from the fragment arguments, and
 * arrive in onSuccess, which either replaces or extends mDataList and the adapter. Row taps open a
 * profile, follow a user, praise, comment, play an audio clip or open a reward dialog. Praise taps
 * are counted locally and sent in batches of ten, and any taps still pending are sent from
 * onDestroy. onCreate reads the arguments and registers on the event bus, onActivityCreated
 * creates the controllers and starts the first load, and onDestroy stops audio, cancels requests
 * and unregisters.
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
import me.melrania.app.bean.DynamicTopicList;
import me.melrania.app.bean.FollowAdd;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.bean.PraiseJson;
import me.melrania.app.controller.FollowController;
import me.melrania.app.controller.PraiseDynamicAddController;
import me.melrania.app.controller.PraiseDynamicAddsController;
import me.melrania.app.controller.TopicDynamicListController;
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

public class TopicDynamicListFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<DynamicTopicList> {
    @Bind(R.id.re_root_view)
    RelativeLayout mReRootView;

    /**
     * Mirrors the adapter's items in the same order, because row taps index into this list by
     * adapter position.
     */
    private ArrayList<Dynamic> mDataList = new ArrayList<>();
    private TopicDynamicListController mTopicDynamicListController;
    private PraiseDynamicAddController mPraiseDynamicAddController;
    private PraiseDynamicAddsController mPraiseDynamicAddsController;
    private FollowController mFollowController;

    private int mNearBy;
    private int mTopicId;
    /**
     * Zero means the next page result replaces the list. Otherwise it holds the id of the first
     * post of the last refresh, which is passed as the anchor for load-more calls.
     */
    private int mRefreshId;
    /**
     * Stays -1 until a comment is started, and commentSuccess ignores events while it is negative.
     */
    private int mPosition = -1;
    private Bundle mBundle;
    /**
     * Counts praise taps across all posts since the last batch was sent, and a batch goes out when
     * it reaches 10.
     */
    private int mPraiseNum;//点赞个数记数
    private int mTimeGap;
    private PraiseAnimView mAnimView;
    /**
     * Saved before a follow request so that followBack knows which rows to mark.
     */
    private int followUserId;

    private CommentWindow mCommentWindow;
    /**
     * outMap keeps the latest PraiseJson per post id string, inMap holds the tap count per post,
     * and jsonList is filled from outMap only when sending. Example: 3 taps on post 7 and 7 on
     * post 9 give inMap {7:3, 9:7} and two entries in the batch.
     */
    private HashMap<String, PraiseJson> outMap = new HashMap<>();
    private HashMap<String, Integer> inMap = new HashMap<>();
    private ArrayList<PraiseJson> jsonList = new ArrayList<>();
    /**
     * Last screen tap coordinates from onClickScreen, used as the start point of the praise
     * animation; both are 0 until the first event.
     */
    private float mClickScreenX = 0;
    private float mClickScreenY = 0;

    /**
     * Row of the last audio tap, so that a tap on another row can stop the clip playing there.
     */
    private int mCurrentPosition;
    private TextView mTvDurationTime;
    //音频播放
    private ImageView mDefaultIv;//音频图片
    private AnimationDrawable mAnim;
    private AudioUtils mAudioUtils;
    private boolean isPlaying = false;
    private int mCurrentTime;//时间
    /**
     * mDuringTime is the clip length in seconds and is restored to the label on stop, while
     * mCurrentTime is the remaining seconds shown during playback.
     */
    private int mDuringTime;//时间
    /**
     * Message 0 is a one-second tick. Example: for a 3-second clip the label reads 2'', 1'' and
     * 0'', and then updateViews puts back 3''.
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

    /**
     * A reply without praiseDynamicAddResponse shows the server's subMsg. A successful reply
     * changes nothing because praise already updated the row locally.
     */
    private ApiCallBack<PraiseDynamicAdd> addPraise = new ApiCallBack<PraiseDynamicAdd>() {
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
            // The toast is shown only while the list view still exists.
            if (mRecycleView != null) {
                ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            }
        }
    };

    /**
     * Same handling as addPraise, for the multi-post batch request.
     */
    private ApiCallBack<PraiseDynamicAdds> addPraises = new ApiCallBack<PraiseDynamicAdds>() {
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

    /**
     * On success every row whose author is followUserId is marked as followed, since one user can
     * have several posts in the list; then the whole adapter is redrawn.
     */
    private ApiCallBack<FollowAdd> followBack = new ApiCallBack<FollowAdd>() {
        @Override
        public void onSuccess(FollowAdd follow) {
            if (follow != null) {
                if (follow.followResponse != null) {
                    if (follow.followResponse.isSuccess) {
                        for (int i = 0; i < mBaseRecyclerViewAdapter.mDataList.size(); i++) {
                            Dynamic dynamic = (Dynamic) mBaseRecyclerViewAdapter.mDataList.get(i);
                            if (followUserId == dynamic.userId) {
                                dynamic.userNew.isFollow = true;
                            }
                        }
                        mBaseRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.getInstance().showInfo(mRecycleView, "关注失败");
                    }
                } else {
                    if (StringUtils.notEmpty(follow.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mRecycleView, follow.errorResponse.subMsg);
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

    public TopicDynamicListFragment() {
    }

    /**
     * The argument keys "id", "data" and "time" are read back in onCreate. nearBy 1 with timeGap 0
     * selects nearby mode.
     */
    public static TopicDynamicListFragment newInstance(int topicId, int nearBy, int timeGap) {
        TopicDynamicListFragment fragment = new TopicDynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", topicId);
        bundle.putInt("data", nearBy);
        bundle.putInt("time", timeGap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the @Subscriber methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Without arguments all three fields stay 0, which selects the "new" mode for topic 0.
        if (getArguments() != null) {
            mNearBy = getArguments().getInt("data");
            mTopicId = getArguments().getInt("id");
            mTimeGap = getArguments().getInt("time");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    /**
     * Each controller is created only when missing and then given its callback. The topic list
     * callback is set before the first load so that the result reaches onSuccess.
     */
    private void setUpViewComponent() {
        mBaseRecyclerViewAdapter = new DynamicListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);
        if (mTopicDynamicListController == null)
            mTopicDynamicListController = new TopicDynamicListController();
        mTopicDynamicListController.setApiCallBack(this);

        if (mPraiseDynamicAddController == null)
            mPraiseDynamicAddController = new PraiseDynamicAddController();
        mPraiseDynamicAddController.setApiCallBack(addPraise);

        if (mPraiseDynamicAddsController == null)
            mPraiseDynamicAddsController = new PraiseDynamicAddsController();
        mPraiseDynamicAddsController.setApiCallBack(addPraises);

        if (mFollowController == null)
            mFollowController = new FollowController();
        mFollowController.setApiCallBack(followBack);

        // Mode table: both fields 0 loads the newest posts, nearBy 0 with a nonzero timeGap loads
        // by time, and nearBy 1 with timeGap 0 loads nearby posts. Any other combination starts no
        // request here.
        if (mTimeGap == 0 && mNearBy == 0) {
            mTopicDynamicListController.onLoadRefreshNew(mTopicId);
        } else if (mNearBy == 0 && mTimeGap != 0) {
            mTopicDynamicListController.onLoadRefreshTime(mTopicId, mTimeGap);
        } else if (mNearBy == 1 && mTimeGap == 0) {
            mTopicDynamicListController.onLoadRefreshNear(mTopicId, 1);
        }

        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... args) {
                // args[0] is the tapped view. For layout_record, args[1] and args[2] carry the
                // duration TextView and the icon ImageView.
                View view = (View) args[0];
                Dynamic dynamic = mDataList.get(position);
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // One Bundle is reused, so it is cleared on every tap to keep extras from an
                // earlier tap out of the HomePageActivity launch.
                mBundle.clear();
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        mBundle.putInt("id", dynamic.userId);
                        mBundle.putString("name", dynamic.userNew.nickName);
                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                        break;
                    case R.id.iv_add_friend:
                        if (mFollowController != null) {
                            // Set before the request so followBack can match rows. A second follow
                            // tap before the reply overwrites it.
                            followUserId = dynamic.userId;
                            mFollowController.setParams(dynamic.userId);
                        }
                        break;
                    case R.id.ll_praise:
                        praise(dynamic, position);
                        break;
                    case R.id.et_comment:
                        comment(dynamic);
                        // Remembers the row so commentSuccess can update it when the comment is
                        // published.
                        mPosition = position;
                        break;
                    case R.id.layout_record:
                        playRecord(position, (TextView) args[1], (ImageView) args[2]);
                        break;
                    case R.id.ll_reward:
                        onReward(dynamic);
                        break;
                }
            }
        });
    }

    /**
     * Stops any clip on another row first, then binds the frame animation to the tapped icon and
     * toggles playback. Tapping the same row twice plays the clip and then stops it through
     * updateViews.
     */
    private void playRecord(int position, TextView tv, ImageView imageView) {
        // Runs only when an earlier clip exists on a different row. It resets that row's icon and
        // label and forces isPlaying to false, so the toggle below starts the new clip.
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
        // A transparent image lets the frame animation set as background show through.
        imageView.setImageResource(R.drawable.drawable_transparent);
        mAudioUtils = AudioUtils.getInstance();
        imageView.setBackgroundResource(R.drawable.record_frame);
        mAnim = (AnimationDrawable) imageView.getBackground();
        isPlaying = !isPlaying;
        if (isPlaying) {
            mAnim.start();
            // A new source and duration are loaded only when the row has a material and the first
            // one is AUDIO. Otherwise play() is called without setting a new source, and
            // mCurrentTime keeps its old value.
            if (mDataList.get(position).materialNumber > 0 && "AUDIO".equals(mDataList.get(position).materials.get(0).materialType)) {
                mDuringTime = mDataList.get(position).materials.get(0).duration;
                mCurrentTime = mDuringTime;
                mAudioUtils.initMediaPlayer("http://media.example/" + mDataList.get(position).materials.get(0).materialUrl);
            }
            mAudioUtils.play();
            // Starts the countdown, for example 5 → 4 after a second, then one step per second until 0.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            updateViews();
        }
        // These are assigned last, so the next call treats this row as the previous one. The
        // updateViews call above still acts on the views from the earlier tap, which for a
        // same-row tap are the same views.
        mDefaultIv = imageView;
        mCurrentPosition = position;
        mTvDurationTime = tv;
    }

    /**
     * Resets playback and the shown row. Each step is null-guarded because onDestroy calls it even
     * when nothing has been played.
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

    private void onReward(Dynamic dynamic) {
        // The reward dialog opens only with a network, otherwise a network error toast is shown.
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

    private void comment(Dynamic dynamic) {
        // A new window is created on each comment tap and replaces the previous one in the field.
        mCommentWindow = new CommentWindow(getActivity(), dynamic.id, 0, mRecycleView);
        mCommentWindow.showPopWindow(mRecycleView);
    }

    private void praise(Dynamic dynamic, int position) {
        // Skips posts whose userId equals the stored "token" int, which is also sent as
        // praiseUserId.
        if (mSharedPreferencesHelper.getInt("token") != dynamic.userId) {
            mPraiseNum++;
            String key = dynamic.id + "";
            if (inMap.get(key) == null) {
                inMap.put(key, 1);
            } else {
                inMap.put(key, (inMap.get(key)) + 1);
            }
            PraiseJson json = new PraiseJson();
            json.dynamicId = dynamic.id;
            json.beenPraiseUserId = dynamic.userId;
            // outMap keeps only the latest PraiseJson per post, so praiseNumber carries the
            // running total of taps for that post since the last batch.
            json.praiseNumber = inMap.get(key);
            json.praiseUserId = mSharedPreferencesHelper.getInt("token");

            outMap.put(key, json);
            if (mAnimView == null) {
                mAnimView = new PraiseAnimView(mReRootView, getActivity());
            }
            mAnimView.init();
            mAnimView.showAnim(mClickScreenX, mClickScreenY, "type");
            // The count and flag change at once, and the adapter is refilled from mDataList so the
            // row shows them without waiting for the server.
            mDataList.get(position).praiseNumbers++;
            mDataList.get(position).isPraised = true;
            mBaseRecyclerViewAdapter.clearItems();
            mBaseRecyclerViewAdapter.addItems(mDataList);

            // The counter is reset after sending, so a batch goes out every ten taps. Example: ten
            // taps on post 7 give one entry and a single-post request with count 10, while taps
            // spread over several posts are sent as a Gson JSON array.
            if (mPraiseNum == 10) {
                Iterator<Map.Entry<String, PraiseJson>> iter = outMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, PraiseJson> entry = iter.next();
                    String key1 = entry.getKey();
                    PraiseJson praiseJson = entry.getValue();
                    jsonList.add(praiseJson);
                }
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
     * Empties all three collections so the next batch starts from zero. jsonList must be cleared
     * because it is only ever appended to.
     */
    private void clearMap() {
        inMap.clear();
        outMap.clear();
        jsonList.clear();
    }

    @Override
    public void onDataRefresh() {
        // Zero makes onSuccess replace the list and take a new anchor id.
        mRefreshId = 0;
        if (mTimeGap == 0 && mNearBy == 0) {
            mTopicDynamicListController.onLoadRefreshNew(mTopicId);
        } else if (mNearBy == 0 && mTimeGap != 0) {
            mTopicDynamicListController.onLoadRefreshTime(mTopicId, mTimeGap);
        } else if (mNearBy == 1 && mTimeGap == 0) {
            mTopicDynamicListController.onLoadRefreshNear(mTopicId, 1);
        }
    }

    @Override
    public void onDataMore() {
        // Load-more stays off while the request runs, and onSuccess turns it back on when hasNext
        // is true.
        isCanLoadMore(false);
        if (mTimeGap == 0 && mNearBy == 0) {
            mTopicDynamicListController.onLoadMoreNew(mTopicId, mRefreshId);
        } else if (mNearBy == 0 && mTimeGap != 0) {
            mTopicDynamicListController.onLoadMoreTime(mTopicId, mRefreshId, mTimeGap);
        } else if (mNearBy == 1 && mTimeGap == 0) {
            mTopicDynamicListController.onLoadMoreNear(mTopicId, mRefreshId, 1);
        }
    }

    @Override
    public void onSuccess(DynamicTopicList dynamicTopicList) {
        isCanLoadMore(false);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (dynamicTopicList.dynamicTopicListResponse != null) {
            if (dynamicTopicList.dynamicTopicListResponse.hasNext) {
                isCanLoadMore(true);
            } else {
                isCanLoadMore(false);
            }
            if (dynamicTopicList.dynamicTopicListResponse.dynamics != null) {
                if (mRefreshId == 0) {
                    mDataList.clear();
                    mBaseRecyclerViewAdapter.clearItems();
                    if (dynamicTopicList.dynamicTopicListResponse.dynamics.size() > 0) {
                        mRefreshId = dynamicTopicList.dynamicTopicListResponse.dynamics.get(0).id;
                    }
                }
                mDataList.addAll(dynamicTopicList.dynamicTopicListResponse.dynamics);
                // New items are inserted at the adapter's current end, matching their position in
                // mDataList.
                mBaseRecyclerViewAdapter.addItems(dynamicTopicList.dynamicTopicListResponse.dynamics, mBaseRecyclerViewAdapter.getItemCount());
            }
        } else {
            // With no dynamicTopicListResponse, the server's subMsg is shown.
            ToastUtils.getInstance().showInfo(mRecycleView, dynamicTopicList.errorResponse.subMsg);
        }
    }

    @Override
    public void onFail(String error) {
        // Stops the refresh spinner so a failed load does not leave it running.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    @Subscriber
    void publicSuccess(PublicSuccessParam param) {
        // Reloads only when the published post has no channel, and only once setUpViewComponent
        // has created the controller.
        if (!param.hasChannel) {
            if (mTopicDynamicListController != null) {
                onDataRefresh();
            }
        }

    }

    @Subscriber
    void commentSuccess(DynamicCommentSuccessParam param) {
        if (param.type == 0) {
            if (mPosition >= 0) {
                DynamicComment comment = new DynamicComment();
                comment.userName = mSharedPreferencesHelper.getString("userName");
                comment.content = param.content;
                if (mDataList.get(mPosition).dynamicComments == null) {
                    mDataList.get(mPosition).dynamicComments = new ArrayList<>();
                    mDataList.get(mPosition).dynamicComments.add(comment);
                } else {
                    if (mDataList.get(mPosition).dynamicComments.size() >= 0 && mDataList.get(mPosition).dynamicComments.size() < 3) {
                        mDataList.get(mPosition).dynamicComments.add(comment);
                    }
                }
                mDataList.get(mPosition).commentNumbers++;
                mBaseRecyclerViewAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playing clip and countdown before the fragment goes away.
        updateViews();
        if (mTopicDynamicListController != null) {
            mTopicDynamicListController.cancelRequest();
        }
        if (mPraiseDynamicAddsController != null) {
            mPraiseDynamicAddsController.cancelRequest();
        }
        if (mPraiseDynamicAddController != null) {
            mPraiseDynamicAddController.cancelRequest();
        }
        // Taps still short of a batch of ten are sent on leaving, as at the tenth tap.
        jsonList.addAll(outMap.values());
        // One pending post is sent with the single-post call and the current tap count. Several
        // pending posts are sent as a JSON array.
        if (jsonList.size() == 1) {
            mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
        } else if (jsonList.size() > 1) {
            mPraiseDynamicAddsController.setParams(new Gson().toJson(jsonList));
        }
        if (mFollowController != null) {
            mFollowController.cancelRequest();
        }
        // Matches the register call in onCreate, so events stop arriving after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, both keyed by the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Subscriber
    private void onClickScreen(ClickPositionParam param) {
        mClickScreenX = param.x;
        mClickScreenY = param.y;
    }
}
