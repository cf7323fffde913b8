/*
 * Shows one dynamic post as a list header, with its comments below it. From this screen the user
 * can follow the author, send praise taps, play the post's audio clip, comment, and delete the
 * post if it is their own. Each server action goes through its own controller, which
 * setUpViewComponent sets up; the answer comes back to an ApiCallBack field, or to the fragment
 * itself for the comment list. Loading runs in order: the single-dynamic callback stores mDynamic
 * and fills the header, then requests the first comment page, and several click handlers read
 * mDynamic on the assumption that this load has finished. Praise taps are counted locally and sent
 * in batches of ten, audio playback counts down once a second through a Handler, and onDestroy
 * stops playback and cancels requests.
 */
package me.melrania.app.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.melrania.app.R;
import me.melrania.app.adapter.DynamicSingleAdapter;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.DynamicComment;
import me.melrania.app.bean.DynamicCommentAdd;
import me.melrania.app.bean.DynamicCommentList;
import me.melrania.app.bean.DynamicDelete;
import me.melrania.app.bean.DynamicGetSingle;
import me.melrania.app.bean.FollowAdd;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.bean.PraiseJson;
import me.melrania.app.controller.DynamicCommentController;
import me.melrania.app.controller.DynamicCommentListController;
import me.melrania.app.controller.DynamicDeleteController;
import me.melrania.app.controller.DynamicGetSingleController;
import me.melrania.app.controller.FollowController;
import me.melrania.app.controller.PraiseDynamicAddController;
import me.melrania.app.controller.PraiseDynamicAddsController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.ClickPositionParam;
import me.melrania.app.param.DynamicCommentSuccessParam;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.AudioUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.PraiseAnimView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DynamicSingleFragment extends BaseAbstractRecyclerViewFragment implements ApiCallBack<DynamicCommentList>
{
	@Bind(R.id.et_comment_content)
	EditText mEtCommentContent;
	@Bind(R.id.tv_send)
	TextView mTvSend;
	@Bind(R.id.ll_comment)
	LinearLayout mLlComment;
	@Bind(R.id.re_root_view)
	RelativeLayout mReRootView;

	private DynamicSingleAdapter mAdapter;
	private DynamicCommentListController mDynamicCommentListController;
	private FollowController mFollowController;
	private DynamicCommentController mDynamicCommentController;
	private DynamicGetSingleController mSingleController;
	private PraiseDynamicAddController mPraiseDynamicAddController;
	private PraiseDynamicAddsController mPraiseDynamicAddsController;
	private DynamicDeleteController mDeleteDynamicController;
	private int mDynamicId;
	private Dynamic mDynamic;
	/**
	 * Paging cursor for comments. Zero marks a refresh, which onSuccess takes as the cue to
	 * replace the list; any other value is passed to onLoadMore.
	 */
	private int mDynamicCommentId;
	private int followUserId;
	/**
	 * Mirrors the adapter's comment rows, so list position p maps to mListComment.get(p - 1) past
	 * the single header row.
	 */
	private ArrayList<DynamicComment> mListComment = new ArrayList<>();

	/**
	 * Last screen tap position, delivered over the event bus to onClickScreen and used by praise
	 * as the start point of its animation.
	 */
	private float mClickScreenX;
	private float mClickScreenY;
	private PraiseAnimView mAnimView;
	/**
	 * Taps since the last batch was sent. Reaching ten sends the batch, and any taps left over are
	 * sent in onDestroy.
	 */
	private int mPraiseNum;
	/**
	 * outMap holds one pending PraiseJson per dynamic-id key and inMap the tap count for that key.
	 * jsonList is filled from outMap only when a batch goes out, and all three are cleared
	 * together.
	 */
	private HashMap<String, PraiseJson> outMap = new HashMap<>();
	private HashMap<String, Integer> inMap = new HashMap<>();
	private ArrayList<PraiseJson> jsonList = new ArrayList<>();

	/**
	 * Playback state. mDefaultIv, mTvDurationTime and mCurrentPosition remember the row played
	 * last, so a tap on another row can stop it first. mDuringTime is the clip length in seconds
	 * and mCurrentTime the running countdown.
	 */
	private AudioUtils mAudioUtils;
	private AnimationDrawable mAnim;
	private ImageView mDefaultIv;
	private int mDuringTime;
	private int mCurrentTime;
	private TextView mTvDurationTime;
	private int mCurrentPosition;//记录播放位置
	private boolean isPlaying = false;

	/**
	 * Delete item, captured in onCreateOptionsMenu and made visible by the single-dynamic callback
	 * only to the author. That callback therefore needs the menu to exist already.
	 */
	private MenuItem mMenuItem;

	private Bundle mBundle;

	/**
	 * The id travels in the arguments under "data", which onCreate reads back; a fragment built
	 * without arguments keeps id 0.
	 */
	public static DynamicSingleFragment newInstance(int dynamicId)
	{
		DynamicSingleFragment fragment = new DynamicSingleFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("data", dynamicId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onClickScreen receives tap positions
		// for the whole life of the fragment.
		EventBus.getDefault().register(this);
		setHasOptionsMenu(true);
		if(getArguments() != null)
		{
			mDynamicId = getArguments().getInt("data");
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setUpViewComponent();
	}

	/**
	 * Controllers are created only when null, so a repeat call reuses them and simply attaches the
	 * callbacks again.
	 */
	private void setUpViewComponent()
	{
		ViewUtils.setViewsGone(false, mLlComment);
		mAdapter = new DynamicSingleAdapter(getActivity());
		mRecycleView.setAdapter(mAdapter);

		if(mDynamicCommentListController == null)
		{
			mDynamicCommentListController = new DynamicCommentListController();
		}
		mDynamicCommentListController.setApiCallBack(this);
		if(mSingleController == null)
		{
			mSingleController = new DynamicGetSingleController();
		}
		mSingleController.setApiCallBack(dynamicGetSingleApiCallBack);
		// Hands the id to the single-dynamic controller. Its callback below fills the header and
		// then asks for the first comment page.
		mSingleController.setParams(mDynamicId);

		if(mFollowController == null)
		{
			mFollowController = new FollowController();
		}
		mFollowController.setApiCallBack(followBack);

		if(mPraiseDynamicAddController == null)
		{
			mPraiseDynamicAddController = new PraiseDynamicAddController();
		}
		mPraiseDynamicAddController.setApiCallBack(addPraise);

		if(mPraiseDynamicAddsController == null)
		{
			mPraiseDynamicAddsController = new PraiseDynamicAddsController();
		}
		mPraiseDynamicAddsController.setApiCallBack(addPraises);


		if(mDynamicCommentController == null)
		{
			mDynamicCommentController = new DynamicCommentController();
		}

		mDynamicCommentController.setApiCallBack(dynamicCommentApiCallBack);
		mAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener()
		{
			@Override
			public void onItemClick(int position, Object... objects)
			{
				// objects[0] is the tapped view. For the record layout, objects[1] and objects[2]
				// are the duration label and the play icon.
				View view = (View) objects[0];
				// Position 0 is the dynamic header (head count 1), so comment rows are shifted by
				// one: position 3 reads mListComment.get(2).
				if(position != 0)
				{
					DynamicComment comment = mListComment.get(position - 1);
					if(mBundle == null)
					{
						mBundle = new Bundle();
					}
					// The bundle is reused, so it is cleared before each launch to drop the
					// previous extras.
					mBundle.clear();
					switch(view.getId())
					{
						case R.id.iv_avatar:
							mBundle.putInt("id", comment.userId);
							mBundle.putString("name", comment.userName);
							Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
							break;
					}
				} else
				{
					switch(view.getId())
					{
						case R.id.iv_add_friend:
							if(mFollowController != null)
							{
								followUserId = mDynamic.userId;
								mFollowController.setParams(mDynamic.userId);
							}
							break;
						case R.id.iv_praise:
							praise();
							break;
						case R.id.layout_record:
							if(mDynamic != null)
							{
								playRecord(position, (TextView) objects[1], (ImageView) objects[2]);
							}
							break;
					}
				}
			}
		});

	}


	/**
	 * Toggles playback of the dynamic's first material. If another row was playing, its audio,
	 * animation and countdown are stopped and its label reset first. isPlaying then flips: the
	 * first tap starts the frame animation, loads the clip when that material is AUDIO, plays it
	 * and schedules the first tick one second later; the second tap goes to updateViews.
	 */
	private void playRecord(int position, TextView tv, ImageView imageView)
	{
		// This block is skipped on the first call, because no duration label has been remembered
		// yet.
		if(mTvDurationTime != null && handler != null && mAudioUtils != null)
		{
			if(mCurrentPosition != position)
			{
				mAudioUtils.stop();
				mAnim.stop();
				handler.removeMessages(0);
				mDefaultIv.setImageResource(R.mipmap.ic_play_record_finish);
				if(mDuringTime != 0)
				{
					mTvDurationTime.setText(mDuringTime + "''");
				}
				isPlaying = false;
			}//先停止前面的播放动画
		}
		imageView.setImageResource(R.drawable.drawable_transparent);
		mAudioUtils = AudioUtils.getInstance();
		imageView.setBackgroundResource(R.drawable.record_frame);
		mAnim = (AnimationDrawable) imageView.getBackground();
		isPlaying = !isPlaying;
		if(isPlaying)
		{
			mAnim.start();
			//播放动画
			if(mDynamic.materialNumber > 0 && "AUDIO".equals(mDynamic.materials.get(0).materialType))
			{
				// Both counters take the clip length: mCurrentTime counts down in the handler,
				// while mDuringTime is kept to restore the label afterwards.
				mCurrentTime = mDuringTime = mDynamic.materials.get(0).duration;
				mAudioUtils.initMediaPlayer("http://media.example/" + mDynamic.materials.get(0).materialUrl);
			}
			mAudioUtils.play();
			handler.sendEmptyMessageDelayed(0, 1000);
		} else
		{
			updateViews();
		}
		// Stored after the toggle so the next call can compare positions and stop this row.
		mDefaultIv = imageView;
		mCurrentPosition = position;
		mTvDurationTime = tv;
	}

	/**
	 * Returns the player to idle: cancels pending ticks, resets the icon, stops animation and
	 * audio, and shows the full length again, e.g. 12'' for a 12-second clip. Every step checks
	 * for null, so onDestroy can call it before anything has played.
	 */
	private void updateViews()
	{
		if(handler != null)
		{
			handler.removeMessages(0);
		}
		isPlaying = false;
		if(mDefaultIv != null)
		{
			mDefaultIv.setImageResource(R.mipmap.ic_play_record_finish);
		}
		if(mAnim != null)
		{
			mAnim.stop();
		}
		if(mAudioUtils != null)
		{
			mAudioUtils.stop();
		}
		if(mTvDurationTime != null)
		{
			mTvDurationTime.setText(mDuringTime + "''");
		}
	}


	/**
	 * 点赞
	 */

	private void praise()
	{
		// Tapping one's own dynamic does nothing. The author is recognised by comparing the
		// dynamic's userId with the int stored under "token".
		if(mSharedPreferencesHelper.getInt("token") != mDynamic.userId)
		{
			mPraiseNum++;

			// The key is the dynamic's id as text. A key tapped four times ends up with inMap
			// value 4 and an outMap entry whose praiseNumber is 4.
			String key = mDynamic.id + "";
			if(inMap.get(key) == null)
			{
				inMap.put(key, 1);
			} else
			{
				inMap.put(key, inMap.get(key) + 1);
			}
			PraiseJson json = new PraiseJson();
			json.dynamicId = mDynamicId;
			json.beenPraiseUserId = mDynamic.userId;
			json.praiseNumber = inMap.get(key);
			json.praiseUserId = mSharedPreferencesHelper.getInt("token");
			outMap.put(key, json);

			if(mAnimView == null)
			{
				mAnimView = new PraiseAnimView(mReRootView, getActivity());
			}
			mAnimView.init();
			mAnimView.showAnim(mClickScreenX, mClickScreenY, "type");
			// Worked case: ten taps on this dynamic leave one outMap entry with praiseNumber 10.
			// jsonList then holds one item, so a single add request goes out with count 10, and
			// the counter and maps are cleared.
			if(mPraiseNum == 10)
			{
				Iterator<Map.Entry<String, PraiseJson>> iter = outMap.entrySet().iterator();
				while(iter.hasNext())
				{
					Map.Entry<String, PraiseJson> entry = iter.next();
					String key1 = entry.getKey();
					PraiseJson praiseJson = entry.getValue();
					jsonList.add(praiseJson);
				}
				if(jsonList.size() == 1)
				{
					if(mPraiseDynamicAddController != null)
					{
						mPraiseDynamicAddController.setParams(jsonList.get(0).dynamicId, mPraiseNum, jsonList.get(0).beenPraiseUserId);
						mPraiseNum = 0;
						clearMap();
					}

				} else if(jsonList.size() > 1)
				{
					// When there are several keys, all entries are sent as one JSON array through
					// the batch controller.
					String resultJson = new Gson().toJson(jsonList);
					if(mPraiseDynamicAddsController != null)
					{
						mPraiseNum = 0;
						clearMap();
						mPraiseDynamicAddsController.setParams(resultJson);
					}

				}

			}
		}

	}

	/**
	 * jsonList must be emptied too, because it is filled again from outMap at every batch.
	 */
	private void clearMap()
	{
		inMap.clear();
		outMap.clear();
		jsonList.clear();
	}

	@OnClick({R.id.tv_send, R.id.et_comment_content})
	void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.et_comment_content:
				mEtCommentContent.requestFocus();
				break;
			case R.id.tv_send:
				if(StringUtils.notEmpty(mEtCommentContent.getText().toString()))
				{
					mTvSend.setEnabled(false);
					mDynamicCommentController.setParams(mDynamic.id, mEtCommentContent.getText().toString(), 0);
				} else
				{
					ToastUtils.getInstance().showInfo(mRecycleView, "请输入你想要评论的内容");
				}
				break;
		}

	}

	/**
	 * 下拉刷新回调
	 */
	@Override
	public void onDataRefresh()
	{
		// Setting the cursor back to zero is what makes onSuccess replace the list rather than
		// append to it. Loading more stays off until the response says whether a next page exists.
		isCanLoadMore(false);
		mDynamicCommentId = 0;
		if(mDynamicCommentListController != null)
		{
			mDynamicCommentListController.onLoadRefresh(mDynamicId);
		}

	}

	/**
	 * 加载更多回调
	 */
	@Override
	public void onDataMore()
	{
		isCanLoadMore(false);
		if(mDynamicCommentListController != null)
		{
			// Asks for the page after the stored cursor, for the same dynamic.
			mDynamicCommentListController.onLoadMore(mDynamic.id, mDynamicCommentId);
		}
	}

	@Override
	public void onSuccess(DynamicCommentList dynamicCommentList)
	{
		if(mSwipeRefreshLayout != null)
		{
			mSwipeRefreshLayout.setRefreshing(false);
		}
		isCanLoadMore(false);
		if(dynamicCommentList != null)
		{
			if(dynamicCommentList.dynamicCommentListResponse != null)
			{
				if(dynamicCommentList.dynamicCommentListResponse.hasNext)
				{
					isCanLoadMore(true);

				} else
				{
					isCanLoadMore(false);

				}
				if(dynamicCommentList.dynamicCommentListResponse.dynamicComments != null)
				{
					if(mDynamicCommentId == 0)
					{
						if(dynamicCommentList.dynamicCommentListResponse.dynamicComments.size() > 0)
						{
							mDynamicCommentId = dynamicCommentList.dynamicCommentListResponse.dynamicComments.get(0).id;
							mListComment.clear();//清除原来数据
							mAdapter.clearItems();
						}
					}
					// The praising users are shown in the header, so only row 0 is redrawn.
					if(dynamicCommentList.dynamicCommentListResponse.praiseUsers != null)
					{
						if(dynamicCommentList.dynamicCommentListResponse.praiseUsers.size() > 0)
						{
							mAdapter.setPraiseUser(dynamicCommentList.dynamicCommentListResponse.praiseUsers);
							mAdapter.notifyItemChanged(0);
						}
					}
					mListComment.addAll(dynamicCommentList.dynamicCommentListResponse.dynamicComments);
					mAdapter.addItems(dynamicCommentList.dynamicCommentListResponse.dynamicComments, mAdapter.getItemCount());
				}
			} else
			{
				ToastUtils.getInstance().showInfo(mRecycleView, dynamicCommentList.errorResponse.subMsg);
			}
		} else
		{
			ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
		}
	}

	@Override
	public void onFail(String error)
	{
		if(mSwipeRefreshLayout != null)
		{
			mSwipeRefreshLayout.setRefreshing(false);
		}
		if(mRecycleView != null)
		{
			ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
		}
	}

	/**
	 * Ticks once a second while audio plays. For a 3-second clip the label shows 2'', then 1'',
	 * and reaching 0 calls updateViews, which cancels further ticks and puts 3'' back.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch(msg.what)
			{
				case 0:
					mCurrentTime--;
					mTvDurationTime.setText(mCurrentTime + "''");
					if(mCurrentTime <= 0)
					{
						updateViews();
					} else
					{
						handler.sendEmptyMessageDelayed(0, 1000);
					}
					break;
			}
		}
	};
	/**
	 * On success, marks the author as followed on the shared mDynamic and redraws every row. A
	 * refused follow, or a server sub-message, is shown as a toast.
	 */
	private ApiCallBack<FollowAdd> followBack = new ApiCallBack<FollowAdd>()
	{
		@Override
		public void onSuccess(FollowAdd follow)
		{
			if(follow != null)
			{
				if(follow.followResponse != null)
				{
					if(follow.followResponse.isSuccess)
					{
						mDynamic.userNew.isFollow = true;
						mAdapter.notifyDataSetChanged();
					} else
					{
						ToastUtils.getInstance().showInfo(mRecycleView, "关注失败");
					}
				} else if(StringUtils.notEmpty(follow.errorResponse.subMsg))
				{
					ToastUtils.getInstance().showInfo(mRecycleView, follow.errorResponse.subMsg);
				}
			} else
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
			}
		}

		@Override
		public void onFail(String error)
		{
			if(mRecycleView != null)
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
			}
		}
	};

	/**
	 * 评论接口回调
	 */
	private ApiCallBack<DynamicCommentAdd> dynamicCommentApiCallBack = new ApiCallBack<DynamicCommentAdd>()
	{
		@Override
		public void onSuccess(DynamicCommentAdd dynamicCommentAdd)
		{
			if(dynamicCommentAdd != null)
			{
				if(dynamicCommentAdd.dynamicCommentAddResponse != null)
				{
					if(dynamicCommentAdd.dynamicCommentAddResponse.isSuccess)
					{
						ToastUtils.getInstance().showInfo(mRecycleView, "评论成功");
						mTvSend.setEnabled(true);
						// The trimmed text is posted on the event bus before the box is cleared,
						// so subscribers receive the comment content. The list is then refreshed
						// from the server.
						DynamicCommentSuccessParam param = new DynamicCommentSuccessParam();
						param.type = 0;
						param.content = mEtCommentContent.getText().toString().trim();
						EventBus.getDefault().post(param);
						mEtCommentContent.setText("");
						mEtCommentContent.setHint("想对她说点什么吗");
						onDataRefresh();
					} else
					{
						ToastUtils.getInstance().showInfo(mRecycleView, "评论失败");
						mTvSend.setEnabled(true);
					}
				} else
				{
					if(StringUtils.notEmpty(dynamicCommentAdd.errorResponse.subMsg))
					{
						ToastUtils.getInstance().showInfo(mEtCommentContent, dynamicCommentAdd.errorResponse.subMsg);
					}
					// Every branch turns send back on, since it was disabled when the request went
					// out.
					mTvSend.setEnabled(true);
				}
			} else
			{
				mTvSend.setEnabled(true);
				ToastUtils.getInstance().showInfo(mEtCommentContent, R.string.failed_to_load_data);
			}
		}

		@Override
		public void onFail(String error)
		{
			mTvSend.setEnabled(true);
			ToastUtils.getInstance().showInfo(mEtCommentContent, R.string.network_error);
		}
	};

	/**
	 * 数据接口回调
	 */
	private ApiCallBack<DynamicGetSingle> dynamicGetSingleApiCallBack = new ApiCallBack<DynamicGetSingle>()
	{
		@Override
		public void onSuccess(DynamicGetSingle dynamicGetSingle)
		{
			if(dynamicGetSingle != null)
			{
				if(dynamicGetSingle.dynamicGetSingleResponse != null &&
						dynamicGetSingle.dynamicGetSingleResponse.dynamic != null)
				{
					// The header row is added only once the dynamic exists, and the comment
					// refresh waits for it.
					mAdapter.setHeadCount(1);
					mDynamic = dynamicGetSingle.dynamicGetSingleResponse.dynamic;
					mAdapter.setDynamic(dynamicGetSingle.dynamicGetSingleResponse.dynamic);
					mAdapter.notifyDataSetChanged();
					mDynamicCommentListController.onLoadRefresh(mDynamicId);
					if(dynamicGetSingle.dynamicGetSingleResponse.dynamic.userId == mSharedPreferencesHelper.getInt("token"))//自己的数据
					{
						mMenuItem.setVisible(true);
					} else
					{
						mMenuItem.setVisible(false);
					}


				} else if(dynamicGetSingle.errorResponse != null && StringUtils.notEmpty(dynamicGetSingle.errorResponse.subMsg))
				{
					ToastUtils.getInstance().showInfo(mRecycleView, dynamicGetSingle.errorResponse.subMsg);
				}
			} else
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
			}
		}

		@Override
		public void onFail(String error)
		{
			if(mRecycleView != null)
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
			}
		}
	};

	/**
	 * Marks the dynamic as praised on the first confirmed batch; later batches leave the flag as
	 * it is.
	 */
	private ApiCallBack<PraiseDynamicAdd> addPraise = new ApiCallBack<PraiseDynamicAdd>()
	{
		@Override
		public void onSuccess(PraiseDynamicAdd praiseDynamicAdd)
		{
			if(praiseDynamicAdd != null)
			{
				if(praiseDynamicAdd.praiseDynamicAddResponse != null)
				{
					if(!mDynamic.isPraised)
					{
						mDynamic.isPraised = true;
						mAdapter.setDynamic(mDynamic);
						mAdapter.notifyDataSetChanged();
					}

				} else if(StringUtils.notEmpty(praiseDynamicAdd.errorResponse.subMsg))
				{
					ToastUtils.getInstance().showInfo(mRecycleView, praiseDynamicAdd.errorResponse.subMsg);
				}
			} else
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
			}
		}

		@Override
		public void onFail(String error)
		{
			if(mRecycleView != null)
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
			}
		}
	};
	/**
	 * Handles answers to multi-key batches the same way as the single add.
	 */
	private ApiCallBack<PraiseDynamicAdds> addPraises = new ApiCallBack<PraiseDynamicAdds>()
	{
		@Override
		public void onSuccess(PraiseDynamicAdds praiseDynamicAdds)
		{
			if(praiseDynamicAdds != null)
			{
				if(praiseDynamicAdds.praiseDynamicAddsResponse != null)
				{
					if(!mDynamic.isPraised)
					{
						mDynamic.isPraised = true;
						mAdapter.setDynamic(mDynamic);
						mAdapter.notifyDataSetChanged();
					}

				} else if(StringUtils.notEmpty(praiseDynamicAdds.errorResponse.subMsg))
				{
					ToastUtils.getInstance().showInfo(mRecycleView, praiseDynamicAdds.errorResponse.subMsg);
				}
			} else
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.failed_to_load_data);
			}
		}

		@Override
		public void onFail(String error)
		{
			if(mRecycleView != null)
			{
				ToastUtils.getInstance().showInfo(mRecycleView, R.string.network_error);
			}
		}
	};

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		updateViews();
		if(mDynamicCommentListController != null)
		{
			mDynamicCommentListController.cancelRequest();
		}
		if(mFollowController != null)
		{
			mFollowController.cancelRequest();
		}
		if(mDynamicCommentController != null)
		{
			mDynamicCommentController.cancelRequest();
		}

		if(mSingleController != null)
		{
			mSingleController.cancelRequest();
		}
		if(mPraiseDynamicAddController != null)
		{
			mPraiseDynamicAddController.cancelRequest();
		}
		if(mPraiseDynamicAddsController != null)
		{
			mPraiseDynamicAddsController.cancelRequest();
		}
		// Taps still short of a batch of ten are sent on leaving, with no callback left to reach
		// the unbound views.
		if(mPraiseNum > 0)
		{
			mPraiseDynamicAddController.setApiCallBack(null);
			mPraiseDynamicAddController.setParams(mDynamicId, mPraiseNum, mDynamic.userId);
		}

		if(mDeleteDynamicController != null)
		{
			mDeleteDynamicController.cancelRequest();
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Unbinding nulls the bound views, so callbacks that arrive later find mReRootView null
		// and skip their UI work.
		ButterKnife.unbind(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Analytics page timing is paired: started on resume, ended on pause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(getActivity());
	}

	/**
	 * Receives tap positions posted on the event bus; praise uses the latest one as the origin of
	 * its animation.
	 */
	@Subscriber
	private void onClickScreen(ClickPositionParam param)
	{
		mClickScreenX = param.x;
		mClickScreenY = param.y;
	}


	/**
	 * ----以下删除动态相关--------
	 *
	 * @param menu
	 * @param inflater
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_delete_dynamic, menu);
		 mMenuItem = menu.findItem(R.id.menu_delete_dynamic);
		super.onCreateOptionsMenu(menu, inflater);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// A tap on the delete item sends the request and shows a progress dialog until the delete
		// callback answers.
		if(item.getItemId() == R.id.menu_delete_dynamic)
		{
			if(mDeleteDynamicController == null)
			{
				mDeleteDynamicController = new DynamicDeleteController();
			}
			mDeleteDynamicController.setApiCallBack(dynamicDeleteApiCallBack);
			mDeleteDynamicController.setParams(mDynamicId);
			CustomProgressDialog.showProgressDialog(getActivity(), "正在删除动态");
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * On success, the dialog is replaced by a notice, and the activity finishes two seconds later
	 * if the fragment is still attached. Every other outcome dismisses the dialog and shows a
	 * toast.
	 */
	private ApiCallBack<DynamicDelete> dynamicDeleteApiCallBack = new ApiCallBack<DynamicDelete>()
	{
		@Override
		public void onSuccess(DynamicDelete dynamicDelete)
		{
			CustomProgressDialog.dismissProgressDialog();
			if(dynamicDelete != null)
			{
				if(dynamicDelete.dynamicDeleteResponse != null)
				{
					if(dynamicDelete.dynamicDeleteResponse.isSuccess)
					{
						CustomProgressDialog.showProgressDialog(getActivity(), "删除成功，2秒后自动返回");
						if(mReRootView != null)
						{
							mReRootView.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									if(getActivity() != null)
									{
										CustomProgressDialog.dismissProgressDialog();
										getActivity().finish();
									}
								}
							}, 2000);
						}
					} else
					{
						ToastUtils.getInstance().showInfo(mReRootView, "删除动态失败");
					}
				} else if(dynamicDelete.errorResponse != null && StringUtils.notEmpty(dynamicDelete.errorResponse.subMsg))
				{
					ToastUtils.getInstance().showInfo(mReRootView, dynamicDelete.errorResponse.subMsg);
				}

			} else
			{
				ToastUtils.getInstance().showInfo(mReRootView, R.string.failed_to_load_data);
			}
		}

		@Override
		public void onFail(String error)
		{
			CustomProgressDialog.dismissProgressDialog();
			if(mReRootView != null)
			{
				ToastUtils.getInstance().showInfo(mReRootView, R.string.network_error);
			}
		}
	};
}
