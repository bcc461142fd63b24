/*
 * Supplies the load-more footer for a BaseQuickAdapter list. It names the layout and the child
 * views for the loading, failed and end states, paints the root with getBackgroundColor, and runs
 * a frame animation only while loading. The constructor hooks the RecyclerView so that the
 * footer's status returns to default whenever the footer is detached from the window.
 */
package com.lanvolio.app.ui.compoment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvolio.app_base.R;

public class DefaultLoadMoreView extends LoadMoreView {

    private RecyclerView mRecyclerView;

    public DefaultLoadMoreView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The load-more item goes back to its default status once it leaves the window
                if (DefaultLoadMoreView.this.mRecyclerView.getChildViewHolder(view).getItemViewType() == BaseQuickAdapter.LOADING_VIEW) {
                    setLoadMoreStatus(STATUS_DEFAULT);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The three view ids returned below must exist in this layout for the status views to be
        // found.
        return R.layout.base_loadmore;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loadmore_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.loadmore_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.loadmore_end;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        holder.setBackgroundColor(R.id.loadmore_root, getBackgroundColor());
        // The cast assumes the image in loadmore_animation holds an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView) holder.getView(R.id.loadmore_animation)).getDrawable();
        // animate only while loading
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                frameAnimation.start();
                break;
            default:
                frameAnimation.stop();
                break;
        }
    }

    /**
     * Overriding this changes the footer root's background; by default it is transparent.
     */
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
