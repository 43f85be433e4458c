/*
 * Connects the two views of a GridViewAdapter item holder to its fields. bind looks up each
 * required id in the source view and casts it into the matching field, and unbind clears both
 * fields so the holder no longer references the views.
 */
package com.common.vpn.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.et.vpn.R;

public class GridViewAdapter$ItemViewHolder$$ViewBinder<T extends GridViewAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.route_gv_ll_all, "field 'll_all'");
        target.ll_all = finder.castView(view, R.id.route_gv_ll_all, "field 'll_all'");
        view = finder.findRequiredView(source, R.id.route_gv_tv_city, "field 'tv_city'");
        target.tv_city = finder.castView(view, R.id.route_gv_tv_city, "field 'tv_city'");
    }

    @Override public void unbind(T target) {
        target.ll_all = null;
        target.tv_city = null;
    }
}
