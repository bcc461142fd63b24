/*
 * Refresh callback base where only onRefresh must be implemented, while onfinish and
 * onRefreshLoadMore do nothing by default.
 */
package com.lanvolio.component.uikit.widgets.materialRefreshLayout;

public abstract class MaterialRefreshListener {
    public void onfinish() {
    }

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
