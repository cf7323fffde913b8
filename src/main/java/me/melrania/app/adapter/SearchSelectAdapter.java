/*
 * Shows recommended users in a RecyclerView, one row per CarefullyChosenUser in mDataList.
 * onCreateViewHolder inflates a row and wraps it in a ViewHolder, whose fields ButterKnife fills
 * in its constructor. onBindViewHolder then fills the row from the user at that position:
 * nickname, a Glide-loaded avatar with rounded corners, constellation and age coloured by gender,
 * distance, time, popularity, order count and up to four label icons. Tapping a row reads the user
 * at the holder's current position and opens HomePageActivity with that user's id and nickname in
 * a Bundle.
 */
package me.melrania.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.bean.CarefullyChosenUser;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.util.ImageUtils;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.util.MyDateFormat;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;

/***************************************
 * 描述：搜索推荐的用户的适配器
 ***************************************/
public class SearchSelectAdapter extends BaseRecyclerViewAdapter<CarefullyChosenUser> {

    /**
     * Maps the label codes 0 to 7 to their icons. The label checks in onBindViewHolder accept only
     * the single digits 0 to 7, so every index used is within these eight entries.
     */
    private int[] SingIds = new int[]{R.mipmap.ic_sign_0, R.mipmap.ic_sign_1, R.mipmap.ic_sign_2, R.mipmap.ic_sign_3,
            R.mipmap.ic_sign_4, R.mipmap.ic_sign_5, R.mipmap.ic_sign_6, R.mipmap.ic_sign_7};

    public SearchSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout root's own layout_ size attributes are not
        // applied from a parent here.
        return new ViewHolder(View.inflate(mContext, R.layout.item_friend_search, null), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes mDataList directly, so the list and the reported item count must
        // agree.
        final CarefullyChosenUser user = mDataList.get(position);
        //设置昵称
        if (StringUtils.notEmpty(user.nickName)){
            ((ViewHolder) holder).mTvNickName.setText(user.nickName);
        } else {
            ((ViewHolder) holder).mTvNickName.setText("");
        }

        if (StringUtils.notEmpty(user.headImageUrl)){

            // The image goes through a bitmap target on the view rather than straight into it, so
            // the bitmap can get rounded corners first.
            Glide.with(mContext)
                    .load(MaterialUrlUtil.getImageUrl240(user.headImageUrl))
                    .asBitmap()
                    .error(R.mipmap.ic_default_avatar)
                    .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                        // The corner radius is a quarter of half the width in integer division; a
                        // 240 px wide bitmap gets 240 / 2 / 4 = 30 px.
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            ((ViewHolder) holder).mIvAvatar.setImageBitmap(
                                    ImageUtils.toRoundCorner(bitmap, bitmap.getWidth() / 2 / 4));
                        }
                    });
        } else {
            // The default avatar goes through the same rounding as a loaded one, so rows with and
            // without an image look alike.
            Glide.with(mContext)
                    .load(R.mipmap.ic_default_avatar)
                    .asBitmap()
                    .error(R.mipmap.ic_default_avatar)
                    .into(new BitmapImageViewTarget(((ViewHolder) holder).mIvAvatar) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            ((ViewHolder) holder).mIvAvatar.setImageBitmap(
                                    ImageUtils.toRoundCorner(bitmap, bitmap.getWidth() / 2 / 4));
                        }
                    });
        }

        // Shown as constellation, then age, for example "Leo 24"; the text is cleared when the
        // constellation is empty.
        if (StringUtils.notEmpty(user.constellation)) {
            ((ViewHolder) holder).mTvXingzuo.setText(String.format("%s %d",user.constellation,user.age));
        } else {
            ((ViewHolder) holder).mTvXingzuo.setText("");
        }

        // Only gender 1 gets the boy colour; 0 and every other value get the girl colour.
        if (user.gender==1){
            ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext,R.color.boy_text));
        } else {
            ((ViewHolder) holder).mTvXingzuo.setTextColor(ContextCompat.getColor(mContext,R.color.girl_text));
        }

        //设置距离,如果距离是0，就设置为附近，如果为-1就不显示
        if (user.distance==0) {
            ((ViewHolder) holder).mTvDistance.setText("附近");
            // Held rows are reused, so a view hidden earlier for a distance of -1 must be shown
            // again here.
            ViewUtils.setViewsGone(false,((ViewHolder) holder).mTvDistance);
        } else if (user.distance==-1) {
            ViewUtils.setViewsGone(true,((ViewHolder) holder).mTvDistance);
        } else {
            // Shown again here too, for the same reuse reason, before the metres are turned into
            // text by m2Km.
            ViewUtils.setViewsGone(false,((ViewHolder) holder).mTvDistance);
            ((ViewHolder) holder).mTvDistance.setText(Utils.getInstance().m2Km(user.distance));
        }

        //设置时间
        ((ViewHolder) holder).mTvTime.setText(MyDateFormat.TimeCalculation.getHowLongDistanceNoEnd(user.modifyTime));
        //设置人气值
        ((ViewHolder) holder).mTvHot.setText(String.valueOf(user.happyValue));
        //设置成功接单次数
        ((ViewHolder) holder).mTvTrystNum.setText(String.format("接单%d次",user.trystSuccessNumber));

        //设置标签：如果为空，那就不显示
        if (StringUtils.isEmpty(user.label)) {
            ViewUtils.setViewsGone(true,((ViewHolder) holder).mLlBiaoqian);
        } else {
            ViewUtils.setViewsGone(false,((ViewHolder) holder).mLlBiaoqian);
            // matches tests the whole string, so "7" passes while "8", "12" or "1,3" fall through
            // to the list branch.
            if (user.label.matches("[0-7]")){
                // A label of one code 0 to 7: only the first icon is used, and the other three
                // stay in place but become invisible.
                ViewUtils.setViewsVisible(false,((ViewHolder) holder).mIvSign1,((ViewHolder) holder).mIvSign2,
                        ((ViewHolder) holder).mIvSign3);
                // The regex has already limited the text to one digit 0 to 7, so parsing cannot
                // fail and the index is in range.
                int label = Integer.parseInt(user.label);
                ((ViewHolder) holder).mIvSign0.setImageResource(SingIds[label]);
            } else {
                // Icons 1 to 3 may have been made invisible when this reused row last showed a
                // single label, so they are restored first.
                ViewUtils.setViewsVisible(true,
                        ((ViewHolder) holder).mIvSign1,((ViewHolder) holder).mIvSign2,
                        ((ViewHolder) holder).mIvSign3);
                // For "1,3,5" this gives ["1","3","5"]. A doubled comma such as "1,,3" yields an
                // empty part, which fails the check below.
                String[] biaoqians = user.label.split(",");
                boolean b = false;
                for (int i = 0; i < biaoqians.length; i++) {
                    // If any part is not a code 0 to 7, the whole row is hidden instead of showing
                    // some of the icons.
                    if (!biaoqians[i].matches("[0-7]")){
                        b = true;
                    }
                }
                if (b) {
                    ViewUtils.setViewsGone(true,((ViewHolder) holder).mLlBiaoqian);
                } else {
                    ViewUtils.setViewsGone(false,((ViewHolder) holder).mLlBiaoqian);
                    // Child i of the label row is treated as the i-th icon; for "1,3,5", children
                    // 0 to 2 show the icons for codes 1, 3 and 5.
                    for (int i = 0; i < biaoqians.length; i++) {
                        int label = Integer.parseInt(biaoqians[i]);
                        ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.VISIBLE);
                        ((ImageView) ((ViewHolder) holder).mLlBiaoqian.getChildAt(i)).setImageResource(SingIds[label]);
                    }

                    // Leftover icons become INVISIBLE rather than gone, so they keep their space;
                    // with three labels only child 3 is hidden here.
                    for (int i = biaoqians.length; i < 4; i++) {
                        ((ViewHolder) holder).mLlBiaoqian.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_xingzuo)
        TextView mTvXingzuo;
        @Bind(R.id.iv_sign0)
        ImageView mIvSign0;
        @Bind(R.id.iv_sign1)
        ImageView mIvSign1;
        @Bind(R.id.iv_sign2)
        ImageView mIvSign2;
        @Bind(R.id.iv_sign3)
        ImageView mIvSign3;
        @Bind(R.id.ll_biaoqian)
        LinearLayout mLlBiaoqian;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_distance)
        TextView mTvDistance;
        @Bind(R.id.tv_hot)
        TextView mTvHot;
        @Bind(R.id.tv_tryst_num)
        TextView mTvTrystNum;
        @Bind(R.id.rl_root_view)
        RelativeLayout mRlRootView;

        /**
         * One Bundle per holder, created on the first click and reused on every later click.
         */
        private Bundle mBundle;

        public ViewHolder(View itemView, final SearchSelectAdapter adapter) {
            super(itemView);
            // Fills the @Bind fields through SearchSelectAdapter$ViewHolder$$ViewBinder before
            // anything reads them.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBundle==null)mBundle=new Bundle();
                    // Clearing drops whatever the Bundle held from an earlier click before the new
                    // user's values go in.
                    mBundle.clear();
                    // The position is read at click time, so a holder rebound to another user
                    // opens that user rather than the one it was first made for.
                    CarefullyChosenUser user = adapter.mDataList.get(getLayoutPosition());
                    mBundle.putInt("id",user.id);
                    mBundle.putString("name",user.nickName);
                    Utils.getInstance().startNewActivity(HomePageActivity.class,mBundle);
                }
            });

        }
    }
}
