/*
 * Item click callback passing an index plus any number of extra values.
 */
package me.melrania.app.listener;

public interface OnRecyclerViewClickItemListener {

    void onItemClick(int i, Object... o);

}
