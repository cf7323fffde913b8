/*
 * Fills a RecyclerView of finished appointment orders; each row shows a status, a rounded avatar,
 * the time span, the scene name and the price. onCreateViewHolder inflates the row and hands the
 * adapter to the ViewHolder, whose fields ButterKnife binds. onBindViewHolder reads the TrystOrder
 * at the position from mDataList and writes it into those views. A tap on the comment view goes
 * through ViewHolder.onClick to the base adapter's onRecyclerViewClickItemListener, with the row
 * position and view id.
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
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

/**
 * 约单历史适配器
 *
 */
public class TrystOrderHistoryAdapter extends BaseRecyclerViewAdapter<TrystOrder> {

    /**
     * In its output, substring(5,17) is the "MM月dd日 HH:mm" part and substring(12,17) is "HH:mm",
     * and the duration text below relies on those offsets.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    /**
     * Parses the raw trystStart and trystEnd strings. Both formatters belong to the adapter and
     * are used only from onBindViewHolder, since SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public TrystOrderHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes layout params from the parent while RecyclerView
        // adds the view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_order_history, parent, false),this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final TrystOrder order = mDataList.get(position);
            // setViewsGone gets false here and true in the else branch, so the comment view's
            // visibility follows canComment together with the status text and colour. Both
            // branches set all three, which matters because holders are recycled.
            if (order.canComment) {
                ((ViewHolder) holder).mTvStatus.setText("待评价");
                ((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.app_main_color));
                ViewUtils.setViewsGone(false,((ViewHolder) holder).mTvComment);
            }else {
                ((ViewHolder) holder).mTvStatus.setText("已完成");
                ((ViewHolder) holder).mTvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.input_text_color));
                ViewUtils.setViewsGone(true,((ViewHolder) holder).mTvComment);
            }
            if (StringUtils.notEmpty(order.headImageUrl)) {
                // Corners are rounded with a radius of one eighth of the bitmap width, so a bitmap
                // 240 px wide gets a radius of 30. If the load fails, Glide shows the default
                // avatar instead.
                Glide
                        .with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(order.headImageUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }else {
                // With no URL, the bundled default avatar goes through the same rounding so both
                // cases look alike.
                Glide
                        .with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                            }
                        });
            }
            try {
                String starTime = sdf.format(sdfParser.parse(order.trystStart));
                String endTime = sdf.format(sdfParser.parse(order.trystEnd));
                // The same-day test compares the first ten characters of the raw strings, the
                // yyyy-MM-dd part. Any other end date prints "MM月dd日 HH:mm~次日HH:mm" instead of
                // "MM月dd日 HH:mm~HH:mm".
                if (order.trystStart.substring(0,10).equals(order.trystEnd.substring(0,10))){
                    ((ViewHolder) holder).mTvDuration.setText(starTime.substring(5,17) + "~" + endTime.substring(12,17));
                }else {
                    ((ViewHolder) holder).mTvDuration.setText(starTime.substring(5,17) + "~次日" + endTime.substring(12,17));
                }

            } catch (ParseException e) {
                // On a parse failure mTvDuration is not set, so it keeps whatever text it had
                // before.
                e.printStackTrace();
            }

            // With no scene name the view is cleared.
            if (StringUtils.notEmpty(order.sceneName)) {
                ((ViewHolder) holder).mTvSceneName.setText(order.sceneName);
            } else {
                ((ViewHolder) holder).mTvSceneName.setText("");
            }

            ((ViewHolder) holder).mTvPrice.setText(Utils.moneyFenToYuanNotPoint(String.valueOf(order.payPrice)) + "元");

        }

    }

    /**
     * Static, so it keeps its own reference to the adapter in order to reach the click listener.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TrystOrderHistoryAdapter mAdapter;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_comment)
        TextView mTvComment;
        @Bind(R.id.tv_access)
        TextView mTvAccess;
        @Bind(R.id.tv_refuse)
        TextView mTvRefuse;
        @Bind(R.id.ll_access_refuse)
        LinearLayout mLlAccessRefuse;
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_duration)
        TextView mTvDuration;
        @Bind(R.id.tv_scene_name)
        TextView mTvSceneName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;

        public ViewHolder(View itemView, TrystOrderHistoryAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
        }

        /**
         * The generated binder wires this through a debouncing listener. It reports the current
         * layout position and the clicked view's id; with no listener registered, the tap does
         * nothing.
         */
        @OnClick(R.id.tv_comment)
        void onClick(View view){
            if (mAdapter.onRecyclerViewClickItemListener != null){
                mAdapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition() , view.getId());
            }
        }
    }
}
