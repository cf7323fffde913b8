/*
 * Reports each chat page's resume and pause to the analytics agent, each time after the framework
 * lifecycle call, so every subclass gets this pairing just by extending it.
 */
package easemob.chatuidemo.activity;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 聊天相关页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
