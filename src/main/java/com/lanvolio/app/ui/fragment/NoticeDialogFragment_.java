/*
 * Concrete subclass of NoticeDialogFragment that injects the content argument during onCreate and
 * supplies the dialog's content view. Once the view exists, it binds the two text views, wires the
 * close click to tvCloseClicked and calls afterViews. The chain runs as follows: onCreate
 * registers this object on its own OnViewChangedNotifier, onViewCreated fires it, and
 * onViewChanged does the binding. onDestroyView clears the references, and the builder stores the
 * content string in the arguments.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolio.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeDialogFragment_ extends NoticeDialogFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by the builder's content method and injectFragmentArguments_.
     */
    public static final String CONTENT_ARG = "content";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this fragment's notifier is current so that the listener lands on
        // it, and the earlier notifier is put back afterwards. Argument injection completes before
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view is held before onCreateView or after onDestroyView, so lookups return null at
        // those times.
        if(contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated here only when the superclass returned no view. It is not attached, because the
        // caller attaches the returned view.
        if(contentView_ == null) {
            contentView_ = inflater.inflate(getLayoutId(), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears references into the destroyed hierarchy; the next onViewChanged sets them again.
        contentView_ = null;
        tvClose = null;
        tvContent = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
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
        tvClose = (TextView) hasViews.internalFindViewById(R.id.tv_close);
        tvContent = (TextView) hasViews.internalFindViewById(R.id.tv_content);
        // The close listener is attached only when the layout contains tv_close.
        if (tvClose != null) {
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvCloseClicked();
                }
            });
        }
        // Called after the fields and listener are set, so code run from afterViews can rely on
        // them.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(CONTENT_ARG)) {
                // With no arguments or no content key, content stays null.
                content = args_.getString(CONTENT_ARG);
            }
        }
    }

    @Override
    protected void finishActivity() {
        // Posts the base finishActivity to the main thread via UiThreadExecutor with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NoticeDialogFragment_.super.finishActivity();
            }
        }, 0L);
    }

    protected int getLayoutId() {
        return R.layout.dialog_notice;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NoticeDialogFragment> {

        @Override
        public NoticeDialogFragment build() {
            NoticeDialogFragment_ fragment_ = new NoticeDialogFragment_();
            // Gives the collected arguments, including the content string, to the new fragment,
            // where onCreate injects them.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ content(String content) {
            args.putString(CONTENT_ARG, content);
            return this;
        }
    }
}
