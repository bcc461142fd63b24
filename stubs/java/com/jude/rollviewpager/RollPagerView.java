// Stand-in for RollViewPager's RollPagerView: a ViewPager that rolls on by itself, with a hint view and item clicks.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {

    private static final int ROLL_DELAY = 4000;

    private final ViewPager mViewPager;
    /**
     * This stub has no hint view until setHintView is called, whereas the real RollPagerView
     * creates a colored-point hint of its own.
     */
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private boolean mRolling;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < adapter.getCount() ? next : startPosition(adapter), next < adapter.getCount());
            }
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(realPosition(position));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.bottomMargin = Util.dip2px(getContext(), 8);
            addView((View) hintView, lp);
        }
        initHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Reports a tap on the page that shows item position of the data. */
    public void performItemClick(int position) {
        // In this stub, a tap reaches the listener only through this call, whereas the real
        // RollPagerView detects a tap on a page itself and reports its position.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    /** Stops rolling. */
    public void pause() {
        mRolling = false;
        removeCallbacks(mRollTask);
    }

    /** Starts rolling a page on every few seconds. */
    public void resume() {
        pause();
        mRolling = true;
        postDelayed(mRollTask, ROLL_DELAY);
    }

    /** Called by the adapter when its data changed: back to the first item, hint rebuilt. */
    public void onDataSetChanged() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        mViewPager.setCurrentItem(startPosition(adapter), false);
        initHint();
    }

    private void initHint() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mHintView != null && adapter != null) {
            mHintView.initView(realCount(adapter));
            mHintView.setCurrent(realPosition(mViewPager.getCurrentItem()));
        }
    }

    private int realCount(PagerAdapter adapter) {
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private int realPosition(int position) {
        PagerAdapter adapter = mViewPager.getAdapter();
        int real = adapter == null ? 0 : realCount(adapter);
        return real == 0 ? 0 : position % real;
    }

    /** The middle of a looping adapter, on a page that shows item 0, so it can roll both ways. */
    private int startPosition(PagerAdapter adapter) {
        int real = realCount(adapter);
        if (real <= 1 || !(adapter instanceof LoopPagerAdapter)) {
            return 0;
        }
        int middle = adapter.getCount() / 2;
        return middle - middle % real;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No rolling under the user's finger.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mRollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRolling) {
                    resume();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRolling) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
