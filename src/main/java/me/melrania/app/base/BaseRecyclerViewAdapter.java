/*
 * Base RecyclerView adapter that keeps items in a public list, plus a public click listener that
 * holders read at tap time. The item count is the list size plus mHeadCount. The add methods
 * always append to the list; only the notify calls depend on the position passed.
 */
package me.melrania.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import me.melrania.app.listener.OnRecyclerViewClickItemListener;

/**
 * RecyclerView适配器基类，数据放在mDataList中
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    public ArrayList<T> mDataList = new ArrayList<>();
    public OnRecyclerViewClickItemListener onRecyclerViewClickItemListener;
    /**
     * 列表条数与数据条数的差（头部为正，合并显示的数据为负）
     */
    protected int mHeadCount = 0;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnRecyclerViewClickItemListener(OnRecyclerViewClickItemListener listener) {
        this.onRecyclerViewClickItemListener = listener;
    }

    public void setHeadCount(int headCount) {
        this.mHeadCount = headCount;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with a head count of 1 gives 11 rows, and with -2 gives 8.
        return mDataList.size() + mHeadCount;
    }

    /**
     * 追加数据，position为列表中插入的起始位置
     */
    public void addItems(List<T> list, int position) {
        mDataList.addAll(list);
        // position is where the new rows appear in the view; it should equal the row count before
        // adding.
        notifyItemRangeInserted(position, list.size());
    }

    public void addItems(List<T> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(T item, int position) {
        // Always appended to the end; position only affects the animation.
        mDataList.add(item);
        notifyItemInserted(position);
    }

    public void clearItems() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
