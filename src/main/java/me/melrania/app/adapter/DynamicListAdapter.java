/*
 * Shows a list of Dynamic posts in a RecyclerView, one item_dynamic row per entry in the data list
 * inherited from BaseRecyclerViewAdapter. onCreateViewHolder builds a ViewHolder and passes this
 * adapter in, so the holder can reach the shared data list, the context and the item click
 * listener. onBindViewHolder fills a recycled holder from the Dynamic at that position: author
 * header, image or audio attachment, text, counters, and up to three comment rows. Taps on the
 * whole row open DynamicSingleActivity with the dynamic's id. The six bound buttons forward to the
 * adapter's click listener, and pressing the praise row posts its screen position on the default
 * EventBus.
 */
package me.melrania.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.param.ClickPositionParam;
import me.melrania.app.ui.DynamicSingleActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;

/**
 * Data and context come from BaseRecyclerViewAdapter. This class adds only row creation and
 * binding.
 */
public class DynamicListAdapter extends BaseRecyclerViewAdapter<Dynamic> {

    /**
     * The context is also cast to Activity when measuring screen width, so it must be an Activity.
     */
    public DynamicListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view. The holder receives this adapter so its click handlers
        // can read mDataList and the listener at click time.
        return new ViewHolder(View.inflate(mContext, R.layout.item_dynamic, null), this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Everything in this block reads userNew, so the header is filled only when an author
            // object is present.
            Dynamic mDynamic = mDataList.get(position);
            if (mDynamic.userNew != null) {
                // A non-empty head image URL goes through MaterialUrlUtil.getImageUrl240 and loads
                // as a bitmap. A failed load falls back to the default avatar.
                if (StringUtils.notEmpty(mDynamic.userNew.headImageUrl)) {
                    Glide.with(mContext)
                            .load(MaterialUrlUtil.getImageUrl240(mDynamic.userNew.headImageUrl))
                            .asBitmap()
                            .error(R.mipmap.ic_default_avatar)
                            .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                                // Corner radius is a fixed fraction of the width. For example, a
                                // 240-pixel-wide bitmap gets a radius of 240 / 8 = 30.
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                                }
                            });
                } else {
                    // With no URL, the default avatar resource is loaded through the same bitmap
                    // target. That way it gets the same rounded corners as a downloaded one.
                    Glide.with(mContext)
                            .load(R.mipmap.ic_default_avatar)
                            .asBitmap()
                            .error(R.mipmap.ic_default_avatar)
                            .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                                }
                            });
                }

                // An empty nickname falls back to the R.string.niming resource.
                if (StringUtils.notEmpty(mDynamic.userNew.nickName)) {
                    ((ViewHolder) holder).mTvNickName.setText(mDynamic.userNew.nickName);
                } else {
                    ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
                }

                // Gender 1 selects the boy_text colour; any other value selects girl_text. The
                // line below then writes constellation and age, for example "%s %d" with 25 gives
                // "<constellation> 25".
                if (mDynamic.userNew.gender == 1) {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
                } else {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
                }

                ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", mDynamic.userNew.constellation, mDynamic.userNew.age));

                // distance -1 hides the view and 0 shows a fixed label. Any other value is passed
                // to Utils.m2Km for display.
                if (mDynamic.userNew.distance == -1) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvDistance);
                } else if (mDynamic.userNew.distance == 0) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText("附近");
                } else {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(mDynamic.userNew.distance));
                }

                // createTime is turned into relative text by getHowLongDistance. An empty or null
                // value shows a fixed string instead.
                String time = mDynamic.createTime;

                if (StringUtils.notEmpty(time)) {
                    time = MyDateFormat.TimeCalculation.getHowLongDistance(time);
                    ((ViewHolder) holder).mTvTime.setText(time);
                } else {
                    ((ViewHolder) holder).mTvTime.setText("刚刚");
                }

                // The int stored under "token" is compared with the author id. When they match,
                // the add-friend icon is hidden. Otherwise it shows only if the author is not
                // already followed.
                if (SharedPreferencesUtils.getInstance().getInt("token") == mDynamic.userNew.id) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvAddFriend);
                } else {
                    if (mDynamic.userNew.isFollow) {
                        ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvAddFriend);
                    } else {
                        ViewUtils.setViewsGone(false, ((ViewHolder) holder).mIvAddFriend);
                    }
                }
            }


            // Only the first material decides the layout. An AUDIO type shows the record layout
            // and hides the image, and duration 15 displays as "15''".
            if (mDynamic.materialNumber > 0) {
                if (mDynamic.materials != null && "AUDIO".equals(mDynamic.materials.get(0).materialType)) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvDynamicImage);
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLayoutRecord);
                    ((ViewHolder) holder).mTvRecordTime.setText(String.valueOf(mDynamic.materials.get(0).duration + "''"));
                } else {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mIvDynamicImage);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLayoutRecord);
                    // Picture size from the first material is scaled to full screen width while
                    // keeping its aspect ratio.
                    int width = mDynamic.materials.get(0).picWidth;
                    int height = mDynamic.materials.get(0).picHeight;
                    // The cast requires mContext to be an Activity.
                    int w = Utils.getInstance().getScreenWidth((Activity) mContext);
                    // A width of 0 would divide by zero, so that case uses a square of screen
                    // width on each side.
                    if (width != 0) {
                        // Parsing w + ".0" gives the screen width as a double, so W / width is a
                        // floating-point ratio. For example, picWidth 500, picHeight 300 and
                        // screen 1000 give d = 2.0 and h = 600.
                        double W = Double.parseDouble(w + ".0");
                        double d = W / width;
                        int h = (int) (height * d);
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().height = h;
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().width = w;
                    } else {
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().width = w;
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().height = w;
                    }
                    // The layout params are set before loading, so Glide fills a view already
                    // sized to the picture's ratio.
                    Glide.with(mContext)
                            .load(MaterialUrlUtil.getImageUrl00(mDynamic.materials.get(0).materialUrl))
                            .into(((ViewHolder) holder).mIvDynamicImage);
                }
            } else {
                // No materials hides both the image and the record layout.
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLayoutRecord);
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvDynamicImage);
            }

            // An empty or null content hides the text view entirely rather than leaving a blank
            // line.
            if (StringUtils.notEmpty(mDynamic.content)) {
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDynamicContent);
                ((ViewHolder) holder).mTvDynamicContent.setText(mDynamic.content);
            } else {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvDynamicContent);
            }

            ((ViewHolder) holder).mTvCommentNum.setText(String.valueOf(mDynamic.commentNumbers));
            ((ViewHolder) holder).mTvPraiseNum.setText(String.valueOf(mDynamic.praiseNumbers));
            ((ViewHolder) holder).mTvRewardNum.setText(String.valueOf(mDynamic.rewardNumber));

            // Each of the three icons uses its pressed image when the dynamic's flag is true and
            // its normal image otherwise. Both images are set every time because the view may be
            // recycled.
            if (mDynamic.isComment) {
                ((ViewHolder) holder).mIvCommentImage.setImageResource(R.mipmap.ic_comment_pressed);
            } else {
                ((ViewHolder) holder).mIvCommentImage.setImageResource(R.mipmap.ic_comment_normal);
            }

            if (mDynamic.isReward) {
                ((ViewHolder) holder).mIvRewardImage.setImageResource(R.mipmap.ic_reward_pressed);
            } else {
                ((ViewHolder) holder).mIvRewardImage.setImageResource(R.mipmap.ic_reward_normal);
            }

            if (mDynamic.isPraised) {
                ((ViewHolder) holder).mIvPraiseImage.setImageResource(R.mipmap.ic_praise_pressed);
            } else {
                ((ViewHolder) holder).mIvPraiseImage.setImageResource(R.mipmap.ic_praise_normal);
            }

            // Comment rows map one to one onto the first entries of dynamicComments. Row n is
            // shown only when the list has at least n entries, and later rows are hidden.
            if (mDynamic.dynamicComments != null) {
                if (mDynamic.dynamicComments.size() == 0) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment1);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment2);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment3);
                } else if (mDynamic.dynamicComments.size() == 1) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlComment1);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment2);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment3);
                    ((ViewHolder) holder).mTvComment1Nick.setText(mDynamic.dynamicComments.get(0).userName);
                    ((ViewHolder) holder).mTvComment1Content.setText(mDynamic.dynamicComments.get(0).content);
                } else if (mDynamic.dynamicComments.size() == 2) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlComment1);
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlComment2);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment3);
                    ((ViewHolder) holder).mTvComment1Nick.setText(mDynamic.dynamicComments.get(0).userName);
                    ((ViewHolder) holder).mTvComment1Content.setText(mDynamic.dynamicComments.get(0).content);
                    ((ViewHolder) holder).mTvComment2Nick.setText(mDynamic.dynamicComments.get(1).userName);
                    ((ViewHolder) holder).mTvComment2Content.setText(mDynamic.dynamicComments.get(1).content);
                } else if (mDynamic.dynamicComments.size() == 3) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlComment1);
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlComment2);
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlComment3);
                    ((ViewHolder) holder).mTvComment1Nick.setText(mDynamic.dynamicComments.get(0).userName);
                    ((ViewHolder) holder).mTvComment1Content.setText(mDynamic.dynamicComments.get(0).content);
                    ((ViewHolder) holder).mTvComment2Nick.setText(mDynamic.dynamicComments.get(1).userName);
                    ((ViewHolder) holder).mTvComment2Content.setText(mDynamic.dynamicComments.get(1).content);
                    ((ViewHolder) holder).mTvComment3Nick.setText(mDynamic.dynamicComments.get(2).userName);
                    ((ViewHolder) holder).mTvComment3Content.setText(mDynamic.dynamicComments.get(2).content);
                }
            } else { //没有评论
                // A null comment list hides all three rows, the same as an empty list.
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment1);
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment2);
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlComment3);
            }
        }
    }

    /**
     * The holder is a non-static inner class. Its fields are package-visible so the generated
     * binder can assign them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_xingzuo)
        TextView mTvXingzuo;
        @Bind(R.id.ll_biaoqian)
        LinearLayout mLlBiaoqian;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_distance)
        TextView mTvDistance;
        @Bind(R.id.iv_add_friend)
        ImageView mIvAddFriend;
        @Bind(R.id.iv_dynamic_image)
        ImageView mIvDynamicImage;
        @Bind(R.id.tv_dynamic_content)
        TextView mTvDynamicContent;
        @Bind(R.id.iv_record_icon)
        ImageView mIvRecordIcon;
        @Bind(R.id.tv_record_time)
        TextView mTvRecordTime;
        @Bind(R.id.layout_record)
        LinearLayout mLayoutRecord;
        @Bind(R.id.et_comment)
        TextView mEtComment;
        @Bind(R.id.iv_comment_image)
        ImageView mIvCommentImage;
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.ll_comment)
        LinearLayout mLlComment;
        @Bind(R.id.iv_praise_image)
        ImageView mIvPraiseImage;
        @Bind(R.id.tv_praise_num)
        TextView mTvPraiseNum;
        @Bind(R.id.ll_praise)
        LinearLayout mLlPraise;
        @Bind(R.id.iv_reward_image)
        ImageView mIvRewardImage;
        @Bind(R.id.tv_reward_num)
        TextView mTvRewardNum;
        @Bind(R.id.ll_reward)
        LinearLayout mLlReward;
        @Bind(R.id.tv_comment_1_nick)
        TextView mTvComment1Nick;
        @Bind(R.id.tv_comment_1_content)
        TextView mTvComment1Content;
        @Bind(R.id.ll_comment_1)
        LinearLayout mLlComment1;
        @Bind(R.id.tv_comment_2_nick)
        TextView mTvComment2Nick;
        @Bind(R.id.tv_comment_2_content)
        TextView mTvComment2Content;
        @Bind(R.id.ll_comment_2)
        LinearLayout mLlComment2;
        @Bind(R.id.tv_comment_3_nick)
        TextView mTvComment3Nick;
        @Bind(R.id.tv_comment_3_content)
        TextView mTvComment3Content;
        @Bind(R.id.ll_comment_3)
        LinearLayout mLlComment3;

        /**
         * Reused buffer for getLocationOnScreen, which writes x into index 0 and y into index 1.
         */
        private int[] mPositions = new int[2];
        /**
         * mParam and mBundle are created on first use and then reused by this holder for every
         * later touch or click.
         */
        private ClickPositionParam mParam;
        private Bundle mBundle;
        /**
         * Reference to the owning adapter, used at click time to read its listener and context.
         */
        private DynamicListAdapter adapter;

        public ViewHolder(View itemView, final DynamicListAdapter listAdapter) {
            super(itemView);
            adapter = listAdapter;
            // Must run before mLlPraise is used on the next line, because the bound fields are
            // null until then. It also attaches the @OnClick listeners.
            ButterKnife.bind(this, itemView);

            // The touch listener only records the press position. The praise click itself still
            // goes through onClick.
            mLlPraise.setOnTouchListener(onTouchListener);

            // A tap anywhere else on the row opens DynamicSingleActivity for that dynamic.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    // Clearing the reused bundle ensures it carries only the current "data" id.
                    mBundle.clear();
                    // getLayoutPosition is read at click time, so the id matches the item shown
                    // now, not the one bound when the holder was created.
                    mBundle.putInt("data", listAdapter.mDataList.get(getLayoutPosition()).id);
                    Utils.getInstance().startNewActivity(DynamicSingleActivity.class, mBundle);
                }
            });
        }

        /**
         * Covers the same six ids the binder wires to onClick. Nothing is reported if the adapter
         * has no listener set.
         */
        @OnClick({R.id.iv_add_friend, R.id.iv_avatar, R.id.layout_record, R.id.et_comment, R.id.ll_praise, R.id.ll_reward})
        void onClick(View view) {
            if (adapter.onRecyclerViewClickItemListener != null) {
                // Sends the clicked view along with the record time and icon views, so the
                // listener can change this row's record views directly.
                adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), view, mTvRecordTime, mIvRecordIcon);
            }
        }

        /**
         * Reacts only to ACTION_DOWN; other touch actions pass through untouched.
         */
        private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Fills mPositions with the praise row's top-left screen coordinates.
                        v.getLocationOnScreen(mPositions);
                        if (mParam == null) {
                            mParam = new ClickPositionParam();
                        }
                        LogUtils.d("tang", "setOnTouchListener X " + event.getX() + "  Y " + event.getY() + "  PositionsX " + mPositions[0] + " PositionsY " + mPositions[1] + " tool height " + CustomApplication.getCustomApplicationContext().getToolBarHeight() + " tab height " + CustomApplication.getCustomApplicationContext().getTabHeight());
                        // x is the touch x inside the view, plus the view's screen x, minus 8dp.
                        // For example, view at 100 and touch at 20 with 8dp = 16 px gives 104.
                        mParam.x = event.getX() + mPositions[0] - Utils.getInstance().dip2px(adapter.mContext, 8.0F);
                        // y is the touch y plus the view's screen y, minus the toolbar height, the
                        // tab height and twice 16dp. For example, 10 + 800 − 112 − 96 − 2×32 =
                        // 538.
                        mParam.y = event.getY() + mPositions[1] - CustomApplication.getCustomApplicationContext().getToolBarHeight() - CustomApplication.getCustomApplicationContext().getTabHeight() - Utils.getInstance().dip2px(adapter.mContext, 16.0F) * 2;
                        // The same mParam instance is posted each time, so a subscriber holding it
                        // sees its values overwritten on the next press.
                        EventBus.getDefault().post(mParam);
                        break;
                }
                // Returning false leaves the event unconsumed, so the praise row's click listener
                // still fires.
                return false;
            }

        };
    }
}
