/*
 * Shows a user's profile: nickname, birthday, city, job, often place, hobby and signature. When
 * opened for the user's own profile, the rows open editing screens and a save menu item pushes
 * changes to the server. The owner flag comes from the "data" argument, the host fills the views
 * through setUpViewComponent and setSmallY, and edited values return as ModifyinfoParam events
 * over EventBus. Saving first uploads any pending avatar or background image: a token request,
 * then one upload per image, with completions counted in successCount against needUpLoad. Only
 * when every upload has succeeded does save() send the image keys through
 * ModifyUserInfoController, which reports back to this fragment's onSuccess and onFail.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.SmallY;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.bean.UserInfoModify;
import me.melrania.app.controller.ModifyUserInfoController;
import me.melrania.app.controller.UploadTokenController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.param.ModifyinfoParam;
import me.melrania.app.param.WithdrawSuccessParam;
import me.melrania.app.ui.ModifyInfoAreaActivity;
import me.melrania.app.ui.ModifyTopActivity;
import me.melrania.app.ui.SelectBirthdayActivity;
import me.melrania.app.util.FileUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.CustomProgressDialog;
import me.melrania.app.view.datepick.ScreenInfo;
import me.melrania.app.view.datepick.WheelHeight;
import me.melrania.app.view.datepick.WheelMain;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人资料
 */
public class HomePagePersonInfoFragment extends BaseAbsFragment implements ApiCallBack<UserInfoModify> {

    @Bind(R.id.iv_right_arrow1)
    ImageView     mIvRightArrow1;

    @Bind(R.id.et_nick_name)
    EditText      mEtNickName;

    @Bind(R.id.iv_right_arrow2)
    ImageView     mIvRightArrow2;

    @Bind(R.id.tv_birthday)
    TextView      mTvBirthday;

    @Bind(R.id.rl_birthday)
    RelativeLayout mRlBirthday;

    @Bind(R.id.tv_city)
    TextView      mTvCity;

    @Bind(R.id.iv_right_arrow3)
    ImageView     mIvRightArrow3;

    @Bind(R.id.rl_city)
    RelativeLayout mRlCity;

    @Bind(R.id.iv_right_arrow4)
    ImageView     mIvRightArrow4;

    @Bind(R.id.tv_job)
    TextView      mTvJob;

    @Bind(R.id.rl_job)
    RelativeLayout mRlJob;

    @Bind(R.id.iv_right_arrow5)
    ImageView     mIvRightArrow5;

    @Bind(R.id.tv_always_ground)
    TextView      mTvAlwaysGround;

    @Bind(R.id.rl_always_ground)
    RelativeLayout mRlAlwaysGround;

    @Bind(R.id.iv_right_arrow6)
    ImageView     mIvRightArrow6;

    @Bind(R.id.tv_hobby)
    TextView      mTvHobby;

    @Bind(R.id.rl_hobby)
    RelativeLayout mRlHobby;

    @Bind(R.id.iv_right_arrow7)
    ImageView     mIvRightArrow7;

    @Bind(R.id.tv_signature)
    TextView      mTvSignature;

    @Bind(R.id.rl_signature)
    RelativeLayout mRlSignature;

    @Bind(R.id.rl_nickname)
    RelativeLayout mRlNickname;

    /**
     * True when showing the current user's own profile. It decides whether the save menu exists
     * and whether the rows are editable.
     */
    private boolean isSelf;
    /**
     * Holds the last non-null bean passed to setSmallY.
     */
    private SmallY  mSmally;

    /**
     * One bundle is reused for every row tap and cleared before each use.
     */
    private Bundle                       mBundle;
    /**
     * The user bean from setUpViewComponent. The birthday row hands it to the birthday screen.
     */
    private CarefullyChosenUser mCarefullyChosenUser;
    private ModifyUserInfoController     mModifyUserInfoController;
    /**
     * Local paths of the picked avatar and background images. Only the last entry of each list is
     * uploaded.
     */
    private ArrayList<String>            mListAvatar = new ArrayList<>();
    private ArrayList<String>            mListBg     = new ArrayList<>();
    private UploadManager                mUploadManager;
    /**
     * The number of uploads the current save waits for, from 0 to 2, set in onOptionsItemSelected.
     */
    private int                          needUpLoad;
    /**
     * The count of uploads that succeeded in the current round. It is reset in uploadLoadFile and
     * compared with needUpLoad after each success.
     */
    private int                          successCount;
    /**
     * The upload keys returned by the storage response, used by save() as the avatar and
     * background values.
     */
    private String                       mHeadImageUrl;
    private String                       mBackGroundUrl;
    private String                       mImageKey;
    /**
     * sdf1 parses the picker output in yyyy-MM-dd form, and sdf2 formats the chosen date for
     * display.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");


    /**
     * The popup and wheel state for the most recent picker. The OK and cancel handlers read these
     * fields.
     */
    private PopupWindow    pw;
    private WheelHeight    wheelHeight;
    private WheelMain      wheelMain;
    private TextView       tv_ok;
    private TextView       tv_cancel;
    /**
     * Tags passed to upload so its completion handler knows which URL field to fill.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_BG   = 1;

    /**
     * Stores the owner flag under "data", which onCreate reads back. For example,
     * newInstance(true) yields an editable profile with a save menu.
     */
    public static HomePagePersonInfoFragment newInstance(boolean isSelf) {
        HomePagePersonInfoFragment fragment = new HomePagePersonInfoFragment();
        Bundle                     bundle   = new Bundle();
        bundle.putBoolean("data", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registration here pairs with the unregister in onDestroy, so ModifyinfoParam events reach
     * this fragment for its whole life. Without arguments, isSelf stays false and no options menu
     * is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            isSelf = getArguments().getBoolean("data");
        }
        setHasOptionsMenu(isSelf);
    }

    /**
     * The base fragment inflates this layout.
     */
    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_home_person_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Touches bound views, so it must be called after onCreateView has run ButterKnife.bind. The
     * update controller is created once and gets this fragment as its callback.
     */
    public void setUpViewComponent(CarefullyChosenUser carefullyChosenUser) {
        // Disables the nickname field first, so it stays read-only unless the isSelf branch
        // enables it.
        mEtNickName.setEnabled(false);
        this.mCarefullyChosenUser = carefullyChosenUser;
        if (mModifyUserInfoController == null) {
            mModifyUserInfoController = new ModifyUserInfoController();
        }
        mModifyUserInfoController.setApiCallBack(this);
        if (StringUtils.notEmpty(mCarefullyChosenUser.nickName)) {
            mEtNickName.setText(mCarefullyChosenUser.nickName);
        } else {
            mEtNickName.setText(R.string.niming);
        }
        // The birthday string must be at least 10 characters. Only its first 10 are shown, so a
        // value like 1990-01-01 00:00:00 displays as 1990-01-01.
        if (StringUtils.notEmpty(mCarefullyChosenUser.birthday)) {
            mTvBirthday.setText(mCarefullyChosenUser.birthday.substring(0, 10));
        } else {
            mTvBirthday.setText("未知");
        }
        // Owner mode shows every arrow and makes each row clickable. The other branch uses
        // INVISIBLE, which keeps the arrows' space so the row layouts do not shift.
        if (isSelf) {
            mEtNickName.setEnabled(true);
            mIvRightArrow1.setVisibility(View.VISIBLE);
            mIvRightArrow2.setVisibility(View.VISIBLE);
            mIvRightArrow3.setVisibility(View.VISIBLE);
            mIvRightArrow4.setVisibility(View.VISIBLE);
            mIvRightArrow5.setVisibility(View.VISIBLE);
            mIvRightArrow6.setVisibility(View.VISIBLE);
            mIvRightArrow7.setVisibility(View.VISIBLE);
            ViewUtils.setViewsGone(false, mRlBirthday);
            mRlBirthday.setClickable(true);
            mRlCity.setClickable(true);
            mRlJob.setClickable(true);
            mRlAlwaysGround.setClickable(true);
            mRlHobby.setClickable(true);
            mRlSignature.setClickable(true);
            mRlNickname.setClickable(true);
        } else {
            mEtNickName.setEnabled(false);
            mIvRightArrow1.setVisibility(View.INVISIBLE);
            mIvRightArrow2.setVisibility(View.INVISIBLE);
            mIvRightArrow3.setVisibility(View.INVISIBLE);
            mIvRightArrow4.setVisibility(View.INVISIBLE);
            mIvRightArrow5.setVisibility(View.INVISIBLE);
            mIvRightArrow6.setVisibility(View.INVISIBLE);
            mIvRightArrow7.setVisibility(View.INVISIBLE);
            ViewUtils.setViewsGone(true, mRlBirthday);
            mRlBirthday.setClickable(false);
            mRlCity.setClickable(false);
            mRlJob.setClickable(false);
            mRlAlwaysGround.setClickable(false);
            mRlHobby.setClickable(false);
            mRlSignature.setClickable(false);
            mRlNickname.setClickable(false);
        }

    }

    /**
     * A null bean is ignored. An empty field leaves the view's current text as it is instead of
     * blanking it.
     */
    public void setSmallY(SmallY smally) {
        if (smally != null) {
            this.mSmally = smally;
            //城 市
            if (StringUtils.notEmpty(smally.address)) {
                mTvCity.setText(smally.address);
            }
            //职 业
            if (StringUtils.notEmpty(smally.profession)) {
                mTvJob.setText(smally.profession);
            }
            //常出没地点
            if (StringUtils.notEmpty(smally.oftenPlace)) {
                mTvAlwaysGround.setText(smally.oftenPlace);
            }
            //兴趣爱好
            if (StringUtils.notEmpty(smally.hobby)) {
                mTvHobby.setText(smally.hobby);
            }
            //个性签名
            if (StringUtils.notEmpty(smally.signature)) {
                mTvSignature.setText(smally.signature);
            }
        }
    }

    /**
     * Each row starts an editor with a "name" label and the current value under "data". These
     * label strings must match the cases in modifySuccess, or the edited value will not return to
     * its view. rl_city is not in this list.
     */
    @OnClick({R.id.rl_nickname, R.id.rl_birthday, R.id.rl_job, R.id.rl_always_ground, R.id.rl_hobby, R.id.rl_signature})
    void onClick(View view) {
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Clearing matters because the bundle is shared: without it, the "name" key from an
        // earlier row would still be present when the birthday row puts only its parcelable.
        mBundle.clear();
        switch (view.getId()) {
            case R.id.rl_nickname:
                //昵称
                mBundle.putString("name", "昵称");
                mBundle.putString("data", mEtNickName.getText().toString().trim());
                Utils.getInstance().startNewActivity(ModifyTopActivity.class, mBundle);
                break;
            case R.id.rl_birthday:
                // The birthday editor gets the whole user bean instead of a label and text.
                mBundle.putParcelable("data", mCarefullyChosenUser);
                Utils.getInstance().startNewActivity(SelectBirthdayActivity.class, mBundle);
                break;
            case R.id.rl_job:
                //职业
                mBundle.putString("name", "职业");
                mBundle.putString("data", mTvJob.getText().toString().trim());
                Utils.getInstance().startNewActivity(ModifyTopActivity.class, mBundle);
                break;
            case R.id.rl_always_ground:
                //常出没地点
                mBundle.putString("name", "常出没地");
                mBundle.putString("data", mTvAlwaysGround.getText().toString().trim());
                Utils.getInstance().startNewActivity(ModifyInfoAreaActivity.class, mBundle);
                break;
            case R.id.rl_hobby:
                //兴趣爱好
                mBundle.putString("name", "兴趣爱好");
                mBundle.putString("data", mTvHobby.getText().toString().trim());
                Utils.getInstance().startNewActivity(ModifyInfoAreaActivity.class, mBundle);
                break;
            case R.id.rl_signature:
                //个性签名
                mBundle.putString("name", "个性签名");
                mBundle.putString("data", mTvSignature.getText().toString().trim());
                Utils.getInstance().startNewActivity(ModifyInfoAreaActivity.class, mBundle);
                break;
        }
    }

    /**
     * Opens a height wheel as a focusable popup under the given view. OK writes the wheel's value
     * into that view and dismisses the popup, and cancel only dismisses it.
     */
    private void selectHeight(final TextView mTvHeight) {
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.height_picker, null);
        tv_ok = (TextView) popview.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) popview.findViewById(R.id.tv_cancel);

        new ScreenInfo(getActivity());
        wheelHeight = new WheelHeight(popview);

        pw = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.showAsDropDown(mTvHeight);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvHeight.setText(String.valueOf(wheelHeight.getHeight()));
                pw.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

    }

    /**
     * Opens a date wheel starting from the arguments 1990, 0, 1. OK converts the wheel text
     * between the two formats, so 1990-01-01 becomes 1990年01月01日. If parsing fails, the view keeps
     * its text and the popup still closes.
     */
    private void selectBirthday(final TextView tv) {
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);
        tv_ok = (TextView) popview.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) popview.findViewById(R.id.tv_cancel);

        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelMain = new WheelMain(popview, false);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar.getInstance();

        wheelMain.initDateTimePicker(1990, 0, 1);
        pw = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.showAsDropDown(tv);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date   date   = sdf1.parse(wheelMain.getTime());
                    String result = sdf2.format(date);
                    tv.setText(result);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                pw.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    /**
     * The root view comes from the base class. Binding here pairs with ButterKnife.unbind in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Android calls this only when setHasOptionsMenu(true) was set, so the save item appears only
     * in owner mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Chooses needUpLoad by how many image lists are non-empty: both gives 2, one gives 1, and
     * with none the nickname goes straight to the controller with no upload. Nothing happens until
     * setUpViewComponent has created the controller.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (mModifyUserInfoController != null) {
                if (mListBg.size() > 0 && mListAvatar.size() > 0) {
                    needUpLoad = 2;
                    getUploadToken();
                } else if (mListBg.size() > 0 && mListAvatar.size() == 0) {
                    needUpLoad = 1;
                    getUploadToken();
                } else if (mListAvatar.size() > 0 && mListBg.size() == 0) {
                    needUpLoad = 1;
                    getUploadToken();
                } else {
                    needUpLoad = 0;
                    mModifyUserInfoController.setParams(null, mEtNickName.getText().toString(), null, null, null, null, null, null, null, null, null, null);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private UploadTokenController           mUploadTokenController;
    /** 获取上传Token回调 */
    private ApiCallBack<UploadFile> getTokenCallBack = new ApiCallBack<UploadFile>() {
        @Override
        public void onSuccess(UploadFile uploadToken) {
            if (uploadToken != null) {
                if (uploadToken.getQiNiuUploadTokenResponse != null) {
                    if (StringUtils.notEmpty(uploadToken.getQiNiuUploadTokenResponse.upToken)) {
                        uploadLoadFile(uploadToken.getQiNiuUploadTokenResponse.upToken);
                    }
                } else if (uploadToken.errorResponse != null) {
                    if (StringUtils.notEmpty(uploadToken.errorResponse.subMsg)) {
                        ToastUtils.getInstance().showInfo(mIvRightArrow1, uploadToken.errorResponse.subMsg);
                    }
                }
            } else {
                ToastUtils.getInstance().showInfo(mIvRightArrow1, R.string.upload_failure);
            }
        }

        @Override
        public void onFail(String error) {
            if (mIvRightArrow1 != null) {
                ToastUtils.getInstance().showInfo(mIvRightArrow1, error);
            }
        }
    };

    /**
     * The controller and its callback are created once. The stored integer "token" and "phone"
     * preferences are re-read for every request.
     */
    private void getUploadToken() {
        if (mUploadTokenController == null) {
            mUploadTokenController = new UploadTokenController();
            mUploadTokenController.setApiCallBack(getTokenCallBack);
        }
        mUploadTokenController.setParam(mSharedPreferencesHelper.getInt("token"), mSharedPreferencesHelper.getString("phone"));
        mUploadTokenController.loadData();
    }

    /**
     * Shows the progress dialog and resets successCount, then starts up to two uploads. The
     * progress handler is empty, and each upload is named by FileUtils.getFileName from the stored
     * token.
     */
    private void uploadLoadFile(String fileToken) {
        CustomProgressDialog.showProgressDialog(getActivity(), R.string.uploading_file);
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }
        successCount = 0;
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

            }
        }, null);
        if (mListAvatar.size() > 0) {
            String pictureName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
            upload(new File(mListAvatar.get(mListAvatar.size() - 1)), fileToken, TYPE_HEAD, uploadOptions, pictureName);
        }
        if (mListBg.size() > 0) {
            String pictureName = FileUtils.getFileName(mSharedPreferencesHelper.getInt("token"));
            upload(new File(mListBg.get(mListBg.size() - 1)), fileToken, TYPE_BG, uploadOptions, pictureName);
        }
    }

    /**
     * On success, reads "key" from the response into the field chosen by type; an avatar key is
     * also saved to preferences as userHeadImage. save() runs only when successCount reaches
     * needUpLoad: with needUpLoad 2, the first success makes it 1 and the second makes it 2, which
     * triggers save().
     */
    private void upload(File file, String fileToken, final int type, UploadOptions uploadOptions, String pictureName) {
        mUploadManager.put(file, pictureName, fileToken, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        mImageKey = response.getString("key");
                        if (type == TYPE_HEAD) {
                            mHeadImageUrl = mImageKey;
                            mSharedPreferencesHelper.putString("userHeadImage", mHeadImageUrl);
                        } else if (type == TYPE_BG) {
                            mBackGroundUrl = mImageKey;
                        }
                        successCount++;
                        if (successCount == needUpLoad) {
                            save();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The toast goes through AsyncRun.run so it is shown on the main thread.
                        AsyncRun.run(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showInfo(mTvAlwaysGround, R.string.upload_failed_try_again);
                            }
                        });
                    }
                } else {
                    AsyncRun.run(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showInfo(mTvAlwaysGround, R.string.upload_failed_try_again);
                        }
                    });
                }
                // Runs after every completion, successful or not. With two uploads, the first
                // completion closes the dialog.
                CustomProgressDialog.dismissProgressDialog();
            }
        }, uploadOptions);
    }

    /**
     * Picks which image fields to send from which keys are non-empty. For example, an avatar key
     * with no background key takes the second branch and sends only mHeadImageUrl.
     */
    private void save() {
        if (StringUtils.isEmpty(mHeadImageUrl) && StringUtils.notEmpty(mBackGroundUrl)) {
            //只上传了背景
            mModifyUserInfoController.setParams(null, null, null, null, mBackGroundUrl, null, null, null, null, null, null, null);
        } else if (StringUtils.isEmpty(mBackGroundUrl) && StringUtils.notEmpty(mHeadImageUrl)) {
            //只上传了头像
            mModifyUserInfoController.setParams(null, null, null, mHeadImageUrl, null, null, null, null, null, null, null, null);
        } else {
            //都上传了
            mModifyUserInfoController.setParams(null, null, null, mHeadImageUrl, mBackGroundUrl, null, null, null, null, null, null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Success is reported only when the response carries userPersonalData. It then posts
     * WithdrawSuccessParam for other subscribers. A response with neither data nor an error
     * message shows nothing.
     */
    @Override
    public void onSuccess(UserInfoModify userInfoModify) {
        if (userInfoModify != null) {
            if (userInfoModify.userModifyInfoResponse != null) {
                if (userInfoModify.userModifyInfoResponse.userPersonalData != null) {
                    ToastUtils.getInstance().showInfo(mTvAlwaysGround, "修改成功");
                    EventBus.getDefault().post(new WithdrawSuccessParam());
                }
            } else {
                if (userInfoModify.errorResponse != null && StringUtils.notEmpty(userInfoModify.errorResponse.subMsg)) {
                    ToastUtils.getInstance().showInfo(mTvAlwaysGround, userInfoModify.errorResponse.subMsg);
                }
            }
        } else {
            ToastUtils.getInstance().showInfo(mTvAlwaysGround, R.string.failed_to_load_data);
        }
    }

    /**
     * Replaces the list reference. Save calls size() on it, so null must not be passed.
     */
    public void setAvatar(ArrayList<String> list) {
        this.mListAvatar = list;
    }

    public void setBg(ArrayList<String> list) {
        this.mListBg = list;
    }

    /**
     * Ignores the error text and shows a generic network message. The null check covers a callback
     * that arrives after the views are unbound.
     */
    @Override
    public void onFail(String error) {
        if (mTvAlwaysGround != null) {
            ToastUtils.getInstance().showInfo(mTvAlwaysGround, R.string.network_error);
        }
    }

    /**
     * Unregisters from EventBus to pair with onCreate and cancels any pending update or token
     * request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mModifyUserInfoController != null) {
            mModifyUserInfoController.cancelRequest();
        }
        if (mUploadTokenController != null) {
            mUploadTokenController.cancelRequest();
        }
    }

    /**
     * Page start and end are logged under the class's simple name, paired across onResume and
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Routes an edited value back to its view by its type label. An unknown label updates no view,
     * but WithdrawSuccessParam is still posted afterwards in every case.
     */
    @Subscriber
    void modifySuccess(ModifyinfoParam param) {

        switch (param.type) {
            case "昵称":
                mEtNickName.setText(param.content);
                break;
            case "职业":
                mTvJob.setText(param.content);
                break;
            case "常出没地":
                mTvAlwaysGround.setText(param.content);
                break;
            case "兴趣爱好":
                mTvHobby.setText(param.content);
                break;
            case "个性签名":
                mTvSignature.setText(param.content);
                break;
            case "出生日期":
                mTvBirthday.setText(param.content);
                break;
        }

        EventBus.getDefault().post(new WithdrawSuccessParam());
    }

}
