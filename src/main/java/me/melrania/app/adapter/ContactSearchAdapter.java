/*
 * Shows contact search results in a RecyclerView. onCreateViewHolder inflates one row layout,
 * onBindViewHolder fills it from the UserContactSearch at that position in mDataList, and each
 * row's click handler opens HomePageActivity for that user. The avatar goes through Glide in both
 * branches, so the rounding in setResource applies to the remote image and to the bundled default
 * alike. The list lives in BaseRecyclerViewAdapter, and the holder reads it through the adapter
 * reference it gets on creation, so clicks see the same list that binding used.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.UserContactSearch;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

public class ContactSearchAdapter extends BaseRecyclerViewAdapter<UserContactSearch> {


    /**
     * Hands the context to the base adapter, where binding later reads it as mContext.
     */
    public ContactSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. The holder gets this adapter so
        // that its click listener can read mDataList.
        View view = View.inflate(mContext, R.layout.item_friend_search, null);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            // The holder is captured final for the image targets below; each target is tied to the
            // avatar view, so rebinding the holder replaces its earlier load.
            final UserContactSearch user = mDataList.get(position);
            // An empty or missing URL falls back to the default avatar mipmap. That image is still
            // loaded as a bitmap, so it gets the same corner treatment.
            if (StringUtils.notEmpty(user.headImageUrl)) {
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(user.headImageUrl))
                        .asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            // Replaces the target's plain bitmap display with a copy from
                            // ImageUtils.toRoundCorner. The second argument is half the width
                            // divided by four in integer pixels, so a 240-pixel-wide bitmap gives
                            // (240 / 2) / 4 = 30.
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(
                                        ImageUtils.toRoundCorner(
                                                resource, (resource.getWidth() / 2) / 4));
                            }
                        });
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            // Same rounding as the remote-image branch, applied to the default
                            // avatar.
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(
                                        ImageUtils.toRoundCorner(
                                                resource, (resource.getWidth() / 2) / 4));
                            }
                        });
            }
            // A blank nickname is replaced by a fixed placeholder string.
            if (StringUtils.notEmpty(user.nickName)) {
                ((ViewHolder) holder).mTvNickName.setText(user.nickName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText("匿名");
            }

            // Only gender 1 selects the boy_text colour; every other value, including 0, selects
            // girl_text.
            if (user.gender == 1) {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
            } else {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
            }

            // Colour and text of the same view are set separately, so the gender colour also
            // applies to the placeholder text.
            if (StringUtils.isEmpty(user.constellation)) {
                ((ViewHolder) holder).mTvXingzuo.setText("未知");
            } else {
                ((ViewHolder) holder).mTvXingzuo.setText(user.constellation);
            }
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
            ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
            ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", user.trystSuccessNumber));
        }
    }

    /**
     * Holds the row's views plus a Bundle that is reused across clicks on that row.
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
        @Bind(R.id.tv_hot)
        TextView mTvHot;
        @Bind(R.id.rl_root_view)
        RelativeLayout mRlRootView;
        @Bind(R.id.tv_tryst_num)
        TextView mTvTrystNum;

        /**
         * Created lazily on the first click and reused afterwards; each click overwrites the id
         * and name keys before the activity starts.
         */
        public Bundle mBundle;

        public ViewHolder(View itemView, final ContactSearchAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    // The position is read when the click happens rather than captured at bind
                    // time, so a recycled row opens the user it currently shows. NO_POSITION means
                    // the row is being removed or laid out, and the click is dropped.
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    UserContactSearch user = adapter.mDataList.get(position);
                    mBundle.putInt("id", user.id);
                    mBundle.putString("name", user.nickName);
                    // Passes the holder's own Bundle, so HomePageActivity receives the user's id
                    // and nickname under the keys id and name.
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }
    }
}
