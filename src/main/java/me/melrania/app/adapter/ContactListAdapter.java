/*
 * Shows contacts in a ListView grouped by the first character of headChar. A catalog header sits
 * above the first contact of each group, and each row also shows an avatar, nickname, signature
 * and distance. getView asks getSectionForPosition for the row's section and getPositionForSection
 * for the first row holding that section. The header is shown only when the two positions match,
 * so only one row per section gets it. setData replaces the list without notifying the view.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.bean.Contact;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

public class ContactListAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<Contact> mDataList = null;

	public ContactListAdapter(Context context, ArrayList<Contact> list){
		mContext = context;
		mDataList = list;
	}
	
	public void setData(ArrayList<Contact> list){
		mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position){
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact_list, null);
            holder = new ViewHolder();
            holder.mTvCatalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.mLlCatalog = (LinearLayout) convertView.findViewById(R.id.ll_catalog);
            holder.mCivAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            holder.mTvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.mRlContact = (RelativeLayout) convertView.findViewById(R.id.rl_contact);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Contact contact = mDataList.get(position);
		// For example, if rows 3 to 5 have headChar "B", the section is 66 and the first match is
		// row 3. Row 3 shows the "B" header, and rows 4 and 5 hide it.
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			holder.mLlCatalog.setVisibility(View.VISIBLE);
			holder.mTvCatalog.setText(contact.headChar);
		}else{
			holder.mLlCatalog.setVisibility(View.GONE);
		}
		// Fields with empty values fall back to the default avatar or blank text, so a recycled
		// row shows nothing from the earlier contact.
		if (StringUtils.notEmpty(contact.headImageUrl)) {
            Glide.with(mContext).load(MaterialUrlUtil.getImageUrl240(contact.headImageUrl))
                    .error(R.mipmap.ic_default_avatar).into(holder.mCivAvatar);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_default_avatar).into(holder.mCivAvatar);
        }
        if (StringUtils.notEmpty(contact.nickName)) {
            holder.mTvNickName.setText(contact.nickName);
        } else {
            holder.mTvNickName.setText("");
        }
        if (StringUtils.notEmpty(contact.signature)) {
            holder.mTvContent.setText(contact.signature);
        } else {
            holder.mTvContent.setText("");
        }
        // A positive distance is formatted by m2Km and exactly 0 shows "附近". A negative value
        // shows blank text.
        if (contact.distance > 0) {
            holder.mTvDistance.setText(Utils.getInstance().m2Km(contact.distance));
        } else if (contact.distance == 0){
            holder.mTvDistance.setText("附近");
        }else{
        	holder.mTvDistance.setText("");
        }
        
		return convertView;
	}

	/**
	 * Returns the first character of headChar as an int code, so "B" gives 66. An empty headChar
	 * throws.
	 */
	public int getSectionForPosition(int position){
		return mDataList.get(position).headChar.charAt(0);
	}

	/**
	 * Scans from the top for the first contact whose upper-cased headChar starts with that code,
	 * and returns -1 when none matches. getView calls this for every row, so the cost of binding
	 * grows with the list size.
	 */
	public int getPositionForSection(int section){
		for (int i = 0; i < getCount(); i++){
			String sortStr = mDataList.get(i).headChar;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if(firstChar == section){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Views of one row, found once at inflation and reused whenever the row is recycled.
	 */
	class ViewHolder{
		RelativeLayout mRlContact;
		CircleImageView mCivAvatar;
		TextView mTvNickName;
		TextView mTvTime;
		TextView mTvContent;
		TextView mTvDistance;
		LinearLayout mLlCatalog;
		TextView mTvCatalog;
	}
}
