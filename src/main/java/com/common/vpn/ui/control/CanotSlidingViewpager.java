/*
 * Both touch methods return false, so the pager neither takes touches from its children nor
 * handles its own. Children still get their taps, and only setCurrentItem turns pages.
 */
package com.common.vpn.ui.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes; pages change only in code.
 */
public class CanotSlidingViewpager extends ViewPager {

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
