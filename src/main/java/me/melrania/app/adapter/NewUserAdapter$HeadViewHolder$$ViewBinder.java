/*
 * Attaches the three-slot header's views to a NewUserAdapter.HeadViewHolder. bind looks up each id
 * under source through the ButterKnife finder, casts the view to its field's type and stores it,
 * and gives the three head images a click listener. Each slot repeats the same eleven views: a
 * head image, four image views, a LinearLayout, four text views and a RelativeLayout, for
 * thirty-three fields in all. bind has to run before the holder reads any field, and unbind later
 * sets every one of those fields back to null.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

/**
 * The bound T extends HeadViewHolder, so this binder also serves any subclass, since it only
 * touches fields declared on HeadViewHolder.
 */
public class NewUserAdapter$HeadViewHolder$$ViewBinder<T extends NewUserAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it. source is the root that
   * the finder searches; HeadViewHolder passes its item view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the layout lacks the id. The text names
    // both the field and onClick because this one view is also a click source.
    view = finder.findRequiredView(source, R.id.iv_head_img_0, "field 'mIvHeadImg0' and method 'onClick'");
    // castView converts to the field's declared type and reports the same kind of description if
    // the view is of another class.
    target.mIvHeadImg0 = finder.castView(view, R.id.iv_head_img_0, "field 'mIvHeadImg0'");
    // DebouncingOnClickListener calls doClick but ignores clicks that arrive in quick succession,
    // so a fast double tap on the image reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three head images route to the single onClick method, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    // The four image views of slot 0 are stored as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.iv_girl0_iv0, "field 'mIvGirl0Iv0'");
    target.mIvGirl0Iv0 = finder.castView(view, R.id.iv_girl0_iv0, "field 'mIvGirl0Iv0'");
    view = finder.findRequiredView(source, R.id.iv_girl0_iv1, "field 'mIvGirl0Iv1'");
    target.mIvGirl0Iv1 = finder.castView(view, R.id.iv_girl0_iv1, "field 'mIvGirl0Iv1'");
    view = finder.findRequiredView(source, R.id.iv_girl0_iv2, "field 'mIvGirl0Iv2'");
    target.mIvGirl0Iv2 = finder.castView(view, R.id.iv_girl0_iv2, "field 'mIvGirl0Iv2'");
    view = finder.findRequiredView(source, R.id.iv_girl0_iv3, "field 'mIvGirl0Iv3'");
    target.mIvGirl0Iv3 = finder.castView(view, R.id.iv_girl0_iv3, "field 'mIvGirl0Iv3'");
    // Bound as a LinearLayout because the adapter both toggles it and walks its children by index
    // as ImageViews.
    view = finder.findRequiredView(source, R.id.ll_biaoqian0, "field 'mLlBiaoqian0'");
    target.mLlBiaoqian0 = finder.castView(view, R.id.ll_biaoqian0, "field 'mLlBiaoqian0'");
    view = finder.findRequiredView(source, R.id.tv_xinzuo_age0, "field 'mTvXinzuoAge0'");
    target.mTvXinzuoAge0 = finder.castView(view, R.id.tv_xinzuo_age0, "field 'mTvXinzuoAge0'");
    view = finder.findRequiredView(source, R.id.tv_nick_name0, "field 'mTvNickName0'");
    target.mTvNickName0 = finder.castView(view, R.id.tv_nick_name0, "field 'mTvNickName0'");
    view = finder.findRequiredView(source, R.id.tv_tryst_num0, "field 'mTvTrystNum0'");
    target.mTvTrystNum0 = finder.castView(view, R.id.tv_tryst_num0, "field 'mTvTrystNum0'");
    view = finder.findRequiredView(source, R.id.tv_hot_num0, "field 'mTvHotNum0'");
    target.mTvHotNum0 = finder.castView(view, R.id.tv_hot_num0, "field 'mTvHotNum0'");
    view = finder.findRequiredView(source, R.id.rl_top_0, "field 'mRlTop0'");
    target.mRlTop0 = finder.castView(view, R.id.rl_top_0, "field 'mRlTop0'");
    // Slot 1 repeats the slot 0 sequence with ids ending in 1, again with a listener on the head
    // image only.
    view = finder.findRequiredView(source, R.id.iv_head_img_1, "field 'mIvHeadImg1' and method 'onClick'");
    target.mIvHeadImg1 = finder.castView(view, R.id.iv_head_img_1, "field 'mIvHeadImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As in slot 0, these four image views are fields without listeners.
    view = finder.findRequiredView(source, R.id.iv_girl1_iv0, "field 'mIvGirl1Iv0'");
    target.mIvGirl1Iv0 = finder.castView(view, R.id.iv_girl1_iv0, "field 'mIvGirl1Iv0'");
    view = finder.findRequiredView(source, R.id.iv_girl1_iv1, "field 'mIvGirl1Iv1'");
    target.mIvGirl1Iv1 = finder.castView(view, R.id.iv_girl1_iv1, "field 'mIvGirl1Iv1'");
    view = finder.findRequiredView(source, R.id.iv_girl1_iv2, "field 'mIvGirl1Iv2'");
    target.mIvGirl1Iv2 = finder.castView(view, R.id.iv_girl1_iv2, "field 'mIvGirl1Iv2'");
    view = finder.findRequiredView(source, R.id.iv_girl1_iv3, "field 'mIvGirl1Iv3'");
    target.mIvGirl1Iv3 = finder.castView(view, R.id.iv_girl1_iv3, "field 'mIvGirl1Iv3'");
    view = finder.findRequiredView(source, R.id.ll_biaoqian1, "field 'mLlBiaoqian1'");
    target.mLlBiaoqian1 = finder.castView(view, R.id.ll_biaoqian1, "field 'mLlBiaoqian1'");
    view = finder.findRequiredView(source, R.id.tv_xinzuo_age1, "field 'mTvXinzuoAge1'");
    target.mTvXinzuoAge1 = finder.castView(view, R.id.tv_xinzuo_age1, "field 'mTvXinzuoAge1'");
    view = finder.findRequiredView(source, R.id.tv_nick_name1, "field 'mTvNickName1'");
    target.mTvNickName1 = finder.castView(view, R.id.tv_nick_name1, "field 'mTvNickName1'");
    view = finder.findRequiredView(source, R.id.tv_tryst_num1, "field 'mTvTrystNum1'");
    target.mTvTrystNum1 = finder.castView(view, R.id.tv_tryst_num1, "field 'mTvTrystNum1'");
    view = finder.findRequiredView(source, R.id.tv_hot_num1, "field 'mTvHotNum1'");
    target.mTvHotNum1 = finder.castView(view, R.id.tv_hot_num1, "field 'mTvHotNum1'");
    view = finder.findRequiredView(source, R.id.rl_top_1, "field 'mRlTop1'");
    target.mRlTop1 = finder.castView(view, R.id.rl_top_1, "field 'mRlTop1'");
    // Slot 2 follows the same pattern; its head image is the third and last click source.
    view = finder.findRequiredView(source, R.id.iv_head_img_2, "field 'mIvHeadImg2' and method 'onClick'");
    target.mIvHeadImg2 = finder.castView(view, R.id.iv_head_img_2, "field 'mIvHeadImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_girl2_iv0, "field 'mIvGirl2Iv0'");
    target.mIvGirl2Iv0 = finder.castView(view, R.id.iv_girl2_iv0, "field 'mIvGirl2Iv0'");
    view = finder.findRequiredView(source, R.id.iv_girl2_iv1, "field 'mIvGirl2Iv1'");
    target.mIvGirl2Iv1 = finder.castView(view, R.id.iv_girl2_iv1, "field 'mIvGirl2Iv1'");
    view = finder.findRequiredView(source, R.id.iv_girl2_iv2, "field 'mIvGirl2Iv2'");
    target.mIvGirl2Iv2 = finder.castView(view, R.id.iv_girl2_iv2, "field 'mIvGirl2Iv2'");
    view = finder.findRequiredView(source, R.id.iv_girl2_iv3, "field 'mIvGirl2Iv3'");
    target.mIvGirl2Iv3 = finder.castView(view, R.id.iv_girl2_iv3, "field 'mIvGirl2Iv3'");
    view = finder.findRequiredView(source, R.id.ll_biaoqian2, "field 'mLlBiaoqian2'");
    target.mLlBiaoqian2 = finder.castView(view, R.id.ll_biaoqian2, "field 'mLlBiaoqian2'");
    view = finder.findRequiredView(source, R.id.tv_xinzuo_age2, "field 'mTvXinzuoAge2'");
    target.mTvXinzuoAge2 = finder.castView(view, R.id.tv_xinzuo_age2, "field 'mTvXinzuoAge2'");
    view = finder.findRequiredView(source, R.id.tv_nick_name2, "field 'mTvNickName2'");
    target.mTvNickName2 = finder.castView(view, R.id.tv_nick_name2, "field 'mTvNickName2'");
    view = finder.findRequiredView(source, R.id.tv_tryst_num2, "field 'mTvTrystNum2'");
    target.mTvTrystNum2 = finder.castView(view, R.id.tv_tryst_num2, "field 'mTvTrystNum2'");
    view = finder.findRequiredView(source, R.id.tv_hot_num2, "field 'mTvHotNum2'");
    target.mTvHotNum2 = finder.castView(view, R.id.tv_hot_num2, "field 'mTvHotNum2'");
    // This is the last lookup. If any earlier required view is missing, bind throws before
    // reaching here, leaving the fields before the failure set and the rest null.
    view = finder.findRequiredView(source, R.id.rl_top_2, "field 'mRlTop2'");
    target.mRlTop2 = finder.castView(view, R.id.rl_top_2, "field 'mRlTop2'");
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the three head views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.mIvHeadImg0 = null;
    target.mIvGirl0Iv0 = null;
    target.mIvGirl0Iv1 = null;
    target.mIvGirl0Iv2 = null;
    target.mIvGirl0Iv3 = null;
    target.mLlBiaoqian0 = null;
    target.mTvXinzuoAge0 = null;
    target.mTvNickName0 = null;
    target.mTvTrystNum0 = null;
    target.mTvHotNum0 = null;
    target.mRlTop0 = null;
    target.mIvHeadImg1 = null;
    target.mIvGirl1Iv0 = null;
    target.mIvGirl1Iv1 = null;
    target.mIvGirl1Iv2 = null;
    target.mIvGirl1Iv3 = null;
    target.mLlBiaoqian1 = null;
    target.mTvXinzuoAge1 = null;
    target.mTvNickName1 = null;
    target.mTvTrystNum1 = null;
    target.mTvHotNum1 = null;
    target.mRlTop1 = null;
    target.mIvHeadImg2 = null;
    target.mIvGirl2Iv0 = null;
    target.mIvGirl2Iv1 = null;
    target.mIvGirl2Iv2 = null;
    target.mIvGirl2Iv3 = null;
    target.mLlBiaoqian2 = null;
    target.mTvXinzuoAge2 = null;
    target.mTvNickName2 = null;
    target.mTvTrystNum2 = null;
    target.mTvHotNum2 = null;
    target.mRlTop2 = null;
  }
}
