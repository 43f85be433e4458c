/*
 * Binds RouteChoiceActivity's single required ViewPager after the base bindings, and clears that
 * field on unbind.
 */
package com.common.vpn.ui.activities;

import butterknife.ButterKnife;

import com.et.vpn.R;

public class RouteChoiceActivity$$ViewBinder<T extends com.common.vpn.ui.activities.RouteChoiceActivity> extends com.common.vpn.ui.base.BaseGenericActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.route_choice_viewPager = finder.castView(finder.findRequiredView(source, R.id.route_choice_viewPager, "field 'route_choice_viewPager'"), R.id.route_choice_viewPager, "field 'route_choice_viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.route_choice_viewPager = null;
  }
}
