/*
 * Lists DynamicMessage items such as comments and rewards. Each row shows the sender's avatar and
 * name, a shortened send time, either the comment title or a reward icon, and a thumbnail when the
 * material is a picture. onCreateViewHolder passes the adapter into each ViewHolder. A tap can
 * then read the tapped item from mDataList and open DynamicSingleActivity with that item's
 * dynamicId. Two SimpleDateFormat instance fields, shared by every row of one adapter, convert
 * createTime from the parse pattern to the display pattern.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.DynamicMessage;
import me.melrania.app.ui.DynamicSingleActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

public class DynamicMessageAdapter extends BaseRecyclerViewAdapter<DynamicMessage> {
    /**
     * Pattern that message.createTime is expected to follow.
     */
    private SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Display pattern. Its fixed layout is what makes the substring in onBindViewHolder land on
     * month through minutes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    public DynamicMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(R.layout.item_dynamic_message, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            DynamicMessage message = mDataList.get(position);
            if (StringUtils.notEmpty(message.sendUserPic)) {
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(message.sendUserPic)).asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The radius is half the width divided by eight, each step in
                                // integer division. A 240-pixel-wide bitmap gives 120, then 15, so
                                // the corners are rounded half as much as in
                                // DynamicCommentAdapter.
                                view.setImageBitmap(ImageUtils.toRoundCorner(resource, (resource.getWidth() / 2) / 8));
                            }
                        });
            } else {
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap()
                        .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                view.setImageBitmap(ImageUtils.toRoundCorner(resource, (resource.getWidth() / 2) / 8));
                            }
                        });
            }
            if (StringUtils.notEmpty(message.sendUserName)) {
                ((ViewHolder) holder).mTvNickName.setText(message.sendUserName);
            } else {
                ((ViewHolder) holder).mTvNickName.setText(R.string.niming);
            }
            // In the display pattern, index 4 holds 年 and seconds begin at 18. substring(5, 17)
            // therefore keeps "MM月dd日 HH:mm", dropping the year and the seconds.
            try {
                String createTime = sdf.format(sdfParser.parse(message.createTime));
                ((ViewHolder) holder).mTvSendTime.setText(createTime.substring(5, 17));
            } catch (ParseException e) {
                // A createTime that does not match sdfParser is only printed to the log.
                // mTvSendTime is not set on this call.
                e.printStackTrace();
            }
            // REWARD passes mTvContent with true and mIvReward with false to setViewsGone. COMMENT
            // swaps the two and also shows message.title. Any other messageType changes neither
            // view.
            if ("REWARD".equals(message.messageType)) {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mTvContent);
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mIvReward);
            } else if ("COMMENT".equals(message.messageType)) {
                ViewUtils.setViewsGone(false, ((ViewHolder) holder).mTvContent);
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvReward);
                (((ViewHolder) holder).mTvContent).setText(message.title);
            }
            // Picture material makes mIvPicture visible and loads the thumbnail straight into it,
            // without rounding. Every other material type hides it.
            if ("PICTURE".equals(message.materialType)) {
                ViewUtils.setViewsVisible(true, ((ViewHolder) holder).mIvPicture);
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(message.url)).into(((ViewHolder) holder).mIvPicture);
            } else {
                ViewUtils.setViewsGone(true, ((ViewHolder) holder).mIvPicture);
            }
        }
    }

    /**
     * A static nested class has no implicit reference to the adapter. The adapter is therefore
     * passed in explicitly for the click handler to read mDataList.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.iv_reward)
        ImageView mIvReward;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_send_time)
        TextView mTvSendTime;
        @Bind(R.id.iv_picture)
        ImageView mIvPicture;

        /**
         * Replaced with a new Bundle on every click, so no extras carry over from an earlier tap.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final DynamicMessageAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener is set per holder at creation, not on each bind. The item is resolved
            // only when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBundle = new Bundle();
                    // getLayoutPosition is read at click time, so it refers to whichever row the
                    // recycled holder shows now. The receiving screen reads the id under the key
                    // "data".
                    mBundle.putInt("data", adapter.mDataList.get(getLayoutPosition()).dynamicId);
                    // The bundle is passed with the target Activity class to startNewActivity.
                    Utils.getInstance().startNewActivity(DynamicSingleActivity.class, mBundle);
                }
            });
        }
    }
}
