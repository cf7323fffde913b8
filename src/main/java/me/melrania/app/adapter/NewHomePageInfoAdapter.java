/*
 * Binds one profile record into a RecyclerView row and reports taps on its rows. The row shows
 * nickname, birthday, city, job, always_ground place, hobby and signature. setSmallY supplies the
 * record, and setUser sets isSelf when the user's id equals the int stored under "token".
 * onBindViewHolder reads both results, so both must be set before rows are bound. The seven arrow
 * icons show only when isSelf is true, and each row tap goes, with the row's text views, to the
 * base adapter's click listener.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.bean.SmallY;
import me.melrania.app.util.SharedPreferencesUtils;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ViewUtils;

public class NewHomePageInfoAdapter extends BaseRecyclerViewAdapter<String> {

    private CarefullyChosenUser mUser;
    private SmallY mSmally;
    /**
     * Set only by setUser and false until then; it decides whether the arrow icons show.
     */
    private boolean isSelf;

    public NewHomePageInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_person_info, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nickname and birthday fall back to fixed text when empty. City, job, always_ground,
        // hobby and signature are written only when non-empty, so a recycled holder can keep the
        // previous binding's text for them. The birthday keeps its first ten characters and so
        // needs at least ten: a value such as "YYYY-MM-DD hh:mm" shows as "YYYY-MM-DD".
        if (holder instanceof ViewHolder && mSmally!=null) {
            // 昵称
            if (StringUtils.notEmpty(mSmally.nickName)){
                ((ViewHolder) holder).mEtNickName.setText(mSmally.nickName);
            }else{
                ((ViewHolder) holder).mEtNickName.setText("匿名");
            }
            // 生日
            if (StringUtils.notEmpty(mSmally.birthday)){
                ((ViewHolder) holder).mTvBirthday.setText(mSmally.birthday.substring(0,10));
            }else{
                ((ViewHolder) holder).mTvBirthday.setText("未知");
            }
            // 所在城市
            if (StringUtils.notEmpty(mSmally.address)){
                ((ViewHolder) holder).mTvCity.setText(mSmally.address);
            }
            // 职业
            if (StringUtils.notEmpty(mSmally.profession)){
                ((ViewHolder) holder).mTvJob.setText(mSmally.profession);
            }
            // 常去的地方
            if (StringUtils.notEmpty(mSmally.oftenPlace)){
                ((ViewHolder) holder).mTvAlwaysGround.setText(mSmally.oftenPlace);
            }
            // 兴趣爱好
            if (StringUtils.notEmpty(mSmally.hobby)){
                ((ViewHolder) holder).mTvHobby.setText(mSmally.hobby);
            }
            // 个性签名
            if (StringUtils.notEmpty(mSmally.signature)){
                ((ViewHolder) holder).mTvSignature.setText(mSmally.signature);
            }
            // Both branches are needed because a recycled holder may still carry the other
            // visibility.
            if (isSelf){
                ViewUtils.setViewsVisible(true,((ViewHolder) holder).mIvRightArrow1,
                        ((ViewHolder) holder).mIvRightArrow2, ((ViewHolder) holder).mIvRightArrow3,
                        ((ViewHolder) holder).mIvRightArrow4, ((ViewHolder) holder).mIvRightArrow5,
                        ((ViewHolder) holder).mIvRightArrow6, ((ViewHolder) holder).mIvRightArrow7);
            }else{
                ViewUtils.setViewsVisible(false,((ViewHolder) holder).mIvRightArrow1,
                        ((ViewHolder) holder).mIvRightArrow2, ((ViewHolder) holder).mIvRightArrow3,
                        ((ViewHolder) holder).mIvRightArrow4, ((ViewHolder) holder).mIvRightArrow5,
                        ((ViewHolder) holder).mIvRightArrow6, ((ViewHolder) holder).mIvRightArrow7);
            }
        }
    }

    /**
     * Only stores the record and does not notify the adapter, so rows already bound change only
     * when the list is refreshed.
     */
    public void setSmallY(SmallY smally){
        mSmally = smally;
    }

    public void setUser(CarefullyChosenUser user){
        mUser = user;
        // Reads mUser.id at once, so user must be non-null. isSelf is fixed here, so a later
        // change to the stored "token" only counts after setUser runs again.
        if(SharedPreferencesUtils.getInstance().getInt("token") == mUser.id){
            isSelf = true;
        }else {
            isSelf = false;
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets onClick reach the adapter's click listener, which may be set or replaced after this
         * holder is created.
         */
        NewHomePageInfoAdapter mAdapter;

        @Bind(R.id.iv_right_arrow1)
        ImageView mIvRightArrow1;
        @Bind(R.id.et_nick_name)
        EditText mEtNickName;
        @Bind(R.id.rl_nickname)
        RelativeLayout mRlNickname;

        @Bind(R.id.iv_right_arrow2)
        ImageView mIvRightArrow2;
        @Bind(R.id.tv_birthday)
        TextView mTvBirthday;
        @Bind(R.id.rl_birthday)
        RelativeLayout mRlBirthday;

        @Bind(R.id.tv_city)
        TextView mTvCity;
        @Bind(R.id.iv_right_arrow3)
        ImageView mIvRightArrow3;
        @Bind(R.id.rl_city)
        RelativeLayout mRlCity;

        @Bind(R.id.iv_right_arrow4)
        ImageView mIvRightArrow4;
        @Bind(R.id.tv_job)
        TextView mTvJob;
        @Bind(R.id.rl_job)
        RelativeLayout mRlJob;

        @Bind(R.id.iv_right_arrow5)
        ImageView mIvRightArrow5;
        @Bind(R.id.tv_always_ground)
        TextView mTvAlwaysGround;
        @Bind(R.id.rl_always_ground)
        RelativeLayout mRlAlwaysGround;

        @Bind(R.id.iv_right_arrow6)
        ImageView mIvRightArrow6;
        @Bind(R.id.tv_hobby)
        TextView mTvHobby;
        @Bind(R.id.rl_hobby)
        RelativeLayout mRlHobby;

        @Bind(R.id.iv_right_arrow7)
        ImageView mIvRightArrow7;
        @Bind(R.id.tv_signature)
        TextView mTvSignature;
        @Bind(R.id.rl_signature)
        RelativeLayout mRlSignature;


        public ViewHolder(View itemView, NewHomePageInfoAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
        }

        /**
         * Reports the layout position, the clicked row's id and six text views: hobby,
         * always_ground, signature, job, nickname and city, in that order. The listener can then
         * read or change them; the birthday text view is not among them. Nothing happens when no
         * listener is set.
         */
        @OnClick({R.id.rl_nickname, R.id.rl_birthday, R.id.rl_city,
                R.id.rl_job, R.id.rl_always_ground, R.id.rl_hobby,
                R.id.rl_signature})
        void onClick(View v) {
            if (mAdapter.onRecyclerViewClickItemListener != null) {
                mAdapter.onRecyclerViewClickItemListener.onItemClick(getLayoutPosition(), v.getId(),
                        mTvHobby, mTvAlwaysGround, mTvSignature, mTvJob, mEtNickName, mTvCity);
            }
        }
    }
}
