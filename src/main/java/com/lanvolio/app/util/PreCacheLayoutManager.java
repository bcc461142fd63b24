/*
 * A LinearLayoutManager that lays out items beyond the visible area, by a set multiple of the
 * list's own size. The multiple is 0 until setExtraSpace is called.
 */
package com.lanvolio.app.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 预缓存RecycleView Layout 的辅助类
 */
public class PreCacheLayoutManager extends LinearLayoutManager {

    /**
     * 视图复用的优化，分配更多的内存
     */
    private int mExtraSpace = 0;

    public PreCacheLayoutManager(Context context) {
        super(context);
    }

    public PreCacheLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setExtraSpace(int extraSpaceMultiples) {
        mExtraSpace = extraSpaceMultiples;
    }

    /**
     * Extra space is the multiple times the width or height along the scroll axis. A vertical list
     * 800px tall with multiple 2 lays out 1600px ahead. Zero or a negative multiple gives 0.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return mExtraSpace > 0 ? mExtraSpace * (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) : 0;
    }
}
