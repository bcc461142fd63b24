/*
 * Runs pull-to-refresh with three pieces of state. mDragging is set while a finger pulls.
 * mRefreshing runs from a release past refreshDistance until completeFreshSuccess. mOffset is the
 * current pull in pixels, shared by touch handling, animation and layout. Both touch methods go
 * through startDrag, so a pull begins only past the touch slop and only when no content can scroll
 * up. Each state change is reported to mControl through onSwipeStatus.
 */
package com.lanvolio.app.util.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull to refresh: while its content is scrolled to the top, a pull moves the content down and
 * uncovers the head of a SwipeControlStyleNormal. Released past the refresh distance it calls
 * onRefresh and holds the head open until completeFreshSuccess; released short of it, it closes.
 * Every child but the head is content and fills the view.
 */
public class SwipeRefresh extends ViewGroup {

    /**
     * The content moves half as far as the finger: a 200 px pull gives an offset of 100.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Milliseconds the done state stays visible before the head closes.
     */
    private static final long COMPLETE_DELAY = 400;
    private static final long ANIMATION_DURATION = 200;

    private final SwipeControl mControl;
    private final View mHead;
    private final int mTouchSlop;
    private OnRefreshListener mListener;

    /**
     * Touch start in view coordinates; startDrag shifts it so that the current offset maps back
     * onto the finger position.
     */
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;
    /**
     * How far the content sits below its resting place, in pixels; 0 when closed.
     */
    private int mOffset;
    /**
     * Only one animation runs at a time; animateTo cancels the previous one before starting.
     */
    private ValueAnimator mAnimator;

    /**
     * Posted after a finished refresh. It is removed when a new drag starts or the view detaches,
     * so an old close cannot snap a new pull shut.
     */
    private final Runnable mClose = new Runnable() {
        @Override
        public void run() {
            animateTo(0);
        }
    };

    public SwipeRefresh(Context context) {
        this(context, null);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mControl = new SwipeControlStyleNormal(context, this);
        mHead = mControl.getSwipeHead();
        // The head is a child like the content, but measure, layout and the scroll checks single
        // it out by identity.
        addView(mHead);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh: the head shows its done state, then closes. */
    public void completeFreshSuccess() {
        // With no refresh running, this only closes a pull that was left open and is not held by a
        // finger.
        if (!mRefreshing) {
            if (!mDragging && mOffset != 0) {
                animateTo(0);
            }
            return;
        }
        mRefreshing = false;
        mControl.onSwipeStatus(SwipeControl.SwipeStatus.SWIPE_HEAD_COMPLETE_OK, mOffset, mHead.getHeight());
        // The close animation waits so the done state is visible for COMPLETE_DELAY ms first.
        postDelayed(mClose, COMPLETE_DELAY);
    }

    /** The pull after which a release refreshes: the head's overscroll part, else the whole head. */
    private int refreshDistance() {
        int overScroll = mControl.getOverScrollHei();
        // The floor of 1 keeps the distance positive before the head is measured, so an offset of
        // 0 never counts as past it.
        return overScroll > 0 ? overScroll : Math.max(1, mHead.getMeasuredHeight());
    }

    private static boolean canScrollUp(View view) {
        // Hidden or invisible views never block the pull; groups are searched recursively, so a
        // list nested in a wrapper still counts.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHead && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    private boolean startDrag(float y) {
        // A pull starts only downward past the slop, never during a refresh, and only when the
        // content is at its top.
        if (!mDragging && !mRefreshing && y - mDownY > mTouchSlop && !contentCanScrollUp()) {
            if (mAnimator != null) mAnimator.cancel();
            removeCallbacks(mClose);
            mDragging = true;
            // Rebases mDownY so that (y - mDownY) * DRAG_RATE equals the present offset. With
            // offset 40 and y 500, mDownY becomes 420, so the drag resumes from where the content
            // stands instead of jumping.
            mDownY = y - mOffset / DRAG_RATE;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the content.
                return startDrag(ev.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming the down keeps the rest of the gesture coming here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    // An upward finger is clamped at 0 so the content never rises above its
                    // resting place.
                    setOffset((int) Math.max(0, (ev.getY() - mDownY) * DRAG_RATE));
                    // OVER tells the head a release now would refresh; TOAST means it would not
                    // yet.
                    mControl.onSwipeStatus(mOffset >= refreshDistance()
                                    ? SwipeControl.SwipeStatus.SWIPE_HEAD_OVER
                                    : SwipeControl.SwipeStatus.SWIPE_HEAD_TOAST,
                            mOffset, mHead.getHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only a gesture that really became a drag is released; a plain tap leaves the
                    // offset alone.
                    release();
                }
                return true;
        }
        return false;
    }

    private void release() {
        int distance = refreshDistance();
        if (mOffset < distance) {
            animateTo(0);
            return;
        }
        // Past the distance, the content settles at exactly the refresh distance, shows loading,
        // then calls onRefresh while the settle animation is still running.
        mRefreshing = true;
        animateTo(distance);
        mControl.onSwipeStatus(SwipeControl.SwipeStatus.SWIPE_HEAD_LOADING, distance, mHead.getHeight());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation starts from the current offset, so an interrupted one continues without a
        // jump.
        mAnimator = ValueAnimator.ofInt(mOffset, target).setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        // Children move by the change rather than being laid out again; onLayout also reads
        // mOffset, so the next layout pass puts them in the same place.
        int delta = offset - mOffset;
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHead || child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The head is measured after the content, at the inner width and its own height, and it
        // does not affect the view's size.
        mHead.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        // The head's bottom edge meets the content's top, so the head comes into view as mOffset
        // grows.
        mHead.layout(left, top - mHead.getMeasuredHeight(), left + mHead.getMeasuredWidth(), top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHead || child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending closes and running animations are dropped so nothing runs on a detached view.
        removeCallbacks(mClose);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get margin params because onMeasure and onLayout cast to MarginLayoutParams;
        // children without params fill the view.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }
}
