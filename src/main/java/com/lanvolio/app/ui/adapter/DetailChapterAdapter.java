/*
 * Lists chapter titles, with the new marker shown only for chapters flagged isNew. The list can be
 * reversed in place.
 */
package com.lanvolio.app.ui.adapter;

import com.mobius.icartoon.model.Chapter;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;

import java.util.Collections;

public class DetailChapterAdapter extends BaseSingleAdapter<Chapter> {

    public DetailChapterAdapter() {
        super(R.layout.item_detail_chapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, Chapter data) {
        holder.setText(R.id.tvTitle, data.getTitle());
        holder.setVisible(R.id.iv_new, data.isNew);
    }

    /**
     * The whole data set is refreshed, because reversing moves every item to a new position.
     */
    public void reverse() {
        Collections.reverse(mData);
        notifyDataSetChanged();
    }
}
