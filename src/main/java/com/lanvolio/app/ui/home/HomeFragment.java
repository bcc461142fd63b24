/*
 * Hosts the home screen: a tab layout tied to a two-page view pager, with the recommendation page
 * and the category page, plus a search icon that opens the search screen. initLayout fills the tab
 * titles from string resources and installs a pager adapter that builds each page fragment through
 * its builder. It then links the tabs to the pager and finally adds a tab selection listener.
 */
package com.lanvolio.app.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.widget.CustomViewPager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 主页选项卡fragment，包括推荐和分类
 */

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    /**
     * Holds exactly two titles, and its length sets the page count. Adding a page means growing
     * this array along with the position checks in getItem and the tab listener.
     */
    private String[] tabTitles = new String[2];


    @ViewById(R.id.tabLayout)
    TabLayout mTablayout;
    @ViewById(R.id.viewPager)
    CustomViewPager mViewPager;


    public static HomeFragment getInstance() {
        return HomeFragment_.builder().build();
    }

    HomeCategoryFragment homeCategoryFragment;


    @Override
    protected void initComponent() {

    }

    @Override
    protected void initLayout() {
        initSubscription();
        // Titles are filled before the adapter is set and setupWithViewPager runs, because
        // getPageTitle reads them to label the tabs.
        tabTitles[0] = getResources().getString(R.string.home_home);
        tabTitles[1] = getResources().getString(R.string.home_category);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the recommendation page; any other position, which here can only
                // be 1, is the category page.
                if (position == 0) {
                    return HomeHomeFragment_.builder().build();
                } else {
                    return HomeCategoryFragment_.builder().build();
                }
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mTablayout.setupWithViewPager(mViewPager);
        initEvents();

    }

    private void initEvents() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by identity against the first two tabs, so any other tab
                // changes nothing.
                if (tab == mTablayout.getTabAt(0)) {
                    mViewPager.setCurrentItem(0);
                } else if (tab == mTablayout.getTabAt(1)) {
                    mViewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Click(R.id.iv_search)
    void clickSearch(View v) {
        // Bound to the iv_search view by the @Click annotation; opens the search screen from the
        // hosting activity.
        getNavigator().gotoSearch(getActivity());
    }

    @Override
    protected void initData() {

    }


    private void initSubscription() {
    }
}
