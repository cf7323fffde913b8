/*
 * Shows saved scenes as rows of name and address, reusing the scene row layout with its distance
 * and star hidden. Each holder keeps its adapter and reports taps by layout position to the
 * adapter's click listener. The listener is read at tap time, so it can be set after rows are
 * created.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Scene;
import me.melrania.app.util.ViewUtils;

/**
 * 收藏的场景列表，点击一行交给onRecyclerViewClickItemListener
 */
public class ChooseShoucangAdapter extends BaseRecyclerViewAdapter<Scene> {

    public ChooseShoucangAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the adapter so its click handler can reach whatever listener is
        // current.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_choose_address, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Scene scene = mDataList.get(position);
        ((ViewHolder) holder).mTvName.setText(scene.name);
        ((ViewHolder) holder).mTvAddress.setText(scene.address);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvAddress;

        public ViewHolder(View itemView, final ChooseShoucangAdapter adapter) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_scene_name);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_scene_address);
            // the row is shared with the scene list; distance and star do not apply here
            ViewUtils.setViewsGone(true, itemView.findViewById(R.id.tv_scene_distance), itemView.findViewById(R.id.iv_scene_shoucang));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.onRecyclerViewClickItemListener != null) {
                        // Passes the row's layout position; when no listener is set, taps are
                        // ignored.
                        adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
