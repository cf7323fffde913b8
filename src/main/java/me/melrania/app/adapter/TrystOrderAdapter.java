/*
 * Shows one row per TrystOrder in mDataList, with a status text, action views chosen by status and
 * by ownership, a rounded avatar, a time range and a scene name. An order counts as the current
 * user's when order.userId equals the int stored under "token" in SharedPreferencesUtils. Clicks
 * on the four action views go through ViewHolder.onClick to the adapter's
 * onRecyclerViewClickItemListener with the row's layout position, so the listener must tell the
 * action apart by the view's id.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.TrystOrder;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ViewUtils;

public class TrystOrderAdapter extends BaseRecyclerViewAdapter<TrystOrder> {

    /**
     * Display pattern whose output is cut at fixed character offsets below, so changing the
     * pattern changes what those substrings pick out.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    /**
     * Parses trystStart and trystEnd; the first ten characters of this form are the yyyy-MM-dd
     * date part that the same-day check compares.
     */
    private SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public TrystOrderAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the RecyclerView's layout
        // params; the holder keeps this adapter to reach its click listener.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_tryst_order, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // No header here: position p shows mDataList.get(p).
            final TrystOrder order = mDataList.get(position);

            // Each status branch sets the status text and the action views it needs. An
            // unrecognised status sets none of them, so the row keeps what an earlier bind left.
            if (TrystOrder.STATUS_NORMAL.equals(order.status)) {
                ((ViewHolder) holder).mTvStatus.setText("等待中");

                // The current user's own waiting order passes all actions to setViewsGone with
                // true. Another user's waiting order passes only mLlAccessRefuse with false.
                if (order.userId == SharedPreferencesUtils.getInstance().getInt("token")) {
                    ViewUtils.setViewsGone(true,
                            ((ViewHolder) holder).mLlAccessRefuse,
                            ((ViewHolder) holder).mTvComment,
                            ((ViewHolder) holder).mTvAgainTryst);
                } else {
                    ViewUtils.setViewsGone(false,
                            ((ViewHolder) holder).mLlAccessRefuse);
                    ViewUtils.setViewsGone(true,
                            ((ViewHolder) holder).mTvComment,
                            ((ViewHolder) holder).mTvAgainTryst);
                }
            } else if (TrystOrder.STATUS_DO.equals(order.status)) {
                // In progress: every action view goes to setViewsGone with true.
                ViewUtils.setViewsGone(true,
                        ((ViewHolder) holder).mLlAccessRefuse,
                        ((ViewHolder) holder).mTvComment,
                        ((ViewHolder) holder).mTvAgainTryst);
                ((ViewHolder) holder).mTvStatus.setText("进行中");
            } else if (TrystOrder.STATUS_COMPLETED.equals(order.status)) {
                ((ViewHolder) holder).mTvStatus.setText("已完成");
                // Both views are first passed to setViewsGone with true. The owner branch below
                // then passes mTvAgainTryst with false, and mLlAccessRefuse is not touched again.
                ViewUtils.setViewsGone(true,
                        ((ViewHolder) holder).mTvAgainTryst,
                        ((ViewHolder) holder).mLlAccessRefuse);

                if (order.userId == SharedPreferencesUtils.getInstance().getInt("token")) {
                    ViewUtils.setViewsGone(false,
                            ((ViewHolder) holder).mTvAgainTryst);
                    // Comment visibility follows canComment the same way in both branches, so only
                    // mTvAgainTryst depends on ownership.
                    if (order.canComment) {
                        ViewUtils.setViewsGone(false,
                                ((ViewHolder) holder).mTvComment);
                    } else {
                        ViewUtils.setViewsGone(true,
                                ((ViewHolder) holder).mTvComment);
                    }
                } else {
                    ViewUtils.setViewsGone(true,
                            ((ViewHolder) holder).mTvAgainTryst);
                    if (order.canComment) {
                        ViewUtils.setViewsGone(false,
                                ((ViewHolder) holder).mTvComment);
                    } else {
                        ViewUtils.setViewsGone(true,
                                ((ViewHolder) holder).mTvComment);
                    }
                }

            } else if (TrystOrder.STATUS_CANCEL.equals(order.status)) {
                ((ViewHolder) holder).mTvStatus.setText("已取消");
                ViewUtils.setViewsGone(true,
                        ((ViewHolder) holder).mLlAccessRefuse,
                        ((ViewHolder) holder).mTvComment,
                        ((ViewHolder) holder).mTvAgainTryst);
            }


            // A non-empty headImageUrl loads through MaterialUrlUtil.getImageUrl240; otherwise the
            // default avatar resource loads. Both requests fall back to the default avatar on
            // error.
            if (StringUtils.notEmpty(order.headImageUrl)) {
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(order.headImageUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            // The target wraps mIvAvatar, so Glide cancels an earlier load for the
                            // same view when the row is rebound. setResource rounds the bitmap
                            // with radius width/8 before showing it; a 240 pixel wide bitmap gets
                            // radius 30.
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar
                                        .setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            } else {
                // Same rounding as above, applied to the default image.
                Glide.with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar
                                        .setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }
            try {
                // Each time is reparsed from yyyy-MM-dd HH:mm:ss and reformatted into the
                // yyyy年MM月dd日 HH:mm:ss pattern.
                String starTime = sdf.format(sdfParser.parse(order.trystStart));
                String endTime = sdf.format(sdfParser.parse(order.trystEnd));

                // In the display string, offsets 5 to 17 give "MM月dd日 HH:mm" and offsets 12 to 17
                // give "HH:mm". A same-day range reads "MM月dd日 HH:mm~HH:mm". Any other end day
                // inserts 次日 ("next day") before the end time.
                if (order.trystStart.substring(0, 10).equals(order.trystEnd.substring(0, 10))) {
                    ((ViewHolder) holder).mTvDuration
                            .setText(starTime.substring(5, 17) + "~" + endTime.substring(12, 17));
                } else {
                    ((ViewHolder) holder).mTvDuration
                            .setText(starTime.substring(5, 17) + "~次日" + endTime.substring(12, 17));
                }
            } catch (ParseException e) {
                // Only the stack trace is printed; mTvDuration keeps its earlier text.
                e.printStackTrace();
            }

            // An empty sceneName leaves the text view as it was.
            if (StringUtils.notEmpty(order.sceneName)) {
                ((ViewHolder) holder).mTvSceneName.setText(order.sceneName);
            }
        }
    }

    /**
     * Static nested class, so it reaches the adapter only through the mAdapter passed in by
     * onCreateViewHolder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status) TextView mTvStatus;
        @Bind(R.id.tv_again_tryst) TextView mTvAgainTryst;
        @Bind(R.id.tv_comment) TextView mTvComment;
        @Bind(R.id.tv_access) TextView mTvAccess;
        @Bind(R.id.tv_refuse) TextView mTvRefuse;
        @Bind(R.id.ll_access_refuse) LinearLayout mLlAccessRefuse;
        @Bind(R.id.iv_avatar) ImageView mIvAvatar;
        @Bind(R.id.tv_duration) TextView mTvDuration;
        @Bind(R.id.tv_scene_name) TextView mTvSceneName;

        TrystOrderAdapter mAdapter;

        public ViewHolder(View itemView, TrystOrderAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mAdapter = adapter;
        }

        /**
         * Sends getLayoutPosition() together with the clicked view; nothing happens when no
         * listener is set.
         */
        @OnClick({R.id.tv_again_tryst, R.id.tv_comment, R.id.tv_access, R.id.tv_refuse})
        void onClick(View view) {
            if (mAdapter.onRecyclerViewClickItemListener != null) {
                mAdapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), view);
            }
        }
    }
}
