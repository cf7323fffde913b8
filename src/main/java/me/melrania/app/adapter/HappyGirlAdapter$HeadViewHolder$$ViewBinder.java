/*
 * Connects the fields of HappyGirlAdapter.HeadViewHolder to views in its header layout, and clears
 * them again. bind looks up each view by id in source, casts it to the field's type and stores it
 * on the target. The three head images also get a click listener that forwards to target.onClick.
 * The views form three groups of eleven, one per header slot: a head image, four icon images, a
 * label row, four text views and the slot container. unbind sets the same fields to null, so bind
 * must run before the holder's fields are read.
 */
package me.melrania.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class HappyGirlAdapter$HeadViewHolder$$ViewBinder<T extends HappyGirlAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the id is
   * missing from source, so the layout must contain every id listed here. The local view variable
   * is reused, so each cast and any listener must be done before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.iv_head_img_0, "field 'mIvHeadImg0' and method 'onClick'");
    target.mIvHeadImg0 = finder.castView(view, R.id.iv_head_img_0, "field 'mIvHeadImg0'");
    // Registered on the first head image while view still refers to it. DebouncingOnClickListener
    // suppresses rapid repeat clicks and then passes the tapped view to onClick, which tells the
    // slots apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four icon views of slot 0; the adapter sets their images from the entry's label.
    view = finder.findRequiredView(source, R.id.iv_girl0_iv0, "field 'mIvGirl0Iv0'");
    target.mIvGirl0Iv0 = finder.castView(view, R.id.iv_girl0_iv0, "field 'mIvGirl0Iv0'");
    view = finder.findRequiredView(source, R.id.iv_girl0_iv1, "field 'mIvGirl0Iv1'");
    target.mIvGirl0Iv1 = finder.castView(view, R.id.iv_girl0_iv1, "field 'mIvGirl0Iv1'");
    view = finder.findRequiredView(source, R.id.iv_girl0_iv2, "field 'mIvGirl0Iv2'");
    target.mIvGirl0Iv2 = finder.castView(view, R.id.iv_girl0_iv2, "field 'mIvGirl0Iv2'");
    view = finder.findRequiredView(source, R.id.iv_girl0_iv3, "field 'mIvGirl0Iv3'");
    target.mIvGirl0Iv3 = finder.castView(view, R.id.iv_girl0_iv3, "field 'mIvGirl0Iv3'");
    // The label row of slot 0; the adapter also addresses its children by position when it shows
    // several icons.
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
    // Container of slot 0, which the adapter shows or makes invisible depending on whether a first
    // entry exists.
    view = finder.findRequiredView(source, R.id.rl_top_0, "field 'mRlTop0'");
    target.mRlTop0 = finder.castView(view, R.id.rl_top_0, "field 'mRlTop0'");
    // Slot 1 repeats the slot 0 pattern with ids ending in 1, including the click listener on its
    // head image.
    view = finder.findRequiredView(source, R.id.iv_head_img_1, "field 'mIvHeadImg1' and method 'onClick'");
    target.mIvHeadImg1 = finder.castView(view, R.id.iv_head_img_1, "field 'mIvHeadImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Slot 2 repeats the same pattern with ids ending in 2.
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
    view = finder.findRequiredView(source, R.id.rl_top_2, "field 'mRlTop2'");
    target.mRlTop2 = finder.castView(view, R.id.rl_top_2, "field 'mRlTop2'");
  }

  /**
   * Releases every field set in bind, in the same order, so the holder no longer refers to the
   * views; the click listeners stay registered on the views themselves.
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
