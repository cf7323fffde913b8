/*
 * Lists Topic records as rows with a rounded picture, a name, a description and a hot number, and
 * opens TopicDynamicActivity for the tapped topic. onCreateViewHolder inflates item_topic and
 * passes this adapter to the holder. onBindViewHolder copies the record at the position from
 * mDataList into the bound views. The holder's click handler reads mDataList again at click time
 * to build the Bundle for the new screen.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.Topic;
import me.melrania.app.ui.TopicDynamicActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

public class TopicListAdapter extends BaseRecyclerViewAdapter<Topic> {

    public TopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_topic, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            Topic topic = mDataList.get(position);
            // Without a picture any pending load is cleared and the avatar is emptied.
            if(StringUtils.notEmpty(topic.pic)){
                // onResourceReady is overridden instead of setResource, so the bitmap is set
                // directly with a width / 8 corner radius (30 for 240 pixels wide) and no
                // transition animation runs.
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(topic.pic)).asBitmap().into(new BitmapImageViewTarget(((ViewHolder)holder).mCivAvatar) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ViewHolder)holder).mCivAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                    }
                });
            } else {
                // Clearing matters because holders are recycled. A load started for an earlier
                // topic could otherwise finish later and put its picture on this row.
                Glide.clear(((ViewHolder)holder).mCivAvatar);
                ((ViewHolder)holder).mCivAvatar.setImageDrawable(null);
            }

            // When notEmpty is false for the name or the description, that TextView is not touched
            // and keeps its current text.
            if(StringUtils.notEmpty(topic.name)){
                ((ViewHolder)holder).mTvTopicName.setText(topic.name);
            }

            if(StringUtils.notEmpty(topic.description)){
                ((ViewHolder)holder).mTvDescription.setText(topic.description);
            }
            ((ViewHolder)holder).mTvHotNum.setText(String.valueOf(topic.hotNumber));
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_avatar)
        ImageView mCivAvatar;

        @Bind(R.id.tv_topic_name)
        TextView mTvTopicName;

        @Bind(R.id.tv_description)
        TextView mTvDescription;

        @Bind(R.id.iv_hot)
        ImageView mIvHot;

        @Bind(R.id.tv_hot_num)
        TextView mTvHotNum;

        @Bind(R.id.rl_contact)
        RelativeLayout mRlContact;

        /**
         * Reused across clicks of this holder: it is created on the first click and cleared before
         * each use, so keys from an earlier topic never carry over.
         */
        private Bundle mBundle;

        public ViewHolder(View view, final TopicListAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic is looked up by getLayoutPosition at click time, so it matches
                    // what the row shows now rather than what it showed when the holder was
                    // created. The Bundle carries "name" and "id" to startNewActivity.
                    Topic topic = adapter.mDataList.get(getLayoutPosition());
                    if(mBundle == null){
                        mBundle = new Bundle();
                    }
                    mBundle.clear();
                    mBundle.putString("name", topic.name);
                    mBundle.putInt("id", topic.id);
                    Utils.getInstance().startNewActivity(TopicDynamicActivity.class, mBundle);
                }
            });
        }
    }
}
