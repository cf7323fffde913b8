/*
 * Lists scenes for choosing a place; each row shows the name, address, formatted distance and a
 * star. Tapping the star flips the scene's isSelected flag, saves or deletes the scene through
 * SceneDbHelper, and redraws the list. The star state therefore lives both in the Scene objects
 * and in the database. Rows are recycled through a holder stored as the view tag.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.bean.Scene;
import me.melrania.app.db.SceneDbHelper;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;

/**
 * 选择地点的场景列表；每行的星标收藏或取消收藏该场景（存在SceneDbHelper中），isSelected表示已收藏
 */
public class ChooseAddressAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * setDataList replaces this reference, and the star handler changes the Scene objects in this
     * list in place.
     */
    private ArrayList<Scene> mDataList = new ArrayList<>();
    private SceneDbHelper mSceneDbHelper;

    public ChooseAddressAdapter(Context context) {
        mContext = context;
        mSceneDbHelper = new SceneDbHelper(context);
    }

    /**
     * Keeps the list as given; call notifyDataSetChanged afterwards.
     */
    public void setDataList(ArrayList<Scene> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list passed to setDataList counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates and looks up its views; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_address, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_scene_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_scene_address);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_scene_distance);
            holder.ivShoucang = (ImageView) convertView.findViewById(R.id.iv_scene_shoucang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Scene scene = mDataList.get(position);
        holder.tvName.setText(scene.name);
        holder.tvAddress.setText(scene.address);
        // The raw distance goes through m2Km to become display text.
        holder.tvDistance.setText(Utils.getInstance().m2Km(scene.distance));
        holder.ivShoucang.setImageResource(scene.isSelected ? R.mipmap.ic_selected : R.mipmap.ic_no_select);
        // Set on every bind because a recycled row may now show a different scene; the listener
        // captures this row's scene.
        holder.ivShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scene.isSelected) {
                    scene.isSelected = false;
                    // Unstarring deletes the scene by its id; starring saves the whole scene
                    // object.
                    mSceneDbHelper.deleteScene(scene.id);
                    ToastUtils.getInstance().showInfo(v, "已取消收藏");
                } else {
                    scene.isSelected = true;
                    mSceneDbHelper.saveScene(scene);
                    ToastUtils.getInstance().showInfo(v, "收藏成功");
                }
                // Redraws the rows so the star icon follows the new flag.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvDistance;
        ImageView ivShoucang;
    }
}
