package com.lanvolio.app.util.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text that shows its first lines, ending in an ellipsis, and opens to the whole text on a tap
 * (another tap closes it again).
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
