/*
 * Route list of kind 0, the mixed-dial lines.
 */
package com.common.vpn.ui.fragment;

/**
 * 混拨线路
 */
public class RouteMixDialFragment extends RouteLineFragment {
    @Override
    protected int getLineKind() {
        return 0;
    }
}
