/*
 * Renders a RecyclerView list of Message items and picks, for each row, which parts of one shared
 * row layout to show from the message's messageType. onCreateViewHolder inflates that layout into
 * a ViewHolder whose fields ButterKnife fills. onBindViewHolder reads the Message at the position
 * and sets text, visibility, colors and images. Because holders are recycled between rows of
 * different types, each branch sets the visibility of the parts it touches. Row clicks go back
 * through the adapter's item-click listener with the row position and the clicked view's id.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Message;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ViewUtils;

public class MelraniaMessageAdapter extends BaseRecyclerViewAdapter<Message> {

	/**
	 * The context is handed to the base adapter; mContext, used below for colors and image
	 * loading, is inherited from there.
	 */
	public MelraniaMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every viewType gets the same layout. Passing parent with attachToRoot false gives the
		// row its layout params and leaves attaching it to RecyclerView. The adapter is passed so
		// the holder can reach the click listener.
		return new ViewHolder(mLayoutInflater.inflate(R.layout.item_melrania_msg, parent, false), this);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Only this adapter's ViewHolder is filled. COUPON rows pass true to setViewsGone for the
		// order block and false for the coupon view, and touch nothing else besides the creation
		// time.
		if (holder instanceof ViewHolder) {
			// The Message comes from the inherited list at the adapter position; its creation time
			// is set for every type, including types no branch matches.
			Message message = mDataList.get(position);
			((ViewHolder) holder).mTvCreateTime.setText(message.createTime);

			// DEMAND rows pass false to setViewsGone for the order block, time, address and tag,
			// and true for reward, coupon and avatar. They make the status text VISIBLE again,
			// since a recycled REWARD row leaves it INVISIBLE. demandStatus DO sets 已选中 with the
			// smile icon and app_main_color on five text views; CANCEL sets the cry icon and the
			// grey color instead.
			if ("DEMAND".equals(message.messageType)) {
				//订单信息
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mRlOrder);
				//标题
				((ViewHolder) holder).mTvMsgTitle.setText(message.title);
				//预约时间
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDurationTime);
				//地址
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvAddress);
				//标签
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvName);
				//打赏
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlReward);
				//代金券
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvCoupon);
				//头像
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvAvatar);
				((ViewHolder) holder).mTvStatus.setVisibility(View.VISIBLE);
				//加载数据
				if (StringUtils.notEmpty(message.sceneAddress)) {
					((ViewHolder) holder).mTvAddress.setText(message.sceneAddress);
				}
				// Like the address, the tag keeps whatever text it had when sceneName is empty.
				if (StringUtils.notEmpty(message.sceneName)) {
					((ViewHolder) holder).mTvName.setText(message.sceneName);
				}
				//设置时间
				if (StringUtils.notEmpty(message.startTime) && StringUtils.notEmpty(message.endTime)) {
					// Both times are sliced by fixed positions, so each must have at least 19
					// characters shaped like YYYY-MM-DD hh:mm:ss, or substring throws
					// StringIndexOutOfBoundsException. Characters 0–10 are the date part, 5–19
					// drop the year and 11–19 keep only the clock time. Equal dates give MM-DD
					// hh:mm:ss～hh:mm:ss. Any other end date puts 次日 before the end clock time, so
					// the end date itself is never shown.
					if (message.startTime.substring(0, 10).equals(message.endTime.substring(0, 10))) {
						((ViewHolder) holder).mTvDurationTime.setText(message.startTime.substring(5, 19) + "～" + message.endTime.substring(11, 19));
					} else {
						((ViewHolder) holder).mTvDurationTime.setText(message.startTime.substring(5, 19) + "～次日" + message.endTime.substring(11, 19));
					}

				}

				//订单状态
				if ("DO".equals(message.demandStatus)) {
					((ViewHolder) holder).mTvStatus.setText("已选中");
					((ViewHolder) holder).mIvStatus.setImageResource(R.mipmap.ic_msg_smile);
					((ViewHolder) holder).mTvMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvDurationTime.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
				} else if ("CANCEL".equals(message.demandStatus)) {
					((ViewHolder) holder).mTvStatus.setText("未选中");
					((ViewHolder) holder).mIvStatus.setImageResource(R.mipmap.ic_msg_cry);
					((ViewHolder) holder).mTvMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvDurationTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
				}

			} else if ("TRYST".equals(message.messageType)) {
				//订单信息
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mRlOrder);
				//标题
				((ViewHolder) holder).mTvMsgTitle.setText(message.title);
				//预约时间
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDurationTime);
				//地址
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvAddress);
				//标签
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvName);
				//打赏
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlReward);
				//头像-代金券
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvAvatar, ((ViewHolder) holder).mTvCoupon);
				((ViewHolder) holder).mTvStatus.setVisibility(View.VISIBLE);

				//加载数据
				if (StringUtils.notEmpty(message.sceneAddress)) {
					((ViewHolder) holder).mTvAddress.setText(message.sceneAddress);
				}
				// TRYST repeats the DEMAND layout and time formatting but reads trystOrderStatus.
				// It adds a NORMAL state shown with the smile icon and the main color under the
				// label 查看; as above, the tag changes only for a non-empty sceneName.
				if (StringUtils.notEmpty(message.sceneName)) {
					((ViewHolder) holder).mTvName.setText(message.sceneName);
				}
				//设置时间
				if (StringUtils.notEmpty(message.startTime) && StringUtils.notEmpty(message.endTime)) {
					// Same slicing as the DEMAND branch, so the same 19-character requirement
					// holds for startTime and endTime.
					if (message.startTime.substring(0, 10).equals(message.endTime.substring(0, 10))) {
						((ViewHolder) holder).mTvDurationTime.setText(message.startTime.substring(5, 19) + "～" + message.endTime.substring(11, 19));
					} else {
						((ViewHolder) holder).mTvDurationTime.setText(message.startTime.substring(5, 19) + "～次日" + message.endTime.substring(11, 19));
					}

				}

				//订单状态
				if ("DO".equals(message.trystOrderStatus)) {
					((ViewHolder) holder).mTvStatus.setText("已同意");
					((ViewHolder) holder).mIvStatus.setImageResource(R.mipmap.ic_msg_smile);
					((ViewHolder) holder).mTvMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvDurationTime.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
				} else if ("CANCEL".equals(message.trystOrderStatus)) {
					((ViewHolder) holder).mTvStatus.setText("未选中");
					((ViewHolder) holder).mIvStatus.setImageResource(R.mipmap.ic_msg_cry);
					((ViewHolder) holder).mTvMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvDurationTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
					((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey_melrania_msg_text_color));
				} else if ("NORMAL".equals(message.trystOrderStatus)) {
					((ViewHolder) holder).mTvStatus.setText("查看");
					((ViewHolder) holder).mIvStatus.setImageResource(R.mipmap.ic_msg_smile);
					((ViewHolder) holder).mTvMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvDurationTime.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
					((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
				}

			} else if ("REWARD".equals(message.messageType)) {
				//订单信息
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mRlOrder);
				//订单状态
				((ViewHolder) holder).mIvStatus.setImageResource(R.mipmap.ic_msg_reward);
				//预约时间
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvDurationTime);
				//地址
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvAddress);
				//标签-代金券
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvName, ((ViewHolder) holder).mTvCoupon);
				//头像
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mIvAvatar);
				// REWARD rows keep the order block but flag time, address, tag and coupon with
				// true and the avatar and reward block with false. They show the reward amount,
				// color the title sying_reward_text and make the status text INVISIBLE, so it
				// keeps its space next to the reward icon. The avatar is only requested when
				// sendUserPic is non-empty.
				if (StringUtils.notEmpty(message.sendUserPic)) {
					// Glide loads the URL that MaterialUrlUtil.getImageUrl240 builds into the
					// circular avatar and shows ic_default_avatar if the load fails.
					Glide.with(mContext)
							.load(MaterialUrlUtil.getImageUrl240(message.sendUserPic))
							.error(R.mipmap.ic_default_avatar)
							.into(((ViewHolder) holder).mIvAvatar);
				}
				//标题
				((ViewHolder) holder).mTvMsgTitle.setText(message.title);
				((ViewHolder) holder).mTvMsgTitle.setTextColor(ContextCompat.getColor(mContext, R.color.sying_reward_text));
				//打赏
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlReward);
				((ViewHolder) holder).mTvRewardNum.setText(String.valueOf(message.rewardPrice));
				//订单状态-隐藏
				((ViewHolder) holder).mTvStatus.setVisibility(View.INVISIBLE);
			} else if ("COUPON".equals(message.messageType)) {
				//订单信息
				ViewUtils.setViewsGone(true, ((ViewHolder) holder).mRlOrder);
				//代金券
				ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvCoupon);
			}
		}
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_create_time)
		TextView mTvCreateTime;
		@Bind(R.id.iv_avatar)
		CircleImageView mIvAvatar;
		@Bind(R.id.tv_msg_title)
		TextView mTvMsgTitle;
		@Bind(R.id.iv_line)
		ImageView mIvLine;
		@Bind(R.id.tv_duration_time)
		TextView mTvDurationTime;
		@Bind(R.id.tv_name)
		TextView mTvName;
		@Bind(R.id.tv_address)
		TextView mTvAddress;
		@Bind(R.id.tv_status)
		TextView mTvStatus;
		@Bind(R.id.iv_status)
		ImageView mIvStatus;
		@Bind(R.id.ll_status)
		LinearLayout mLlStatus;
		@Bind(R.id.tv_reward_num)
		TextView mTvRewardNum;
		@Bind(R.id.ll_reward)
		LinearLayout mLlReward;
		@Bind(R.id.rl_order)
		RelativeLayout mRlOrder;
		@Bind(R.id.tv_coupon)
		TextView mTvCoupon;

		/**
		 * Views are looked up once per holder at creation, so every later onBindViewHolder call
		 * uses the fields without new lookups.
		 */
		public ViewHolder(View itemView, final MelraniaMessageAdapter adapter) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The position is read at click time through getLayoutPosition rather than fixed at
			// creation, so a recycled holder reports the row it currently shows.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks are ignored while no item listener is set on the adapter.
					if (adapter.onRecyclerViewClickItemListener != null) {
						// v is the row's root view, so the id passed is the root's own id.
						adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), v.getId());
					}
				}
			});
		}
	}
}
