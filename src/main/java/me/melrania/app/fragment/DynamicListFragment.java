/*
 * Shows a paged feed of posts in a recycler view and handles taps on each row: opening the
 * author's page, following, praising, commenting, playing a voice clip and rewarding. Which of two
 * feeds loads depends on the int (0 or 1) passed to newInstance. Praise taps are counted locally
 * and sent to the server in batches of ten, either as one single-post request or as one JSON list.
 * Event-bus messages supply tap coordinates, comment results and publish notices, so the fragment
 * registers in onCreate and unregisters in onDestroy, where playback stops and requests are
 * cancelled.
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
import me.melrania.app.bean.DynamicGetList;
import me.melrania.app.bean.FollowAdd;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.bean.PraiseJson;
import me.melrania.app.controller.DynamicGetListController;
import me.melrania.app.controller.FollowController;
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

public class DynamicListFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<DynamicGetList> {

    /**
     * Mirror of the adapter's rows, in the same order, so click positions and the saved comment
     * position index into it.
     */
    private ArrayList<Dynamic> mDataList = new ArrayList<>();
    private DynamicGetListController mDynamicGetListController;
    /**
     * Id of the first post from the latest refresh, sent as the cursor when loading more; 0 means
     * the next result replaces the list.
     */
    private int mRefreshId;
    private Bundle mBundle;
    private CommentWindow mCommentWindow;
    /**
     * Row whose comment window was opened last; -1 until then, so commentSuccess ignores results
     * that arrive before any comment.
     */
    private int mPosition = -1;
    private PraiseDynamicAddController mPraiseDynamicAddController;
    private PraiseDynamicAddsController mPraiseDynamicAddsController;
    private ImageView mDefaultIv;
    private PraiseAnimView mAnimView;
    /**
     * Last screen tap position from the event bus, used as the origin of the praise animation.
     */
    private float mClickScreenX = 0.0f;
    private float mClickScreenY = 0.0f;
    /**
     * Praise taps since the last send; the tenth tap sends them and resets this to 0.
     */
    private int mPraiseNum;
    /**
     * Row whose clip was tapped last, compared with the next tap to stop a clip playing in another
     * row.
     */
    private int mCurrentPosition;
    private AnimationDrawable mAnim;
    private AudioUtils mAudioUtils;
    /**
     * Feed selector read from the arguments: 0 and 1 pick different controller load calls, and any
     * other value loads nothing.
     */
    private int mNearBy;
    /**
     * Full clip length in seconds, shown again whenever playback stops.
     */
    private int mDuringTime;
    /**
     * Flipped on each tap of the same row: true starts playback, false stops it.
     */
    private boolean isPlaying = false;
    /**
     * Seconds left in the countdown, lowered by one on each handler tick.
     */
    private int mCurrentTime;
    private TextView mTvDurationTime;
    /**
     * Latest PraiseJson per post id, waiting to be sent.
     */
    private HashMap<String, PraiseJson> outMap = new HashMap<>();
    /**
     * Praise taps per post id since the last send.
     */
    private HashMap<String, Integer> inMap = new HashMap<>();
    /**
     * Scratch list built from outMap when sending, and cleared together with both maps.
     */
    private ArrayList<PraiseJson> jsonList = new ArrayList<>();
    private FollowController mFollowController;
    /**
     * User id of the last follow request, used by followBack to mark that user's rows.
     */
    private int followUserId;

    @Bind(R.id.re_root_view)
    RelativeLayout mReRootView;

    /**
     * Stores the feed selector in the arguments under "data", so onCreate can read it back even
     * when the fragment is re-created.
     */
    public static DynamicListFragment newInstance(int bundle) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("data", bundle);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mNearBy = getArguments().getInt("data");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter, controllers and row listener are built here, once the activity exists, and
        // the first load starts.
        setUpViewComponent();
    }

    /**
     * Attaches the adapter, starts the first feed load, gives each of the four controllers its
     * callback, and sets the row click listener. Feed results return to this fragment's onSuccess
     * and onFail; the other results return to the callback fields.
     */
    private void setUpViewComponent() {

        mBaseRecyclerViewAdapter = new DynamicListAdapter(getActivity());
        mRecycleView.setAdapter(mBaseRecyclerViewAdapter);

        mDynamicGetListController = new DynamicGetListController();
        mDynamicGetListController.setApiCallBack(this);
        //加载附近人的信息还是关注人的信息
        if (mNearBy == 0) {
            mDynamicGetListController.onLoadRefresh();
        } else if (mNearBy == 1) {
            mDynamicGetListController.onLoadRefreshNb(mNearBy);
        }

        //单独评论点赞api
        if (mPraiseDynamicAddController == null) {
            // Controllers are created only when absent, so a repeat call reuses them and only
            // re-attaches the callbacks.
            mPraiseDynamicAddController = new PraiseDynamicAddController();
        }
        mPraiseDynamicAddController.setApiCallBack(addPraise);
        //一起评论点赞api
        if (mPraiseDynamicAddsController == null) {
            mPraiseDynamicAddsController = new PraiseDynamicAddsController();
        }
        mPraiseDynamicAddsController.setApiCallBack(addPraises);

        if (mFollowController == null) {
            mFollowController = new FollowController();
        }
        mFollowController.setApiCallBack(followBack);

        mBaseRecyclerViewAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... object) {
                // object[0] is the tapped view; for the voice layout, object[1] and object[2]
                // carry the duration text and the play icon.
                View v = (View) object[0];
                Dynamic model = mDataList.get(position);
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // The bundle is reused across taps, so it is cleared first to drop extras from an
                // earlier tap.
                mBundle.clear();
                switch (v.getId()) {
                    case R.id.iv_avatar://头像
                        mBundle.putInt("id", model.userId);
                        mBundle.putString("name", model.userNew.nickName);
                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                        break;
                    case R.id.iv_add_friend://加好友
                        if (mFollowController != null) {
                            // Remembered so the follow callback knows which rows to mark as
                            // followed.
                            followUserId = model.userId;
                            mFollowController.setParams(model.userId);
                        }
                        break;
                    case R.id.ll_praise://点赞
                        praise(model, position);
                        break;
                    case R.id.et_comment://评论
                        comment(model);
                        // Saved so the later comment-success event updates this row.
                        mPosition = position;
                        break;
                    case R.id.layout_record:
                        //语音
                        playRecord(position, (TextView) object[1], (ImageView) object[2]);
                        break;
                    case R.id.ll_reward://打赏
                        onReward(model);
                        break;
                }
            }
        });

    }

    /**
     * Plays or stops the voice clip of a row. A clip still running in another row is stopped first
     * and its views are reset. The toggle then either starts audio, the frame animation and the
     * one-second countdown, or stops everything through updateViews. This row's icon, text and
     * position are kept for later ticks and stops.
     */
    private void playRecord(int position, TextView tv, ImageView imageView) {
        // All three fields being set means a clip was started before, and a different position
        // means the tap is on a new row.
        if (mTvDurationTime != null && handler != null && mAudioUtils != null && mCurrentPosition != position) {
            mAudioUtils.stop();
            mAnim.stop();
            handler.removeMessages(0);
            mDefaultIv.setImageResource(R.mipmap.ic_play_record_finish);
            if(mDuringTime!=0){
                mTvDurationTime.setText(mDuringTime + "''");
            }
            // Cleared so the toggle below starts the new clip instead of stopping it.
            isPlaying = false;
        }
        imageView.setImageResource(R.drawable.drawable_transparent);
        mAudioUtils = AudioUtils.getInstance();
        imageView.setBackgroundResource(R.drawable.record_frame);
        mAnim = (AnimationDrawable) imageView.getBackground();
        isPlaying = !isPlaying;
        if (isPlaying) {
            mAnim.start();
            // Source and duration are taken only when the post has materials and the first one is
            // of type AUDIO.
            if (mDataList.get(position).materialNumber > 0 && "AUDIO".equals(mDataList.get(position).materials.get(0).materialType)) {
                mDuringTime = mDataList.get(position).materials.get(0).duration;
                // Countdown example: a 3-second clip shows 2'', 1'', 0'' on successive ticks, then
                // updateViews shows 3'' again.
                mCurrentTime = mDuringTime;
                mAudioUtils.initMediaPlayer("http://media.example/" + mDataList.get(position).materials.get(0).materialUrl);
            }
            mAudioUtils.play();
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            updateViews();
        }
        mDefaultIv = imageView;
        mCurrentPosition = position;
        mTvDurationTime = tv;
    }

    /**
     * Stops the countdown, the animation and the audio, and restores the finished icon and the
     * full duration text. It runs on a manual stop, when the countdown reaches zero, and in
     * onDestroy. The null checks cover calls made before any clip has played.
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
     * Opens the reward dialog for the post's author and post id; with no network, only a toast is
     * shown.
     */
    private void onReward(Dynamic model) {
        if (!NetInfoUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
            return;
        }

        RewardDialog.Builder builder = new RewardDialog.Builder(getActivity());
        builder.setRewardId(model.userId);
        builder.setDynamicId(model.id);
        RewardDialog dialog = builder.create();
        dialog.showDialog();
    }

    /**
     * Ignores taps on posts whose userId equals the int stored under "token". Each counted tap
     * raises the shared counter, the post's tally and the row's shown praise count at once. On the
     * tenth tap the tallies are sent: 6 taps on post 7 and 4 on post 9 give two PraiseJson entries
     * (6 and 4) sent as one JSON list. Ten taps on post 7 alone go through the single-post call
     * with count 10.
     */
    private void praise(Dynamic model, int position) {
        if (mSharedPreferencesHelper.getInt("token") != model.userId) {
            mPraiseNum += 1;
            // Keyed by the post id as a string, so repeated taps on one post merge into one entry.
            String key = "" + model.id;
            if (inMap.get(key) == null) {
                inMap.put(key, 1);
            } else {
                inMap.put(key, inMap.get(key) + 1);
            }
            PraiseJson json = new PraiseJson();
            json.dynamicId = model.id;
            json.beenPraiseUserId = model.userId;
            json.praiseNumber = inMap.get(key);
            json.praiseUserId = mSharedPreferencesHelper.getInt("token");
            // Replaces the post's earlier entry, so only its latest tally is sent.
            outMap.put(key, json);
            if (mAnimView == null) {
                mAnimView = new PraiseAnimView(mReRootView, getActivity());
            }
            mAnimView.init();
            mAnimView.showAnim(mClickScreenX, mClickScreenY, "type");
            mDataList.get(position).praiseNumbers++;
            mDataList.get(position).isPraised = true;
            // Re-adding the whole list redraws the changed praise count and state.
            mBaseRecyclerViewAdapter.clearItems();
            mBaseRecyclerViewAdapter.addItems(mDataList);
            if (mPraiseNum == 10) {
                // Collects one PraiseJson per distinct post tapped since the last send.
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
                        // The JSON string is already built, so clearing the list here does not
                        // change what is sent.
                        mPraiseNum = 0;
                        clearMap();
                        mPraiseDynamicAddsController.setParams(resultJson);
                    }
                }
            }
        }
    }

    /**
     * Empties all three praise stores together, keeping tallies, pending entries and the send list
     * in step.
     */
    private void clearMap() {
        inMap.clear();
        outMap.clear();
        jsonList.clear();
    }

    //评论
    private void comment(Dynamic model) {
        mCommentWindow = new CommentWindow(getActivity(), model.id, 0, mRecycleView);
        mCommentWindow.showPopWindow(mRecycleView);
    }

    /**
     * Resetting mRefreshId to 0 makes onSuccess replace the list; pending praise taps are dropped
     * along with the counter.
     */
    @Override
    public void onDataRefresh() {
        mRefreshId = 0;
        mPraiseNum = 0;
        clearMap();
        if (mDynamicGetListController != null) {
            if (mNearBy == 0) {
                mDynamicGetListController.onLoadRefresh();
            } else if (mNearBy == 1) {
                mDynamicGetListController.onLoadRefreshNb(mNearBy);
            }
        }
    }

    @Override
    public void onDataMore() {
        // Load-more stays off until onSuccess turns it back on from hasNext, so no second page
        // request starts while one is pending.
        isCanLoadMore(false);
        if (mDynamicGetListController != null) {
            if (mNearBy == 0) {
                mDynamicGetListController.onLoadMore(mRefreshId);
            } else if (mNearBy == 1) {
                mDynamicGetListController.onLoadMoreNb(mRefreshId, mNearBy);
            }

        }
    }


    /**
     * Handles both refresh and load-more results. hasNext decides whether more can load. On a
     * refresh (mRefreshId 0), the list and adapter are emptied and the first post's id becomes the
     * cursor. New posts are then appended to both. A reply without the response body shows its
     * error message instead.
     */
    @Override
    public void onSuccess(DynamicGetList dynamicGetList) {
        isCanLoadMore(false);//加载更多标志
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        if (dynamicGetList.dynamicGetListResponse != null) {
            if (dynamicGetList.dynamicGetListResponse.hasNext) {
                isCanLoadMore(true);
            } else {
                isCanLoadMore(false);
            }
            if (dynamicGetList.dynamicGetListResponse.dynamics != null) {
                if (mRefreshId == 0) {
                    mDataList.clear();
                    mBaseRecyclerViewAdapter.clearItems();
                    if (dynamicGetList.dynamicGetListResponse.dynamics.size() > 0) {
                        // An empty refresh leaves mRefreshId at 0, so the next result again
                        // replaces the list.
                        mRefreshId = dynamicGetList.dynamicGetListResponse.dynamics.get(0).id;
                    }
                }
                mDataList.addAll(dynamicGetList.dynamicGetListResponse.dynamics);
                // Appended at the current item count, so adapter positions keep matching
                // mDataList.
                mBaseRecyclerViewAdapter.addItems(dynamicGetList.dynamicGetListResponse.dynamics, mBaseRecyclerViewAdapter.getItemCount());
            }
        } else {
            ToastUtils.getInstance().showInfo(mRecycleView, dynamicGetList.errorResponse.subMsg);
        }
    }

    @Override
    public void onFail(String error) {
        // On failure the refresh spinner stops and a network error shows; the list is left as it
        // was.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mRecycleView != null) {
            ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
        }
    }

    //发表成功
    @Subscriber
    void publicSuccess(PublicSuccessParam param) {
        // A publish notice with hasChannel false reloads the feed from the top.
        if (!param.hasChannel) {
            if (mDynamicGetListController != null) {
                onDataRefresh();
            }
        }
    }

    /**
     * Stores the screen coordinates of each tap posted on the event bus; praise reads them as the
     * animation origin.
     */
    @Subscriber
    private void onClickScreen(ClickPositionParam param) {
        mClickScreenX = param.x;
        mClickScreenY = param.y;
    }

    //评论成功广播
    @Subscriber
    void commentSuccess(DynamicCommentSuccessParam param) {
        // Only type-0 results apply, and only to the row saved in mPosition when its comment
        // window opened.
        if (param.type == 0) {
            if (mPosition >= 0) {
                    DynamicComment comment = new DynamicComment();
                    comment.userName = mSharedPreferencesHelper.getString("userName");
                    comment.content = param.content;
                    if (mDataList.get(mPosition).dynamicComments == null) {
                        mDataList.get(mPosition).dynamicComments = new ArrayList<>();
                        mDataList.get(mPosition).dynamicComments.add(comment);
                    } else if (mDataList.get(mPosition).dynamicComments.size() >= 0 && mDataList.get(mPosition).dynamicComments.size() < 3) {
                        mDataList.get(mPosition).dynamicComments.add(comment);
                    }
                    mDataList.get(mPosition).commentNumbers += 1;
                    mBaseRecyclerViewAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    /**
     * Each message of what 0 is one second of playback: it lowers the remaining time and shows it,
     * reschedules itself while above zero, and at zero resets everything through updateViews.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mCurrentTime -= 1;
                    mTvDurationTime.setText(mCurrentTime + "''");
                    if (mCurrentTime > 0) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        updateViews();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On success, marks every loaded post by followUserId as followed and redraws the list, since
     * one user can own several rows; other outcomes show a toast.
     */
    private ApiCallBack<FollowAdd> followBack = new ApiCallBack<FollowAdd>() {
        @Override
        public void onSuccess(FollowAdd follow) {
            if (follow != null) {
                if (follow.followResponse != null) {
                    if (follow.followResponse.isSuccess) { //关注成功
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
                } else if (StringUtils.notEmpty(follow.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mRecycleView, follow.errorResponse.subMsg);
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
     * Only failures are shown; on success the praise counts already shown on screen stay as they
     * are.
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
     * Same handling for the batched praise request: success changes nothing on screen, and
     * failures are shown.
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


    /**
     * Stops playback and cancels pending requests, then sends any praise still counted, so the
     * cancellation above does not apply to these new requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        updateViews();
        if (null != mDynamicGetListController) {
            mDynamicGetListController.cancelRequest();
        }
        if (null != mPraiseDynamicAddsController) {
            mPraiseDynamicAddsController.cancelRequest();
        }
        if (null != mPraiseDynamicAddController) {
            mPraiseDynamicAddController.cancelRequest();
        }
        // Taps still short of a batch of ten are sent on leaving, as at the tenth tap.
        jsonList.addAll(outMap.values());
        if (jsonList.size() == 1) {
            mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
        } else if (jsonList.size() > 1) {
            mPraiseDynamicAddsController.setParams(new Gson().toJson(jsonList));
        }
        if (null != mFollowController) {
            mFollowController.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-start and resume analytics, named by the class's simple name, pair with the
        // page-end and pause calls in onPause.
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
