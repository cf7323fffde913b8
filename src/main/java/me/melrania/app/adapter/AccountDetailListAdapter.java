/*
 * Shows capital-account entries in a RecyclerView, each row with a note, a reformatted creation
 * time and a signed, colored amount in yuan. The base adapter supplies the data list, context and
 * inflater. onCreateViewHolder inflates one row layout into a holder that ButterKnife binds, and
 * onBindViewHolder fills that holder from the entry at the given position.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.CapitalAccountDetail;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

public class AccountDetailListAdapter extends BaseRecyclerViewAdapter<CapitalAccountDetail> {

    /**
     * Both patterns use "HH", the 24-hour field, so 13:05 from the server parses and shows as
     * 13:05. SimpleDateFormat is not thread-safe, so these stay on the binding
     * thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
    private SimpleDateFormat sdfParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public AccountDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_account_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            CapitalAccountDetail data = mDataList.get(position);

            // An empty note sets blank text, so a recycled row does not keep the note of an
            // earlier entry.
            if (StringUtils.notEmpty(data.note)) {
                ((ViewHolder) holder).mTvNote.setText(data.note);
            } else {
                ((ViewHolder) holder).mTvNote.setText("");
            }

            // Server text in yyyy-MM-dd HH:mm:ss form is reparsed into the Chinese year-month-day
            // form without seconds. On a parse failure the error is only logged, and the time view
            // keeps whatever text it already had.
            try {
                String createTimeStr = sdf.format(sdfParse.parse(data.createTime));
                ((ViewHolder) holder).mTvCreateTime.setText(createTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // IN amounts get a plus sign and the main color, OUT amounts a minus sign and the
            // input-text color. The amount is converted from fen to yuan and followed by 元. Any
            // other type leaves the amount's text and color unchanged.
            if (data.type.equals("IN")) {
                ((ViewHolder) holder).mTvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
                ((ViewHolder) holder).mTvAmount.setText("+" + Utils.moneyFenToYuan(String
                        .valueOf(data.amount)) + "元");
            } else if (data.type.equals("OUT")) {
                ((ViewHolder) holder).mTvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.input_text_color));
                ((ViewHolder) holder).mTvAmount.setText("-" + Utils.moneyFenToYuan(String
                        .valueOf(data.amount)) + "元");
            }

        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_note)
        TextView mTvNote;
        @Bind(R.id.tv_create_time)
        TextView mTvCreateTime;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view, so they are ready
         * before the first bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
