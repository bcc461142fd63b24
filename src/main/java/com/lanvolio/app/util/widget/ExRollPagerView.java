package com.lanvolio.app.util.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * A RollPagerView that hands back its adapter, so a rebound banner row keeps its pages.
 */
public class ExRollPagerView extends RollPagerView {

    public ExRollPagerView(Context context) {
        super(context);
    }

    public ExRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getAdapter() {
        return getViewPager().getAdapter();
    }
}
