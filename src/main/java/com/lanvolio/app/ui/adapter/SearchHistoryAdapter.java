package com.lanvolio.app.ui.adapter;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.mobius.icartoon.model.SearchHistory;

/**
 * Past searches; the delete icon of a row is reported as a child click.
 */
public class SearchHistoryAdapter extends BaseSingleAdapter<SearchHistory> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistory data) {
        holder.setText(R.id.tv_search_history, data.getContent());
        holder.addOnClickListener(R.id.iv_delete_history);
    }
}
