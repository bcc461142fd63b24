/*
 * Extends HomeHomeFragment to bind its view and lifecycle through AndroidAnnotations. onCreate
 * registers this fragment on its own notifier and runs afterInject. onCreateView keeps the root
 * view. onViewCreated then fires the notifier, which calls onViewChanged to look up recycler in
 * that root. onDestroyView clears both references, and FragmentBuilder_ creates instances carrying
 * an arguments Bundle.
 */
package com.lanvolio.app.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.PullToRefresh;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@PullToRefresh
public final class HomeHomeFragment_
    extends HomeHomeFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that the registration inside init_ lands on
        // onViewChangedNotifier_, and the previous notifier is restored afterwards so it is
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, fragment_home_home is inflated; passing false uses
        // container only for layout params without attaching to it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and recycler lets the old view hierarchy be released; lookups return
        // null until onCreateView runs again.
        contentView_ = null;
        recycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the view, so onViewChanged binds recycler from
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeHomeFragment_.FragmentBuilder_ builder() {
        return new HomeHomeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recycler = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
    }

    @Override
    protected void finishActivity() {
        // The superclass finishActivity is posted to the UI thread with zero delay, so calls from
        // other threads still finish there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HomeHomeFragment_.super.finishActivity();
            }

        }
        , 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_home;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeHomeFragment_.FragmentBuilder_, HomeHomeFragment>
    {


        @Override
        public HomeHomeFragment build() {
            HomeHomeFragment_ fragment_ = new HomeHomeFragment_();
            // args is the builder's Bundle, which becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
