/*
 * Connects SmallyZiZhiFragment to its layout. bind finds five required views by id, casts each one
 * to the type of its fragment field and stores it. unbind sets the same five fields back to null,
 * and the fragment checks mTvGender for null to ignore responses once its view is gone.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.melrania.app.R;

public class SmallyZiZhiFragment$$ViewBinder<T extends SmallyZiZhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'mTvIdNum'");
    target.mTvIdNum = finder.castView(view, R.id.tv_id_num, "field 'mTvIdNum'");
    view = finder.findRequiredView(source, R.id.ll_hobby, "field 'mLlHobby'");
    target.mLlHobby = finder.castView(view, R.id.ll_hobby, "field 'mLlHobby'");
    view = finder.findRequiredView(source, R.id.iv_id_card_pic, "field 'mIvIdCardPic'");
    target.mIvIdCardPic = finder.castView(view, R.id.iv_id_card_pic, "field 'mIvIdCardPic'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvIdNum = null;
    target.mLlHobby = null;
    target.mIvIdCardPic = null;
  }
}
