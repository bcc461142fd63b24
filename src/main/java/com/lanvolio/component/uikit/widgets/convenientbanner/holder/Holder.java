/*
 * Abstract base for an item holder: a subclass builds its view in createView and fills it for a
 * position and item in UpdateUI, while onUnbindViewHolder is an empty hook.
 */
package com.lanvolio.component.uikit.widgets.convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class Holder<T> {
    public int itemViewType = 1;
    public View itemView;

    public abstract View createView(Context context, ViewGroup parent);

    public abstract void UpdateUI(Context context, View contentView, int position, T item);

    public void onUnbindViewHolder() {
    }

}
