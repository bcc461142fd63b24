/*
 * Adds the AndroidAnnotations wiring to DownLoadFragment: it inflates fragment_down_load, finds
 * the @ViewById views, and attaches click and checked listeners that call the annotated methods.
 * onCreate registers the fragment with a notifier. onViewCreated fires that notifier so
 * onViewChanged binds the views. onDestroyView clears every view reference. Instances are made
 * through builder(), which also sets the fragment's arguments.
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

public final class DownLoadFragment_
    extends DownLoadFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while init_ runs, so the listener
        // registration goes to this instance. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so a lookup in either window
        // finds no view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept as is. Otherwise the layout is inflated
        // without attaching it, and the framework adds it to the container later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_down_load, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        llOption = null;
        tvSelectAll = null;
        tvDelete = null;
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
        // Fires after the superclass has handled the view, so onViewChanged binds the fields and
        // listeners for this exact view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the listeners below are
        // attached only to views that were found.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        llOption = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_option));
        tvSelectAll = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.tv_select_all));
        tvDelete = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.tv_delete));
        vEdit = ((ImageView) hasViews.internalFindViewById(R.id.iv_edit));
        swipeRefresh = ((SwipeRefresh) hasViews.internalFindViewById(R.id.swipe_refresh));
        {
            View view = hasViews.internalFindViewById(R.id.fl_delete);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DownLoadFragment_.this.click(view);
                    }

                }
                );
            }
        }
        if (vEdit!= null) {
            vEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownLoadFragment_.this.editClicked();
                }

            }
            );
        }
        if (tvSelectAll!= null) {
            tvSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DownLoadFragment_.this.check(((DrawableCenterCheckView) buttonView), isChecked);
                }

            }
            );
        }
    }

    @Override
    protected void finishActivity() {
        // Posts the base finishActivity to the UI thread with no delay, so this can be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownLoadFragment_.super.finishActivity();
            }

        }
        , 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_load;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DownLoadFragment_.FragmentBuilder_, DownLoadFragment>
    {


        @Override
        public DownLoadFragment build() {
            // The builder always creates the DownLoadFragment_ subclass, so the view wiring above
            // is present, and it passes in the arguments collected by FragmentBuilder.
            DownLoadFragment_ fragment_ = new DownLoadFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
