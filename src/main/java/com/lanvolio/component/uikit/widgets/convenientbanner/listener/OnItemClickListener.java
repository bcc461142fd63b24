/*
 * Callback that receives only the position of a clicked item.
 */
package com.lanvolio.component.uikit.widgets.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
