/*
 * Binds SetLineActivity's required ListView after the base bindings, and clears it on unbind.
 */
package com.common.vpn.ui.activities;

import butterknife.ButterKnife;

import com.et.vpn.R;

public class SetLineActivity$$ViewBinder<T extends com.common.vpn.ui.activities.SetLineActivity> extends com.common.vpn.ui.base.BaseGenericActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.listView = finder.castView(finder.findRequiredView(source, R.id.layout_seting_list, "field 'listView'"), R.id.layout_seting_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
