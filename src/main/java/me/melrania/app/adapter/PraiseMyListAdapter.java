/*
 * Lists praise records as rows of a rounded-corner avatar and a nickname. onBindViewHolder takes
 * the record at the row's position from the base adapter's mDataList. It loads the avatar through
 * Glide as a bitmap, rounding it before display. Rows without a head URL or a name get the default
 * avatar or a fixed string resource.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.PraiseRecord;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;

/**
 * 点赞记录列表
 */
public class PraiseMyListAdapter extends BaseRecyclerViewAdapter<PraiseRecord> {

    public PraiseMyListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_praise_my_list, parent, false), this);
    }

    /**
     * holder is final so the anonymous Glide targets below can reach it in their callbacks.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            PraiseRecord praiseRecord = mDataList.get(position);
            // The URL passes through MaterialUrlUtil.getImageUrl240 before loading. If loading
            // fails, Glide sets the error drawable without calling onResourceReady, so that image
            // is not rounded.
            if(StringUtils.notEmpty(praiseRecord.praiseUserHeadUrl)){
                // Loads into a BitmapImageViewTarget with its own handler so the bitmap can be given
                // rounded corners first; the corner radius is one eighth of the width, 30 px for a
                // 240 px image.
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(praiseRecord.praiseUserHeadUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder)holder).mIvAvatar) {
                            // Replaces the default handler, which would set the bitmap unchanged;
                            // the width comes from the decoded bitmap, so the radius follows its
                            // real size.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((ViewHolder)holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }else{
                // With no head URL, the default avatar takes the same bitmap-and-rounding path, so
                // it looks like a loaded avatar.
                Glide.with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder)holder).mIvAvatar) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((ViewHolder)holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }

            // A name that StringUtils.notEmpty rejects shows the R.string.niming resource instead.
            if(StringUtils.notEmpty(praiseRecord.praiseUserName)){
                ((ViewHolder)holder).mTvNickName.setText(praiseRecord.praiseUserName);
            }else {
                ((ViewHolder)holder).mTvNickName.setText(R.string.niming);
            }
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.ll)
        LinearLayout mLl;

        public ViewHolder(View itemView, PraiseMyListAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
