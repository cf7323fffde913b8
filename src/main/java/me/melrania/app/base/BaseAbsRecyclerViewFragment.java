package me.melrania.app.base;

/**
 * 带下拉刷新和加载更多的RecyclerView基类Fragment，即BaseAbstractRecyclerViewFragment
 */
public abstract class BaseAbsRecyclerViewFragment extends BaseAbstractRecyclerViewFragment {
}
