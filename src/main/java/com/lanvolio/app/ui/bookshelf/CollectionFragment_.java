/*
 * Subclass of CollectionFragment that supplies its layout, binds its six views and routes their
 * events to the handlers declared on the parent. During onCreate it makes its own notifier
 * current, so that init_ registers this fragment, and restores the previous notifier afterwards.
 * onViewCreated then fires the notifier, which runs onViewChanged to look up the views and attach
 * the click and checked-change listeners. onDestroyView clears the content view and every bound
 * field, and instances come from builder(), which hands its arguments to a new
 * CollectionFragment_.
 */
package com.lanvolio.app.ui.bookshelf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvolio.app.R;
import com.lanvolio.app.util.refresh.SwipeRefresh;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionFragment_
        extends CollectionFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ makes the registration there attach to this
        // fragment's notifier instead of whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no layout, so every lookup yields
        // null and the listener wiring in onViewChanged is skipped.
        if (contentView_ == null) {
            return null;
        }
        return ((T)(contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent returns no view, fragment_collection is inflated without attaching it to
        // the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_collection, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the parent's teardown, the layout and all six bound views are dropped, so code
        // running later sees null fields.
        contentView_ = null;
        recyclerView = null;
        tvSelectAll = null;
        tvDelete = null;
        llOption = null;
        vEdit = null;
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound first so the listeners below can be attached to them.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        tvSelectAll = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.tv_select_all));
        tvDelete = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.tv_delete));
        llOption = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_option));
        vEdit = ((ImageView) hasViews.internalFindViewById(R.id.iv_edit));
        swipeRefresh = ((SwipeRefresh) hasViews.internalFindViewById(R.id.swipe_refresh));
        // fl_delete has no field of its own. Its click goes to clicked, which acts only on this
        // id.
        View view_fl_delete = hasViews.internalFindViewById(R.id.fl_delete);
        if (view_fl_delete!= null) {
            view_fl_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectionFragment_.this.clicked(view);
                }
            });
        }
        // The edit icon's click toggles edit mode through editClicked.
        if (vEdit!= null) {
            vEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CollectionFragment_.this.editClicked();
                }
            });
        }
        // Every checked change on the select-all box goes to checked with the new state, including
        // changes set from code.
        if (tvSelectAll!= null) {
            tvSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CollectionFragment_.this.checked(((DrawableCenterCheckView) buttonView), isChecked);
                }
            });
        }
    }

    @Override
    protected void finishActivity() {
        // Defers the parent's finishActivity to a UI-thread task with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CollectionFragment_.super.finishActivity();
            }
        }, 0L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CollectionFragment>
    {


        @Override
        public CollectionFragment build() {
            // Creates the subclass so the bindings above apply, and hands it the builder's
            // arguments.
            CollectionFragment_ fragment_ = new CollectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
