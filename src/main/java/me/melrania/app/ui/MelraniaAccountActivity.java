/*
 * Hosts the "Y分账户" account screen. It sets the title and builds its fragment from the balance
 * passed in the intent. It also reports resume and pause to Umeng analytics, so time on the screen
 * is counted.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.fragment.MelraniaAccountFragment;

/**
 * Y分账户，"data"为余额(分)
 */
public class MelraniaAccountActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Y分账户");
    }

    @Override
    protected Fragment getFragment() {
        // If the "data" extra is missing, the fragment gets a balance of 0.
        return MelraniaAccountFragment.newInstance(getIntent().getIntExtra("data", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
