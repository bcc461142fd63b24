/*
 * Mirrors a SeekBar's drawing and its touch x coordinates when reversed, so both agree on
 * direction.
 */
package com.lanvolio.app.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SeekBar that can run from right to left (for right-to-left reading): drawn mirrored, with
 * touches mirrored to match.
 */
public class ReverseSeekBar extends AppCompatSeekBar {

    private boolean mReverse;

    public ReverseSeekBar(Context context) {
        super(context);
    }

    public ReverseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReverse(boolean reverse) {
        mReverse = reverse;
        // Redraws so the new direction shows at once.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (mReverse) {
            canvas.save();
            // Flips around the vertical center line: progress 30 of 100 then fills 30% in from the
            // right.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mReverse) {
            // Changes the event in place, as the drawing is mirrored: on a 200px bar, a touch at
            // x=180 reaches the SeekBar as x=20, near the start.
            event.setLocation(getWidth() - event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }
}
