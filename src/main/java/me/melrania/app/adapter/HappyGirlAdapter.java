/*
 * Feeds a RecyclerView of HappyGirl entries: position 0 is a header showing the first three
 * entries side by side, and each later position shows one entry, starting from list index 3.
 * getItemViewType marks position 0, onCreateViewHolder inflates the header or row layout for that
 * type, and onBindViewHolder fills the holder from mDataList, which both holders also read when
 * tapped. A row at position p shows index p + 2, and binding and the row click use the same
 * offset. Labels are comma-separated digits 0 to 7 that pick sign icons from SingIds, avatars load
 * through Glide and are drawn with rounded corners, and a tap opens HomePageActivity with the
 * entry's id and name.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.HappyGirl;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

/**
 * mContext and mDataList come from BaseRecyclerViewAdapter; every index read below goes to that
 * list.
 */
public class HappyGirlAdapter extends BaseRecyclerViewAdapter<HappyGirl> {

    /**
     * View type codes. onCreateViewHolder only tests for HEADER, so any other value gets the row
     * layout.
     */
    private static final int HEADER = 1;
    private static final int ITEM   = 2;

    /**
     * Eight sign icons. A label digit d shows SingIds[d], and every digit is checked against [0-7]
     * before use, so the index stays within 0 to 7.
     */
    private int[] SingIds = new int[]{R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2,
                                      R.mipmap.ic_sign_3, R.mipmap.ic_sign_4, R.mipmap.ic_sign_5,
                                      R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated with no parent, so their root may have no LayoutParams at bind
        // time; the row code checks for that before setting a height.
        return HEADER == viewType ? new HeadViewHolder(View.inflate(mContext, R.layout.item_top_happy_girl, null), this)
                : new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    /**
     * Branches on the holder class, not on position; position is only used in the row branch to
     * find the entry.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            // Each of the three header slots takes the entry at its own index, or stays null when
            // the list is shorter. For a list of two, the third slot is null and its container is
            // made invisible below.
            HappyGirl userNumberOne = null;
            HappyGirl userNumberTwo = null;
            HappyGirl userNumberThree = null;
            if (mDataList.size() > 0) {
                userNumberOne = mDataList.get(0);
            }
            if (mDataList.size() > 1) {
                userNumberTwo = mDataList.get(1);
            }
            if (mDataList.size() > 2) {
                userNumberThree = mDataList.get(2);
            }
            // The three slot blocks below run the same steps; they differ only in their views and
            // in the corner divisor used for the avatar.
            if (userNumberOne != null) {
                // An empty label hides the whole label row of this slot.
                if (StringUtils.isEmpty(userNumberOne.label)) {
                    ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian0);
                } else {
                    ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian0);
                    // Only a label of one digit 0 to 7 takes this path; any other, such as "12",
                    // goes to the split branch and hides the row there.
                    if (userNumberOne.label.matches("[0-7]")) {
                        // For label "5", icons 1 to 3 are hidden and the first icon shows
                        // SingIds[5].
                        ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mIvGirl0Iv1, ((HeadViewHolder) holder).mIvGirl0Iv2, ((HeadViewHolder) holder).mIvGirl0Iv3);
                        // parseInt cannot fail here, because the label has already matched a
                        // single digit 0 to 7.
                        int index = Integer.parseInt(userNumberOne.label);
                        ((HeadViewHolder) holder).mIvGirl0Iv0.setImageResource(SingIds[index]);
                    } else {
                        // Icons 1 to 3 are shown first; the loops below then set each child's
                        // visibility again by position.
                        ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mIvGirl0Iv1, ((HeadViewHolder) holder).mIvGirl0Iv2, ((HeadViewHolder) holder).mIvGirl0Iv3);
                        // A label such as "2,6" splits into the parts "2" and "6".
                        String[] split = userNumberOne.label.split(",");
                        // Set to true as soon as one part fails the digit check, and it stays
                        // true.
                        boolean isDigit = false;
                        for (int i = 0; i < split.length; i++) {
                            // Any part that is not a digit 0 to 7 disqualifies the whole label, so
                            // the row is hidden instead of showing a partial set.
                            if (!split[i].matches("[0-7]")) {
                                isDigit = true;
                            }
                        }
                        if (isDigit) {
                            ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian0);
                        } else {
                            ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian0);
                            // For "2,6", child 0 shows SingIds[2] and child 1 shows SingIds[6],
                            // and both are made visible.
                            for (int i = 0; i < split.length; i++) {
                                int index = Integer.parseInt(split[i]);
                                ((HeadViewHolder) holder).mLlBiaoqian0.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView)((HeadViewHolder) holder).mLlBiaoqian0.getChildAt(i)).setImageResource(SingIds[index]);
                            }
                            // The remaining children up to index 3 become invisible; for "2,6"
                            // those are children 2 and 3. The label row therefore needs four
                            // children, because with fewer than four parts this loop always
                            // reaches index 3.
                            for (int i = split.length; i < 4; i++) {
                                ((HeadViewHolder) holder).mLlBiaoqian0.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                ((HeadViewHolder) holder).mRlTop0.setVisibility(View.VISIBLE);
                // With a URL, the image comes from MaterialUrlUtil.getImageUrl240; without one,
                // the local ic_user_bg is loaded.
                if (StringUtils.notEmpty(userNumberOne.headImageUrl)) {
                    // SimpleTarget is not tied to the image view, so the callback sets the bitmap
                    // itself after rounding it with radius width / 2 / 20. For a 240 px bitmap
                    // that is 120 / 20 = 6 px, using integer division.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(userNumberOne.headImageUrl)).asBitmap().into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg0.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 20));
                                }
                            });
                } else {
                    // The fallback image goes through the same rounding as a loaded avatar.
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg0.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 20));
                                }
                            });
                }
                ((HeadViewHolder) holder).mTvNickName0.setShadowLayer(10, 2, 2, R.color.black);
                // An empty nickname falls back to the R.string.niming text.
                if (StringUtils.notEmpty(userNumberOne.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName0.setText(userNumberOne.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName0.setText(R.string.niming);
                }
                ((HeadViewHolder) holder).mTvXinzuoAge0.setText(String.format("%s %d", userNumberOne.constellation, userNumberOne.age));
                // Gender 1 and gender 2 each pick a background. Any other value sets none here, so
                // a rebound header keeps the background it had before.
                if (userNumberOne.gender == 1) {
                    ((HeadViewHolder) holder).mTvXinzuoAge0.setBackgroundResource(R.drawable.shape_xinzuo_boy_bg);
                } else if (userNumberOne.gender == 2) {
                    ((HeadViewHolder) holder).mTvXinzuoAge0.setBackgroundResource(R.drawable.shape_xinzuo_girl_bg);
                }
                ((HeadViewHolder) holder).mTvTrystNum0.setText(String.format("接单%d次", userNumberOne.trystSuccessNumber));
                ((HeadViewHolder) holder).mTvHotNum0.setShadowLayer(10, 2, 2, R.color.black);
                ((HeadViewHolder) holder).mTvHotNum0.setText(String.valueOf(userNumberOne.happyValue));
            } else {
                ((HeadViewHolder) holder).mRlTop0.setVisibility(View.INVISIBLE);
            }

            // Slot 1 runs the same steps as slot 0, for the second entry.
            if (userNumberTwo != null) {
                if (StringUtils.isEmpty(userNumberTwo.label)) {
                    ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian1);
                } else {
                    ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian1);
                    if (userNumberTwo.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mIvGirl1Iv1, ((HeadViewHolder) holder).mIvGirl1Iv2, ((HeadViewHolder) holder).mIvGirl1Iv3);
                        int index = Integer.parseInt(userNumberTwo.label);
                        ((HeadViewHolder) holder).mIvGirl1Iv0.setImageResource(SingIds[index]);
                    } else {
                        ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mIvGirl1Iv1, ((HeadViewHolder) holder).mIvGirl1Iv2, ((HeadViewHolder) holder).mIvGirl1Iv3);
                        String[] split = userNumberTwo.label.split(",");
                        boolean isDigit = false;
                        for (int i = 0; i < split.length; i++) {
                            if (!split[i].matches("[0-7]")) {
                                isDigit = true;
                            }
                        }
                        if (isDigit) {
                            ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian1);
                        } else {
                            ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian1);
                            for (int i = 0; i < split.length; i++) {
                                int index = Integer.parseInt(split[i]);
                                ((HeadViewHolder) holder).mLlBiaoqian1.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView)((HeadViewHolder) holder).mLlBiaoqian1.getChildAt(i)).setImageResource(SingIds[index]);
                            }
                            for (int i = split.length; i < 4; i++) {
                                ((HeadViewHolder) holder).mLlBiaoqian1.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                ((HeadViewHolder) holder).mRlTop1.setVisibility(View.VISIBLE);
                if (StringUtils.notEmpty(userNumberTwo.headImageUrl)) {
                    // Same load as slot 0 but with divisor 10: a 240 px bitmap gets radius 120 /
                    // 10 = 12 px.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(userNumberTwo.headImageUrl)).asBitmap().into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg1.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 10));
                                }
                            });
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg1.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 10));
                                }
                            });
                }
                ((HeadViewHolder) holder).mTvNickName1.setShadowLayer(10, 2, 2, R.color.black);
                if (StringUtils.notEmpty(userNumberTwo.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName1.setText(userNumberTwo.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName1.setText(R.string.niming);
                }
                ((HeadViewHolder) holder).mTvHotNum1.setShadowLayer(10, 2, 2, R.color.black);

                if (userNumberTwo.gender == 1) {
                    ((HeadViewHolder) holder).mTvXinzuoAge1.setBackgroundResource(R.drawable.shape_xinzuo_boy_bg);
                } else if (userNumberTwo.gender == 2) {
                    ((HeadViewHolder) holder).mTvXinzuoAge1.setBackgroundResource(R.drawable.shape_xinzuo_girl_bg);
                }
                ((HeadViewHolder) holder).mTvXinzuoAge1.setText(String.format("%s %d", userNumberTwo.constellation, userNumberTwo.age));
                ((HeadViewHolder) holder).mTvTrystNum1.setText(String.format("接单%d次", userNumberTwo.trystSuccessNumber));
                ((HeadViewHolder) holder).mTvHotNum1.setText(String.valueOf(userNumberTwo.happyValue));
            } else {
                ((HeadViewHolder) holder).mRlTop1.setVisibility(View.INVISIBLE);
            }

            // Slot 2 runs the same steps, for the third entry.
            if (userNumberThree != null) {
                if (StringUtils.isEmpty(userNumberThree.label)) {
                    ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian2);
                } else {
                    ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian2);
                    if (userNumberThree.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mIvGirl2Iv1, ((HeadViewHolder) holder).mIvGirl2Iv2, ((HeadViewHolder) holder).mIvGirl2Iv3);
                        int index = Integer.parseInt(userNumberThree.label);
                        ((HeadViewHolder) holder).mIvGirl2Iv0.setImageResource(SingIds[index]);
                    } else {
                        ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mIvGirl2Iv1, ((HeadViewHolder) holder).mIvGirl2Iv2, ((HeadViewHolder) holder).mIvGirl2Iv3);
                        String[] split = userNumberThree.label.split(",");
                        boolean isDigit = false;
                        for (int i = 0; i < split.length; i++) {
                            if (!split[i].matches("[0-7]")) {
                                isDigit = true;
                            }
                        }
                        if (isDigit) {
                            ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian2);
                        } else {
                            ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian2);
                            for (int i = 0; i < split.length; i++) {
                                int index = Integer.parseInt(split[i]);
                                ((HeadViewHolder) holder).mLlBiaoqian2.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView)((HeadViewHolder) holder).mLlBiaoqian2.getChildAt(i)).setImageResource(SingIds[index]);
                            }
                            for (int i = split.length; i < 4; i++) {
                                ((HeadViewHolder) holder).mLlBiaoqian2.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                ((HeadViewHolder) holder).mRlTop2.setVisibility(View.VISIBLE);
                if (StringUtils.notEmpty(userNumberThree.headImageUrl)) {
                    // Divisor 16 here: a 240 px bitmap gets radius 120 / 16 = 7 px, with the
                    // remainder dropped by integer division.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(userNumberThree.headImageUrl)).asBitmap().into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg2.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 16));
                                }
                            });
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg2.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 16));
                                }
                            });
                }
                ((HeadViewHolder) holder).mTvNickName2.setShadowLayer(10, 2, 2, R.color.black);
                if (StringUtils.notEmpty(userNumberThree.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName2.setText(userNumberThree.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName2.setText(R.string.niming);
                }
                ((HeadViewHolder) holder).mTvHotNum2.setShadowLayer(10, 2, 2, R.color.black);

                if (userNumberThree.gender == 1) {
                    ((HeadViewHolder) holder).mTvXinzuoAge2.setBackgroundResource(R.drawable.shape_xinzuo_boy_bg);
                } else if (userNumberThree.gender == 2) {
                    ((HeadViewHolder) holder).mTvXinzuoAge2.setBackgroundResource(R.drawable.shape_xinzuo_girl_bg);
                }
                ((HeadViewHolder) holder).mTvXinzuoAge2.setText(String.format("%s %d", userNumberThree.constellation, userNumberThree.age));
                ((HeadViewHolder) holder).mTvTrystNum2.setText(String.format("接单%d次", userNumberThree.trystSuccessNumber));
                ((HeadViewHolder) holder).mTvHotNum2.setText(String.valueOf(userNumberThree.happyValue));
            } else {
                ((HeadViewHolder) holder).mRlTop2.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof ViewHolder) {
            // Rows are only filled when the list holds more than the three entries shown in the
            // header; otherwise the else branch collapses the row.
            if (mDataList.size() > 3) {
                // Position 0 is the header holding indices 0 to 2, so the row at position 1 shows
                // index 3 and position 2 shows index 4. The click listener in ViewHolder uses the
                // same offset.
                HappyGirl user = mDataList.get(position + 2);
                // A recycled row may have been collapsed by the empty-row branch below.
                if (holder.itemView.getLayoutParams() != null) {
                    holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Visibility is restored after the height, so a row collapsed earlier shows at its
                // natural size.
                ViewUtils.setViewsGone(false, holder.itemView);

                if (StringUtils.notEmpty(user.headImageUrl)) {
                    // On a failed load, Glide shows ic_default_avatar. The target is bound to
                    // mIvAvatar, but onResourceReady is overridden so the rounded bitmap is set
                    // instead of the raw one; the radius is width / 2 / 4, which is 30 px for a
                    // 240 px bitmap.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(user.headImageUrl)).asBitmap().error(R.mipmap.ic_default_avatar).into(
                            new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                                }
                            });
                } else {
                    // With no URL, the local ic_user_bg is loaded into the same kind of target and
                    // rounded the same way.
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(
                            new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                                }
                            });
                }
                if (StringUtils.notEmpty(user.nickName)) {
                    ((ViewHolder) holder).mTvNickName.setText(user.nickName);
                } else {
                    ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
                }

                // Unlike the header, only gender 1 is tested here: every other value, such as 0 or
                // 2, gets the girl text color.
                if (user.gender == 1) {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
                } else {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
                }
                ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", user.constellation, user.age));
                ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(user.modifyTime));

                // Rows use setViewsGone for the label row, so an empty or unusable label removes
                // it from the layout; the icons inside are still toggled with setViewsVisible, as
                // in the header.
                if (StringUtils.isEmpty(user.label)) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                } else {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                    // Same label rules as the header: a single digit 0 to 7 fills mIvSign0 only, a
                    // comma list of such digits fills children by position, and any other label
                    // hides the row.
                    if (user.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                        int index = Integer.parseInt(user.label);
                        ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[index]);
                    } else {
                        ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                        String[] split = user.label.split(",");
                        boolean isDigit = false;
                        for (int i = 0; i < split.length; i++) {
                            if (!split[i].matches("[0-7]")) {
                                isDigit = true;
                            }
                        }
                        if (isDigit) {
                            ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                        } else {
                            // The row is shown again here, because an earlier bind of this
                            // recycled holder may have hidden it.
                            ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                            for (int i = 0; i < split.length; i++) {
                                int index = Integer.parseInt(split[i]);
                                ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView)((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[index]);
                            }
                            // As in the header, children up to index 3 that have no part become
                            // invisible, so the row needs four children.
                            for (int i = split.length; i < 4; i++) {
                                ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                // A distance of -1 hides the text, 0 shows a fixed text, and any other value is
                // converted by Utils.m2Km. Each branch sets visibility again, because the view may
                // come from a recycled row.
                if (user.distance == -1) {
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvDistance);
                } else if (user.distance == 0) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText("附近");
                } else {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
                }
                ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
                ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", user.trystSuccessNumber));
            } else {
                // Height 0 plus GONE keeps an unused row from taking up space; the bound branch
                // above restores the height and visibility when this row is recycled.
                if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                    holder.itemView.getLayoutParams().height = 0;
                }
                ViewUtils.setViewsGone(true, holder.itemView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a row.
        return position == 0 ? HEADER : ITEM;
    }

    public HappyGirlAdapter(Context context) {
        // The context goes to the base class, which is where mContext comes from for inflating and
        // image loading.
        super(context);
    }

    protected class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_img_0)
        ImageView  mIvHeadImg0;
        @Bind(R.id.iv_girl0_iv0)
        ImageView  mIvGirl0Iv0;
        @Bind(R.id.iv_girl0_iv1)
        ImageView  mIvGirl0Iv1;
        @Bind(R.id.iv_girl0_iv2)
        ImageView  mIvGirl0Iv2;
        @Bind(R.id.iv_girl0_iv3)
        ImageView  mIvGirl0Iv3;
        @Bind(R.id.ll_biaoqian0)
        LinearLayout mLlBiaoqian0;
        @Bind(R.id.tv_xinzuo_age0)
        TextView   mTvXinzuoAge0;
        @Bind(R.id.tv_nick_name0)
        TextView   mTvNickName0;
        @Bind(R.id.tv_tryst_num0)
        TextView   mTvTrystNum0;
        @Bind(R.id.tv_hot_num0)
        TextView   mTvHotNum0;
        @Bind(R.id.rl_top_0)
        RelativeLayout mRlTop0;
        @Bind(R.id.iv_head_img_1)
        ImageView  mIvHeadImg1;
        @Bind(R.id.iv_girl1_iv0)
        ImageView  mIvGirl1Iv0;
        @Bind(R.id.iv_girl1_iv1)
        ImageView  mIvGirl1Iv1;
        @Bind(R.id.iv_girl1_iv2)
        ImageView  mIvGirl1Iv2;
        @Bind(R.id.iv_girl1_iv3)
        ImageView  mIvGirl1Iv3;
        @Bind(R.id.ll_biaoqian1)
        LinearLayout mLlBiaoqian1;
        @Bind(R.id.tv_xinzuo_age1)
        TextView   mTvXinzuoAge1;
        @Bind(R.id.tv_nick_name1)
        TextView   mTvNickName1;
        @Bind(R.id.tv_tryst_num1)
        TextView   mTvTrystNum1;
        @Bind(R.id.tv_hot_num1)
        TextView   mTvHotNum1;
        @Bind(R.id.rl_top_1)
        RelativeLayout mRlTop1;
        @Bind(R.id.iv_head_img_2)
        ImageView  mIvHeadImg2;
        @Bind(R.id.iv_girl2_iv0)
        ImageView  mIvGirl2Iv0;
        @Bind(R.id.iv_girl2_iv1)
        ImageView  mIvGirl2Iv1;
        @Bind(R.id.iv_girl2_iv2)
        ImageView  mIvGirl2Iv2;
        @Bind(R.id.iv_girl2_iv3)
        ImageView  mIvGirl2Iv3;
        @Bind(R.id.ll_biaoqian2)
        LinearLayout mLlBiaoqian2;
        @Bind(R.id.tv_xinzuo_age2)
        TextView   mTvXinzuoAge2;
        @Bind(R.id.tv_nick_name2)
        TextView   mTvNickName2;
        @Bind(R.id.tv_tryst_num2)
        TextView   mTvTrystNum2;
        @Bind(R.id.tv_hot_num2)
        TextView   mTvHotNum2;
        @Bind(R.id.rl_top_2)
        RelativeLayout mRlTop2;

        /**
         * Created on the first click and reused after that; it is cleared before each use, so no
         * key from an earlier tap remains.
         */
        private Bundle mBundle;
        /**
         * Kept so that a click reads mDataList as it is at tap time, not as it was at bind time.
         */
        HappyGirlAdapter mAdapter;

        public HeadViewHolder(View itemView, HappyGirlAdapter adapter) {
            super(itemView);
            // Must run before any field is read; it also registers onClick on the three head
            // images.
            ButterKnife.bind(this, itemView);

            // The adapter is stored after binding; onClick reads the list through it.
            mAdapter = adapter;
        }

        @OnClick({R.id.iv_head_img_0, R.id.iv_head_img_1, R.id.iv_head_img_2})
        void onClick(View view) {
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            mBundle.clear();
            // Matches on the tapped view's id; the three cases differ only in the index and its
            // size check.
            switch (view.getId()) {
                case R.id.iv_head_img_0:
                    if (mAdapter.mDataList.size() > 0) {
                        HappyGirl happyGirl = mAdapter.mDataList.get(0);
                        mBundle.putInt("id", happyGirl.id);
                        mBundle.putString("name", happyGirl.nickName);
                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    }
                    break;
                case R.id.iv_head_img_1:
                    if (mAdapter.mDataList.size() > 1) {
                        HappyGirl happyGirl = mAdapter.mDataList.get(1);
                        mBundle.putInt("id", happyGirl.id);
                        mBundle.putString("name", happyGirl.nickName);
                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    }
                    break;
                case R.id.iv_head_img_2:
                    if (mAdapter.mDataList.size() > 2) {
                        HappyGirl happyGirl = mAdapter.mDataList.get(2);
                        mBundle.putInt("id", happyGirl.id);
                        mBundle.putString("name", happyGirl.nickName);
                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    }
                    break;
            }
        }
    }

    /**
     * Holds one list row; the whole item view is clickable.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reused across clicks and cleared first, like the header's bundle.
         */
        public Bundle       mBundle;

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
         * adapter is final so the listener can read its current mDataList when tapped.
         */
        public ViewHolder(View itemView, final HappyGirlAdapter adapter) {
            super(itemView);
            // Fills this row's @Bind fields. This holder has no @OnClick, so the listener below
            // handles taps.
            ButterKnife.bind(this, itemView);

            // The listener covers the whole item view, so a tap anywhere in the row opens the
            // entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    // getLayoutPosition() + 2 matches the offset used in onBindViewHolder, so the
                    // row at position 1 opens index 3.
                    HappyGirl user = adapter.mDataList.get(getLayoutPosition() + 2);
                    mBundle.putInt("id", user.id);
                    mBundle.putString("name", user.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });
        }
    }
}
