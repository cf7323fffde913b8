/*
 * Shows one row for each Coupon in mDataList. getItemViewType reports TYPE_COUPON_LIST for every
 * position, onCreateViewHolder inflates the coupon row, and onBindViewHolder writes the two
 * amounts and the expiry into it. Clicks are not handled here; they are passed by position to the
 * listener kept in the base adapter.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Coupon;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

/**
 * 用户代金券列表的适配器
 */
public class CouponListAdapter extends BaseRecyclerViewAdapter<Coupon> {


    public static final int TYPE_ADD_COUPON = 0;
    public static final int TYPE_COUPON_LIST = 1;

    public CouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so it picks up the
        // RecyclerView's layout parameters while the RecyclerView does the attaching itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_coupon_key, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Both amounts reach Utils.moneyFenToYuan as decimal strings of the stored ints, and
            // the returned string is shown as it is.
            Coupon coupon = mDataList.get(position);
            ((ViewHolder) holder).mTvCouponPrice.setText(Utils.moneyFenToYuan(String.valueOf(coupon.price)));
            ((ViewHolder) holder).mTvMaxPrice.setText(Utils.moneyFenToYuan(String.valueOf(coupon.minPrice)));
            // Only the first ten characters are shown, which is the date part of a yyyy-MM-dd
            // HH:mm:ss value. A non-empty value must be at least ten characters long, or substring
            // throws. An empty value skips setText.
            if (StringUtils.notEmpty(coupon.invalidTime)) {
                ((ViewHolder) holder).mTvEndTime.setText(coupon.invalidTime.substring(0, 10));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COUPON_LIST;
    }

    /**
     * Holder for the coupon key input and its button, bound through the generated header binder.
     */
    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.et_coupon_key_code)
        EditText mEtCouponKeyCode;
        @Bind(R.id.tv_duihuan)
        TextView mTvDuihuan;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.tv_coupon_price)
        TextView mTvCouponPrice;
        @Bind(R.id.tv_max_price)
        TextView mTvMaxPrice;
        @Bind(R.id.tv_end_time)
        TextView mTvEndTime;


        public ViewHolder(View itemView, final CouponListAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set on the adapter after
                    // the rows exist; with none set, a click does nothing.
                    if (adapter.onRecyclerViewClickItemListener != null) {
                        adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
