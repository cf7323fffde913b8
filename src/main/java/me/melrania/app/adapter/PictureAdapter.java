/*
 * Shows picked local images in a grid followed by one extra add cell, so the item count is the
 * number of paths plus one. Each path is loaded as a file with center crop. The cell after the
 * last path shows the add icon and is the only cell that reports clicks to the listener.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;

/**
 * 已选图片的网格，mDataList为图片的本地路径，最后一格是添加图片
 */
public class PictureAdapter extends BaseRecyclerViewAdapter<String> {

    public PictureAdapter(Context context) {
        super(context);
    }

    /**
     * Adds a picked picture; position is where it shows, i.e. just before the add cell.
     */
    public void add(String path, int position) {
        // The path is always appended to the end of the list, and position only drives the insert
        // animation, so pass the current path count.
        addItem(path, position);
    }

    @Override
    public int getItemCount() {
        // Replaces the base count, which would add mHeadCount instead; an empty list still shows
        // the add cell.
        return mDataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_picture, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = ((ViewHolder) holder).mIvPicture;
        if (position < mDataList.size()) {
            Glide.with(mContext).load(new File(mDataList.get(position))).centerCrop().into(imageView);
        } else {
            // Clears any pending load first, so a recycled picture cell cannot later overwrite the
            // add icon.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.ic_picture_add);
        }
    }

    /**
     * Only the add cell reports a click.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPicture;

        public ViewHolder(View itemView, final PictureAdapter adapter) {
            super(itemView);
            mIvPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell's position equals the path count; with 3 paths it sits at
                    // position 3.
                    if (getLayoutPosition() == adapter.mDataList.size() && adapter.onRecyclerViewClickItemListener != null) {
                        adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
