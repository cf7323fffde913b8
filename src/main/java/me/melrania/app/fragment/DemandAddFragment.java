/*
 * Screen for creating a demand: it collects a gender choice, a start time with a duration and a
 * scene, then submits them through DemandAddController. Tapping a gender label sets mGender and
 * restyles the three labels. The time row opens a bottom popup wheel whose confirm button fills
 * startTime and duration. The address row opens ChooseAddressActivity, and a ChooseAddressParam
 * event received from the EventBus sets mSceneId. The confirm menu item checks startTime, then
 * mSceneId, and reopens whichever chooser is still unset; only when both are set does it show a
 * progress dialog and pass the four values to the controller, whose reply arrives in onSuccess or
 * onFail.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.DemandAdd;
import me.melrania.app.controller.DemandAddController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ChooseAddressParam;
import me.melrania.app.param.DemandAddSuccessParam;
import me.melrania.app.ui.ChooseAddressActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.datepick.ScreenInfo;
import me.melrania.app.view.datepick.WheelDateTime;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DemandAddFragment extends BaseAbsFragment implements ApiCallBack<DemandAdd> {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled again in
     * onDestroyView.
     */
    @Bind(R.id.tv_gender_0)
    TextView mTvGender0;
    @Bind(R.id.tv_gender_1)
    TextView mTvGender1;
    @Bind(R.id.tv_gender_2)
    TextView mTvGender2;
    @Bind(R.id.iv_right_arrow1)
    ImageView mIvRightArrow1;
    @Bind(R.id.iv_right_arrow2)
    ImageView mIvRightArrow2;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rl_choose_time)
    RelativeLayout mRlChooseTime;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_choose_address)
    RelativeLayout mRlChooseAddress;
    @Bind(R.id.root_view)
    LinearLayout mRootView;

    /**
     * Holds 0, 1 or 2, set by the matching gender label, and is 0 until a label is tapped.
     */
    private int mGender;
    /**
     * The value 0 means no scene has been chosen yet, which blocks submission in
     * onOptionsItemSelected.
     */
    private int mSceneId;
    private DemandAddController mDemandAddController;

    /**
     * Sent to the controller with the request. It stays at 1 until the picker's confirm button
     * reads a value from the wheel.
     */
    private int duration = 1;

    public static DemandAddFragment newInstance() {
        DemandAddFragment fragment = new DemandAddFragment();
        return fragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_demand_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, so the confirm item would never
        // appear.
        setHasOptionsMenu(true);
        // Registration lasts from onCreate to onDestroy, so chooseAddress can still receive events
        // while another activity is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // The controller is kept if one already exists, but its callback is set again each time.
        if (mDemandAddController == null) {
            mDemandAddController = new DemandAddController();
        }
        mDemandAddController.setApiCallBack(this);
    }

    @OnClick({R.id.tv_gender_0, R.id.tv_gender_1, R.id.tv_gender_2, R.id.rl_choose_time, R.id.rl_choose_address})
    void onClick(View view) {
        // The gender cases restyle immediately. The time and address cases open their choosers
        // without changing any state here.
        switch (view.getId()) {
            case R.id.tv_gender_0:
                mGender = 0;
                updateViews();
                break;
            case R.id.tv_gender_1:
                mGender = 1;
                updateViews();
                break;
            case R.id.tv_gender_2:
                mGender = 2;
                updateViews();
                break;
            case R.id.rl_choose_time:
                chooseTime(mTvTime);
                break;
            case R.id.rl_choose_address:
                Utils.getInstance().startNewActivity(ChooseAddressActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Only the label matching mGender gets the white text and selected shape. Label 1 uses
     * shape_sx_boy instead of shape_sx_select, and each label has its own unselected text color.
     */
    private void updateViews() {
        mTvGender0.setBackgroundResource(mGender == 0 ? R.drawable.shape_sx_select : R.drawable.shape_sx_normal);
        mTvGender0.setTextColor(mGender == 0 ? ContextCompat.getColor(getActivity(), R.color.white) :
                ContextCompat.getColor(getActivity(), R.color.input_text_color));
        mTvGender1.setBackgroundResource(mGender == 1 ? R.drawable.shape_sx_boy : R.drawable.shape_sx_normal);
        mTvGender1.setTextColor(mGender == 1 ? ContextCompat.getColor(getActivity(), R.color.white) :
                ContextCompat.getColor(getActivity(), R.color.boy_text));
        mTvGender2.setBackgroundResource(mGender == 2 ? R.drawable.shape_sx_select : R.drawable.shape_sx_normal);
        mTvGender2.setTextColor(mGender == 2 ? ContextCompat.getColor(getActivity(), R.color.white) :
                ContextCompat.getColor(getActivity(), R.color.app_main_color));
    }

    /**
     * These fields are shared between chooseTime and its listeners and are replaced on every call.
     */
    private PopupWindow pw;
    private WheelDateTime wheelDateTime;
    private String startTime;
    private TextView tv_ok;
    private TextView tv_cancel;

    private void chooseTime(final TextView mTvTime) {
        //通过布局填充器，将要弹出的界面转换成视图对象
        View dateTimePickView = LayoutInflater.from(getActivity()).inflate(R.layout.date_time_picker, null);
        tv_ok = (TextView) dateTimePickView.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) dateTimePickView.findViewById(R.id.tv_cancel);
        // The instance is not kept, so only what its constructor does has any effect.
        new ScreenInfo(getActivity());
        wheelDateTime = new WheelDateTime(dateTimePickView);
        //默认显示当前时间
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // The wheel opens on the current day of month, hour and minute; for example, 14:05 on the
        // 9th gives initDateTime(9, 14, 5).
        wheelDateTime.initDateTime(day, hour, min);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The final true makes the popup
        // focusable.
        pw = new PopupWindow(dateTimePickView, -1, -2, true);
        // The whole window is dimmed to 0.7 alpha while the popup shows, and the dismiss listener
        // sets it back.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f; // 设置透明度
        getActivity().getWindow().setAttributes(params);
        //设置弹出或者关闭popupWindow的动画
        pw.setAnimationStyle(R.style.pw_share_anim_style);
        //在父控件mRootView最底部弹出
        pw.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        //关闭时恢复透明度
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every dismissal, whether from OK, cancel or a touch outside, so the
                // window alpha always returns to 1.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f; // 设置透明度
                getActivity().getWindow().setAttributes(params);
            }
        });
        // 确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = wheelDateTime.getTime();
                // The row shows the full picker text, while startTime stores the trimmed form
                // below.
                mTvTime.setText(date);
                // Keeps the picker text up to the duration ("yyyy-M-d HH:mm") and appends ":00"
                // as seconds.
                startTime = date.substring(0, date.lastIndexOf(' ')) + ":00";
                // Duration is read only on confirm, so cancelling keeps the earlier startTime and
                // duration.
                duration = wheelDateTime.getDuration();
                pw.dismiss();
            }
        });
        // 关闭
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves startTime unchanged. If it is still empty, the confirm menu item
                // reopens this picker.
                pw.dismiss();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_public supplies the menu_confirm_public item that onOptionsItemSelected checks.
        inflater.inflate(R.menu.menu_public, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm_public) {
            // Time is validated before scene. Each failed check opens the missing chooser and
            // returns false without contacting the controller.
            if (StringUtils.isEmpty(startTime)) {
                chooseTime(mTvTime);
                return false;
            } else if (mSceneId == 0) { //场景没选择，要选择场景
                Utils.getInstance().startNewActivity(ChooseAddressActivity.class);
                return false;
            } else {
                // The reply comes through the callback set in setUpViewComponent, where the
                // progress dialog shown here is dismissed.
                if (mDemandAddController != null) {
                    CustomProgressDialog.showProgressDialog(getActivity(), "正在发布需求");
                    mDemandAddController.setParams(mSceneId, startTime, duration, mGender);
                }
            }
        }
        // Other items, and the confirm item after submitting, fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout from getFragmentResourceId, and binding must follow
        // that so the ids can be found.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(DemandAdd demandAdd) {
        CustomProgressDialog.dismissProgressDialog();
        // A present response means success. An error with a non-empty subMsg shows that message,
        // and a null reply shows a generic failure. An error with an empty subMsg shows nothing.
        if (demandAdd != null) {
            if (demandAdd.demandAddResponse != null) {
                // The stored flag is set to false, and the posted event notifies any subscribers
                // before the activity closes.
                mSharedPreferencesHelper.putBoolean("no_demand", false);
                EventBus.getDefault().post(new DemandAddSuccessParam());
                getActivity().finish();
            } else if (StringUtils.notEmpty(demandAdd.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mIvRightArrow1, demandAdd.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mIvRightArrow1, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        CustomProgressDialog.dismissProgressDialog();
        // The view may already be unbound when the failure arrives, and the toast needs it as its
        // anchor.
        if (mIvRightArrow1 != null) {
            ToastUtils.getInstance().showInfo(mIvRightArrow1, R.string.network_error);
        }
    }

    @Subscriber
    void chooseAddress(ChooseAddressParam param) {
        // The scene id is stored even when the name is empty. The address text is only replaced
        // for a non-empty name.
        mSceneId = param.sceneId;
        if (StringUtils.notEmpty(param.sceneName)) {
            mTvAddress.setText(param.sceneName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDemandAddController != null) {
            // Cancelling stops a pending request from calling back into a destroyed fragment.
            mDemandAddController.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
