/*
 * Shows a list whose first row is a header with a success count and a price from a SmallY,
 * followed by one row per TrystOrdersComment in mDataList. getItemViewType sends position 0 to the
 * header layout and every other position to a comment row, so the comment for position p is
 * mDataList.get(p - 1). The header texts are filled only once setSmallY has supplied a value.
 * Comment rows show a rounded default avatar, the content, a relative time and up to four sign
 * images chosen from the label string.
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
import com.bumptech.glide.request.target.SimpleTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.SmallY;
import me.melrania.app.bean.TrystOrdersComment;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

public class TrystInfoAdapter extends BaseRecyclerViewAdapter<TrystOrdersComment> {

    /**
     * View type for position 0 only; every other position is CONTENT.
     */
    public static final int HEADER = 1;
    public static final int CONTENT = 2;

    private SmallY mSmallY;
    /**
     * Sign images indexed by a label digit 0 to 7. Every label part is matched against [0-7]
     * before it indexes this array.
     */
    private int[] SingIds = {R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2, R.mipmap.ic_sign_3,
            R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    public TrystInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the value; nothing is redrawn here, so the header shows it on its next bind.
     */
    public void setSmallY(SmallY smallY) {
        this.mSmallY = smallY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with a null root, so the root layout params of iten_info_header and
        // item_comment are not taken from the RecyclerView.
        return viewType == HEADER ? new HeaderViewHolder(View.inflate(mContext, R.layout.iten_info_header, null))
                : new ViewHolder(View.inflate(mContext, R.layout.item_comment, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // With no SmallY set, the header keeps whatever text its layout or an earlier bind
            // left.
            if (mSmallY != null) {
                ((HeaderViewHolder) holder).mTvTrystSuccessNum
                        .setText(String.format("%d次", mSmallY.trystsSuccessNumber));

                ((HeaderViewHolder) holder).mTvPrice
                        .setText(Utils.moneyFenToYuanNotPoint(String.valueOf(mSmallY.price)) + "元");
            }
        } else if (holder instanceof ViewHolder) {
            // Offset by one because position 0 is the header: position 1 shows mDataList.get(0),
            // position 2 shows mDataList.get(1).
            final TrystOrdersComment comment = mDataList.get(position - 1);

            // 设置头像
            Glide.with(mContext)
                    .load(R.mipmap.ic_default_avatar)
                    .asBitmap()
                    .error(R.mipmap.ic_default_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        // The request always loads the default avatar resource, not a per-comment
                        // image. The bitmap is rounded with radius width / 2 / 4, which is width/8
                        // in integer steps; a 240 pixel wide bitmap gets 240 / 2 = 120, then 120 /
                        // 4 = 30.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((ViewHolder) holder).mIvAvatar
                                    .setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                        }
                    });

            if (StringUtils.notEmpty(comment.content)) {
                ((ViewHolder) holder).mTvContent.setText(comment.content);
            }
            String createTime = comment.createTime;
            // A non-empty createTime is turned into a relative-time text by MyDateFormat;
            // otherwise the fixed text for "just now" is shown.
            if (StringUtils.notEmpty(createTime)) {
                createTime = MyDateFormat.TimeCalculation.getHowLongDistance(createTime);
                ((ViewHolder) holder).mTvTime.setText(createTime);
            } else {
                ((ViewHolder) holder).mTvTime.setText("刚刚");
            }

            // An empty label passes all four sign views to setViewsGone; a non-empty one first
            // passes all four to setViewsVisible, and a branch below then narrows that.
            if (StringUtils.isEmpty(comment.label)) {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvSign0, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
            } else {
                ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign0, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                // A single sign index 0 to 7 shows one sign; any other label goes to the list
                // branch.
                if (comment.label.matches("[0-7]")) {//  单一数字
                    ViewUtils.setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                    // Example: label "3" puts SingIds[3], ic_sign_3, into mIvSign0, and the other
                    // three sign views are passed to setViewsVisible with false.
                    int label = Integer.parseInt(comment.label);
                    ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);
                } else {// 数字和逗号
                    ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                    // "1,5" splits into ["1","5"]. A lone digit outside 0 to 7, such as "9", also
                    // lands here as a one-part list and then counts as text. An empty part, as in
                    // "1,,2", also fails [0-7] and counts as text.
                    String[] labels = comment.label.split(",");

                    boolean isText = false;

                    // 检测如果有文字就不再显示图像
                    for (int i = 0; i < labels.length; i++) {
                        // Any part that is not a sign index 0 to 7 marks the label as text, and then
                        // no images are shown at all.
                        if (!labels[i].matches("[0-7]")) {
                            isText = true;
                        }
                    }

                    if (isText) {
                        ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvSign0, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                    } else {
                        // 显示图像
                        ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvSign0, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                        // Part i goes to child i of mLlBiaoqian. "2,0,7" shows ic_sign_2,
                        // ic_sign_0 and ic_sign_7 in the first three children, and the next loop
                        // makes the fourth INVISIBLE, which keeps its space in the row.
                        for (int i = 0; i < labels.length; i++) {
                            // parseInt cannot throw here, because every part matched [0-7] in the
                            // check above.
                            int label = Integer.parseInt(labels[i]);
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                            ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(i))
                                    .setImageResource(SingIds[label]);
                        }
                        // 多出的设为INVISIBLE
                        for (int i = labels.length; i < 4; i++) {
                            ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even when mDataList is empty.
        return position == 0 ? HEADER : CONTENT;
    }

    /**
     * Inner class holding the comment row views; ButterKnife.bind fills them through
     * TrystInfoAdapter$ViewHolder$$ViewBinder.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar) ImageView mIvAvatar;
        @Bind(R.id.tv_time) TextView mTvTime;
        @Bind(R.id.ll_left) LinearLayout mLlLeft;
        @Bind(R.id.tv_nick_name) TextView mTvNickName;
        @Bind(R.id.iv_sign0) ImageView mIvSign0;
        @Bind(R.id.iv_sign1) ImageView mIvSign1;
        @Bind(R.id.iv_sign2) ImageView mIvSign2;
        @Bind(R.id.iv_sign3) ImageView mIvSign3;
        @Bind(R.id.ll_biaoqian) LinearLayout mLlBiaoqian;
        @Bind(R.id.tv_content) TextView mTvContent;
        @Bind(R.id.ll_right) LinearLayout mLlRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header row's two text views, filled through
     * TrystInfoAdapter$HeaderViewHolder$$ViewBinder.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_tryst_success_num) TextView mTvTrystSuccessNum;
        @Bind(R.id.tv_price) TextView mTvPrice;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
