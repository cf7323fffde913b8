/*
 * Shows recommended HotUser entries as avatar-and-name cells for the horizontal strips in
 * SelectAdapter, which builds one of these adapters per strip bind and fills it through addItems.
 * Each bind reads mDataList at the adapter position directly, with no offsets. A tap opens
 * HomePageActivity with that user's id and name in a Bundle.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.HotUser;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

public class SelectRecommendAdapter extends BaseRecyclerViewAdapter<HotUser> {
    public SelectRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_select_recommend, null), this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only this holder type, so the instanceof check always passes
        // here.
        if (holder instanceof ViewHolder) {
            HotUser user = mDataList.get(position);
            // An empty or missing nickname shows a fixed placeholder instead of blank text.
            if (StringUtils.notEmpty(user.nickName)) {
                ((ViewHolder) holder).mTvNickName.setText(user.nickName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText("匿名");
            }
            if (StringUtils.notEmpty(user.headImageUrl)) {
                // Overriding setResource instead of onResourceReady keeps Glide's normal delivery,
                // animation included, and only swaps in the rounded bitmap. The radius is
                // width/2/4 in integer steps, so an 80-pixel bitmap gets 10.
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(user.headImageUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                            }
                        });
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth()/2/4));
                            }
                        });
            }
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        /**
         * One Bundle per holder, made on the first tap and reused afterwards.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final SelectRecommendAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    // Clearing before filling carries no key over from an earlier tap, since the
                    // same Bundle serves every click on this holder.
                    mBundle.clear();
                    // The position is read at click time, so it reflects the row as currently laid
                    // out, not the position it had when the holder was created.
                    HotUser hotUser = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("id", hotUser.userId);
                    mBundle.putString("name", hotUser.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }
    }

}
