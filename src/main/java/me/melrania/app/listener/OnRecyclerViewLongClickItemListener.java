/*
 * Long-click counterpart with the same onItemClick shape: an index plus extra values.
 */
package me.melrania.app.listener;

public interface OnRecyclerViewLongClickItemListener {

    void onItemClick(int i, Object... o);

}
