/*
 * Concrete subclass of DetailInfoFragment that copies the bean argument out of the fragment's
 * Bundle during onCreate, supplies the content view, and binds the five widget fields once the
 * view exists. onCreate registers this object on its own OnViewChangedNotifier, and onViewCreated
 * fires that notifier, which calls back onViewChanged to look the widgets up by id. onDestroyView
 * clears the view and widget references again. The nested builder packs the bean into the
 * arguments Bundle that injection later reads.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.ExpandableTextView;
import com.lanvolio.data.http.bean.CartonBean;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailInfoFragment_ extends DetailInfoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key under which the builder stores the bean and injectFragmentArguments_ reads it
     * back; both sides must use this same constant.
     */
    public static final String M_CARTON_BEAN_ARG = "mCartonBean";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so that init_ registers the listener on it, then
        // restores the previous one so the swap stays local. init_ runs before super.onCreate, so
        // the argument is already injected when the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView no view is held, so every lookup yields null.
        if(contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the superclass supplied no view. attachToRoot is false
        // because the fragment manager adds the returned view to the container itself.
        if(contentView_ == null) {
            contentView_ = inflater.inflate(getLayoutId(), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references into the destroyed hierarchy so a fragment kept alive, for example on
        // the back stack, does not hold it. onViewChanged fills them again when a new view is
        // created.
        contentView_ = null;
        tvInfo1 = null;
        tvTags = null;
        tvUpdate = null;
        tvStatus = null;
        expandTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which binds the widget fields from the view just
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvInfo1 = (TextView) hasViews.internalFindViewById(R.id.tv_info_1);
        tvTags = (TextView) hasViews.internalFindViewById(R.id.tv_tags);
        tvUpdate = (TextView) hasViews.internalFindViewById(R.id.tv_update);
        tvStatus = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        expandTextView = (ExpandableTextView) hasViews.internalFindViewById(R.id.expand_text_view);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_CARTON_BEAN_ARG)) {
                // If there are no arguments or the key is absent, nothing is assigned and
                // mCartonBean stays null.
                mCartonBean = ((CartonBean) args_.getSerializable(M_CARTON_BEAN_ARG));
            }
        }
    }

    @Override
    protected void finishActivity() {
        // Hands the base finishActivity to UiThreadExecutor with zero delay so that it runs on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DetailInfoFragment_.super.finishActivity();
            }
        }, 0L);
    }

    protected int getLayoutId() {
        return R.layout.fragment_detail_info;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DetailInfoFragment> {

        @Override
        public DetailInfoFragment build() {
            DetailInfoFragment_ fragment_ = new DetailInfoFragment_();
            // The builder's args Bundle becomes the fragment's arguments, so a bean set with
            // mCartonBean(...) reaches injectFragmentArguments_ in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mCartonBean(CartonBean mCartonBean) {
            args.putSerializable(M_CARTON_BEAN_ARG, mCartonBean);
            return this;
        }
    }
}
