/*
 * Adapter base that uses one layout resource, or one per view type through getLayoutRes, and
 * catches exceptions thrown while binding items so a failing convert does not crash. It adds
 * lookup and removal by item equality on top of BaseAdapter's data list. When unique filtering is
 * on, which is the default, addData first refreshes the rows of items that are already present and
 * then appends the new list.
 */
package com.lanvolio.app.ui.base;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.util.widget.BaseViewHolder;

import java.util.List;

/**
 * 继承自BaseAdapter。扩展了基本的方法
 *
 * @param <T> 数据类型
 */
public abstract class BaseSingleAdapter<T> extends BaseAdapter<T> {

    private SparseArray<T> mUniqueData = new SparseArray<>();
    private boolean mFilterUnique = true;

    public BaseSingleAdapter() {
        super(0, null);
    }

    public BaseSingleAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public BaseSingleAdapter(List<T> data) {
        super(0, data);
    }

    public BaseSingleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setFilterUnique(boolean filterUnique) {
        mFilterUnique = filterUnique;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutRes(viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            // Any exception from the superclass bind, including one thrown by convert, is printed
            // and dropped, so the row keeps whatever the holder last showed.
            super.onBindViewHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getLayoutRes(int viewType) {
        // Every view type maps to the layout passed to the constructor; subclasses override this
        // to choose a layout by viewType.
        return mLayoutResId;
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        if (mFilterUnique) {
            clearUniqueData();
            filterUnique(data);
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@Nullable List<T> newData) {

        if (mFilterUnique) {
            List<T> filterData = filterUnique(newData);
            if (filterData != null && filterData.size() > 0) {
                // The first new item is looked up in the current data before super.addData runs.
                // For example, data [A,B,C] plus [B,D] gives start 1, so rows 1 to 2 are refreshed
                // and then [B,D] is handed to super.addData. A list whose first item is absent
                // gives -1, and no refresh happens.
                int start = getItemPosition(filterData.get(0));
                if (start >= 0) {
                    notifyItemRangeChanged(start, filterData.size());
                }
            }
        }

        super.addData(newData);
    }

    private void clearUniqueData() {
        mUniqueData.clear();
    }

    private List<T> filterUnique(@Nullable List<T> data) {
        return data != null && data.size() > 0 ? data : null;
    }


    public void removeData(T data) {
        // Only the first element equal by equals() is removed; an item that is absent is ignored.
        int index = getData().indexOf(data);
        if (index != -1) {
            remove(index);
        }
    }


    public boolean containsData(T data) {
        return getData().contains(data);
    }

    /**
     * 获取数据在集合中的位置
     */
    public int getItemPosition(T data) {
        return getData().indexOf(data);
    }


    public void removeDatas(int positionStart, int itemCount) {
        try {
            // Clearing the subList view removes the range from mData in place. An out-of-range
            // start or count throws before anything is cleared, so nothing is removed or notified
            // and the trace is only printed.
            mData.subList(positionStart, positionStart + itemCount).clear();
            notifyItemRangeRemoved(positionStart, itemCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected abstract void convert(BaseViewHolder helper, T item);
}
