/*
 * Callbacks a refresh header gets as a pull gesture runs: begin, pull and release with a fraction,
 * refreshing, completion, plus a text tip to show.
 */
package com.lanvolio.component.uikit.widgets.materialRefreshLayout;

public interface MaterialHeadListener {
    void onBegin(MaterialRefreshLayout materialRefreshLayout);

    void onComlete(MaterialRefreshLayout materialRefreshLayout);

    void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction);

    void onRelease(MaterialRefreshLayout materialRefreshLayout, float fraction);

    void onRefreshing(MaterialRefreshLayout materialRefreshLayout);

    void showTip(String tip);
}
