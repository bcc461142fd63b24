// Stand-in for RollViewPager's LoopPagerAdapter: pages repeat the items so the pager rolls round.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_TIMES = 300;

    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOP_TIMES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int real = position % getRealCount();
        View view = getView(container, real);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.performItemClick(real);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt from the new data.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mViewPager.getViewPager().getAdapter() == this) {
            mViewPager.onDataSetChanged();
        }
    }
}
