/*
 * Base fragment that inflates the layout id given by the subclass, then binds the subclass's
 * annotated views with ButterKnife before returning the view.
 */
package me.melrania.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import me.melrania.app.util.SharedPreferencesUtils;

/**
 * Fragment基类，子类给出布局id
 */
public abstract class BaseAbsFragment extends Fragment {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Read when the fragment is constructed, so SharedPreferencesUtils must already be
     * initialized.
     */
    protected SharedPreferencesUtils mSharedPreferencesHelper = SharedPreferencesUtils.getInstance();

    /**
     * 布局id
     */
    protected abstract int getFragmentResourceId();

    /**
     * 绑定子类的@Bind视图（UploadFileFragment、SettingFragment自己不绑定）
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentResourceId(), container, false);
        // Binding runs right after inflation, so the bound fields are set before onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }
}
