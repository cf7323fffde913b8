/*
 * RecyclerView adapter for an attention list whose entries are plain strings. Each row has a
 * nickname, sex icon, time, dynamic text and a square picture. onCreateViewHolder inflates the row
 * and passes the adapter to the holder, which needs the adapter's context to size the picture.
 * onBindViewHolder sets nothing, so rows show only the layout's own contents.
 */
package me.melrania.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.util.Utils;

public class AttentionListAdapter extends BaseRecyclerViewAdapter<String> {

    public AttentionListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_attention_list, parent,
                false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_nike_name)
        TextView mTvNikeName;
        @Bind(R.id.iv_sex)
        ImageView mIvSex;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_public_dynamic)
        TextView mTvPublicDynamic;
        @Bind(R.id.iv_pictures)
        ImageView mIvPictures;

        /**
         * The adapter's context is cast to Activity to measure the screen, so a non-Activity
         * context fails here. On a 1080-pixel-wide screen the picture becomes 1080×1080.
         */
        public ViewHolder(View itemView, AttentionListAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams params = mIvPictures.getLayoutParams();
            //图片宽高均为屏幕宽度
            params.width = Utils.getInstance().getScreenWidth((Activity) adapter.mContext);
            params.height = Utils.getInstance().getScreenWidth((Activity) adapter.mContext);
            mIvPictures.setLayoutParams(params);
        }
    }
}
