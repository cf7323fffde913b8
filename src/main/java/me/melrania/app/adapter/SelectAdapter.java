/*
 * Lays out a list of chosen users with two horizontal recommendation strips spliced in at list
 * positions 6 and 14. getItemViewType marks those two positions, and onCreateViewHolder inflates
 * either a user row or a strip holder for the type. onBindViewHolder maps every other position
 * back to an mDataList index by skipping the strips before it. Strip contents come from two
 * HotUser lists handed in through setRecommend1 and setRecommend2, and each strip bind builds a
 * fresh inner SelectRecommendAdapter over its list. Rows are recycled, so binds reset views that
 * an earlier row hid.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.HotUser;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.MyLayoutManager;
import me.melrania.app.view.MyRecyclerView;

import static me.melrania.app.util.ViewUtils.setViewsGone;
import static me.melrania.app.util.ViewUtils.setViewsVisible;

public class SelectAdapter extends BaseRecyclerViewAdapter<CarefullyChosenUser> {

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder tests the literal 1 instead
     * of ITEMS, so the two must stay equal, and any other value gets a strip holder.
     */
    private static final int ITEMS     = 1;
    private static final int RECOMMEND = 2;

    /**
     * Stored by reference, not copied, so clearR1 and clearR2 also empty the caller's own list.
     * Any change the caller later makes to that list shows up at the next strip bind.
     */
    private ArrayList<HotUser> mRecommend1;
    private ArrayList<HotUser> mRecommend2;

    public SelectAdapter(Context context) {
        super(context);
    }

    public void setRecommend1(ArrayList<HotUser> mDataList) {
        mRecommend1 = mDataList;
    }

    public void setRecommend2(ArrayList<HotUser> mDataList) {
        mRecommend2 = mDataList;
    }

    /**
     * Null-safe, since before setRecommend1 there is nothing to clear. Nothing is notified here,
     * so the strip at position 6 only collapses when it is next bound.
     */
    public void clearR1() {
        if (mRecommend1 != null) {
            mRecommend1.clear();
        }
    }

    public void clearR2() {
        if (mRecommend2 != null) {
            mRecommend2.clear();
        }
    }

    public void clearAll() {
        clearR1();
        clearR2();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return 1 == viewType ? new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), SelectAdapter.this) :
                new RecommendViewHolder(View.inflate(mContext, R.layout.item_recommend_outter, null));
    }

    /**
     * Sign icons indexed by the digit in a label. The eight entries match the [0-7] pattern that
     * gates every parse below, so a parsed label always indexes inside the array.
     */
    private int[] SingIds = {
            R.mipmap.ic_sign_0,
            R.mipmap.ic_sign_1,
            R.mipmap.ic_sign_2,
            R.mipmap.ic_sign_3,
            R.mipmap.ic_sign_4,
            R.mipmap.ic_sign_5,
            R.mipmap.ic_sign_6,
            R.mipmap.ic_sign_7
    };

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // An empty mDataList skips all binding, the strips included.
        if (mDataList.size() > 0) {
            if (holder instanceof ViewHolder) {
                CarefullyChosenUser user = null;
                // Maps a list position to a data index by subtracting the strips already passed.
                // Positions 0 to 5 map directly, 7 to 13 lose one (position 10 reads index 9), and
                // 15 onward lose two (position 15 reads index 13). Positions 6 and 14 never reach
                // here because they get the strip view type.
                if (0 <= position && position < 6) {
                    user = mDataList.get(position);
                } else if (6 < position && position < 14) {
                    user = mDataList.get(position - 1);
                } else if (position > 13) {
                    user = mDataList.get(position - 2);
                }
                if (StringUtils.notEmpty(user.nickName)) {
                    ((ViewHolder) holder).mTvNickName.setText(user.nickName);
                } else {
                    ((ViewHolder) holder).mTvNickName.setText("");
                }
                // The Glide target is bound to the avatar view, so a new load on a recycled holder
                // cancels the earlier row's pending request.
                if (StringUtils.notEmpty(user.headImageUrl)) {
                    // Avatars are rounded with a corner radius of about an eighth of the bitmap
                    // width, worked left to right in integers: a 100-pixel bitmap gives 100/2 =
                    // 50, then 50/4 = 12. Overriding onResourceReady instead of setResource sets
                    // the bitmap directly, so no Glide animation runs. An error image arrives
                    // through the failure path and is not rounded.
                    Glide.with(mContext)
                            .load(MaterialUrlUtil.getImageUrl240(user.headImageUrl))
                            .asBitmap()
                            .error(R.mipmap.ic_default_avatar)
                            .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                                }
                            });
                } else {
                    // Without a URL the default avatar still goes through Glide, so the
                    // placeholder is rounded the same way a loaded photo is.
                    Glide.with(mContext)
                            .load(R.mipmap.ic_default_avatar)
                            .asBitmap()
                            .error(R.mipmap.ic_default_avatar)
                            .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 2 / 4));
                                }
                            });
                }
                // The age is shown only alongside a constellation: "Leo" with age 24 gives "Leo
                // 24", while a missing constellation blanks the line even when an age is set.
                if (StringUtils.notEmpty(user.constellation)) {
                    ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d", user.constellation, user.age));
                } else {
                    ((ViewHolder) holder).mTvXingzuo.setText("");
                }
                //设置性别颜色
                if (user.gender == 1) {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.boy_text));
                } else {
                    ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext, R.color.girl_text));
                }

                // Distance 0 shows a fixed nearby label, -1 hides the view, and any other value is
                // converted by m2Km. Each shown branch passes false to setViewsGone because a
                // recycled holder may still carry the hidden state from a -1 row.
                if (user.distance == 0) {
                    ((ViewHolder) holder).mTvDistance.setText("附近");
                    setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                } else if (user.distance == -1) {
                    setViewsGone(true, ((ViewHolder) holder).mTvDistance);
                } else {
                    setViewsGone(false, ((ViewHolder) holder).mTvDistance);
                    ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
                }
                ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(user.modifyTime));
                ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
                ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次", user.trystSuccessNumber));
                //设置标签
                if (StringUtils.isEmpty(user.label)) {
                    setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                } else {
                    setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                    // A label of one sign index 0 to 7 is shown in the first slot only, with the
                    // other three hidden.
                    if (user.label.matches("[0-7]")) {
                        // Slots 1 to 3 are reset here because a recycled holder may have shown
                        // several signs.
                        setViewsVisible(false, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                        int label = Integer.parseInt(user.label);
                        ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);
                    } else {
                        // Slots 1 to 3 are switched back on first, undoing any single-sign bind,
                        // before the loops below decide each slot.
                        setViewsVisible(true, ((ViewHolder) holder).mIvSign1, ((ViewHolder) holder).mIvSign2, ((ViewHolder) holder).mIvSign3);
                        // String.split drops trailing empty strings, so "3," yields one sign.
                        // ",,3" keeps two empty entries and hides the row. A bare "," yields an
                        // empty array, which passes the check and leaves all four slots invisible.
                        String[] labels = user.label.split(",");
                        boolean hasText = false;
                        for (int i = 0; i < labels.length; i++) {
                            // Any entry that is not a sign index 0 to 7 makes the whole row hidden
                            // instead of parsed.
                            if (!labels[i].matches("[0-7]")) {
                                hasText = true;
                            }
                        }
                        if (hasText) {
                            setViewsGone(true, ((ViewHolder) holder).mLlBiaoqian);
                        } else {
                            setViewsGone(false, ((ViewHolder) holder).mLlBiaoqian);
                            // Each entry fills the child at the same index, so "2,5" sets child 0
                            // to SingIds[2] and child 1 to SingIds[5]. The cast requires those
                            // children to be ImageViews.
                            for (int i = 0; i < labels.length; i++) {
                                int label = Integer.parseInt(labels[i]);
                                ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                                ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[label]);
                            }
                            // Unused slots become INVISIBLE rather than GONE, so they keep their
                            // layout space. With "2,5", children 2 and 3 are blanked.
                            for (int i = labels.length; i < 4; i++) {
                                ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            } else if (holder instanceof RecommendViewHolder) {
                if (6 == position) {
                    if (mRecommend1 != null && mRecommend1.size() != 0) {
                        // The item view was inflated with a null parent, so its layout params can
                        // be null on a first bind until the list assigns them, and the height
                        // change is skipped then. Apart from the list it reads, MATCH_PARENT here
                        // against WRAP_CONTENT at position 14 is the only difference between the
                        // two strip branches.
                        if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        setViewsGone(false, ((RecommendViewHolder) holder).mLlRootView);
                        // A new inner adapter and horizontal layout manager are made on every
                        // bind. Rebinding a strip therefore rebuilds it from the list's current
                        // contents; the old adapter is not updated.
                        SelectRecommendAdapter adapter = new SelectRecommendAdapter(mContext);
                        MyLayoutManager layoutManager = new MyLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        ((RecommendViewHolder) holder).mRecycleView.setLayoutManager(layoutManager);
                        ((RecommendViewHolder) holder).mRecycleView.setAdapter(adapter);
                        adapter.addItems(mRecommend1);
                    } else {
                        // With no recommendations the strip is hidden and its height set to 0. It
                        // takes no space but still holds position 6, so the user indices around it
                        // are unchanged.
                        setViewsGone(true, ((RecommendViewHolder) holder).mLlRootView);
                        if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                            holder.itemView.getLayoutParams().height = 0;
                        }
                    }
                } else if (14 == position) {
                    // A shown row here resets its height to the list's default, so a height of 0
                    // set by an earlier empty bind is undone.
                    if (mRecommend2 != null && mRecommend2.size() != 0) {
                        if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        setViewsGone(false, ((RecommendViewHolder) holder).mLlRootView);
                        SelectRecommendAdapter adapter = new SelectRecommendAdapter(mContext);
                        MyLayoutManager layoutManager = new MyLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        ((RecommendViewHolder) holder).mRecycleView.setLayoutManager(layoutManager);
                        ((RecommendViewHolder) holder).mRecycleView.setAdapter(adapter);
                        adapter.addItems(mRecommend2);
                    } else {
                        setViewsGone(true, ((RecommendViewHolder) holder).mLlRootView);
                        if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                            holder.itemView.getLayoutParams().height = 0;
                        }
                    }
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The strip positions are fixed, not derived from the recommendation lists, so 6 and 14
        // stay strips even when their lists are empty or null.
        return 6 == position || 14 == position ? RECOMMEND : ITEMS;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView    mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView     mTvNickName;
        @Bind(R.id.tv_xingzuo)
        TextView     mTvXingzuo;
        @Bind(R.id.iv_sign0)
        ImageView    mIvSign0;
        @Bind(R.id.iv_sign1)
        ImageView    mIvSign1;
        @Bind(R.id.iv_sign2)
        ImageView    mIvSign2;
        @Bind(R.id.iv_sign3)
        ImageView    mIvSign3;
        @Bind(R.id.ll_biaoqian)
        LinearLayout mLlBiaoqian;
        @Bind(R. id.tv_time)
        TextView     mTvTime;
        @Bind(R.id.tv_distance)
        TextView     mTvDistance;
        @Bind(R.id.tv_hot)
        TextView     mTvHot;
        @Bind(R.id.tv_tryst_num)
        TextView     mTvTrystNum;
        @Bind(R.id.rl_root_view)
        RelativeLayout mRlRootView;

        public ViewHolder(View itemView, final SelectAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.onRecyclerViewClickItemListener != null) {
                        // getLayoutPosition is the list position with the strips counted, not the
                        // mDataList index: tapping position 10 reports 10 while that row shows
                        // index 9.
                        adapter.onRecyclerViewClickItemListener.onItemClick(ViewHolder.this.getLayoutPosition());
                    }
                }
            });
        }
    }
    /**
     * Holder for a recommendation strip. It sets no click listener of its own, so taps reach only
     * the inner list's rows.
     */
    protected class RecommendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recycle_view)
        MyRecyclerView mRecycleView;
        @Bind(R.id.ll_root_view)
        LinearLayout mLlRootView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
