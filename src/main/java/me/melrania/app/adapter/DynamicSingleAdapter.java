/*
 * Shows one post and its comments in a single RecyclerView: position 0 is a header built from the
 * post given to setDynamic and the list given to setPraiseUser, and every later position shows the
 * comment at index position-1 of the inherited mDataList. onCreateViewHolder picks a layout by the
 * type from getItemViewType, and onBindViewHolder fills whichever holder it receives. Header
 * clicks on the avatar or post image start activities directly, while add-friend, record and
 * praise clicks, and comment avatar clicks, go to the adapter's onRecyclerViewClickItemListener. A
 * touch on the praise icon also posts its screen position on EventBus.
 */
package me.melrania.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.app.CustomApplication;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Dynamic;
import me.melrania.app.bean.DynamicComment;
import me.melrania.app.bean.Materials;
import me.melrania.app.bean.PraiseUser;
import me.melrania.app.param.ClickPositionParam;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.PicturesActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

import org.simple.eventbus.EventBus;

public class DynamicSingleAdapter extends BaseRecyclerViewAdapter<DynamicComment> {

    /**
     * Read on every header bind and by header clicks; when null, the header's post views keep
     * whatever they held before, but the praise strip is still rebuilt.
     */
    private Dynamic mDynamic;
    private ArrayList<PraiseUser> mListPraise;
    private DynamicComHeadAdapter mAdapter;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_COMMENT = 2;

    /**
     * Only stores the reference and triggers no rebind, so the caller must refresh the list for
     * the header to show the new post.
     */
    public void setDynamic(Dynamic mDynamic) {
        this.mDynamic = mDynamic;
    }

    /**
     * Like setDynamic, this causes no rebind; the list is handed to the praise strip on the next
     * header bind.
     */
    public void setPraiseUser(ArrayList<PraiseUser> listPraise) {
        this.mListPraise = listPraise;
    }

    public DynamicSingleAdapter(Context context) {
        super(context);
    }

    /**
     * Each holder gets this adapter so its click handlers can reach the listener and, in the
     * header, mDynamic.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TYPE_HEADER == viewType ? new HeadViewHolder(mLayoutInflater.inflate(R.layout.frag_dynamic_single, parent, false),this) :
                new ViewHolder(mLayoutInflater.inflate(R.layout.item_com_list, parent, false),this);
    }

    /**
     * Dispatches on the holder's class rather than on position; comment rows are filled only when
     * mDataList is non-null and non-empty.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            if (mDynamic!=null) {
                // The avatar is loaded as a bitmap into a SimpleTarget instead of straight into
                // the view, so it can be rounded first with a radius of width/8. For example, a
                // 240-px-wide bitmap gets radius 30. An empty URL loads the default avatar through
                // the same rounding path.
                if (StringUtils.notEmpty(mDynamic.userNew.headImageUrl)) {
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(mDynamic.userNew.headImageUrl)).asBitmap().error(R.mipmap.ic_default_avatar).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((HeadViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                        }
                    });
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap().error(R.mipmap.ic_default_avatar).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((HeadViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                        }
                    });
                }
                if (StringUtils.notEmpty(mDynamic.userNew.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName.setText(mDynamic.userNew.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName.setText(R.string.niming);
                }
                // Only gender 1 gets the boy_text colour; any other value, 0 included, gets
                // girl_text.
                if (mDynamic.userNew.gender==1){
                    ((HeadViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext,R.color.boy_text));
                }else{
                    ((HeadViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext,R.color.girl_text));
                }
                ((HeadViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", mDynamic.userNew.constellation,mDynamic.userNew.age));
                // A distance of -1 hides the view, 0 shows a fixed text, and any other value is
                // formatted by m2Km.
                if(mDynamic.userNew.distance==-1){
                    ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mTvDistance);
                }else {
                    if (mDynamic.userNew.distance==0){
                        ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mTvDistance);
                        ((HeadViewHolder) holder).mTvDistance.setText("附近");
                    }else {
                        ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mTvDistance);
                        ((HeadViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(mDynamic.userNew.distance));
                    }
                }
                // A present createTime is turned into relative text by getHowLongDistance; an
                // empty one shows a fixed text instead.
                String createTime = mDynamic.createTime;
                if (StringUtils.notEmpty(createTime)) {
                    createTime = MyDateFormat.TimeCalculation.getHowLongDistance(createTime);
                    ((HeadViewHolder) holder).mTvTime.setText(createTime);
                } else {
                    ((HeadViewHolder) holder).mTvTime.setText("刚刚");
                }
                //加好友
                if (SharedPreferencesUtils.getInstance().getInt("token")==mDynamic.userNew.id){
                    // The add-friend icon is hidden when the int stored under "token" equals the
                    // poster's id, or when the poster is already followed; otherwise it is shown.
                    ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mIvAddFriend);
                }else{
                    if (mDynamic.userNew.isFollow){
                        ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mIvAddFriend);
                    }else {
                        ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mIvAddFriend);
                    }
                }
                //图片文件
                if (mDynamic.materialNumber>0){
                    //点赞
                    if (mDynamic.isPraised){
                        ((HeadViewHolder) holder).mIvPraise.setImageResource(R.mipmap.ic_big_praise_pressed);
                    }else {
                        ((HeadViewHolder) holder).mIvPraise.setImageResource(R.mipmap.ic_big_praise_normal);
                    }
                    //语音
                    if (mDynamic.materials != null && "AUDIO".equals(mDynamic.materials.get(0).materialType)){
                        // Only the first material's type chooses between the audio and image
                        // layouts. Audio hides the image block and shows the duration followed by
                        // two apostrophes, so a duration of 15 shows 15''.
                        ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mRlImage);
                        ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mLayoutRecord);
                        ((HeadViewHolder) holder).mTvRecordTime.setText(String.valueOf(mDynamic.materials.get(0).duration + "''"));
                    }else{
                        ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mRlImage);
                        ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mLayoutRecord);
                        // The image is sized to screen width, and its height is scaled by the same
                        // factor. For example, a 720x960 image on a 1080-px screen gives b = 1.5,
                        // so the height is 1440. A zero width gives no ratio, so a square of
                        // screen width is used instead.
                        int imageWidth = mDynamic.materials.get(0).picWidth;
                        int imageHeight = mDynamic.materials.get(0).picHeight;
                        int screenWidth = Utils.getInstance().getScreenWidth((Activity) mContext);
                        if (imageWidth != 0){
                            // Appending ".0" and parsing makes the screen width a double, so the
                            // division keeps its fraction instead of truncating.
                            double b = Double.parseDouble(screenWidth + ".0") / imageWidth;
                            // The cast truncates: 333 * 1.5 = 499.5 becomes 499.
                            int viewHeight = (int) (imageHeight * b);
                            ((HeadViewHolder) holder).mIvDynamicImage.getLayoutParams().height = viewHeight;
                            ((HeadViewHolder) holder).mIvDynamicImage.getLayoutParams().width = screenWidth;
                        }else {
                            ((HeadViewHolder) holder).mIvDynamicImage.getLayoutParams().width = screenWidth;
                            ((HeadViewHolder) holder).mIvDynamicImage.getLayoutParams().height = screenWidth;
                        }
                        // The layout params are set before the load so the image fills the box
                        // computed above.
                        Glide.with(mContext).load(MaterialUrlUtil.getImageUrl00(mDynamic.materials.get(0).materialUrl)).into(((HeadViewHolder) holder).mIvDynamicImage);
                    }
                }else{
                    // With no materials, the record layout and the image view are hidden; mRlImage
                    // itself keeps its current visibility.
                    ViewUtils.setViewsGone(true, ((HeadViewHolder) holder).mLayoutRecord);
                    ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mIvDynamicImage);
                }
                // Empty content hides the text view, so it takes no space.
                if (StringUtils.notEmpty(mDynamic.content)){
                    ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mTvDynamicContent);
                    ((HeadViewHolder) holder).mTvDynamicContent.setText(mDynamic.content);
                }else{
                    ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mTvDynamicContent);
                }
            }
            // The praise strip gets a new horizontal layout manager and a new
            // DynamicComHeadAdapter on each header bind, replacing the ones from the previous
            // bind.
            LinearLayoutManager managerH = new LinearLayoutManager(mContext);
            managerH.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((HeadViewHolder) holder).mRecycleView.setLayoutManager(managerH);
            mAdapter = new DynamicComHeadAdapter(mContext);
            ((HeadViewHolder) holder).mRecycleView.setAdapter(mAdapter);
            // The praise row is shown only when at least one praise user is set; a null or empty
            // list hides it.
            if (mListPraise!=null && mListPraise.size()>0){
                mAdapter.addItems(mListPraise);
                ViewUtils.setViewsGone(false,((HeadViewHolder) holder).mLlPraise);
            }else{
                ViewUtils.setViewsGone(true,((HeadViewHolder) holder).mLlPraise);
            }
        } else if (holder instanceof ViewHolder && mDataList != null && mDataList.size() > 0) {
            // Comment positions are offset by one because of the header, so position 1 shows
            // mDataList index 0.
            DynamicComment dynamicComment = mDataList.get(position-1);
            // The left icon appears only on the first comment row. INVISIBLE rather than GONE
            // keeps its space, so later rows stay aligned.
            if (position==1){
                ((ViewHolder) holder).mIvLeftIcon.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).mIvLeftIcon.setVisibility(View.INVISIBLE);
            }
            if (StringUtils.notEmpty(dynamicComment.userHeadUrl)) {
                // Rounding works as in the header, with radius width/8, but the target is tied to
                // the row's avatar view.
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(dynamicComment.userHeadUrl)).asBitmap().error(R.mipmap.ic_default_avatar).into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                    }
                });
            } else {
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap().error(R.mipmap.ic_default_avatar).into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                    }
                });
            }
            if (StringUtils.notEmpty(dynamicComment.userName)) {
                ((ViewHolder) holder).mTvNickName.setText(dynamicComment.userName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
            }
            // An empty comment leaves the text view as it is.
            if (StringUtils.notEmpty(dynamicComment.content)){
                ((ViewHolder) holder).mTvComment.setText(dynamicComment.content);
            }
            if (StringUtils.notEmpty(dynamicComment.createTime)){
                ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistance(dynamicComment.createTime));
            }else{
                ((ViewHolder) holder).mTvTime.setText("刚刚");
            }
        }
    }

    /**
     * Only position 0 is the header; all other positions, whatever their count, are comment rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_COMMENT;
    }

    /**
     * Holder for one comment row; it keeps the adapter so avatar clicks can reach the adapter's
     * listener.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_left_icon)
        ImageView mIvLeftIcon;
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_comment)
        TextView mTvComment;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        private DynamicSingleAdapter adapter;
        public ViewHolder(View itemView,DynamicSingleAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }
        /**
         * Passes the layout position, which includes the header, so the comment's index in
         * mDataList is that position minus one.
         */
        @OnClick({R.id.iv_avatar})
        void onClick(View view) {
            if (adapter.onRecyclerViewClickItemListener!=null){
                adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(),view);
            }
        }
    }




    /**
     * Holder for the post header; it keeps the adapter so click handlers can read mDynamic and its
     * listener.
     */
    protected static class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reused for every ACTION_DOWN on the praise icon, so each EventBus post sends the same
         * object with updated coordinates.
         */
        private ClickPositionParam mParam;
        /**
         * Filled by getLocationOnScreen with the praise icon's screen x and y.
         */
        private int[] mPositions = new int[2];
        private Bundle mBundle;
        ArrayList<Materials> listData = new ArrayList<>();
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
        @Bind(R.id.iv_praise)
        ImageView mIvPraise;
        @Bind(R.id.rl_image)
        RelativeLayout mRlImage;
        @Bind(R.id.tv_dynamic_content)
        TextView mTvDynamicContent;
        @Bind(R.id.iv_record_icon)
        ImageView mIvRecordIcon;
        @Bind(R.id.tv_record_time)
        TextView mTvRecordTime;
        @Bind(R.id.layout_record)
        LinearLayout mLayoutRecord;
        @Bind(R.id.recycle_view)
        RecyclerView mRecycleView;
        @Bind(R.id.ll_praise)
        LinearLayout mLlPraise;
        private DynamicSingleAdapter adapter;
        /**
         * The onTouchListener field is set before this body runs, since field initializers run
         * right after super. mIvPraise is null until ButterKnife.bind, so the touch listener must
         * be attached after it.
         */
        public HeadViewHolder(View itemView,DynamicSingleAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            mIvPraise.setOnTouchListener(onTouchListener);
        }
        /**
         * The reused bundle is cleared first so a key from an earlier click does not carry over.
         * The avatar opens HomePageActivity with the poster's id and nickname; the post image
         * opens PicturesActivity with the post's materials.
         */
        @OnClick({R.id.iv_avatar, R.id.iv_dynamic_image})
        void onClick(View view) {
            if (mBundle==null){
                mBundle=new Bundle();
            }
            mBundle.clear();
            switch (view.getId()) {
                case R.id.iv_avatar:
                    mBundle.putInt("id", adapter.mDynamic.userId);
                    mBundle.putString("name", adapter.mDynamic.userNew.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    break;
                case R.id.iv_dynamic_image:
                    mBundle.putParcelableArrayList("data",adapter.mDynamic.materials);
                    Utils.getInstance().startNewActivity(PicturesActivity.class,mBundle);
                    break;
            }
        }
        /**
         * Besides the position and clicked view, passes the record time and record icon views to
         * the listener.
         */
        @OnClick({R.id.iv_add_friend,R.id.layout_record,R.id.iv_praise})
        void onClick2(View view) {
            if (adapter.onRecyclerViewClickItemListener!=null){
                adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(),view,mTvRecordTime,mIvRecordIcon);
            }
        }
        /**
         * On ACTION_DOWN, adds the touch offset to the icon's screen position and subtracts the
         * toolbar and tab heights from y. For example, an icon at (100, 800) touched at (10, 20),
         * with toolbar 150 and tab 120, gives (110, 550). Returning false leaves the event
         * unconsumed, so the praise click still reaches onClick2.
         */
        private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getLocationOnScreen(mPositions);
                    if (mParam == null) {
                        mParam = new ClickPositionParam();
                    }
                    // Logs the raw inputs behind the computed position.
                    LogUtils.d("touch_pos", "setOnTouchListener X " + event.getX() + "  Y " + event.getY() + "  PositionsX " + mPositions[0] + " PositionsY " + mPositions[1] + " tool height " + CustomApplication.getCustomApplicationContext().getToolBarHeight() + " tab height " + CustomApplication.getCustomApplicationContext().getTabHeight());
                    mParam.x = event.getX() + mPositions[0];
                    mParam.y = event.getY() + mPositions[1] - CustomApplication.getCustomApplicationContext().getToolBarHeight() - CustomApplication.getCustomApplicationContext().getTabHeight();
                    EventBus.getDefault().post(mParam);
                }
                return false;
            }
        };
    }




}
