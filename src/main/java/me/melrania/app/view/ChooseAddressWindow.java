/*
 * Shows a bottom popup listing the given scenes and lets the user pick one or cancel. A tap looks
 * up the scene at that position, posts a ChooseAddressParam carrying its id and name to the
 * default EventBus, and dismisses. Like the other popups, it dims the activity while in use and
 * restores full opacity on dismiss.
 */
package me.melrania.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.ChooseShoucangAdapter;
import me.melrania.app.bean.Scene;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.param.ChooseAddressParam;

import org.simple.eventbus.EventBus;

public class ChooseAddressWindow extends PopupWindow {
    private TextView mTvCancel;
    private ChooseShoucangAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View view;
    private ArrayList<Scene> mDataList = new ArrayList<>();

    private Activity context;

    @SuppressWarnings("deprecation")
    public ChooseAddressWindow(final Activity context, ArrayList<Scene> dataList) {
        // The context and the list must be set before initViews, which builds the layout manager
        // and adapter from context and loads mDataList into the adapter.
        this.context = context;
        // The caller's list is kept by reference and replaces the empty default.
        this.mDataList = dataList;
        View view = View.inflate(context, R.layout.pop_choose_address, null);
        initViews(view);

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.pw_share_anim_style);


        // Dimming to 0.7 happens at construction; showPopWindow then lowers it to 0.5.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());

        this.setOutsideTouchable(true);
        //设置窗口显示的动画效果
        this.setAnimationStyle(R.style.pw_share_anim_style);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ChooseShoucangAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        // Items are added at the adapter's current count, which is 0 for the adapter just created.
        mAdapter.addItems(mDataList, mAdapter.getItemCount());
        mAdapter.setOnRecyclerViewClickItemListener(new OnRecyclerViewClickItemListener() {
            @Override
            public void onItemClick(int position, Object... params) {
                // The click position is read back from mDataList, so this relies on the adapter
                // showing the scenes in the list's order.
                Scene scene = mDataList.get(position);
                ChooseAddressParam param = new ChooseAddressParam();
                param.sceneId = scene.id;
                param.sceneName = scene.name;

                EventBus.getDefault().post(param);
                ChooseAddressWindow.this.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPopWindow(View view) {
        this.view = view;
        // Alpha is lowered before the toggle; if the window was already showing, dismiss triggers
        // the listener and restores it to 1.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        if (!isShowing()) {
            // Anchored at the bottom only, without the horizontal-centre flag the other popups
            // use.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }
}
