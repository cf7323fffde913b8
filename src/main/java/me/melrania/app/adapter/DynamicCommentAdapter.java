/*
 * Shows a list of DynamicComment items in a RecyclerView. onCreateViewHolder inflates
 * item_com_list for each new holder. onBindViewHolder then fills the avatar, nickname, comment
 * text and relative time from the item at that position in mDataList. Avatars load through Glide
 * as bitmaps and get their corners rounded before they are placed in the ImageView. mContext,
 * mLayoutInflater and mDataList are inherited from BaseRecyclerViewAdapter, which holds the data.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.DynamicComment;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;

public class DynamicCommentAdapter extends BaseRecyclerViewAdapter<DynamicComment> {
    public DynamicCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params. RecyclerView attaches the
        // row itself.
        final View view = this.mLayoutInflater.inflate(R.layout.item_com_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not this adapter's ViewHolder is left untouched.
        if (holder instanceof ViewHolder) {
            DynamicComment comment = mDataList.get(position);
            // Only the first row hides the left icon; every other row shows it.
            // INVISIBLE keeps its space, so the first row's text lines up with the rest. Both
            // branches are set because holders are reused.
            if (position == 0) {
                ((ViewHolder) holder).mIvLeftIcon.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).mIvLeftIcon.setVisibility(View.VISIBLE);
            }
            //头像
            if (StringUtils.notEmpty(comment.userHeadUrl)) {
                // The corner radius is one eighth of the loaded bitmap's width, so a
                // 240-pixel-wide bitmap gets a radius of 30. Integer division drops any remainder.
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(comment.userHeadUrl)).asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            } else {
                // A comment with no avatar URL still goes through Glide with the default avatar
                // resource. This gives it the same rounded-corner treatment as a real avatar.
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }
            // 名字
            if (StringUtils.notEmpty(comment.userName)) {
                ((ViewHolder) holder).mTvNickName.setText(comment.userName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
            }
            // 评论内容
            if (StringUtils.notEmpty(comment.content)) {
                ((ViewHolder) holder).mTvComment.setText(comment.content);
            }
            // 评论时间
            if (StringUtils.notEmpty(comment.createTime)) {
                ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistance(comment.createTime));
            } else {
                ((ViewHolder) holder).mTvTime.setText("刚刚");
            }
        }
    }


    /**
     * An inner class, created once per inflated row and then reused across positions. Its fields
     * are package-private so the binder class in the same package can assign them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once, here. Each later onBindViewHolder call only reads the
            // fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
