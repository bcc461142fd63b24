/*
 * Subclass of BookShelfFragment that supplies the layout, binds the tab and pager views and
 * creates instances through a builder. In onCreate it installs its own OnViewChangedNotifier as
 * the current one, so that init_ registers this fragment with it, then restores the previous
 * notifier. onViewCreated later fires that notifier, which calls onViewChanged to look up both
 * views by id. onDestroyView drops the view references along with the content view.
 */
package com.lanvolio.app.ui.bookshelf;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.CustomViewPager;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookShelfFragment_
        extends BookShelfFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped around init_ so the registration there lands on this instance's
        // notifier, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made then bind null
        // views.
        if (contentView_ == null) {
            return null;
        }
        return ((T)(contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_bookshelf, unattached to the container, when the base
        // class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_bookshelf, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mTablayout = null;
        mViewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier registered in init_, which runs onViewChanged below against this
        // fragment's layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTablayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        mViewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.viewPager));
    }

    @Override
    protected void finishActivity() {
        // Runs the base finishActivity as a UI-thread task with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BookShelfFragment_.super.finishActivity();
            }
        }, 0L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BookShelfFragment>
    {


        @Override
        public BookShelfFragment build() {
            // Builds the subclass rather than BookShelfFragment so the view binding above applies.
            // The arguments collected by the builder become the fragment arguments.
            BookShelfFragment_ fragment_ = new BookShelfFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
