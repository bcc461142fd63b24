/*
 * Styles a chapter cell from two flags: downloaded, set through setDownload, and the view's own
 * selected state. Every change rebuilds a rounded background with a stroke and sets the text
 * colour. Downloaded takes priority over selected, so a downloaded chapter looks the same whether
 * or not it is selected.
 */
package com.lanvolio.app.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A chapter cell in the download picker: plain, selected for download, or already downloaded,
 * each in its own colours.
 */
public class ChapterButton extends AppCompatTextView {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF7C48");
    private static final int COLOR_DOWNLOAD = Color.parseColor("#999999");

    private boolean mDownload;

    public ChapterButton(Context context) {
        this(context, null);
    }

    public ChapterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Applied here too, so a new cell already has the plain look.
        updateStyle();
    }

    public void setDownload(boolean download) {
        mDownload = download;
        updateStyle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super runs first so that isSelected already returns the new value when the style is
        // rebuilt.
        updateStyle();
    }

    private void updateStyle() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        if (mDownload) {
            background.setColor(Color.parseColor("#EEEEEE"));
            // (int) density truncates, so on a density 1.5 screen the stroke is 1 px.
            background.setStroke((int) density, COLOR_DOWNLOAD);
            setTextColor(COLOR_DOWNLOAD);
        } else if (isSelected()) {
            background.setColor(COLOR_SELECTED);
            background.setStroke((int) density, COLOR_SELECTED);
            setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            background.setStroke((int) density, Color.parseColor("#CCCCCC"));
            setTextColor(COLOR_NORMAL);
        }
        setBackground(background);
    }
}
