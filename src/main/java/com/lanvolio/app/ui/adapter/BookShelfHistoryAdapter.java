/*
 * Shows reading-history rows. Each row has a cover loaded with a placeholder, the title, how far
 * the reader has got and the latest chapter count. The continue button is registered as a child
 * click.
 */
package com.lanvolio.app.ui.adapter;

import android.widget.ImageView;

import com.mobius.icartoon.model.Comic;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.base.image.ImageLoader;

public class BookShelfHistoryAdapter extends BaseSingleAdapter<Comic> {
    public BookShelfHistoryAdapter() {
        super(R.layout.item_bookshelf_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, Comic data) {
        ImageView imageView = holder.getView(R.id.iv_image);
        ImageLoader.with(imageView).
                load(data.getCover())
                .placeholder(R.drawable.place_list)
                .into(imageView);
        holder.setText(R.id.tv_name, data.getTitle());
        // A null chapter means nothing has been read yet, so the row shows the unread text.
        // Otherwise it shows the watched prefix followed by the chapter.
        holder.setText(R.id.tv_current_chapter, data.getChapter() == null ? mContext
                .getString(R.string.bookshelf_unread) :
                mContext.getString(R.string.bookshelf_watched) + data.getChapter());
        // The update-to string and the raw chapter count are joined directly, so a count of 35
        // appears right after the prefix.
        holder.setText(R.id.tv_last_chapter, mContext.getString(R.string
                .bookshlef_update_to) + data.getChapterCount());
        holder.addOnClickListener(R.id.tv_continue);
    }
}
