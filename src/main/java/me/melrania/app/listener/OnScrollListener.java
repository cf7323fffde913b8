/*
 * Callback that receives the current vertical scroll offset as an int.
 */
package me.melrania.app.listener;

public interface OnScrollListener {

    public void onScroll(int scrollY);
}
