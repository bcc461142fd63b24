/*
 * Reader in paging mode. A PagerSnapHelper snaps the list to one picture at a time, and the
 * current picture is the first completely visible one. Page turns move the position by one, or ask
 * the presenter for the neighbouring chapter at either end.
 */
package com.lanvolio.app.ui.read;

import android.support.v7.widget.PagerSnapHelper;

import com.lanvolio.app.R;
import com.lanvolio.data.config.DataConstants;

import org.androidannotations.annotations.EActivity;

/**
 * Reader that shows one picture a screen and turns page by page.
 */
@EActivity(R.layout.activity_page_reader)
public class PageReaderActivity extends ReaderActivity {

    @Override
    protected void initLayout() {
        super.initLayout();
        // Attached after super.initLayout, which creates mRecyclerView's layout manager and
        // adapter.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected int getMode() {
        return DataConstants.Preference.READER_MODE_PAGE;
    }

    @Override
    protected int getCurrentPosition() {
        // Returns NO_POSITION while a swipe leaves no picture fully on screen; onPositionChange
        // ignores that value.
        return mLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    protected void prevPage() {
        // At the first picture, or with no position yet (-1), it loads the previous chapter
        // instead of moving.
        if (getPosition() <= 0) {
            mPresenter.loadPrev();
        } else {
            toPosition(getPosition() - 1);
        }
    }

    @Override
    protected void nextPage() {
        // At the last item, e.g. position 9 of 10 items, it loads the next chapter instead of
        // moving.
        if (getPosition() + 1 >= mReaderAdapter.getItemCount()) {
            mPresenter.loadNext();
        } else {
            toPosition(getPosition() + 1);
        }
    }

    @Override
    protected String getOrientationKey() {
        return DataConstants.Preference.PREF_READER_PAGE_ORIENTATION;
    }
}
