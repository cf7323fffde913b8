package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.util.Utils;

/**
 * 通用容器页面：显示extra "fragment"指定的Fragment（全部extras作为其参数），"name"为标题。
 * 用于注册、忘记密码、系统消息、新需求、通讯录、搜索等没有专属页面的Fragment
 */
public class ContainerActivity extends BaseAbsActivity {

    public static void start(String title, Class<? extends Fragment> fragment, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString("name", title);
        bundle.putString("fragment", fragment.getName());
        Utils.getInstance().startNewActivity(ContainerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, getIntent().getStringExtra("fragment"), getIntent().getExtras());
    }
}
