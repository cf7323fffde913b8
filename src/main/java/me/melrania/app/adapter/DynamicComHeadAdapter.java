/*
 * Shows the users who praised a post as a strip of round avatars, and tapping one opens that
 * user's home page. Binding loads each avatar through Glide and rounds it. The holder's click
 * handler reads the user at the tapped position from the adapter's list and passes the id and name
 * in a Bundle.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.PraiseUser;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

/**
 * 动态详情头部的点赞人头像条，点击头像进入其主页
 */
public class DynamicComHeadAdapter extends BaseRecyclerViewAdapter<PraiseUser> {

    public DynamicComHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_dynamic_com_head, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImageView avatar = ((ViewHolder) holder).mIvAvatar;
        PraiseUser user = mDataList.get(position);
        // The source is a URL string when the user has a head URL, otherwise the default avatar
        // resource; Glide accepts either.
        Object url = StringUtils.notEmpty(user.praiseUserHeadUrl) ? MaterialUrlUtil.getImageUrl240(user.praiseUserHeadUrl) : R.mipmap.ic_default_avatar;
        // A failed load also falls back to the default avatar.
        Glide.with(mContext).load(url).asBitmap().error(R.mipmap.ic_default_avatar).into(new BitmapImageViewTarget(avatar) {
            @Override
            protected void setResource(Bitmap resource) {
                // The radius is half the width, so a square avatar becomes a circle; a
                // 240-pixel-wide bitmap gets radius 120.
                avatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2));
            }
        });
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAvatar;
        /**
         * Created on the first tap and reused, then cleared each time so no key from an earlier
         * tap remains.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final DynamicComHeadAdapter adapter) {
            super(itemView);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    // Read at tap time, so the user matches the row's current position.
                    PraiseUser user = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("id", user.praiseUserId);
                    mBundle.putString("name", user.praiseUserName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }
    }
}
