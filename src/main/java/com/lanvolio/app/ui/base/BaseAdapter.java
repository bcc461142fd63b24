/*
 * List adapter over BaseQuickAdapter that also counts loaded pages. setNewData resets the count to
 * 1, each addData adds one, and clearDatas sets it to 0. After a refresh and then two load-mores,
 * getPageCount returns 3.
 */
package com.lanvolio.app.ui.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private int mPageCount;

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseAdapter() {
        super(0);
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        mPageCount = 1;
    }

    @Override
    public void addData(@Nullable List<T> data) {
        super.addData(data);
        // Increments on every call, even when the added list is null or empty.
        mPageCount++;
    }

    public void clearDatas() {
        // Empties the backing list in place and redraws everything; a count of 0 marks nothing
        // loaded.
        getData().clear();
        notifyDataSetChanged();
        mPageCount = 0;
    }

    public int getDataCount() {
        return getData().size();
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int pageCount) {
        // Overrides the count directly; the next addData still increments from this value.
        this.mPageCount = pageCount;
    }


}
