/*
 * Concrete subclass of DetailRelativeFragment that copies the list argument into the list field
 * during onCreate, supplies the content view, and binds the RecyclerView field once the view
 * exists. Binding runs from onCreate, which registers this object on its own
 * OnViewChangedNotifier, to onViewCreated, which fires that notifier and so calls onViewChanged.
 * onDestroyView clears the view references, and the nested builder writes the list into the
 * arguments Bundle.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.R;
import com.lanvolio.data.http.bean.CartonBean;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailRelativeFragment_ extends DetailRelativeFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder, by newInstance in the parent class and by
     * injectFragmentArguments_.
     */
    public static final String LIST_ARG = "list";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this listener on this fragment's own notifier. Restoring
        // the previous notifier afterwards keeps the swap local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no content view is held, which is before onCreateView or after
        // onDestroyView.
        if(contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_detail_relative without attaching it, since the
        // fragment manager attaches the returned view.
        if(contentView_ == null) {
            contentView_ = inflater.inflate(getLayoutId(), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the destroyed RecyclerView; onViewChanged binds the new one when the view is
        // recreated.
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the RecyclerView lookup in onViewChanged finds it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // If the key is absent, the field keeps its initial empty ArrayList. If the key is
            // present, its value replaces the field, even when that value is null.
            if (args_.containsKey(LIST_ARG)) {
                list = ((ArrayList<CartonBean>) args_.getSerializable(LIST_ARG));
            }
        }
    }

    @Override
    protected void finishActivity() {
        // Defers the base finishActivity to UiThreadExecutor with no delay, so it runs on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DetailRelativeFragment_.super.finishActivity();
            }
        }, 0L);
    }

    protected int getLayoutId() {
        return R.layout.fragment_detail_relative;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DetailRelativeFragment> {

        @Override
        public DetailRelativeFragment build() {
            DetailRelativeFragment_ fragment_ = new DetailRelativeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Accepts only an ArrayList, matching the type that injectFragmentArguments_ casts the
         * stored value to.
         */
        public FragmentBuilder_ list(ArrayList<CartonBean> list) {
            args.putSerializable(LIST_ARG, list);
            return this;
        }
    }
}
