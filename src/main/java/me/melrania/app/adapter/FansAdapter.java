/*
 * Shows a list of fans as rows of a RecyclerView. onCreateViewHolder inflates a row and builds a
 * holder whose views ButterKnife binds, and onBindViewHolder fills those views from the Fan at
 * that position in mDataList. Every text view is written on each bind, and the avatar is loaded
 * from a URL or a default image. A click reads the fan again from the adapter's list at the row's
 * current position and opens HomePageActivity for it.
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
import me.melrania.app.bean.Fan;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

public class FansAdapter extends BaseRecyclerViewAdapter<Fan> {

    /**
     * Eight sign icons indexed by the digits 0 to 7. The label code only parses strings matching
     * [0-7], so every index it uses falls inside this array.
     */
    private int[] SingIds = {R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2, R.mipmap.ic_sign_3,
            R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent. The adapter itself is passed so the click listener
        // can read the list as it stands at click time.
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            Fan user = mDataList.get(position);
            // A non-empty head image URL is passed through MaterialUrlUtil.getImageUrl240 and
            // decoded as a bitmap, so the target can round its corners before display.
            if (StringUtils.notEmpty(user.headImageUrl)) {
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(user.headImageUrl))
                        .asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The corner radius is an eighth of the bitmap width by integer
                                // division; a width of 240 gives 240 / 2 / 4 = 30.
                                view.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                            }
                        });
            } else {
                // Without a URL, the default avatar goes through the same bitmap target and
                // rounding, so both cases look alike.
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap().into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        view.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 /
                                4));
                    }
                });
            }

            if (StringUtils.notEmpty(user.nickName)) {
                ((ViewHolder) holder).mTvNickName.setText(user.nickName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText("匿名");
            }
            // Gender 1 takes the boy_text colour; every other value, 0 included, takes girl_text.
            if (user.gender == 1) {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
            } else {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
            }
            // Without a constellation the text is cleared, so a recycled row does not keep the
            // previous user's text.
            if (StringUtils.notEmpty(user.constellation)) {
                ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", user.constellation, user.age));
            } else {
                ((ViewHolder) holder).mTvXingzuo.setText("");
            }
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
            ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
            ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", user.trystSuccessNumber));
            ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(user.modifyTime));
            // An empty label calls setViewsGone with true on the label row. Any other label first
            // calls it with false, so a row reused from an empty label is shown again.
            if (StringUtils.isEmpty(user.label)) {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
            } else {
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                // A label that is exactly one digit from 0 to 7 uses only the first icon; the
                // other three sign views are passed to setViewsVisible with false.
                if (user.label.matches("[0-7]")) {
                    ViewUtils.setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2,
                            ((ViewHolder) holder).mIvSign3);
                    // A label of one sign index 0 to 7 is parsed as one index into SingIds; any
                    // other label goes to the else branch.
                    int label = Integer.parseInt(user.label);
                    ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);
                } else {
                    ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2,
                            ((ViewHolder) holder).mIvSign3);
                    // A list such as "1,3,5" splits into three entries. An empty entry, as in
                    // "1,,5", does not match [0-7] and so counts as text below.
                    String[] labels = user.label.split(",");
                    // Any entry that is not a sign index 0 to 7 marks the label as free text rather
                    // than icon indices, and the whole label row is then hidden.
                    boolean hasText = false;
                    for (int i = 0; i < labels.length; i++) {
                        if (!labels[i].matches("[0-7]"))
                            hasText = true;
                    }
                    if (hasText) {
                        ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                    } else {
                        ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                        // Entry i sets the label row's i-th child visible with the icon for its
                        // digit; for "1,3,5", children 0 to 2 get ic_sign_1, ic_sign_3 and
                        // ic_sign_5.
                        for (int i = 0; i < labels.length; i++) {
                            int label = Integer.parseInt(labels[i]);
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                            ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[label]);
                        }
                        // Children from labels.length up to 3 become INVISIBLE, which keeps their
                        // space in the layout; with three entries only child 3 changes.
                        for (int i = labels.length; i < 4; i++) {
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills in the constructor through the generated
     * binder, along with the row's click handling.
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
         * Shared by every click on this row: it is created on the first click and cleared before
         * each use, so no key from an earlier click remains.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final FansAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) mBundle = new Bundle();
                    mBundle.clear();
                    // getLayoutPosition is read at click time, so the fan opened is the one at the
                    // row's present position, not the one the holder was created for.
                    Fan user = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("id", user.id);
                    mBundle.putString("name", user.nickName);
                    // HomePageActivity receives the fan's id under "id" and the nickname under
                    // "name". A null nickname is put as it is, unlike the placeholder shown in the
                    // row.
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }

    }
}
