/*
 * Shows chapter buttons, each paired with a Boolean selection flag. A downloaded chapter is marked
 * as downloaded and never drawn selected; any other chapter follows its flag. reverse flips the
 * list order in place and redraws everything.
 */
package com.lanvolio.app.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Pair;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.app.util.widget.ChapterButton;

import java.util.Collections;

public class ChapterAdapter extends BaseSingleAdapter<Pair<Chapter, Boolean>> {
    public ChapterAdapter() {
        super(R.layout.item_chapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, Pair<Chapter, Boolean> data) {
        holder.setText(R.id.item_chapter_button, data.first.getTitle());
        ChapterButton chapterButton = holder.getView(R.id.item_chapter_button);
        chapterButton.setText(data.first.getTitle());
        // Download status wins over selection: a downloaded chapter is forced unselected even when
        // its flag is true.
        if (data.first.isDownload()) {
            chapterButton.setDownload(true);
            chapterButton.setSelected(false);
        } else {
            chapterButton.setDownload(false);
            chapterButton.setSelected(data.second);
        }
    }

    /**
     * mData itself is reversed, so any position taken before the call now points to a different
     * chapter. A full refresh follows because every position has moved.
     */
    public void reverse() {
        Collections.reverse(mData);
        notifyDataSetChanged();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                // Each button is inset 30 px on three sides and 42 px below, so stacked buttons
                // are 42 + 30 = 72 px apart.
                outRect.set(30, 30, 30, 42);
            }
        };
    }
}
