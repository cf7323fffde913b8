/*
 * Shows a list of SignUser records as clickable rows, each with a rounded avatar, a nickname, a
 * colored line of constellation and age, a distance, a number from happyValue and a count from
 * trystSuccessNumber. The base adapter supplies mContext and mDataList. onCreateViewHolder
 * inflates item_friend_search and hands the holder this adapter, and onBindViewHolder reads the
 * record at the row position and writes it into the holder's bound views. A tap on a row reports
 * its layout position to onRecyclerViewClickItemListener when one is set.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import me.melrania.app.bean.SignUser;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

public class SelectUserAdapter extends BaseRecyclerViewAdapter<SignUser> {

    public SelectUserAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent. The holder receives this adapter so that its click
        // handler can read the listener field at click time.
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            SignUser user = mDataList.get(position);
            // Either branch loads a bitmap into an anonymous target whose setResource rounds it
            // before display. The corner radius is width / 2 / 4 in integer steps, so a
            // 240-pixel-wide bitmap gets 30 and a 100-pixel one gets 50 / 4 = 12.
            if (StringUtils.notEmpty(user.headImageUrl)) {
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(user.headImageUrl)).asBitmap().into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        view.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                    }
                });
            } else {
                // With no URL the bundled default avatar is also loaded through Glide, so it gets
                // the same rounding as a downloaded picture.
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap().into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        view.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                    }
                });
            }
            // When notEmpty is false, a fixed placeholder text is shown in place of the nickname.
            if (StringUtils.notEmpty(user.nickName)) {
                ((ViewHolder) holder).mTvNickName.setText(user.nickName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText("匿名");
            }

            // Only gender 1 selects boy_text; every other value, including 0, colors the text with
            // girl_text. The text is then the constellation, a space and the age, so "Leo" and 25
            // give "Leo 25". Distance, happyValue and trystSuccessNumber follow, the last through
            // a fixed format with one %d.
            if(user.gender == 1){
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
            }else {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
            }
            ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", user.constellation, user.age));
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
            ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
            ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", user.trystSuccessNumber));
        }
    }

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

        public ViewHolder(View itemView, final SelectUserAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current place in the layout rather than the position it was first
                    // bound at. With no listener set, a tap does nothing.
                    if (adapter.onRecyclerViewClickItemListener != null) {
                        adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

}
