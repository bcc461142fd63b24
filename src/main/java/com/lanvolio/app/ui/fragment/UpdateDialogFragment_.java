/*
 * Concrete subclass of UpdateDialogFragment that reads the update text and the force flag from the
 * arguments during onCreate and provides the content view. Once that view exists, it binds the
 * cancel icon and text view, attaches click listeners to the cancel icon and the recommend view,
 * then calls afterViews. onCreate registers this object on its own OnViewChangedNotifier, and
 * onViewCreated fires it, which runs onViewChanged. onDestroyView drops the view references, and
 * the builder writes both arguments into the Bundle.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolio.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateDialogFragment_ extends UpdateDialogFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys the builder uses to store the two arguments and injectFragmentArguments_ uses to read
     * them back.
     */
    public static final String UPDATE_CONTENT_ARG = "updateContent";

    public static final String IS_FORCE_ARG = "isForce";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current, so this one is
        // installed first and the previous one restored afterwards. Injection also happens before
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null while no content view is held, which is before onCreateView or after
        // onDestroyView.
        if(contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates dialog_update, unattached, only when the superclass produced no view.
        if(contentView_ == null) {
            contentView_ = inflater.inflate(getLayoutId(), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; onViewChanged rebinds them for a new view.
        contentView_ = null;
        ivCancelUpdate = null;
        tvUpdateContent = null;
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
        ivCancelUpdate = (ImageView) hasViews.internalFindViewById(R.id.cancelUpdate);
        tvUpdateContent = (TextView) hasViews.internalFindViewById(R.id.updateContent);
        // The recommend view only needs a click listener, so it is kept in a local variable rather
        // than a field.
        View _view_updateRecommend = hasViews.internalFindViewById(R.id.updateRecommend);
        // Each listener is attached only when its view exists in the layout.
        if (ivCancelUpdate != null) {
            ivCancelUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelUpdateClicked();
                }
            });
        }
        if (_view_updateRecommend != null) {
            _view_updateRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateRecommendClicked();
                }
            });
        }
        // Runs after both views are bound and both listeners are set.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(UPDATE_CONTENT_ARG)) {
                updateContent = args_.getString(UPDATE_CONTENT_ARG);
            }
            // Without the key, isForce keeps its default of false, so the dialog stays
            // dismissible.
            if (args_.containsKey(IS_FORCE_ARG)) {
                isForce = args_.getBoolean(IS_FORCE_ARG);
            }
        }
    }

    @Override
    protected void finishActivity() {
        // Posts the base finishActivity onto the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UpdateDialogFragment_.super.finishActivity();
            }
        }, 0L);
    }

    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UpdateDialogFragment> {

        @Override
        public UpdateDialogFragment build() {
            UpdateDialogFragment_ fragment_ = new UpdateDialogFragment_();
            // Values set through updateContent(...) and isForce(...) travel in this Bundle to
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ updateContent(String updateContent) {
            args.putString(UPDATE_CONTENT_ARG, updateContent);
            return this;
        }

        public FragmentBuilder_ isForce(boolean isForce) {
            // Stored as a boolean. Injection reads it only when the key is present, so an unset
            // flag leaves the field false.
            args.putBoolean(IS_FORCE_ARG, isForce);
            return this;
        }
    }
}
