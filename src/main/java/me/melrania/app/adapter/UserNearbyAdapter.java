/*
 * Fills a RecyclerView of nearby users. Each row shows a rounded avatar, nickname, constellation
 * and age coloured by gender, distance, happyValue, order count, time since modifyTime and up to
 * four sign icons. onBindViewHolder takes the CarefullyChosenUser at the position from mDataList
 * and writes it into the views ButterKnife binds in the ViewHolder. The label string decides the
 * sign row, handling a single code, a comma-separated list of codes, or anything containing text
 * in different ways. Tapping a row opens HomePageActivity with the user's id and nickname.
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
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

/**
 * 附近的人-适配器
 */
public class UserNearbyAdapter extends BaseRecyclerViewAdapter<CarefullyChosenUser> {

    /**
     * Eight icons indexed by sign code. Every label entry is checked against [0-7] before it is
     * used as an index, so the index stays within the array.
     */
    private int[] SingIds = {
            R.mipmap.ic_sign_0,R.mipmap.ic_sign_1,R.mipmap.ic_sign_2,R.mipmap.ic_sign_3,
            R.mipmap.ic_sign_4,R.mipmap.ic_sign_5,R.mipmap.ic_sign_6,R.mipmap.ic_sign_7
    };

    public UserNearbyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the row no layout params from the RecyclerView.
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null),this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder){
            final CarefullyChosenUser user = mDataList.get(position);
            if (StringUtils.notEmpty(user.headImageUrl)){
                // The radius width/2/4 equals width/8 in integer division, so a 240 px wide bitmap
                // gets a radius of 30.
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(user.headImageUrl))
                        .asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource,resource.getWidth()/2/4));
                            }
                        });
            }else {
                // The default avatar goes through the same rounding, so rows with and without a
                // URL match.
                Glide.with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource,resource.getWidth()/2/4));
                            }
                        });
            }

            // A missing or empty nickname falls back to "匿名" in the row.
            if (StringUtils.notEmpty(user.nickName)){
                ((ViewHolder) holder).mTvNickName.setText(user.nickName);
            }else {
                ((ViewHolder) holder).mTvNickName.setText("匿名");
            }

            // Only gender 1 takes the boy colour; every other value, including 0, takes the girl
            // colour. The text reads "<constellation> <age>".
            if (user.gender == 1) {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext,R.color.boy_text));
            }else {
                ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext,R.color.girl_text));
            }
            ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", user.constellation, user.age));
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
            ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
            ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次",user.trystSuccessNumber));
            ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(user.modifyTime));

            //初始化签名数据
            if (StringUtils.isEmpty(user.label)) {
                // An empty label hides the whole sign row.
                ViewUtils.setViewsGone(true,((ViewHolder) holder).mLlBiaoqian);
            }else {
                ViewUtils.setViewsGone(false,((ViewHolder) holder).mLlBiaoqian);
                // A label of one sign code 0 to 7: only the first icon is shown and the other
                // three are made invisible.
                if (user.label.matches("[0-7]")){
                    ViewUtils.setViewsVisible(false,((ViewHolder) holder).mIvSign1,((ViewHolder) holder).mIvSign2,((ViewHolder) holder).mIvSign3);
                    // parseInt cannot fail here because the label is a single digit 0 to 7.
                    int label = Integer.parseInt(user.label);
                    ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);
                }else {
                    // Makes the three icons visible again after an earlier single-code bind may
                    // have hidden them; the loops below then set each child explicitly.
                    ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                    //判断是否有文字标签
                    String[] labels = user.label.split(",");
                    // "1,5" splits into two codes, so icons 0 and 1 show sign 1 and sign 5, and
                    // icons 2 and 3 become invisible. "1,abc" has a text entry and hides the row.
                    // split drops a trailing empty entry, so "3," gives one code, while ",3" gives
                    // an empty first entry that counts as text.
                    boolean hasText = false;
                    for (int i = 0 ; i < labels.length ; i++){
                        // Any entry that is not a sign code 0 to 7 counts as a text label, and text
                        // labels hide the whole row.
                        if (!labels[i].matches("[0-7]")){
                            hasText = true;
                        }
                    }
                    if (hasText){
                        ViewUtils.setViewsGone(true,((ViewHolder) holder).mLlBiaoqian);
                    }else {
                        ViewUtils.setViewsGone(false,((ViewHolder) holder).mLlBiaoqian);
                        // Labels map to children by position, so the list is expected to hold at
                        // most four codes, one per sign icon.
                        for (int i = 0 ; i < labels.length ;i++){
                            int label =  Integer.parseInt(labels[i]);
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                            ((ImageView)((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[label]);
                        }
                        // INVISIBLE rather than GONE keeps the space of unused slots, so icon
                        // spacing stays the same across rows.
                        for (int i = labels.length ; i < 4 ; i++){
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    }

                }
            }


        }
    }

    /**
     * Not static, yet it takes the adapter as a parameter and reads the adapter's mDataList
     * through it on click.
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
         * One Bundle per holder. It is created on the first tap and cleared before each reuse, so
         * no keys from an earlier tap remain.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView,final UserNearbyAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null){
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    // getLayoutPosition is read at click time, so the user matches the row as it
                    // is currently laid out.
                    CarefullyChosenUser user = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("id",user.id);
                    mBundle.putString("name", user.nickName);
                    // The raw nickName is passed under "name", not the "匿名" fallback shown in the
                    // row.
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }
    }
}
