/*
 * Collects filter choices for a user list and broadcasts them. On confirm, it reads the checked
 * positions of the gender and online-time radio groups and packs them, with the caller's "type"
 * extra, into a ShaiXuanParam. It then posts that object on EventBus and closes.
 */
package me.melrania.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import me.melrania.app.R;
import me.melrania.app.param.ShaiXuanParam;

import org.simple.eventbus.EventBus;

/**
 * 用户筛选：性别、上线时间，结果以ShaiXuanParam发出（type取自extra "type"：1精选 2新人，附近不传为0）
 */
public class ShaiXuanActivity extends AppCompatActivity {

    /**
     * 上线时间（分钟），0为不限
     */
    private static final int[] TIME_GAPS = {0, 60, 24 * 60, 7 * 24 * 60};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shai_xuan);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup rgGender = (RadioGroup) findViewById(R.id.rg_gender);
                RadioGroup rgTime = (RadioGroup) findViewById(R.id.rg_time);
                ShaiXuanParam param = new ShaiXuanParam();
                // Gender is the position of the checked button among the children of rg_gender, so
                // reordering the layout changes the values sent.
                param.gender = rgGender.indexOfChild(findViewById(rgGender.getCheckedRadioButtonId()));
                // The checked position indexes TIME_GAPS, so rg_time must hold at most four
                // children in this order. For example, position 2 sends 1440 minutes, which is one
                // day.
                param.timeGap = TIME_GAPS[rgTime.indexOfChild(findViewById(rgTime.getCheckedRadioButtonId()))];
                param.type = getIntent().getIntExtra("type", 0);
                EventBus.getDefault().post(param);
                finish();
            }
        });
    }
}
