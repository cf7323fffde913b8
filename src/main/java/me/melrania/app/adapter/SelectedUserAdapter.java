/*
 * Shows SignUser records as rows of a rounded avatar and a nickname, with no click handling.
 * onCreateViewHolder inflates item_selected_user using the parent's layout params without
 * attaching it. onBindViewHolder takes the record at the position from mDataList and fills the
 * holder's two bound views.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.SignUser;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;

public class SelectedUserAdapter extends BaseRecyclerViewAdapter<SignUser> {
    
    public SelectedUserAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_selected_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            SignUser user = mDataList.get(position);
            if(StringUtils.notEmpty(user.headImageUrl)){
                // The radius is width / 8, for example 30 for a 240-pixel-wide bitmap. If the
                // download fails, error() makes Glide show ic_default_avatar as a drawable, and
                // the rounding in setResource applies only to bitmaps that load.
                Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(user.headImageUrl)).asBitmap().error(R.mipmap.ic_default_avatar).into(new BitmapImageViewTarget(((ViewHolder)holder).mIvAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        getView().setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                    }
                });
            }else {
                // Without a URL the default avatar itself is the request, so it is rounded just
                // like a downloaded picture.
                Glide.with(mContext).load(R.mipmap.ic_default_avatar).asBitmap().error(R.mipmap.ic_default_avatar).into(new BitmapImageViewTarget(((ViewHolder)holder).mIvAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        getView().setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                    }
                });
            }
            
            // When notEmpty is false, the niming string resource is shown in place of the
            // nickname.
            if(StringUtils.notEmpty(user.nickName)){
                ((ViewHolder)holder).mTvNickName.setText(user.nickName);
            }else {
                ((ViewHolder)holder).mTvNickName.setText(R.string.niming);
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills both fields during
     * construction.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;

        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
