/*
 * Shows a list of UserNew entries as rows, each with a rounded avatar, a name, a constellation and
 * age tinted by gender, a relative time, up to four sign icons, a distance, a score and a count.
 * onCreateViewHolder inflates item_friend_search and passes the adapter to the holder. The
 * holder's constructor binds its views through ButterKnife and sets a click listener.
 * onBindViewHolder fills the views from mDataList at the given position. A click reads mDataList
 * again and opens HomePageActivity with the user's id and nickName in a Bundle.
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
import me.melrania.app.bean.UserNew;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

public class SearchNewPeopleAdapter extends BaseRecyclerViewAdapter<UserNew> {

    public SearchNewPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated row is not attached, so the layout parameters of the
        // XML root are not resolved against the RecyclerView.
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    /**
     * The index equals the sign digit, so label "3" shows ic_sign_3. Every index used below has
     * first matched [0-7], which keeps it inside these eight entries.
     */
    private int[] SingIds = {R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2,
            R.mipmap.ic_sign_3, R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only holders of this adapter's ViewHolder type are filled; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {
            final UserNew happyGirl = mDataList.get(position);
            // The loads below go into a BitmapImageViewTarget bound to the ImageView, so the
            // bitmap can be rounded before it is shown.
            if (StringUtils.notEmpty(happyGirl.headImageUrl)) {
                //设置头像
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(happyGirl.headImageUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            // The value passed is one eighth of the bitmap width, e.g. 30 for a
                            // 240-pixel-wide avatar.
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            } else {
                //设置默认头像
                Glide.with(mContext)
                        .load(R.mipmap.ic_user_bg)
                        .asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            // With integer division, width / 2 / 4 equals width / 8, so the
                            // placeholder gets the same corner value as a loaded avatar, e.g. 30
                            // for 240 pixels.
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                            }
                        });
            }
            // When StringUtils.notEmpty rejects the nick name, the R.string.niming text is shown
            // instead.
            if (StringUtils.notEmpty(happyGirl.nickName)) {
                ((ViewHolder) holder).mTvNickName.setText(happyGirl.nickName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
            }
            //按性别设置文字颜色  1男 2女
            if (happyGirl.gender == 1) {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
            } else if (happyGirl.gender == 2) {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
            }
            ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", happyGirl.constellation, happyGirl.age));

            ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(happyGirl.modifyTime));

            // A label is either one sign digit or a comma-separated list of digits; an empty label
            // hides the whole icon row.
            if (StringUtils.isEmpty(happyGirl.label)) {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
            } else {
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                // A label of one digit 0 to 7 is used as an index into SingIds.
                if (happyGirl.label.matches("[0-7]")) {
                    // For a single digit, only mIvSign0 gets an icon. The other three get
                    // setViewsVisible(false), while the list branch below gives them true.
                    ViewUtils.setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                    int label = Integer.parseInt(happyGirl.label);
                    ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);
                } else {
                    // Any entry that is not an icon index 0 to 7 counts as text, and then the whole
                    // row is hidden.
                    ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                    // split drops trailing empty strings, so "2,5," gives two entries. "2,,5"
                    // keeps an empty middle entry, which fails [0-7] and counts as text. "12" is a
                    // single entry and also counts as text.
                    String[] labels = happyGirl.label.split(",");
                    boolean hasText = false;
                    int i;
                    for (i = 0; i < labels.length; i++) {
                        if (!labels[i].matches("[0-7]")) {
                            hasText = true;
                        }
                    }
                    if (hasText) {
                        ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                    } else {
                        ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                        // Entry i goes into child i of mLlBiaoqian, e.g. "2,5" sets child 0 to
                        // ic_sign_2 and child 1 to ic_sign_5. The cast requires those children to
                        // be ImageViews, and the list must not be longer than the row's child
                        // count.
                        for (i = 0; i < labels.length; i++) {
                            int label = Integer.parseInt(labels[i]);
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                            ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[label]);
                        }
                        // Unused slots up to index 3 become INVISIBLE rather than gone, so with
                        // two entries, children 2 and 3 still keep their space.
                        for (i = labels.length; i < 4; i++) {
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }

            // A distance of -1 hides the field and 0 shows the fixed nearby text. Any other value,
            // other negatives included, is formatted by Utils.m2Km.
            if (happyGirl.distance == -1) {
                ViewUtils.setViewsGone( true, ((ViewHolder) holder).mTvDistance);
            } else if (happyGirl.distance == 0) { //附近
                ViewUtils.setViewsGone( false, ((ViewHolder) holder).mTvDistance);
                ((ViewHolder) holder).mTvDistance.setText("附近");
            } else {
                ViewUtils.setViewsGone( false, ((ViewHolder) holder).mTvDistance);
                ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(happyGirl.distance));
            }
            ((ViewHolder) holder).mTvHot.setText(String.valueOf(happyGirl.happyValue));
            ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", happyGirl.trystSuccessNumber));
        }
    }


    /**
     * Holds one row's views bound by ButterKnife and opens the user's home page when the row is
     * tapped.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView  mTvNickName;
        @Bind(R.id.tv_xingzuo)
        TextView  mTvXingzuo;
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
        TextView  mTvTime;
        @Bind(R.id.tv_distance)
        TextView  mTvDistance;
        @Bind(R.id.tv_hot)
        TextView  mTvHot;
        @Bind(R.id.tv_tryst_num)
        TextView  mTvTrystNum;
        @Bind(R.id.rl_root_view)
        RelativeLayout mRlRootView;

        /**
         * Created on the first click and then reused. It is cleared before each fill, so no key
         * from an earlier click carries over.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final SearchNewPeopleAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    // The position is read at click time, so the user comes from the adapter's
                    // current list at the row's present layout position.
                    UserNew user = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("id", user.id);
                    mBundle.putString("name", user.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }
    }
}
