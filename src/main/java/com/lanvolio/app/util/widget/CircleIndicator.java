/*
 * Supplies the roll view pager's page indicator with round dots, one colour for the current page
 * and another for the rest.
 */
package com.lanvolio.app.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

/**
 * 圆点指示器
 */
public class CircleIndicator extends ShapeHintView {

    private int focusColor;
    private int normalColor;

    public CircleIndicator(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        // A 7dp square with a 4dp corner radius, just over half its side, draws as a full circle.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(focusColor);
        gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 4));
        gradientDrawable.setSize(Util.dip2px(getContext(), 7), Util.dip2px(getContext(), 7));
        return gradientDrawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        // Same shape as the focused dot, differing only in colour.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(normalColor);
        gradientDrawable.setCornerRadius(Util.dip2px(getContext(), 4));
        gradientDrawable.setSize(Util.dip2px(getContext(), 7), Util.dip2px(getContext(), 7));
        return gradientDrawable;
    }
}
