/*
 * Shows a list of Follow users in a RecyclerView, one item_friend_search row per user, and opens
 * HomePageActivity when a row is tapped. onCreateViewHolder inflates the row and builds a
 * ViewHolder, whose constructor binds the fields through ButterKnife and sets the click listener.
 * onBindViewHolder then fills those fields from mDataList at the given position. The avatar is
 * loaded with Glide and drawn with rounded corners. The label string picks icons from SingIds for
 * up to four sign slots in mLlBiaoqian, and the click handler reads the same mDataList through the
 * adapter reference.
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Follow;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

public class NewFriendAdapter extends BaseRecyclerViewAdapter<Follow> {

    public NewFriendAdapter(Context context) {
        super(context);
    }

    /**
     * Sign icons are indexed by the label digit. Only the digits 0 to 7 pass the checks in
     * onBindViewHolder, so every index used stays within these eight entries.
     */
    private int[] SingIds = {R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2, R.mipmap.ic_sign_3,
            R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout params of the XML root. The holder gets
        // this adapter so its click handler can read mDataList.
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only the ViewHolder built above is filled; any other holder type is left as it is.
        if (holder instanceof ViewHolder) {
            final Follow user = mDataList.get(position);
            if (StringUtils.notEmpty(user.headImageUrl)) {
                // Loads the 240 image variant as a bitmap. onResourceReady replaces the target's
                // default display and rounds the corners with a radius of width / 2 / 4; for
                // example, a 200 px wide bitmap gets 200 / 2 / 4 = 25.
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(user.headImageUrl)).asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(
                                        resource, resource.getWidth() / 2 / 4));
                            }
                        });
            } else {
                // Without a head image URL, the default avatar goes through the same rounding, so
                // both cases look alike.
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap().into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(
                                resource, resource.getWidth() / 2 / 4));
                    }
                });
            }
            // An empty nickname falls back to a fixed placeholder text, which is used only for
            // display and not for the click bundle.
            if (StringUtils.notEmpty(user.nickName)) {
                ((ViewHolder) holder).mTvNickName.setText(user.nickName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText("匿名");
            }
            // Only gender 1 gets the boy_text color; every other value, including 0, gets
            // girl_text.
            if (user.gender == 1) {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
            } else {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
            }
            // With no constellation the text is cleared.
            if (StringUtils.notEmpty(user.constellation)) {
                ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", user.constellation, user.age));
            } else {
                ((ViewHolder) holder).mTvXingzuo.setText("");
            }
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
            ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
            ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", user.trystSuccessNumber));
            ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(user.modifyTime));
            // Rows are recycled, so each branch sets the sign row and slot visibility explicitly
            // and does not rely on what the row showed before.
            if (StringUtils.isEmpty(user.label)) {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
            } else {
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                // A single sign index 0 to 7 shows one sign; anything else goes to the list below.
                if (user.label.matches("[0-7]")) {
                    // A single sign uses only mIvSign0. The other three slots are hidden so that a
                    // recycled row does not keep older signs.
                    ViewUtils.setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2,
                            ((ViewHolder) holder).mIvSign3);
                    // The regex allows exactly one digit from 0 to 7, so parseInt succeeds and the
                    // index fits SingIds; for example, "3" shows ic_sign_3.
                    int i = Integer.parseInt(user.label);
                    ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[i]);
                } else {
                    // Slots 1 to 3 are shown again here, and the loops below then set each slot's
                    // visibility per label.
                    ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2,
                            ((ViewHolder) holder).mIvSign3);
                    // This branch gets lists and any single invalid value. "1,4" splits into
                    // ["1","4"], while "8" or "1,,4" yields a piece that fails the digit check.
                    String[] labels = user.label.split(",");
                    // The flag is set when any piece is not a single digit from 0 to 7. The loop
                    // checks every piece without stopping early.
                    boolean isHZ = false;
                    for (int i = 0; i < labels.length; i++) {
                        // Any entry that is not a sign index 0 to 7 hides the whole row instead of
                        // showing signs.
                        if (!labels[i].matches("[0-7]")) {
                            isHZ = true;
                        }
                    }
                    // A label with any invalid piece, such as "2,9", hides the whole row rather
                    // than showing part of it.
                    if (isHZ) {
                        ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                    } else {
                        ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                        int i = 0;
                        // Child m of mLlBiaoqian gets the icon for the m-th label. This relies on
                        // the label having no more pieces than the row has image children.
                        for (int m = 0; m < labels.length; m++) {
                            i = Integer.parseInt(labels[m]);
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(m).setVisibility(View.VISIBLE);
                            ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(m)).setImageResource(SingIds[i]);
                        }
                        // Slots past the last label become INVISIBLE and keep their space; for
                        // example, two labels leave children 2 and 3 invisible.
                        for (int n = labels.length; n < 4; n++) {
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(n).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the bound row views, plus one Bundle that is reused across clicks to pass arguments to
     * the profile screen.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_xingzuo)
        TextView mTvXingzuo;
        @Bind(R.id.iv_sign0)
        ImageView mIvSign0;
        @Bind(R.id.iv_sign1)
        ImageView mIvSign1;
        @Bind(R.id.iv_sign2)
        ImageView mIvSign2;
        @Bind(R.id.iv_sign3)
        ImageView mIvSign3;
        @Bind(R.id.ll_biaoqian)
        LinearLayout mLlBiaoqian;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_distance)
        TextView mTvDistance;
        @Bind(R.id.tv_hot)
        TextView mTvHot;
        @Bind(R.id.tv_tryst_num)
        TextView mTvTrystNum;
        @Bind(R.id.rl_root_view)
        RelativeLayout mRlRootView;

        /**
         * Created on the first click and cleared before each reuse, so no keys from an earlier
         * click are carried over.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final NewFriendAdapter adapter) {
            super(itemView);
            // Must run before any field is read, since it fills every @Bind field below.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    // getLayoutPosition is read at click time, so the user matches the row as it
                    // is currently laid out, even after items move.
                    Follow user = (Follow) adapter.mDataList.get(getLayoutPosition());
                    // The profile screen receives the user id under "id" and the raw nickname
                    // under "name"; the nickname may be empty because the placeholder is only set
                    // on the TextView.
                    mBundle.putInt("id", user.id);
                    mBundle.putString("name", user.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }

    }

}
