package com.lanvolio.app.ui.radius;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A text button with fully rounded ends (its background is clipped to them). A plain background
 * fades to half strength while disabled; a state-list background shows its own states.
 */
public class RadiusTextView extends AppCompatTextView {

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable background = getBackground();
        if (background != null && !background.isStateful()) {
            background.mutate().setAlpha(isEnabled() ? 255 : 128);
        }
    }
}
