/*
 * Item click callback that carries only the clicked index and no extra data.
 */
package me.melrania.app.listener;

public interface RecyclerViewListener {

    public void onItemClickListener(int index);

}
