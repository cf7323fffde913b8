/*
 * Shows a list of Dynamic posts in a RecyclerView, one item_home_dynamic row per post.
 * onCreateViewHolder inflates the row and hands it, with the adapter, to a ViewHolder whose
 * constructor binds the views and wires the touch and click handlers. onBindViewHolder then fills
 * those views from mDataList at the given position, choosing between an audio block, a scaled
 * picture or neither. Clicks on the row or the comment area open DynamicSingleActivity with the
 * post id. Clicks on the four action areas also reach the adapter's
 * onRecyclerViewClickItemListener, and a press on the praise area posts a computed screen position
 * on EventBus.
 */
package me.melrania.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import me.melrania.app.R;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.param.ClickPositionParam;
import me.melrania.app.ui.DynamicSingleActivity;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;

/**
 * 主页动态适配器
 */
public class HomeDynamicAdapter extends BaseRecyclerViewAdapter<Dynamic> {

    private CarefullyChosenUser user;

    public HomeDynamicAdapter(Context mContext) {
        super(mContext);
    }

    public void setUser(CarefullyChosenUser user){
        this.user=user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout attributes are not resolved
        // against the RecyclerView.
        return new ViewHolder(View.inflate(mContext, R.layout.item_home_dynamic, null), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unchanged.
        if (holder instanceof ViewHolder) {
            // Every view state below is set in both branches on each bind because holders are
            // recycled; a skipped branch would keep the previous post's visibility or icon.
            Dynamic dynamic = mDataList.get(position);
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(dynamic.distance));

            if (StringUtils.notEmpty(dynamic.content)) {
                // setViewsGone(false, …) shows the view and setViewsGone(true, …) hides it; an
                // empty content string hides the text view entirely.
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDynamicContent);
                ((ViewHolder) holder).mTvDynamicContent.setText(dynamic.content);
            } else {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvDynamicContent);
            }

            ((ViewHolder) holder).mTvCommentNum.setText(String.valueOf(dynamic.commentNumbers));

            //点赞状态
            if (dynamic.isPraised) {
                ((ViewHolder) holder).mIvPraiseImage.setImageResource(R.mipmap.ic_praise_pressed);
            } else {
                ((ViewHolder) holder).mIvPraiseImage.setImageResource(R.mipmap.ic_praise_normal);
            }

            //评论状态
            if (dynamic.isComment) {
                ((ViewHolder) holder).mIvCommentImage.setImageResource(R.mipmap.ic_comment_pressed);
            } else {
                ((ViewHolder) holder).mIvCommentImage.setImageResource(R.mipmap.ic_comment_normal);
            }

            //打赏状态
            if (dynamic.isReward) {
                ((ViewHolder) holder).mIvRewardImage.setImageResource(R.mipmap.ic_reward_pressed);
            } else {
                ((ViewHolder) holder).mIvRewardImage.setImageResource(R.mipmap.ic_reward_normal);
            }

            ((ViewHolder) holder).mTvPraiseNum.setText(String.valueOf(dynamic.praiseNumbers));
            ((ViewHolder) holder).mTvRewardNum.setText(String.valueOf(dynamic.rewardNumber));

            if (dynamic.materialNumber > 0) {
                // Only the first material decides the layout, and the code expects materials to
                // hold at least one entry whenever materialNumber is positive.
                if (dynamic.materials.get(0).materialType.equals("AUDIO")) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvDynamicImage);
                    // Audio posts hide the picture and show the record block with the duration
                    // followed by two apostrophes.
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLayoutRecord);
                    ((ViewHolder) holder).mTvRecordTime.setText(String.valueOf(dynamic.materials.get(0).duration) + "''");
                } else if (dynamic.materials.get(0).materialType.equals("PICTURE")) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mIvDynamicImage);
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLayoutRecord);

                    // getScreenWidth is given mContext cast to Activity, so this adapter must be
                    // built with an Activity context for pictures to bind.
                    int imageWidth = dynamic.materials.get(0).picWidth;
                    int imageHeight = dynamic.materials.get(0).picHeight;
                    //图片显示宽度：屏幕宽度减去左右边距
                    int viewWidth = Utils.getInstance().getScreenWidth((Activity) mContext) - Utils.getInstance().dip2px(mContext, 32);
                    // A stored width of 0 would divide by zero, so the picture is then laid out as
                    // a viewWidth square.
                    if (imageWidth != 0) {
                        // The picture fills the row width and keeps its aspect ratio: with
                        // viewWidth 984 and an 800x600 picture, rate is 1.23 and viewHeight
                        // becomes 738.
                        double rate = Double.parseDouble(viewWidth + ".0") / imageWidth;
                        int viewHeight = (int) (imageHeight * rate);
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().height = viewHeight;
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().width = viewWidth;
                    } else {
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().width = viewWidth;
                        ((ViewHolder) holder).mIvDynamicImage.getLayoutParams().height = viewWidth;
                    }

                    // Glide loads the URL built by MaterialUrlUtil.getImageUrl00 into the view
                    // after its size has been set.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl00(dynamic.materials.get(0).materialUrl))
                            .into(((ViewHolder) holder).mIvDynamicImage);
                }
            } else {
                // Posts without materials hide both the picture and the audio block.
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvDynamicImage);
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLayoutRecord);
            }
        }
    }

    /**
     * Inner class, so it reads the enclosing adapter's mContext directly and also keeps an
     * explicit adapter reference for the data list and listener.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_distance)
        TextView mTvDistance;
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
        @Bind(R.id.rl_audio_outter)
        RelativeLayout mRlAudioOutter;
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

        /**
         * Back reference used to read mDataList, mContext and onRecyclerViewClickItemListener at
         * click time.
         */
        private HomeDynamicAdapter adapter;

        /**
         * One Bundle per holder, reused and cleared before each launch of DynamicSingleActivity.
         */
        private Bundle mBundle;

        /**
         * Created on the first press and reused afterwards, so every EventBus post from this
         * holder carries the same object with overwritten x and y.
         */
        private ClickPositionParam mParam;

        /**
         * Buffer that getLocationOnScreen fills with the praise view's screen x and y.
         */
        private int[] mPositions = new int[2];

        private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is handled; moves and releases pass through unchanged.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getLocationOnScreen(mPositions);
                    if (mParam == null) {
                        mParam = new ClickPositionParam();
                    }
                    LogUtils.d("tang", "setOnTouchListener X "
                            + event.getX()
                            + "  Y "
                            + event.getY()
                            + "  PositionsX "
                            + mPositions[0]
                            + " PositionsY "
                            + mPositions[1]
                            + " tool height "
                            + CustomApplication.getCustomApplicationContext().getToolBarHeight()
                            + " tab height "
                            + CustomApplication.getCustomApplicationContext().getTabHeight());
                    // The touch point within the view plus the view's screen x gives the screen x,
                    // shifted left by 8 dp.
                    mParam.x = (event.getX() + mPositions[0]) - Utils.getInstance().dip2px(adapter.mContext, 8);
                    // The screen y is reduced by the toolbar height, 72 dp and two 16 dp margins;
                    // for example a touch at y 20 on a view at screen y 600 with a 168 px toolbar
                    // gives 452 minus those three dp amounts in pixels.
                    mParam.y = (event.getY() + mPositions[1]) - CustomApplication.getCustomApplicationContext().getToolBarHeight()
                            - Utils.getInstance().dip2px(mContext, 72)
                            - (Utils.getInstance().dip2px(adapter.mContext, 16) * 2);
                    EventBus.getDefault().post(mParam);
                }
                // Returning false leaves the event unconsumed, so the praise container's click
                // listener still fires.
                return false;
            }
        };

        public ViewHolder(View itemView, final HomeDynamicAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;

            mLlPraise.setOnTouchListener(onTouchListener);

            // A tap anywhere else on the row opens the detail screen for this post.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    // getLayoutPosition reads the post at the row's current position, so the id
                    // stays correct after items shift.
                    Dynamic dynamic = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("data", dynamic.id);
                    Utils.getInstance().startNewActivity(DynamicSingleActivity.class, mBundle);
                }
            });
        }

        /**
         * The four container ids get their listeners in the binder, which routes all four through
         * this method.
         */
        @OnClick({R.id.ll_comment, R.id.layout_record, R.id.ll_reward, R.id.ll_praise})
        void onClick(View view) {
            // Only the comment area opens the detail screen itself, by the same steps as the row
            // click.
            if (view.getId() == R.id.ll_comment) {
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.clear();
                Dynamic dynamic = adapter.mDataList.get(getLayoutPosition());
                mBundle.putInt("data", dynamic.id);
                Utils.getInstance().startNewActivity(DynamicSingleActivity.class, mBundle);
            }
            // Every one of the four areas, including the comment area after opening the detail
            // screen, is also forwarded with the record time and icon views when a listener is
            // set.
            if (adapter.onRecyclerViewClickItemListener != null) {
                adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), view.getId(), mTvRecordTime, mIvRecordIcon);
            }
        }
    }
}
