/*
 * Lists blocked users in a ListView, each row showing a rounded avatar, a nickname and a delete
 * button. The constructor keeps the given list itself, so later changes to it show after the
 * adapter is notified. A tap on a row's delete button is passed, with the row position, to the
 * listener set through setOnDeleteClickListener. If no listener is set, the tap does nothing.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.bean.BlockUser;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;

public class BlockListAdapter extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<BlockUser> mDataList = null;
	private onDeleteClickListener onDeleteClickListener;
	
	public BlockListAdapter(Context context, ArrayList<BlockUser> list){
		mContext = context;
		mDataList = list;
		
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows and getItem and getView
		// are not reached.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever rows are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Each row is inflated once and its child views cached in a ViewHolder on the view's tag.
		// Recycled rows reuse the holder, so every view is set again on each call.
		if(convertView == null){
			holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_block_list, null);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		BlockUser bean = mDataList.get(position);
        final ViewHolder finalHolder = holder;
        // The bitmap is loaded into a view target and set by hand so its corners can be rounded,
        // with a radius of width/8 (a 240-pixel image gets 30). Binding the target to the view
        // cancels an earlier request when the row is recycled.
        Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(bean.headImageUrl)).asBitmap()
                .into(new BitmapImageViewTarget(finalHolder.ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                    	finalHolder.ivAvatar.setImageBitmap(ImageUtils.toRoundCorner(resource, resource.getWidth() / 8));
                    }

                });

        // A user without a nickname shows the R.string.niming text instead, which also overwrites
        // a recycled row's name.
        if (StringUtils.notEmpty(bean.nickName)) {
        	 holder.tvNickName.setText(bean.nickName);
        } else{
        	holder.tvNickName.setText(R.string.niming);
        }
        
        // A fresh listener is set on every bind, so a recycled delete button reports this row's
        // position, not the position it was first built for.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                	onDeleteClickListener.onDeleteClick(position);
                }
            }
        });
		
		return convertView;
	}
	
	public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener){
		this.onDeleteClickListener = onDeleteClickListener;
	}
	
	public interface onDeleteClickListener{
		void onDeleteClick(int position);
	}
	
	class ViewHolder{
        ImageView ivAvatar;			 
        TextView tvNickName;
        TextView tvDelete;
    }
}
