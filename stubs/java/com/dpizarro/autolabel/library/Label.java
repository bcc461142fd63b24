// Stand-in for AutoLabelUI's Label: one tag, its text and an optional cross that removes it.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Label extends LinearLayout {

    private final TextView mTextView;
    private final ImageView mCross;

    Label(Context context, String text, AutoLabelUISettings settings) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        if (settings.backgroundResource != 0) {
            setBackgroundResource(settings.backgroundResource);
        }
        mTextView = new TextView(context);
        mTextView.setText(text);
        if (settings.textColor != 0) {
            mTextView.setTextColor(ContextCompat.getColor(context, settings.textColor));
        }
        if (settings.textSize != 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(settings.textSize));
        }
        addView(mTextView);
        mCross = new ImageView(context);
        // This stub always shows the platform's delete icon as the cross, whereas the real Label
        // takes its cross icon from the settings.
        mCross.setImageResource(android.R.drawable.ic_delete);
        mCross.setVisibility(settings.showCross ? VISIBLE : GONE);
        addView(mCross);
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    ImageView getCross() {
        return mCross;
    }
}
