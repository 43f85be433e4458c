/*
 * Screen for one kind of route: the "CurrentIndex" extra picks a mix-dial or a static fragment to
 * show in a non-sliding ViewPager. loadData sets the title, fills the fragment list and attaches
 * the adapter. RoutePagerAdapter reads the fragments list, so the list must be filled before
 * setAdapter runs. A missing intent or an index of -1 shows a toast and finishes the activity.
 */
package com.common.vpn.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.common.vpn.common.util.ToastUtils;
import com.common.vpn.ui.base.BaseGenericActivity;
import com.common.vpn.ui.control.CanotSlidingViewpager;
import com.common.vpn.ui.fragment.RouteMixDialFragment;
import com.common.vpn.ui.fragment.RouteStaticFragment;
import com.et.vpn.R;

import java.util.ArrayList;

/**
 * @Description: 线路选择<br/>
 */
public class RouteChoiceActivity extends BaseGenericActivity {

    @Bind(R.id.route_choice_viewPager)
    CanotSlidingViewpager route_choice_viewPager;

    /**
     * Tab titles are looked up by pager position.
     */
    private String[] titles = {"混拨线路", "静态线路"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    //当前页
    private int currentIndex = 0;

    @Override
    protected void handleBack() {
        finish();
    }

    @Override
    protected void initViews() {
        route_choice_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a single page the position is always 0, so this just reselects that page;
                // with two it keeps the index at 0 or 1.
                int i = position % 2;
                route_choice_viewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_choice;
    }

    @Override
    protected void loadData() {
        setTitleText("");
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default used when the extra is absent.
            currentIndex = intent.getIntExtra("CurrentIndex", -1);
            if (currentIndex != -1) {
                // Any index other than 0 gets the static title, but only 1 adds a fragment; an
                // index of 2 would leave the pager empty.
                setTitleText(currentIndex == 0 ? "动态线路" : "静态线路");
                if (currentIndex == 0) {
                    //混拨样式
                    fragments.add(new RouteMixDialFragment());
                } else if (currentIndex == 1) {
                    //静态样式
                    fragments.add(new RouteStaticFragment());
                }
            } else {
                // Both error paths call finish, but execution still goes on to set the adapter,
                // here with no fragments.
                ToastUtils.showShortToast(this, "线路选择失败！操作异常，请重试");
                finish();
            }
        } else {
            ToastUtils.showShortToast(this, "线路选择失败！数据异常，请重试");
            finish();
        }
        //设置viewPager
        route_choice_viewPager.setAdapter(new RoutePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * 线路选择Adapter
     */
    private class RoutePagerAdapter extends FragmentPagerAdapter {

        public RoutePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
