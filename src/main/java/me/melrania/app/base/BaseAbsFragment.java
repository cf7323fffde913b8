package me.melrania.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.melrania.app.util.SharedPreferencesUtils;

/**
 * Fragment基类，子类给出布局id
 */
public abstract class BaseAbsFragment extends Fragment {

    protected final String TAG = this.getClass().getSimpleName();
    protected SharedPreferencesUtils mSharedPreferencesHelper = SharedPreferencesUtils.getInstance();

    /**
     * 布局id
     */
    protected abstract int getFragmentResourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentResourceId(), container, false);
    }
}
