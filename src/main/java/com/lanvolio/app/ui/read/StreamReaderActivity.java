/*
 * Reads pictures as one continuous scrolling strip. A page turn is a smooth scroll of three
 * quarters of the list's extent along its orientation, flipped when the layout is reversed. The
 * current position is the first fully visible item, falling back to the first partly visible one.
 */
package com.lanvolio.app.ui.read;

import android.support.v7.widget.RecyclerView;

import com.lanvolio.app.R;
import com.lanvolio.data.config.DataConstants;

import org.androidannotations.annotations.EActivity;

/**
 * Reader that shows the pictures as one strip and turns by scrolling most of a screen.
 */
@EActivity(R.layout.activity_stream_reader)
public class StreamReaderActivity extends ReaderActivity {

    @Override
    protected int getMode() {
        return DataConstants.Preference.READER_MODE_STREAM;
    }

    @Override
    protected int getCurrentPosition() {
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // A picture taller than the screen is never completely visible, so the first partly
        // visible item stands in for it.
        return position != RecyclerView.NO_POSITION ? position : mLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    protected void prevPage() {
        turn(-1);
    }

    @Override
    protected void nextPage() {
        turn(1);
    }

    private void turn(int direction) {
        // In a reversed layout, a forward turn has to scroll toward lower offsets.
        int sign = mLayoutManager.getReverseLayout() ? -direction : direction;
        if (mLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // A 1000 px high list scrolls 750 px per turn, so a quarter of the previous screen
            // stays in view.
            mRecyclerView.smoothScrollBy(0, sign * mRecyclerView.getHeight() * 3 / 4);
        } else {
            mRecyclerView.smoothScrollBy(sign * mRecyclerView.getWidth() * 3 / 4, 0);
        }
    }

    @Override
    protected String getOrientationKey() {
        return DataConstants.Preference.PREF_READER_STREAM_ORIENTATION;
    }
}
