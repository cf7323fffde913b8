/*
 * Fills each demand row from the Demand at its position. The grab button is given its state, or
 * hidden for the user's own demands; then come a relative creation time, a rounded avatar loaded
 * through Glide, a time span built from the start and end strings, the address, and a price
 * computed from a stored unit price. Taps on the grab button go through the holder, which keeps a
 * reference to this adapter and forwards the position and the tapped view to the base adapter's
 * listener.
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

import java.text.SimpleDateFormat;
import java.util.Date;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Demand;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

/**
 * 需求列表的适配器
 */
public class DemandListAdapter extends BaseRecyclerViewAdapter<Demand> {


    /**
     * Formats the date part only, in the same shape as the first ten characters of the demand time
     * strings, so the two can be compared with equals.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public DemandListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_demand_list, parent, false), this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            Demand demand = mDataList.get(position);
            // INVISIBLE keeps the right column's space, so rows for the user's own demands stay
            // aligned with the others.
            if (demand.selfPublish) {
                ((ViewHolder) holder).mLlRight.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).mLlRight.setVisibility(View.VISIBLE);
                // selfIn picks the in-progress icon. The selfSelected check runs afterwards, so a
                // selected demand always ends with the success icon, whatever selfIn is.
                if (demand.selfIn) {
                    ((ViewHolder) holder).mIvQiangdan.setImageResource(R.mipmap.ic_qiangdan_ing);
                } else {
                    ((ViewHolder) holder).mIvQiangdan.setImageResource(R.mipmap.ic_qiangdan);
                }
                if (demand.selfSelected) {
                    ((ViewHolder) holder).mIvQiangdan.setImageResource(R.mipmap.ic_qiangdan_success);
                }
            }

            if (StringUtils.notEmpty(demand.createTime)) {
                ((ViewHolder) holder).mTvCreateTime.setText(MyDateFormat.TimeCalculation.getHowLongDistance(demand.createTime));
            }
            
            // A failed load falls back to the default avatar through error(); an empty URL loads
            // the default directly.
            if (StringUtils.notEmpty(demand.headImageUrl)) {
                Glide.with(mContext)
                        .load(MaterialUrlUtil.getImageUrl240(demand.headImageUrl))
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            // The rounding argument is an eighth of the height, integer-divided,
                            // so a 240-pixel-tall bitmap gives 30.
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(
                                        ImageUtils.toRoundCorner(
                                                resource, resource.getHeight() / 8));
                            }
                        });
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_default_avatar)
                        .asBitmap()
                        .error(R.mipmap.ic_default_avatar)
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ((ViewHolder) holder).mIvAvatar.setImageBitmap(
                                        ImageUtils.toRoundCorner(
                                                resource, resource.getHeight() / 8));
                            }
                        });
            }

            // 获取当前系统时间
            Date date = new Date(System.currentTimeMillis());
            // today is a fresh yyyy-MM-dd string for each bind, so rows switch to the today
            // wording when the date changes and rows are bound again.
            String today = sdf.format(date);
            // Both time strings must be at least 16 characters in a yyyy-MM-dd HH:mm layout.
            // Characters 0 to 10 are the date, 11 to 16 the HH:mm, and 5 to 16 the MM-dd HH:mm. A
            // start on today's date is written with the today prefix, so a start at 20:00 ending
            // at 23:30 the same day reads 今天20:00~23:30.
            if (today.equals(demand.startTime.substring(0, 10))) {
                // Any difference between the start and end dates puts the next-day marker before
                // the end time, however many days apart the two dates are.
                if (demand.startTime.substring(0, 10).equals(demand.endTime.substring(0, 10))) {
                    ((ViewHolder) holder).mTvDurationTime.setText("今天" + demand.startTime.substring(11, 16) + "~" + demand.endTime.substring(11, 16));
                } else {
                    ((ViewHolder) holder).mTvDurationTime.setText("今天" + demand.startTime.substring(11, 16) + "~次日" + demand.endTime.substring(11, 16));
                }
            } else {
                // Other days show the start as MM-dd HH:mm, so a start at 20:00 ending at 02:00 on
                // a later date reads MM-dd 20:00~次日02:00.
                if (demand.startTime.substring(0, 10).equals(demand.endTime.substring(0, 10))) {
                    ((ViewHolder) holder).mTvDurationTime.setText(demand.startTime.substring(5, 16) + "~" + demand.endTime.substring(11, 16));
                } else {
                    ((ViewHolder) holder).mTvDurationTime.setText(demand.startTime.substring(5, 16) + "~次日" + demand.endTime.substring(11, 16));
                }
            }

            if (StringUtils.notEmpty(demand.sceneAddress)) {
                ((ViewHolder) holder).mTvAddress.setText(demand.sceneAddress);
            }

            // A stored value of zero leaves the price unset. Otherwise the value goes through
            // moneyFenToYuanNotPoint, is parsed as an int and multiplied by duration: a converted
            // 50 with duration 3 shows 150元. parseInt throws if the converted string is not a
            // plain integer.
            if (SharedPreferencesUtils.getInstance().getInt("smally_price") != 0) {
                int price = Integer.parseInt(Utils.getInstance().moneyFenToYuanNotPoint(String.valueOf(SharedPreferencesUtils.getInstance().getInt("smally_price"))));
                ((ViewHolder) holder).mTvPrice.setText((demand.duration * price) + "元");
            }

        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_create_time)
        TextView mTvCreateTime;
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_duration_time)
        TextView mTvDurationTime;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.iv_qiangdan)
        ImageView mIvQiangdan;
        @Bind(R.id.ll_right)
        LinearLayout mLlRight;
        /**
         * Kept so that onClick can reach the listener on the adapter, since this static holder has
         * no implicit outer reference.
         */
        DemandListAdapter adapter;

        public ViewHolder(View itemView, DemandListAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        /**
         * Called through the generated binder's debounced listener. The position is read at tap
         * time, and the tapped view goes along so the listener can tell which view fired.
         */
        @OnClick(R.id.iv_qiangdan)
        void onClick(View v) {
            if (adapter.onRecyclerViewClickItemListener != null) {
                adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
