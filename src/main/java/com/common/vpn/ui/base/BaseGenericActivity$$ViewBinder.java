/*
 * Binds the generic title bar: tv_generic_title and rl_generic_back are looked up as required
 * views and cast into the activity's fields. A click on the back area calls onBackClicked through
 * a DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears both fields.
 */
package com.common.vpn.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.et.vpn.R;

public class BaseGenericActivity$$ViewBinder<T extends BaseGenericActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'tv_generic_title'");
        target.tv_generic_title = finder.castView(view, R.id.tv_generic_title, "field 'tv_generic_title'");
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'rl_generic_back' and method 'onBackClicked'");
        target.rl_generic_back = finder.castView(view, R.id.rl_generic_back, "field 'rl_generic_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    /**
     * Clears only the fields; the click listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.tv_generic_title = null;
        target.rl_generic_back = null;
    }
}
