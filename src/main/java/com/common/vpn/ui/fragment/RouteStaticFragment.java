/*
 * Route list of kind 1, the static lines.
 */
package com.common.vpn.ui.fragment;

/**
 * 静态线路
 */
public class RouteStaticFragment extends RouteLineFragment {
    @Override
    protected int getLineKind() {
        return 1;
    }
}
