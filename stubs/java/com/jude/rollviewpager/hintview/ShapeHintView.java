// Stand-in for RollViewPager's ShapeHintView: a row of dots drawn by the subclass, one in focus.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.Util;

public abstract class ShapeHintView extends LinearLayout implements HintView {

    private int mCurrent = -1;

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length) {
        removeAllViews();
        mCurrent = -1;
        int margin = Util.dip2px(getContext(), 3);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dot.setImageDrawable(makeNormalDrawable());
            addView(dot, lp);
        }
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current >= getChildCount() || current == mCurrent) {
            return;
        }
        if (mCurrent >= 0 && mCurrent < getChildCount()) {
            ((ImageView) getChildAt(mCurrent)).setImageDrawable(makeNormalDrawable());
        }
        ((ImageView) getChildAt(current)).setImageDrawable(makeFocusDrawable());
        mCurrent = current;
    }
}
