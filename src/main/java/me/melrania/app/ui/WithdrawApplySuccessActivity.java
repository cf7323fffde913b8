/*
 * Shows a static confirmation screen after a withdrawal request. Its only behaviour is that
 * tv_finish closes the activity, and unlike the BaseAbsActivity screens it reports nothing to
 * Umeng analytics.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.melrania.app.R;

/**
 * 提现申请提交成功
 */
public class WithdrawApplySuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_apply_success);
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
