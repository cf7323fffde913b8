/*
 * Feeds a RecyclerView with one profile header row followed by one row per entry of the inherited
 * data list. getItemViewType sends position 0 to UserInfoViewHolder and every other position to
 * DynamicAdapter, and onCreateViewHolder inflates the matching layout. Both holders keep a
 * reference to the adapter so their click handlers can reach the listener set through
 * setOnRecyclerItemClickListener. The header binds from the User passed to setUser, which must be
 * set before the first bind.
 */
package me.melrania.app.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.User;
import me.melrania.app.listener.OnRecyclerViewClickItemListener;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;

/**
 * The String type argument only sizes the list here; onBindViewHolder reads no list entries.
 */
public class ProfileAdapter extends BaseRecyclerViewAdapter<String> {

    private static final int USER_INFO = 0;
    private static final int DYNAMIC_LIST = 1;
    //头部画布大小比列
    private static final double IV_SCALE = 0.618;
    /**
     * Read without a null check when the header binds, so setUser must be called before position 0
     * is bound.
     */
    private User mUser = null;

    /**
     * Both holders read this at click time, so a listener set after the rows exist still receives
     * their clicks.
     */
    private OnRecyclerViewClickItemListener onRecyclerItemClickListener = null;

    public ProfileAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == USER_INFO) {
            return new UserInfoViewHolder(mLayoutInflater.inflate(R.layout.item_user_info, parent, false), this);
        } else {
            return new DynamicAdapter(mLayoutInflater.inflate(R.layout.item_recommend, parent, false), this);
        }
    }

    /**
     * setCompoundDrawablesRelative exists only from API 17, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the header is filled here; dynamic rows keep what their layout inflates with.
        if (holder instanceof UserInfoViewHolder) {
            // With an empty URL the default avatar is set directly. With a URL, Glide loads it and
            // falls back to the same default image if the load fails.
            if (StringUtils.notEmpty(mUser.headImageUrl)) {
                Glide.with(mContext)
                        .load(mUser.headImageUrl)
                        .error(R.mipmap.ic_default_avatar)
                        .into(((UserInfoViewHolder) holder).mIvAvatar);
            } else {
                ((UserInfoViewHolder) holder).mIvAvatar.setImageResource(R.mipmap.ic_default_avatar);
            }

            // A gender of 0 clears all four relative compound drawables of the nickname. Other
            // values leave whatever drawables the view already holds.
            if (mUser.gender == 0) {
                switch (mUser.gender) {
                    case 0:
                        ((UserInfoViewHolder) holder).mTvNickName.setCompoundDrawablesRelative(null, null, null, null);
                        break;
                    default:
                        break;
                }
            }

            // An empty nickname shows the fixed anonymous-user text instead.
            if (StringUtils.notEmpty(mUser.nickName)) {
                ((UserInfoViewHolder) holder).mTvNickName.setText(mUser.nickName);
            } else {
                ((UserInfoViewHolder) holder).mTvNickName.setText("匿名用户");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header: 5 list entries give 6 rows, at positions 0 to 5.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, so list entry i sits at position i + 1.
        if (position == 0) {
            return USER_INFO;
        } else {
            return DYNAMIC_LIST;
        }
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewClickItemListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    protected static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        //头部背景
        @Bind(R.id.iv_bg)
        ImageView mIvBg;
        //头像
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        //用户昵称
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        //加关注按钮
        @Bind(R.id.tv_attention_btn)
        TextView mTvAttentionBtn;
        //动态数目
        @Bind(R.id.tv_dynamic)
        TextView mTvDynamic;
        //关注
        @Bind(R.id.tv_attention)
        TextView mTvAttention;
        //粉丝
        @Bind(R.id.tv_fans)
        TextView mTvFans;
        @Bind(R.id.root_view)
        RelativeLayout mRootView;
        @Bind(R.id.tv_setting)
        TextView mTvSetting;

        /**
         * Gives onClick access to the adapter's listener field.
         */
        private ProfileAdapter mProfileAdapter;

        public UserInfoViewHolder(View itemView, ProfileAdapter adapter) {
            super(itemView);
            // bind must run first, because mRootView is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            // The initial height of 300 is replaced below before the params are applied.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300);
            // Casting the adapter's context requires it to be an Activity. The width fills the
            // screen.
            layoutParams.width = Utils.getInstance().getScreenWidth((Activity) adapter.mContext);
            // Height is the screen width times IV_SCALE, rounded down: a width of 1080 gives
            // floor(667.44) = 667.
            layoutParams.height = (int) Math.floor(Utils.getInstance().getScreenWidth((Activity) adapter.mContext) * IV_SCALE);
            mRootView.setLayoutParams(layoutParams);
            mProfileAdapter = adapter;
        }

        @OnClick({R.id.tv_attention_btn, R.id.tv_attention, R.id.tv_fans, R.id.tv_setting})
        void onClick(View view) {
            // The first argument is the tapped view's id and the second is fixed at 0, so the
            // listener tells header controls apart by id, not by position.
            if (mProfileAdapter.onRecyclerItemClickListener != null) {
                mProfileAdapter.onRecyclerItemClickListener.onItemClick(view.getId(), 0);
            }
        }
    }

    protected static class DynamicAdapter extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_dynamic)
        TextView mTvDynamic;
        @Bind(R.id.root_view)
        RelativeLayout mRootView;

        private ProfileAdapter mAdapter;

        public DynamicAdapter(View itemView, ProfileAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mAdapter = adapter;
            // Unlike the header, these rows adjust the params the layout already supplies instead
            // of replacing them.
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = Utils.getInstance().getScreenWidth((Activity) adapter.mContext);
            // Rows are 30% of the screen width tall, rounded down: a width of 1080 gives 324.
            layoutParams.height = (int) Math.floor(Utils.getInstance().getScreenWidth((Activity) adapter.mContext) * 0.3);

            mRootView.setLayoutParams(layoutParams);

        }

        @OnClick(R.id.root_view)
        void onClick() {
            if (mAdapter.onRecyclerItemClickListener != null) {
                // getLayoutPosition counts the header, so the first dynamic row reports 1 and list
                // entry i reports i + 1.
                mAdapter.onRecyclerItemClickListener.onItemClick(getLayoutPosition());
            }
        }
    }
}
