/*
 * Centres the text together with its compound drawables by recomputing the padding on each layout
 * pass. The content width is the left and right drawables' widths, the measured text width and one
 * drawable padding per side drawable. Half the width left over becomes both the left and the right
 * padding. The top and bottom drawables, the text height and their drawable paddings set the top
 * and bottom padding the same way.
 */
package com.lanvolio.app.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Drawable[] drawables = getCompoundDrawables();
        //取得左右上下4个方位设置的图片
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];

        float textWidth;

        //text居中
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // The whole text is measured as one line, so wrapped text counts at its unwrapped
            // width.
            textWidth = getPaint().measureText(text, 0, text.length());
        } else {
            textWidth = 0;
        }
        double textHeight = getLineCount() * getLineHeight();

        float bodyWidth = 0.0f;
        int drawPadding = 0; //两个drawables设置的padding
        if (drawableLeft != null) {
            bodyWidth += drawableLeft.getIntrinsicWidth();
            drawPadding += getCompoundDrawablePadding();
        }

        if (drawableRight != null) {
            bodyWidth += drawableRight.getIntrinsicWidth();
            drawPadding += getCompoundDrawablePadding();
        }

        float bodyWidthWithText = bodyWidth + textWidth + drawPadding;
        // The cast applies before the division. Example: a 300px view with a 24px left drawable,
        // 100px of text and 8px drawable padding gives a 132px body and 84px on each side. Content
        // wider than the view gives negative padding.
        int paddingLeft = (int) (getWidth() - bodyWidthWithText) / 2;

        float bodyHeight = 0.0f;
        drawPadding = 0;
        if (drawableTop != null) {
            bodyHeight += drawableTop.getIntrinsicHeight();
            drawPadding += getCompoundDrawablePadding();
        }

        if (drawableBottom != null) {
            bodyHeight += drawableBottom.getIntrinsicHeight();
            drawPadding += getCompoundDrawablePadding();
        }

        float bodyHeightWithText = (float) (bodyHeight + textHeight + drawPadding);

        int paddingTop = (int) (getHeight() - bodyHeightWithText) / 2;
        setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
    }
}
