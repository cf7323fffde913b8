/*
 * Binds views of a SettingsFragment layout to the fragment's fields and wires click handling. bind
 * looks up eight views by resource id, stores each in the matching field of the target, and gives
 * five of them a listener that passes clicks to the target's onClick. unbind clears the same eight
 * fields. bind must run before the fields are read.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. findRequiredView throws, using the given
   * description, when an id is absent from the source, so a layout lacking any of these ids fails
   * at bind time and never leaves a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_modify_phone, "field 'mRlModifyPhone' and method 'onClick'");
    target.mRlModifyPhone = finder.castView(view, R.id.rl_modify_phone, "field 'mRlModifyPhone'");
    // The clicked view is passed along so the target's single onClick can tell the rows apart by
    // id. The debouncing base class drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'mRlModifyPassword' and method 'onClick'");
    target.mRlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'mRlModifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_black_list, "field 'mRlBlackList' and method 'onClick'");
    target.mRlBlackList = finder.castView(view, R.id.rl_black_list, "field 'mRlBlackList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The two rows and the cache text bound here get no listener, so taps on them never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.rl_yinshen, "field 'mRlYinshen'");
    target.mRlYinshen = finder.castView(view, R.id.rl_yinshen, "field 'mRlYinshen'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'mRlMsg'");
    target.mRlMsg = finder.castView(view, R.id.rl_msg, "field 'mRlMsg'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.tv_cache, "field 'mTvCache'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'mRlExit' and method 'onClick'");
    target.mRlExit = finder.castView(view, R.id.rl_exit, "field 'mRlExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references after its hierarchy
   * is torn down.
   */
  @Override public void unbind(T target) {
    target.mRlModifyPhone = null;
    target.mRlModifyPassword = null;
    target.mRlBlackList = null;
    target.mRlYinshen = null;
    target.mRlMsg = null;
    target.mTvCache = null;
    target.mRlClearCache = null;
    target.mRlExit = null;
  }
}
