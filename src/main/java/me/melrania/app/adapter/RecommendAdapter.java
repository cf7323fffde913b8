/*
 * Creates square cells for a list of User entries, sizing each cell's root view so that three fit
 * across the screen. onCreateViewHolder inflates item_recommend, and the holder constructor does
 * the sizing. onBindViewHolder writes nothing into the cells.
 */
package me.melrania.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.User;
import me.melrania.app.util.Utils;

public class RecommendAdapter extends BaseRecyclerViewAdapter<User> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recommend, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_dynamic)
        TextView mTvDynamic;
        @Bind(R.id.root_view)
        RelativeLayout mRootView;

        public ViewHolder(View itemView, RecommendAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ButterKnife.bind above must run first, since mRootView is null until then. The
            // layout's own params are adjusted in place.
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            // Two 6dp gaps are taken from the screen width and the rest is split in three with
            // integer division. If dip2px gives 18 on a 1080-pixel screen, (1080 - 36) / 3 = 348.
            // The height repeats the same sum, so cells are square. The context must be an
            // Activity for the casts.
            layoutParams.width = (Utils.getInstance().getScreenWidth((Activity) adapter.mContext) - Utils.getInstance().dip2px((Activity) adapter.mContext, 6) * 2) / 3;
            layoutParams.height = (Utils.getInstance().getScreenWidth((Activity) adapter.mContext) - Utils.getInstance().dip2px((Activity) adapter.mContext, 6) * 2) / 3;
            mRootView.setLayoutParams(layoutParams);
        }
    }
}
