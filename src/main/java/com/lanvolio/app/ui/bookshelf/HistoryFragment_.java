/*
 * Binds HistoryFragment's views and clean-button click through AndroidAnnotations. onCreate puts
 * its own OnViewChangedNotifier in place while init_ registers this fragment and runs afterInject,
 * then restores the previous notifier. onCreateView inflates fragment_history when super returns
 * no view. onViewCreated then notifies listeners, so onViewChanged can look up the views in
 * contentView_. onDestroyView clears those references, and FragmentBuilder_ creates instances of
 * this subclass with their arguments attached.
 */
package com.lanvolio.app.ui.bookshelf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.util.refresh.SwipeRefresh;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryFragment_
    extends HistoryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers sends the registration made in init_ to this fragment's notifier;
        // restoring afterwards leaves the previous notifier in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when super returns null, and it is not attached to the
        // container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_history, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old view hierarchy is released here; onViewChanged binds the views again when a new
        // view is created.
        contentView_ = null;
        recyclerView = null;
        tvClean = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HistoryFragment_.FragmentBuilder_ builder() {
        return new HistoryFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        tvClean = ((TextView) hasViews.internalFindViewById(R.id.tv_clean));
        swipeRefresh = ((SwipeRefresh) hasViews.internalFindViewById(R.id.swipe_refresh));
        // The click listener is attached only when the layout contains tv_clean.
        if (tvClean!= null) {
            tvClean.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HistoryFragment_.this.cleanClicked();
                }

            });
        }
    }

    protected void finishActivity() {
        // Runs super.finishActivity on the UI thread through UiThreadExecutor, with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HistoryFragment_.super.finishActivity();
            }
        }, 0L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HistoryFragment_.FragmentBuilder_, HistoryFragment>
    {


        @Override
        public HistoryFragment build() {
            HistoryFragment_ fragment_ = new HistoryFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
