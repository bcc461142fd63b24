package com.lanvolio.app.ui.base;

import com.lanvolio.app.util.widget.BaseViewHolder;

/**
 * Binds one item class of a BaseMixAdapter; the item class is the type argument T.
 */
public abstract class ItemPresenter<T> {

    public abstract int getLayoutRes();

    public abstract void convert(BaseViewHolder holder, T data);
}
