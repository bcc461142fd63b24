/*
 * Lets one presenter serve several item types, each mapped to its own layout; the single-layout
 * getter is fixed at 0.
 */
package com.lanvolio.app.ui.base;

public abstract class MultiItemPresenter<T> extends ItemPresenter<T> {

    @Override
    public final int getLayoutRes() {
        return 0;
    }

    public abstract int[] getItemTypes();

    public abstract int getItemType(T item);

    public abstract int getLayoutRes(int itemType);
}
