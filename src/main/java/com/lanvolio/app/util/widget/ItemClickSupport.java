/*
 * Adds click reporting to a RecyclerView of BaseQuickAdapter rows. When each row view attaches,
 * the row and its registered child views get one of two shared listeners. Both listeners pass into
 * report, which turns the row view into an adapter position and calls the OnItemClick callback.
 * The callback is read at click time, so setOnItemClickListener may be called before or after rows
 * attach.
 */
package com.lanvolio.app.util.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports clicks on the rows of a RecyclerView whose adapter is a BaseQuickAdapter: a click on a
 * child view whose id the holder added with addOnClickListener is an item child click, any other
 * click on the row an item click. Rows past the data (empty view, load-more footer) report none.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClick mOnItemClick;

    private final View.OnClickListener mItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view itself was clicked, so it is both the item view and the clicked view.
            report(v, v, false);
        }
    };

    private final View.OnClickListener mChildListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // findContainingItemView climbs from the child to its row so the position comes from
            // the row. It returns null for a view no longer inside the list, and report drops
            // that.
            report(mRecyclerView.findContainingItemView(v), v, true);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                int type = holder.getItemViewType();
                // Only BaseViewHolder rows carry child click ids, and the loading footer and empty
                // view get no listeners at all.
                if (!(holder instanceof com.chad.library.adapter.base.BaseViewHolder)
                        || type == BaseQuickAdapter.LOADING_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
                    return;
                }
                // Set on each attach, so a recycled row view rebound to new data keeps reporting
                // clicks.
                view.setOnClickListener(mItemListener);
                for (int id : ((com.chad.library.adapter.base.BaseViewHolder) holder).getChildClickViewIds()) {
                    View child = view.findViewById(id);
                    // An id with no matching view in this row is skipped.
                    if (child != null) {
                        child.setOnClickListener(mChildListener);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
        return this;
    }

    private void report(View itemView, View clicked, boolean child) {
        // Nothing is reported without a callback, or when the current adapter is not a
        // BaseQuickAdapter.
        if (mOnItemClick == null || itemView == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        int position = mRecyclerView.getChildAdapterPosition(itemView);
        // NO_POSITION comes from a row that is no longer bound to a position. Positions at or past
        // the data size are dropped: with 5 data items, a click at position 5 reports nothing.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getData().size()) {
            return;
        }
        if (child) {
            mOnItemClick.onItemChildClick(adapter, clicked, position);
        } else {
            mOnItemClick.onItemClick(adapter, clicked, position);
        }
    }

    public interface OnItemClick {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        /**
         * Defaults to nothing, so a caller that only needs whole-row clicks implements one method.
         */
        default void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }
}
