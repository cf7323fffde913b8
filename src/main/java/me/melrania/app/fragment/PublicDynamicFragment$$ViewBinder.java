/*
 * Connects PublicDynamicFragment's annotated view fields and its click handler to a view
 * hierarchy. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. For the channel row, picture, address delete icon and address text, it also installs a
 * listener that forwards to target.onClick. unbind nulls the same eight fields, so bind must run
 * before the fields are read and unbind only after the views are gone.
 */
package me.melrania.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class PublicDynamicFragment$$ViewBinder<T extends PublicDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error, so a layout missing any of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'mIvLeftIcon'");
    target.mIvLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'mIvLeftIcon'");
    view = finder.findRequiredView(source, R.id.tv_choose_channel, "field 'mTvChooseChannel'");
    target.mTvChooseChannel = finder.castView(view, R.id.tv_choose_channel, "field 'mTvChooseChannel'");
    view = finder.findRequiredView(source, R.id.rl_change_channel, "field 'mRlChangeChannel' and method 'onClick'");
    target.mRlChangeChannel = finder.castView(view, R.id.rl_change_channel, "field 'mRlChangeChannel'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All four
    // listeners forward the clicked view to the single onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_dynamic_content, "field 'mEtDynamicContent'");
    target.mEtDynamicContent = finder.castView(view, R.id.et_dynamic_content, "field 'mEtDynamicContent'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_image, "field 'mIvDynamicImage' and method 'onClick'");
    target.mIvDynamicImage = finder.castView(view, R.id.iv_dynamic_image, "field 'mIvDynamicImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_address, "field 'mIvDeleteAddress' and method 'onClick'");
    target.mIvDeleteAddress = finder.castView(view, R.id.iv_delete_address, "field 'mIvDeleteAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_address_icon, "field 'mIvAddressIcon'");
    target.mIvAddressIcon = finder.castView(view, R.id.iv_address_icon, "field 'mIvAddressIcon'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets callbacks that arrive after the views are gone detect it, as the
    // fragment does by checking mIvLeftIcon for null.
    target.mIvLeftIcon = null;
    target.mTvChooseChannel = null;
    target.mRlChangeChannel = null;
    target.mEtDynamicContent = null;
    target.mIvDynamicImage = null;
    target.mIvDeleteAddress = null;
    target.mTvAddress = null;
    target.mIvAddressIcon = null;
  }
}
