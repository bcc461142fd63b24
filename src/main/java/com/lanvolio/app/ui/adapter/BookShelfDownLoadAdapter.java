/*
 * Shows downloaded comics on the bookshelf. Each row gets a cover, a title and a status label
 * whose text and colour follow the download state. An edit icon and a checkbox appear only while
 * the item is editable. Items live in the base class's mData; the removal and lookup helpers find
 * an item by id or by equals and then call the base class's positional remove.
 */
package com.lanvolio.app.ui.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mobius.icartoon.model.MiniComic;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.config.DataConstants.DownloadState;

public class BookShelfDownLoadAdapter extends BaseSingleAdapter<MiniComic> {

    public BookShelfDownLoadAdapter() {
        super(R.layout.item_bookshelf_download);
    }

    @Override
    protected void convert(BaseViewHolder holder, MiniComic data) {
        holder.setImageUrl(R.id.ivUrl, data.getCover());
        ImageView editIcon = holder.getView(R.id.iv_edit);
        holder.setText(R.id.tvName, data.getTitle())
                .setText(R.id.tv_status, taskStateToString(data.downLoadState))
                .setTextColor(R.id.tv_status,
                        Color.parseColor((data.downLoadState == DownloadState.STATE_FINISH) ? "#999999"
                                : (data.downLoadState == DownloadState.STATE_DOING) ? "#34c325" : "#FF7C48"));
        AppCompatCheckBox checkbox = holder.getView(R.id.cb_edit);
        // The check state is set again on every bind, because a recycled row still carries the
        // previous item's state. When the item is not editable, both views are hidden and the
        // check state is left alone.
        if (data.editable) {
            editIcon.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setChecked(data.checkable);
        } else {
            editIcon.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.cb_edit);
    }

    // Maps a download state to its status label.
    private String taskStateToString(int state) {
        // Any state other than doing or finish falls through to the paused label, and so does an
        // unknown value. The colour expression above splits the states the same three ways.
        if (state == DownloadState.STATE_DOING) {
            return "下载中";
        } else if (state == DownloadState.STATE_FINISH) {
            return "下载完成";
        }
        return "下载暂停";
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                // These insets are raw pixels. Every item gets 30 on each side and 60 below, so
                // two stacked items end up 60 + 30 = 90 px apart.
                outRect.set(30, 30, 30, 60);
            }
        };
    }

    /**
     * Only the first item whose id equals cid is removed, and an unmatched id changes nothing.
     * Returning right after the removal keeps the for-each loop from continuing over a list it has
     * just changed.
     */
    public void removeItemById(long cid) {
        for (MiniComic bean : mData) {
            if (cid == bean.getId()) {
                remove(bean);
                return;
            }
        }
    }

    /**
     * Finds the item with equals through indexOf and removes it by position. It returns false and
     * leaves the list untouched when the item is absent.
     */
    public boolean remove(MiniComic miniComic) {
        int i = mData.indexOf(miniComic);
        if (i != -1) {
            remove(i);
            return true;
        }
        return false;
    }

    public boolean exist(MiniComic miniComic) {
        return mData.indexOf(miniComic) != -1;
    }
}
