/*
 * Horizontal scroll view that copies each scroll position it reaches to one linked peer by calling
 * scrollTo on that peer. Two views can be linked to each other: when scrollTo lands on the
 * position a view already has, no change is reported, so the back-and-forth stops.
 */
package com.lanvolio.component.uikit.widgets.synchronizedScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Description：同步水平滚动的ScrollView，用来实现多个父控件内的同步滚动
 **/
public class SynchronizedHorizontalScrollView extends HorizontalScrollView {

    public SynchronizedHorizontalScrollView getSynchronizedHorizontalScrollView() {
        return synchronizedHorizontalScrollView;
    }

    public void setSynchronizedHorizontalScrollView(SynchronizedHorizontalScrollView synchronizedHorizontalScrollView) {
        this.synchronizedHorizontalScrollView = synchronizedHorizontalScrollView;
    }

    /**
     * Peer that follows this view's scroll position; null means no syncing.
     */
    private SynchronizedHorizontalScrollView synchronizedHorizontalScrollView;

    public SynchronizedHorizontalScrollView(Context context) {
        super(context);
    }

    public SynchronizedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SynchronizedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (synchronizedHorizontalScrollView != null) {
            // Both offsets are copied; if the peer clamps x to its own range, it reports that
            // value back once, and the exchange then settles.
            synchronizedHorizontalScrollView.scrollTo(l, t);
        }
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, boolean clampedLeft) {

    }

}
