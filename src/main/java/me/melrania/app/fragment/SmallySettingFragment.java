/*
 * Lets the user see and change a price and an auto-accept flag. Once the activity exists, it
 * requests the current values, shows them, and keeps its own copies in mPrice and mAutoPlaceOrder.
 * The switch listener and price events from the default EventBus update those copies. The submit
 * menu item sends both values through SmallYModifyController, and a successful save stores the new
 * price in shared preferences and closes the host activity. Callbacks check a bound view for null,
 * so a response that arrives after the view is torn down does nothing.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.SmallY;
import me.melrania.app.bean.SmallYGet;
import me.melrania.app.bean.SmallYModify;
import me.melrania.app.controller.SmallYGetController;
import me.melrania.app.controller.SmallYModifyController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.SelectPriceParam;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.SelectPriceWindow;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SmallySettingFragment extends BaseAbsFragment implements ApiCallBack<SmallYGet> {

    @Bind(R.id.sw_auto_access)
    Switch mSwAutoAccess;
    @Bind(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rl_price)
    RelativeLayout mRlPrice;

    /**
     * Holds the price as last loaded or chosen; this value is submitted, and the same integer is
     * formatted for display with a 元 suffix.
     */
    private int mPrice;
    /**
     * Copied raw from the server, then set to 1 or 0 by the switch, so a loaded value other than 0
     * or 1 is submitted unchanged unless the user toggles the switch.
     */
    private int mAutoPlaceOrder;

    private SmallYGetController mSmallYGetController;
    private SelectPriceWindow mSelectPriceWindow;
    private SmallYModifyController mModifyController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so selectPrice keeps receiving price
        // choices for the fragment's whole life, even when its view is recreated.
        EventBus.getDefault().register(this);
    }

    public static SmallySettingFragment newInstance() {
        SmallySettingFragment fragment = new SmallySettingFragment();
        return fragment;
    }

    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_smally_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views that the setup uses already exist.
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // The controller is created once and reused if onActivityCreated runs again. setParams
        // starts the load, and its result comes back through onSuccess or onFail.
        if (mSmallYGetController == null) {
            mSmallYGetController = new SmallYGetController();
        }
        mSmallYGetController.setApiCallBack(this);
        mSmallYGetController.setParams();

        // Set after the load begins; when updateViews later calls setChecked, this listener also
        // fires and writes the same 0 or 1 back.
        mSwAutoAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAutoPlaceOrder = 1;
                } else {
                    mAutoPlaceOrder = 0;
                }
            }
        });

    }

    @OnClick({R.id.rl_price})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_price:
                // The popup is built once and reused, and it is anchored on the arrow icon.
                if (mSelectPriceWindow == null) {
                    mSelectPriceWindow = new SelectPriceWindow(getActivity());
                }
                mSelectPriceWindow.showPopWindow(mIvRightArrow);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound on the view the base class returns; unbind in onDestroyView sets them
        // back to null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause and keyed by the class's
        // simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onSuccess(SmallYGet smallYGet) {
        // A null arrow means the view was unbound, so the response is dropped instead of touching
        // released views.
        if (mIvRightArrow == null) {
            return;
        }
        // There are three outcomes: a response with data fills the views, an error with a
        // non-empty subMsg is shown as a toast, and a null result shows the generic load failure.
        // A response with no data and no readable error shows nothing.
        if (smallYGet != null) {
            if (smallYGet.smallYGetResponse != null) {
                if (smallYGet.smallYGetResponse.smallY != null) {
                    updateViews(smallYGet.smallYGetResponse.smallY);
                }
            } else if (smallYGet.errorResponse != null && StringUtils.notEmpty(smallYGet.errorResponse.subMsg)) {
                ToastUtils.getInstance().showInfo(mIvRightArrow, smallYGet.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mIvRightArrow, R.string.failed_to_load_data);
        }
    }

    private void updateViews(SmallY smallY) {
        mAutoPlaceOrder = smallY.autoPlaceOrder;
        mPrice = smallY.price;
        // Only 0 and 1 move the switch; any other value leaves it as it was, while mAutoPlaceOrder
        // still holds that value.
        if (smallY.autoPlaceOrder == 0) {
            mSwAutoAccess.setChecked(false);
        } else if (smallY.autoPlaceOrder == 1) {
            mSwAutoAccess.setChecked(true);
        }
        mTvPrice.setText(Utils.moneyFenToYuanNotPoint(String.valueOf(smallY.price)) + "元");
    }

    @Override
    public void onFail(String error) {
        if (mIvRightArrow != null) {
            ToastUtils.getInstance().showInfo(mIvRightArrow, R.string.network_error);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submitting does not consume the event; the base class's result is still returned.
        if (item.getItemId() == R.id.menu_submit) {
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // The dialog stays up until one of the two callbacks in smallyModifyCallBack dismisses it.
        CustomProgressDialog.showProgressDialog(getActivity(), "正在提交修改信息...");
        if (mModifyController == null) {
            mModifyController = new SmallYModifyController();
        }
        mModifyController.setApiCallBack(smallyModifyCallBack);
        // Sends the current copies; for example, a picked price of 1500 with the switch turned on
        // sends 1500 and 1.
        mModifyController.setParams(mPrice, mAutoPlaceOrder);
    }

    private ApiCallBack<SmallYModify> smallyModifyCallBack = new ApiCallBack<SmallYModify>() {
        @Override
        public void onSuccess(SmallYModify smallYModify) {
            CustomProgressDialog.dismissProgressDialog();
            if (smallYModify != null) {
                if (smallYModify.smallYModifyResponse != null) {
                    if (smallYModify.smallYModifyResponse.smallY != null) {
                        // Only a response that carries the updated record counts as saved: its
                        // price is stored under smally_price and the host activity is closed.
                        SharedPreferencesUtils.getInstance().putInt("smally_price", smallYModify.smallYModifyResponse.smallY.price);
                        getActivity().finish();
                    }
                }  else if (smallYModify.errorResponse != null && StringUtils.notEmpty(smallYModify.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mIvRightArrow, smallYModify.errorResponse.subMsg);
                }
            } else {
                ToastUtils.getInstance().showInfo(mIvRightArrow, R.string.failed_to_load_data);
            }

        }

        @Override
        public void onFail(String error) {
            CustomProgressDialog.dismissProgressDialog();
            if (mIvRightArrow != null) {
                ToastUtils.getInstance().showInfo(mIvRightArrow, R.string.network_error);
            }
        }
    };

    /**
     * Receives SelectPriceParam events from the default EventBus and updates both the price to be
     * submitted and its label.
     */
    @Subscriber
    void selectPrice(SelectPriceParam param) {
        mPrice = param.price;
        mTvPrice.setText(Utils.moneyFenToYuanNotPoint(String.valueOf(param.price)) + "元");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests of both controllers, then ends the bus subscription started in
        // onCreate.
        if (mModifyController != null) {
            mModifyController.cancelRequest();
        }
        if (mSmallYGetController != null) {
            mSmallYGetController.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }
}
