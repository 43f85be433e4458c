/*
 * Binds ResetPhoneActivity's views and click handlers after the base activity's own bindings, and
 * releases the field references again on unbind. bind looks up each required view by id and stores
 * it in the matching activity field. Two of the clicks are forwarded to activity methods through
 * debouncing listeners. unbind clears only the fields this class set.
 */
package com.common.vpn.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.et.vpn.R;

public class ResetPhoneActivity$$ViewBinder<T extends com.common.vpn.ui.activities.ResetPhoneActivity> extends com.common.vpn.ui.base.BaseGenericActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the base activity's views are ready before this class adds
    // its own.
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the iv_modify_code field and its click handler, so tapping the
    // captcha image calls onRefreshCode.
    view = finder.findRequiredView(source, R.id.iv_modify_code, "field 'iv_modify_code' and method 'onRefreshCode'");
    target.iv_modify_code = finder.castView(view, R.id.iv_modify_code, "field 'iv_modify_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefreshCode();
      }
    });
    target.timerBtn = finder.castView(finder.findRequiredView(source, R.id.bt_send_code, "field 'timerBtn'"), R.id.bt_send_code, "field 'timerBtn'");
    target.et_replace_phone = finder.castView(finder.findRequiredView(source, R.id.et_replace_phone, "field 'et_replace_phone'"), R.id.et_replace_phone, "field 'et_replace_phone'");
    target.et_replace_code = finder.castView(finder.findRequiredView(source, R.id.et_replace_code, "field 'et_replace_code'"), R.id.et_replace_code, "field 'et_replace_code'");
    target.et_modify_code = finder.castView(finder.findRequiredView(source, R.id.et_modify_code, "field 'et_modify_code'"), R.id.et_modify_code, "field 'et_modify_code'");
    target.tv_hotline = finder.castView(finder.findRequiredView(source, R.id.tv_hotline, "field 'tv_hotline'"), R.id.tv_hotline, "field 'tv_hotline'");
    // The submit view gets only a click listener and is never stored in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_replace_submit, "method 'onReplaceSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReplaceSubmit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are cleared after super.unbind so the activity no longer holds its views once
    // unbound.
    target.iv_modify_code = null;
    target.timerBtn = null;
    target.et_replace_phone = null;
    target.et_replace_code = null;
    target.et_modify_code = null;
    target.tv_hotline = null;
  }
}
