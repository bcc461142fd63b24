package com.lanvolio.app.ui.radius;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text button with fully rounded ends: a plain colour background becomes a rounded one, and
 * it fades to half strength while disabled.
 */
public class RadiusTextView extends AppCompatTextView {

    private GradientDrawable mBackground;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            mBackground = new GradientDrawable();
            mBackground.setColor(((ColorDrawable) background).getColor());
            setBackground(mBackground);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBackground != null) {
            mBackground.setCornerRadius(h / 2f);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(isEnabled() ? 255 : 128);
        }
    }
}
