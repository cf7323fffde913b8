/*
 * Shows recharge options, one row per RechargeRate in the inherited data list, and reports taps
 * through the listener the base adapter holds. Each bind writes the amount and bonus texts and
 * picks focused or normal styling from the entry's isSelected flag. This adapter never sets
 * isSelected, so a change to it shows only after the row is rebound.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.RechargeRate;

public class RechargeRateAdapter extends BaseRecyclerViewAdapter<RechargeRate> {

    public RechargeRateAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_rate, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Rows map one to one to list entries, with no header offset: position 2 shows
            // mDataList.get(2). With conversionPrice 100 and givePrice 10, the texts read 100豆 and
            // 赠送10豆.
            RechargeRate rechargeRate = mDataList.get(position);
            ((ViewHolder) holder).mTvCount.setText(rechargeRate.conversionPrice + "豆");
            ((ViewHolder) holder).mTvAddCount.setText("赠送" + rechargeRate.givePrice + "豆");
            // Both branches set the color and the background because holders are recycled. Without
            // the else branch, a reused row could keep the focused look of an earlier entry.
            if (rechargeRate.isSelected) {
                ((ViewHolder) holder).mTvCount.setTextColor(ContextCompat.getColor(mContext, R.color.input_text_color));
                ((ViewHolder) holder).mRootView.setBackgroundResource(R.drawable.recharge_focus_bg);
            } else {
                ((ViewHolder) holder).mTvCount.setTextColor(ContextCompat.getColor(mContext, R.color.recharge_text_normal));
                ((ViewHolder) holder).mRootView.setBackgroundResource(R.drawable.recharge_bg);
            }
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_count)
        TextView mTvCount;
        @Bind(R.id.tv_add_count)
        TextView mTvAddCount;
        @Bind(R.id.root_view)
        RelativeLayout mRootView;

        private RechargeRateAdapter mAdapter;

        public ViewHolder(View itemView, RechargeRateAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mAdapter = adapter;
        }

        @OnClick(R.id.root_view)
        void onClick() {
            if (mAdapter.onRecyclerViewClickItemListener != null) {
                // Passes the position together with the two views that bind styles for selection,
                // the root background and the count text.
                mAdapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), mRootView, mTvCount);
            }
        }
    }
}
