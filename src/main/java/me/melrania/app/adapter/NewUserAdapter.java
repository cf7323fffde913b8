/*
 * Feeds a RecyclerView in which position 0 is a header showing the first three users of mDataList
 * side by side, and each later position is a row for one more user. onBindViewHolder fills the
 * header's slots from data indices 0, 1 and 2, and a row at position p from index p + 2, so
 * position 1 shows index 3. Each user's label string becomes up to four icons from SingIds, and
 * avatars are loaded with Glide and rounded. Both holders keep the adapter and read mDataList
 * again on a tap to open HomePageActivity with the user's id and name.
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
import me.melrania.app.bean.UserNew;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

/**
 * mDataList and mContext are used here as inherited from BaseRecyclerViewAdapter; this class adds
 * the header/row split and the per-user binding.
 */
public class NewUserAdapter extends BaseRecyclerViewAdapter<UserNew> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder tests only HEADER, so any
     * other value builds a row.
     */
    private static final int HEADER = 1;
    private static final int ITEM = 2;

    /**
     * Eight icon resources indexed 0 to 7. Every lookup below first checks the label entry against
     * the regex [0-7], which keeps each index inside this array.
     */
    private int[] SingIds = new int[]{R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap
            .ic_sign_2, R.mipmap.ic_sign_3, R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap
            .ic_sign_6, R.mipmap.ic_sign_7};

    /**
     * The context goes to the base class; the mContext used below for inflation, Glide and colour
     * lookups comes from there.
     */
    public NewUserAdapter(Context context) {
        super(context);
    }

    /**
     * Views are inflated with a null parent, so a view may have no layout params on its first
     * bind; this is why the row branch checks getLayoutParams for null. Both holders receive this
     * adapter so their click handlers can reach mDataList.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (HEADER == viewType) {
            return new HeadViewHolder(View.inflate(mContext, R.layout.item_top_happy_girl, null), this);
        }
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    /**
     * 每个item处于屏幕中时候的绑定方法
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header ignores position and always binds data indices 0 to 2, while rows use
        // position + 2. Both branches cast holder to the type that instanceof confirmed.
        if (holder instanceof HeadViewHolder) {

            // A slot stays null when the list is too short for it. For example, with two users
            // happyGirl2 stays null and slot 2 is made invisible at the end.
            UserNew happyGirl0 = null;
            UserNew happyGirl1 = null;
            UserNew happyGirl2 = null;

            //进行判断
            if (mDataList.size() > 0) {
                happyGirl0 = mDataList.get(0);
            }
            if (mDataList.size() > 1) {
                happyGirl1 = mDataList.get(1);
            }
            if (mDataList.size() > 2) {
                happyGirl2 = mDataList.get(2);
            }

            // Slot 0 binding covers label icons, avatar, nickname, sign and age text, count and
            // hot value. Slots 1 and 2 below repeat these steps with their own fields.
            if (null != happyGirl0) {
                // An empty label hides the whole icon row. A non-empty label shows the row first
                // and then refines which icons appear.
                if (StringUtils.isEmpty(happyGirl0.label)) {
                    ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian0);
                } else {
                    ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian0);
                    // A label of one digit 0 to 7: only the first icon is shown and the other
                    // three are hidden.
                    if (happyGirl0.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mIvGirl0Iv1, ((HeadViewHolder) holder).mIvGirl0Iv2,
                                ((HeadViewHolder) holder).mIvGirl0Iv3);

                        // parseInt cannot fail here because the regex allowed exactly one digit
                        // from 0 to 7, which is also a valid SingIds index.
                        int label = Integer.parseInt(happyGirl0.label);
                        ((HeadViewHolder) holder).mIvGirl0Iv0.setImageResource(SingIds[label]);

                    } else {
                        // The multi-entry path first shows the three extra icons again, because an
                        // earlier single-digit bind on this recycled holder may have hidden them.
                        ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mIvGirl0Iv1, ((HeadViewHolder) holder).mIvGirl0Iv2,
                                ((HeadViewHolder) holder).mIvGirl0Iv3);

                        // For example, "1,4" splits into "1" and "4", while "12" stays one entry
                        // and fails the digit check below, which hides the row.
                        String[] labels = happyGirl0.label.split(",");

                        // Set when any entry is not a digit 0 to 7, meaning the label is not a
                        // plain list of sign indexes.
                        boolean isHanZi = false;
                        // The loop keeps scanning after a match, but the flag only ever changes
                        // from false to true, so the result is the same.
                        for (int i = 0; i < labels.length; i++) {
                            if (!labels[i].matches("[0-7]")) {
                                isHanZi = true;
                            }
                        }

                        //避免了出现了不是对应关系
                        if (isHanZi) {
                            // A label with any other entry has no icon mapping, so the row is
                            // hidden instead of showing wrong icons.
                            ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian0);
                        } else {
                            // Every entry is a digit 0 to 7 here, so each one can be parsed and
                            // used as a SingIds index.
                            ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian0);

                            // Trace for "2,5": child 0 shows SingIds[2] and child 1 shows
                            // SingIds[5], then the next loop makes children 2 and 3 invisible.
                            for (int i = 0; i < labels.length; i++) {
                                int label = Integer.parseInt(labels[i]);

                                ((HeadViewHolder) holder).mLlBiaoqian0.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView) ((HeadViewHolder) holder).mLlBiaoqian0.getChildAt(i)).setImageResource(SingIds[label]);

                            }
                            // Trailing children use INVISIBLE, which keeps their layout space, so
                            // the shown icons stay in place instead of shifting.
                            for (int i = labels.length; i < 4; i++) {
                                ((HeadViewHolder) holder).mLlBiaoqian0.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                //开放了出来
                ((HeadViewHolder) holder).mRlTop1.setVisibility(View.VISIBLE);

                //头像
                if (StringUtils.notEmpty(happyGirl0.headImageUrl)) {
                    // A SimpleTarget receives the bitmap so onResourceReady can round it before
                    // setting it. The radius is width / 2 / 16 in integer division; a
                    // 240-pixel-wide bitmap gets 120 / 16 = 7.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(happyGirl0.headImageUrl)).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((HeadViewHolder) holder).mIvHeadImg0.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth
                                    () / 2 / 16));
                        }
                    });
                } else {
                    //显示默认图片
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(new SimpleTarget<Bitmap>() {
                        // The fallback image is rounded with the same divisor, so a user without a
                        // URL matches the loaded avatars in this slot.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((HeadViewHolder) holder).mIvHeadImg0.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth
                                    () / 2 / 16));
                        }
                    });
                }

                //设置阴影
                ((HeadViewHolder) holder).mTvNickName0.setShadowLayer(10, 2, 2, R.color.black);
                //昵称
                if (StringUtils.notEmpty(happyGirl0.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName0.setText(happyGirl0.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName0.setText(R.string.niming);
                }
                //星座年龄
                ((HeadViewHolder) holder).mTvXinzuoAge0.setText(String.format("%s %d", happyGirl0.constellation, happyGirl0.age));
                // Only gender 1 and 2 set a background. Any other value sets none and leaves
                // whatever background the recycled view last had.
                if (happyGirl0.gender == 1) {
                    ((HeadViewHolder) holder).mTvXinzuoAge0.setBackgroundResource(R.drawable.shape_xinzuo_boy_bg);
                } else if (happyGirl0.gender == 2) {
                    ((HeadViewHolder) holder).mTvXinzuoAge0.setBackgroundResource(R.drawable.shape_xinzuo_girl_bg);
                }
                //接单次数
                ((HeadViewHolder) holder).mTvTrystNum0.setText(String.format("接单%d次", happyGirl0.trystSuccessNumber));
                //设置阴影
                ((HeadViewHolder) holder).mTvHotNum0.setShadowLayer(10, 2, 2, R.color.black);
                //热度
                ((HeadViewHolder) holder).mTvHotNum0.setText(String.valueOf(happyGirl0.happyValue));
            } else {
                ((HeadViewHolder) holder).mRlTop1.setVisibility(View.INVISIBLE);
            }


            // Slot 1 follows the same steps as slot 0, using the fields that end in 1.
            if (null != happyGirl1) {
                if (StringUtils.isEmpty(happyGirl1.label)) {
                    ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian1);
                } else {
                    ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian1);
                    // This is the same single-digit check as slot 0, so parseInt below only ever
                    // sees 0 to 7.
                    if (happyGirl1.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mIvGirl1Iv1, ((HeadViewHolder) holder).mIvGirl1Iv2,
                                ((HeadViewHolder) holder).mIvGirl1Iv3);

                        int label = Integer.parseInt(happyGirl1.label);
                        ((HeadViewHolder) holder).mIvGirl1Iv0.setImageResource(SingIds[label]);

                    } else {
                        ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mIvGirl1Iv1, ((HeadViewHolder) holder).mIvGirl1Iv2,
                                ((HeadViewHolder) holder).mIvGirl1Iv3);

                        String[] labels = happyGirl1.label.split(",");

                        // Flags any entry that is not a digit 0 to 7.
                        boolean isHanZi = false;
                        // A single entry outside 0 to 7 is enough to hide the whole row for this
                        // slot.
                        for (int i = 0; i < labels.length; i++) {
                            if (!labels[i].matches("[0-7]")) {
                                isHanZi = true;
                            }
                        }

                        //避免了出现了不是对应关系
                        if (isHanZi) {
                            ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian1);
                        } else {
                            // All entries are digits 0 to 7, so each maps to one icon.
                            ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian1);

                            for (int i = 0; i < labels.length; i++) {
                                int label = Integer.parseInt(labels[i]);

                                ((HeadViewHolder) holder).mLlBiaoqian1.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView) ((HeadViewHolder) holder).mLlBiaoqian1.getChildAt(i)).setImageResource(SingIds[label]);

                            }
                            // Pads the row up to four children, as slot 0 does.
                            for (int i = labels.length; i < 4; i++) {
                                ((HeadViewHolder) holder).mLlBiaoqian1.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                //展示出来
                ((HeadViewHolder) holder).mRlTop1.setVisibility(View.VISIBLE);
                //头像
                if (StringUtils.notEmpty(happyGirl1.headImageUrl)) {
                    // Slots 1 and 2 divide by 10 instead of 16, giving a larger radius: a
                    // 240-pixel-wide bitmap gets 120 / 10 = 12.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(happyGirl1.headImageUrl)).asBitmap().into(new
                            SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg1.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth
                                            () / 2 / 10));
                                }
                            });
                } else {
                    //显示默认图片
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((HeadViewHolder) holder).mIvHeadImg1.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth
                                    () / 2 / 10));
                        }
                    });
                }

                //设置阴影
                ((HeadViewHolder) holder).mTvNickName1.setShadowLayer(10, 2, 2, R.color.black);
                //昵称
                if (StringUtils.notEmpty(happyGirl1.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName1.setText(happyGirl1.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName1.setText(R.string.niming);
                }
                //设置阴影
                ((HeadViewHolder) holder).mTvHotNum1.setShadowLayer(10, 2, 2, R.color.black);
                //星座年龄
                if (happyGirl1.gender == 1) {
                    ((HeadViewHolder) holder).mTvXinzuoAge1.setBackgroundResource(R.drawable.shape_xinzuo_boy_bg);
                } else if (happyGirl1.gender == 2) {
                    ((HeadViewHolder) holder).mTvXinzuoAge1.setBackgroundResource(R.drawable.shape_xinzuo_girl_bg);
                }
                ((HeadViewHolder) holder).mTvXinzuoAge1.setText(String.format("%s %d", happyGirl1.constellation, happyGirl1.age));
                //接单次数
                ((HeadViewHolder) holder).mTvTrystNum1.setText(String.format("接单%d次", happyGirl1.trystSuccessNumber));
                //热度
                ((HeadViewHolder) holder).mTvHotNum1.setText(String.valueOf(happyGirl1.happyValue));
            } else {
                ((HeadViewHolder) holder).mRlTop1.setVisibility(View.INVISIBLE);
            }

            // Slot 2 mirrors slot 1, including the divisor of 10 for the corner radius.
            if (null != happyGirl2) {
                if (StringUtils.isEmpty(happyGirl2.label)) {
                    ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian2);
                } else {
                    ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian2);
                    if (happyGirl2.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mIvGirl2Iv1, ((HeadViewHolder) holder).mIvGirl2Iv2,
                                ((HeadViewHolder) holder).mIvGirl2Iv3);

                        // parseInt is safe here because the label matched one digit.
                        int label = Integer.parseInt(happyGirl2.label);
                        ((HeadViewHolder) holder).mIvGirl2Iv0.setImageResource(SingIds[label]);

                    } else {
                        ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mIvGirl2Iv1, ((HeadViewHolder) holder).mIvGirl2Iv2,
                                ((HeadViewHolder) holder).mIvGirl2Iv3);

                        String[] labels = happyGirl2.label.split(",");

                        // Flags any entry that is not a digit 0 to 7.
                        boolean isHanZi = false;
                        for (int i = 0; i < labels.length; i++) {
                            if (!labels[i].matches("[0-7]")) {
                                isHanZi = true;
                            }
                        }

                        //避免了出现了不是对应关系
                        if (isHanZi) {
                            ViewUtils.setViewsVisible(false, ((HeadViewHolder) holder).mLlBiaoqian2);
                        } else {
                            // All entries are digits 0 to 7, so each maps to one icon.
                            ViewUtils.setViewsVisible(true, ((HeadViewHolder) holder).mLlBiaoqian2);

                            // Entry i fills child i, so the label order decides the icon order;
                            // "5,0" shows SingIds[5] first.
                            for (int i = 0; i < labels.length; i++) {
                                int label = Integer.parseInt(labels[i]);

                                ((HeadViewHolder) holder).mLlBiaoqian2.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView) ((HeadViewHolder) holder).mLlBiaoqian2.getChildAt(i)).setImageResource(SingIds[label]);

                            }
                            // Entries beyond the label count are hidden, so icons left by a
                            // previous user on this holder do not remain.
                            for (int i = labels.length; i < 4; i++) {
                                ((HeadViewHolder) holder).mLlBiaoqian2.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                //展示出来
                ((HeadViewHolder) holder).mRlTop2.setVisibility(View.VISIBLE);
                //头像
                if (StringUtils.notEmpty(happyGirl2.headImageUrl)) {
                    // A SimpleTarget is not tied to the ImageView, so the callback writes the
                    // rounded bitmap into mIvHeadImg2 itself.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(happyGirl2.headImageUrl)).asBitmap().into(new
                            SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((HeadViewHolder) holder).mIvHeadImg2.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth
                                            () / 2 / 10));
                                }
                            });
                } else {
                    //显示默认图片
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((HeadViewHolder) holder).mIvHeadImg2.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth
                                    () / 2 / 10));
                        }
                    });
                }

                //设置阴影
                ((HeadViewHolder) holder).mTvNickName2.setShadowLayer(10, 2, 2, R.color.black);
                //昵称
                if (StringUtils.notEmpty(happyGirl2.nickName)) {
                    ((HeadViewHolder) holder).mTvNickName2.setText(happyGirl2.nickName);
                } else {
                    ((HeadViewHolder) holder).mTvNickName2.setText(R.string.niming);
                }
                //设置阴影
                ((HeadViewHolder) holder).mTvHotNum2.setShadowLayer(10, 2, 2, R.color.black);
                //星座年龄
                if (happyGirl2.gender == 1) {
                    ((HeadViewHolder) holder).mTvXinzuoAge2.setBackgroundResource(R.drawable.shape_xinzuo_boy_bg);
                } else if (happyGirl2.gender == 2) {
                    ((HeadViewHolder) holder).mTvXinzuoAge2.setBackgroundResource(R.drawable.shape_xinzuo_girl_bg);
                }
                ((HeadViewHolder) holder).mTvXinzuoAge2.setText(String.format("%s %d", happyGirl2.constellation, happyGirl2.age));
                //接单次数
                ((HeadViewHolder) holder).mTvTrystNum2.setText(String.format("接单%d次", happyGirl2.trystSuccessNumber));
                //热度
                ((HeadViewHolder) holder).mTvHotNum2.setText(String.valueOf(happyGirl2.happyValue));

            } else {
                ((HeadViewHolder) holder).mRlTop2.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof ViewHolder) {
            //1 如果存在第四个item,那么设置数据
            if (mDataList.size() > 3) {
                // Row position p reads data index p + 2 because position 0 is the header holding
                // indices 0 to 2: position 1 reads index 3 and position 2 reads index 4. The row
                // click handler uses the same offset.
                final UserNew happyGirl = mDataList.get(position + 2);
                // A recycled row may have been collapsed by the empty-row branch below.
                if (holder.itemView.getLayoutParams() != null) {
                    // WRAP_CONTENT undoes the zero height that the empty-row branch may have set
                    // on this recycled view.
                    holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Shows the view again before any content is written, for the same recycling
                // reason.
                ViewUtils.setViewsGone(false, holder.itemView);
                //头像
                if (StringUtils.notEmpty(happyGirl.headImageUrl)) {
                    // BitmapImageViewTarget ties the request to mIvAvatar, so Glide replaces an
                    // earlier request on this view when the row is rebound. A failed load shows
                    // ic_default_avatar through the target's failure path, which skips the
                    // rounding. The radius is width / 8, for example 240 / 8 = 30.
                    Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(happyGirl.headImageUrl)).asBitmap().error(R.mipmap
                            .ic_default_avatar).into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                        }
                    });
                } else {
                    //显示默认图片
                    Glide.with(mContext).load(R.mipmap.ic_user_bg).asBitmap().into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                        // width / 2 / 4 equals width / 8 for any non-negative width in integer
                        // division, so the fallback is rounded exactly like a loaded avatar.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                        }
                    });
                }
                //昵称
                if (StringUtils.notEmpty(happyGirl.nickName)) {
                    ((ViewHolder) holder).mTvNickName.setText(happyGirl.nickName);
                } else {
                    ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
                }
                //星座年龄
                if (happyGirl.gender == 1) {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
                } else if (happyGirl.gender == 2) {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
                }
                ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", happyGirl.constellation, happyGirl.age));
                //更改时间
                ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(happyGirl.modifyTime));

                //显示标签
                if (StringUtils.isEmpty(happyGirl.label)) {
                    // An empty label removes the icon row for this user; the next branch brings it
                    // back for a non-empty label.
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                } else {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                    // Same single-digit rule as the header: one icon from SingIds, with the other
                    // three hidden.
                    if (happyGirl.label.matches("[0-7]")) {
                        ViewUtils.setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2,
                                ((ViewHolder) holder).mIvSign3);

                        int label = Integer.parseInt(happyGirl.label);
                        ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);

                    } else {
                        // Shows the three extra icons again before the multi-entry path, undoing a
                        // single-digit bind from a previous user on this holder.
                        ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2,
                                ((ViewHolder) holder).mIvSign3);

                        String[] labels = happyGirl.label.split(",");

                        // Flags any entry that is not a digit 0 to 7.
                        boolean isHanZi = false;
                        for (int i = 0; i < labels.length; i++) {
                            if (!labels[i].matches("[0-7]")) {
                                isHanZi = true;
                            }
                        }

                        //避免了出现了不是对应关系
                        if (isHanZi) {
                            // A label that is not all digits 0 to 7 removes the row entirely.
                            ViewUtils.setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                        } else {
                            // All entries are digits 0 to 7, so the row is shown.
                            ViewUtils.setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);

                            // Same fill as the header: child i gets SingIds for entry i. For
                            // example, "0,7" fills children 0 and 1 with the first and last icons
                            // of the array.
                            for (int i = 0; i < labels.length; i++) {
                                int label = Integer.parseInt(labels[i]);

                                ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[label]);

                            }
                            // Children from the label count up to index 3 become invisible, so a
                            // shorter label never shows stale icons.
                            for (int i = labels.length; i < 4; i++) {
                                ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                //距离
                if (happyGirl.distance == -1) {
                    // A distance of -1 hides the field, 0 shows the fixed text 附近, and any other
                    // value is formatted by m2Km.
                    ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvDistance);
                } else if (happyGirl.distance == 0) {
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText("附近");
                } else {
                    // Both visible cases reset the field first, because a recycled row may have
                    // hidden it for a previous user with distance -1.
                    ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(happyGirl.distance));
                }
                //热度
                ((ViewHolder) holder).mTvHot.setText(String.valueOf(happyGirl.happyValue));
                //接单次数
                ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", happyGirl.trystSuccessNumber));

            } else {           //如果不存在第四条数据，那就隐藏
                // With three or fewer users every row position is collapsed to height 0. The null
                // check covers a view that the RecyclerView has not yet given layout params.
                if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                    holder.itemView.getLayoutParams().height = 0;
                }
                // The bound branch above restores the height and visibility when this row is
                // recycled.
                ViewUtils.setViewsGone(true, holder.itemView);
            }
        }
    }

    /**
     * Only position 0 is the header and every other position is a row, which matches the p + 2
     * data offset in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //当position为0的时候，初始化头部View，当position不为0的时候加载出原先的数据
        if (position == 0) {
            return HEADER;
        } else {
            return ITEM;
        }
    }

    /**
     * Holder for one user row. ButterKnife.bind in the constructor fills the fields, so they are
     * ready as soon as the holder exists.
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
         * Reused across taps and cleared each time, so only the id and name of the tapped user are
         * passed.
         */
        private Bundle mBundle;

        /**
         * adapter is captured by the click listener, so a tap reads the current mDataList rather
         * than data saved at bind time.
         */
        public ViewHolder(View itemView, final NewUserAdapter adapter) {
            super(itemView);

            // Runs once per holder, before the listener is set and before any bind uses the
            // fields.
            ButterKnife.bind(this, itemView);

            //当点击itemView的时候，进入对应的个人主页
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Created lazily on the first tap and then kept for later taps.
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    // Clearing keeps keys from the previous tap out of this launch.
                    mBundle.clear();

                    // getLayoutPosition() + 2 mirrors the bind offset: tapping position 1 opens
                    // the user at index 3.
                    UserNew user = adapter.mDataList.get(getLayoutPosition() + 2);
                    // The nickname is passed unchecked, so it may be empty even where the row
                    // displayed the fallback name.
                    mBundle.putInt("id", user.id);
                    mBundle.putString("name", user.nickName);

                    Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                }
            });

        }
    }

    /**
     * Holder for the header, with eleven views for each of slots 0, 1 and 2. ButterKnife also
     * wires the three head images to onClick.
     */
    protected class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_img_0)
        ImageView mIvHeadImg0;
        @Bind(R.id.iv_girl0_iv0)
        ImageView mIvGirl0Iv0;
        @Bind(R.id.iv_girl0_iv1)
        ImageView mIvGirl0Iv1;
        @Bind(R.id.iv_girl0_iv2)
        ImageView mIvGirl0Iv2;
        @Bind(R.id.iv_girl0_iv3)
        ImageView mIvGirl0Iv3;
        @Bind(R.id.ll_biaoqian0)
        LinearLayout mLlBiaoqian0;
        @Bind(R.id.tv_xinzuo_age0)
        TextView mTvXinzuoAge0;
        @Bind(R.id.tv_nick_name0)
        TextView mTvNickName0;
        @Bind(R.id.tv_tryst_num0)
        TextView mTvTrystNum0;
        @Bind(R.id.tv_hot_num0)
        TextView mTvHotNum0;
        @Bind(R.id.rl_top_0)
        RelativeLayout mRlTop0;
        @Bind(R.id.iv_head_img_1)
        ImageView mIvHeadImg1;
        @Bind(R.id.iv_girl1_iv0)
        ImageView mIvGirl1Iv0;
        @Bind(R.id.iv_girl1_iv1)
        ImageView mIvGirl1Iv1;
        @Bind(R.id.iv_girl1_iv2)
        ImageView mIvGirl1Iv2;
        @Bind(R.id.iv_girl1_iv3)
        ImageView mIvGirl1Iv3;
        @Bind(R.id.ll_biaoqian1)
        LinearLayout mLlBiaoqian1;
        @Bind(R.id.tv_xinzuo_age1)
        TextView mTvXinzuoAge1;
        @Bind(R.id.tv_nick_name1)
        TextView mTvNickName1;
        @Bind(R.id.tv_tryst_num1)
        TextView mTvTrystNum1;
        @Bind(R.id.tv_hot_num1)
        TextView mTvHotNum1;
        @Bind(R.id.rl_top_1)
        RelativeLayout mRlTop1;
        @Bind(R.id.iv_head_img_2)
        ImageView mIvHeadImg2;
        @Bind(R.id.iv_girl2_iv0)
        ImageView mIvGirl2Iv0;
        @Bind(R.id.iv_girl2_iv1)
        ImageView mIvGirl2Iv1;
        @Bind(R.id.iv_girl2_iv2)
        ImageView mIvGirl2Iv2;
        @Bind(R.id.iv_girl2_iv3)
        ImageView mIvGirl2Iv3;
        @Bind(R.id.ll_biaoqian2)
        LinearLayout mLlBiaoqian2;
        @Bind(R.id.tv_xinzuo_age2)
        TextView mTvXinzuoAge2;
        @Bind(R.id.tv_nick_name2)
        TextView mTvNickName2;
        @Bind(R.id.tv_tryst_num2)
        TextView mTvTrystNum2;
        @Bind(R.id.tv_hot_num2)
        TextView mTvHotNum2;
        @Bind(R.id.rl_top_2)
        RelativeLayout mRlTop2;

        /**
         * Reused bundle, cleared on each click as in ViewHolder.
         */
        private Bundle mBundle;
        /**
         * Adapter reference that lets onClick read the current mDataList size and entries at tap
         * time.
         */
        NewUserAdapter mAdapter;



        /**
         * 初始化控件的地方，只需要输入位置即可，不需要再写findViewById这样的方法了
         */
        public HeadViewHolder(View itemView, NewUserAdapter adapter) {
            super(itemView);
            // bind fills the fields and attaches the @OnClick listeners. mAdapter is assigned
            // afterwards, which is enough because the listeners only read it when tapped.
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
        }

        /**
         * Each head image maps to a fixed data index: image 0 to index 0, image 1 to index 1 and
         * image 2 to index 2.
         */
        @OnClick({R.id.iv_head_img_0, R.id.iv_head_img_1, R.id.iv_head_img_2})
        void onClick(View view) {
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            mBundle.clear();

            // Any other id falls through with the bundle cleared and nothing started.
            switch (view.getId()) {
                case R.id.iv_head_img_0:
                    // The size check makes a tap on an empty slot do nothing. With two users, for
                    // example, tapping image 2 is ignored.
                    if (mAdapter.mDataList.size() > 0) {
                        UserNew user = mAdapter.mDataList.get(0);
                        mBundle.putInt("id", user.id);
                        mBundle.putString("name", user.nickName);

                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    }
                    break;
                case R.id.iv_head_img_1:
                    // Requires at least two users before index 1 is read.
                    if (mAdapter.mDataList.size() > 1) {
                        UserNew user = mAdapter.mDataList.get(1);
                        mBundle.putInt("id", user.id);
                        mBundle.putString("name", user.nickName);

                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    }
                    break;
                case R.id.iv_head_img_2:
                    // Requires at least three users before index 2 is read.
                    if (mAdapter.mDataList.size() > 2) {
                        UserNew user = mAdapter.mDataList.get(2);
                        mBundle.putInt("id", user.id);
                        mBundle.putString("name", user.nickName);

                        Utils.getInstance().startNewActivity(HomePageActivity.class, mBundle);
                    }
                    break;
            }
        }
    }
}
