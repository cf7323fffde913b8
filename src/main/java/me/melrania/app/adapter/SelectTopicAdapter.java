/*
 * Lists topics with a rounded cover image, name, description and hot number, and reports row taps
 * by position to the adapter's click listener. Covers load through Glide into a target stored on
 * the holder. This lets a recycled holder cancel the load started for its previous topic before
 * starting a new one.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Topic;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;

/**
 * 选择话题的列表，行与话题列表相同；点击一行交给onRecyclerViewClickItemListener
 */
public class SelectTopicAdapter extends BaseRecyclerViewAdapter<Topic> {

    public SelectTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_topic, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Topic topic = mDataList.get(position);
        // Cancels the previous topic's load, so its bitmap cannot arrive after this bind and land
        // on the wrong topic.
        if (viewHolder.mAvatarTarget != null) {
            Glide.clear(viewHolder.mAvatarTarget);
            viewHolder.mAvatarTarget = null;
        }
        // Blanked first, so a topic without a picture shows no image instead of the last one drawn
        // in this recycled view.
        viewHolder.mCivAvatar.setImageDrawable(null);
        if (StringUtils.notEmpty(topic.pic)) {
            // The target is stored so that the next bind can clear it.
            viewHolder.mAvatarTarget = Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(topic.pic)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The corner radius is an eighth of the width; a 240-pixel-wide bitmap gets
                    // radius 30.
                    viewHolder.mCivAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                }
            });
        }
        viewHolder.mTvTopicName.setText(topic.name);
        viewHolder.mTvDescription.setText(topic.description);
        // The hot number is shown as plain decimal text.
        viewHolder.mTvHotNum.setText(String.valueOf(topic.hotNumber));
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCivAvatar;
        TextView mTvTopicName;
        TextView mTvDescription;
        TextView mTvHotNum;
        /**
         * The cover load started by the current bind; null when the topic had no picture.
         */
        SimpleTarget<Bitmap> mAvatarTarget;

        public ViewHolder(View view, final SelectTopicAdapter adapter) {
            super(view);
            mCivAvatar = (ImageView) view.findViewById(R.id.civ_avatar);
            mTvTopicName = (TextView) view.findViewById(R.id.tv_topic_name);
            mTvDescription = (TextView) view.findViewById(R.id.tv_description);
            mTvHotNum = (TextView) view.findViewById(R.id.tv_hot_num);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.onRecyclerViewClickItemListener != null) {
                        adapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
