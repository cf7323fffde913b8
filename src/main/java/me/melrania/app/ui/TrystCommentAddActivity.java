/*
 * Hosts the rating form under the title 评价. getFragment passes the TrystOrder Parcelable from the
 * "data" extra to TrystCommentAddFragment, and onResume and onPause report page sessions to Umeng
 * analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.base.BaseAbsActivity;
import me.melrania.app.bean.TrystOrder;
import me.melrania.app.fragment.TrystCommentAddFragment;

/**
 * 评价约会，"data"为TrystOrder
 */
public class TrystCommentAddActivity extends BaseAbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("评价");
    }

    @Override
    protected Fragment getFragment() {
        // A missing "data" extra yields null here, which is handed on unchanged.
        return TrystCommentAddFragment.newInstance((TrystOrder) getIntent().getParcelableExtra("data"));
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
