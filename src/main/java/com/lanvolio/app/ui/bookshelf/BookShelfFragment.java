/*
 * Hosts the bookshelf screen as a three-tab pager of favourites, history and downloads, with a
 * TabLayout bound to the pager for titles and switching. While the user swipes between pages, it
 * posts a BookShelfMoveEvent carrying false once when motion starts. It posts another carrying
 * true once the pager settles, so listeners such as the favourites page can hide controls during
 * the swipe. It also listens for BookShelfIndexEvent and jumps to the requested tab.
 */
package com.lanvolio.app.ui.bookshelf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.widget.CustomViewPager;
import com.lanvolio.data.event.BookShelfIndexEvent;
import com.lanvolio.data.event.BookShelfMoveEvent;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * //@Description: 书架
 */

@EFragment(R.layout.fragment_bookshelf)
public class BookShelfFragment extends BaseFragment {

    @ViewById(R.id.tabLayout)
    TabLayout mTablayout;

    @ViewById(R.id.viewPager)
    CustomViewPager mViewPager;

    /**
     * Filled in initLayout from string resources. Its length of 3 is also the page count reported
     * to the adapter, so its order must match the positions handled in getItem.
     */
    private String[] tabTitles = new String[3];
    private int lastPosition = 0;
    private boolean mPageScroll = false;

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initLayout() {
        tabTitles[0] = getString(R.string.common_favorite);
        tabTitles[1] = getString(R.string.bookshelf_history);
        tabTitles[2] = getString(R.string.common_down_load);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return CollectionFragment_.builder().build();
                } else if (position == 1) {
                    return HistoryFragment_.builder().build();
                } else if (position == 2) {
                    return DownLoadFragment_.builder().build();
                }

                // Only reached for positions outside 0 to 2. With getCount returning 3, the pager
                // never asks for those.
                return HistoryFragment_.builder().build();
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
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild the child fragments or their loaded lists.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times per swipe. The flag lets only the first call
                // post the hide event until the pager goes idle again.
                if (!mPageScroll) {
                    EventBus.post(new BookShelfMoveEvent(false));
                }
                mPageScroll = true;
            }

            @Override
            public void onPageSelected(int position) {
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle marks the end of a swipe or settle, so the flag is reset and the matching
                // show event is posted.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPageScroll = false;
                    EventBus.post(new BookShelfMoveEvent(true));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void subscribeBookShelfIndexEvent(BookShelfIndexEvent event) {
        int showIndex = event.showIndex;
        // Maps each request constant to its tab index: 0 favourites, 1 history, 2 downloads. Any
        // other value leaves the current page unchanged.
        switch (showIndex) {
            case BookShelfIndexEvent.EVENT_SHOW_COLLECTION:
                mViewPager.setCurrentItem(0);
                break;
            case BookShelfIndexEvent.EVENT_SHOW_HISTORY:
                mViewPager.setCurrentItem(1);
                break;
            case BookShelfIndexEvent.EVENT_SHOW_DOWNLOAD:
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
