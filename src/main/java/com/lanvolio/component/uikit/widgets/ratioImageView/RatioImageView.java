/*
 * ImageView that works out one measured dimension from the other using a width-to-height ratio and
 * a mode, both read from XML attributes or set later with setRatioAndMode. When the ratio is 0 or
 * below, the sizes from the measure specs are used unchanged.
 */
package com.lanvolio.component.uikit.widgets.ratioImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvolio.component.R;

public class RatioImageView extends ImageView {
    /**
     * 图片缩放比例, width / height
     */
    private float mRatio;

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
        // Defaults are ratio 1, which gives a square, and auto-fit mode.
        mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 1f);
        mMode = a.getInt(R.styleable.RatioImageView_ratio_mode, MODE_AUTO_FIT);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With no attributes mRatio stays 0, so onMeasure applies no ratio until setRatioAndMode gives
     * one.
     */
    public RatioImageView(Context context) {
        super(context);
    }

    private int mMode;
    // 自动的模式
    public static final int MODE_AUTO_FIT = 0;
    // 宽度优先
    public static final int MODE_FIT_WIDTH = 1;
    // 高度优先
    public static final int MODE_FIT_HEIGHT = 2;

    /* (non-Javadoc)
     * @see android.widget.ImageView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Auto fit keeps an exact height and sizes the width by it; else the width sizes the height.
        if (mRatio > 0 && (mMode == MODE_FIT_HEIGHT || (mMode == MODE_AUTO_FIT
                && heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY))) {
            // Example: ratio 1.5 with a height of 200 gives width 300, and the cast truncates any
            // fraction.
            widthSize = (int) (heightSize * mRatio);
        } else if (mRatio > 0 && (mMode == MODE_FIT_WIDTH || heightMode != MeasureSpec.EXACTLY)) {
            // Example: width 300 with ratio 1.5 gives height 200. This runs in fit-width mode, or
            // in auto mode when the height is not exact; if both specs are exact in auto mode,
            // neither branch runs.
            heightSize = (int) (widthSize / mRatio);
        }
        // super.onMeasure is not called, so the drawable's own size plays no part and a derived
        // size is not clamped to an AT_MOST limit.
        setMeasuredDimension(widthSize, heightSize);
    }

    /* (non-Javadoc)
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Sets the mode and the ratio.
     *
     * @param mode
     * @param ratio
     */
    public void setRatioAndMode(int mode, float ratio) {
        // requestLayout makes the new mode and ratio apply on the next measure pass.
        mMode = mode;
        mRatio = ratio;
        requestLayout();
    }
}
