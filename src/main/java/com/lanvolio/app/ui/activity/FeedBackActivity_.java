/*
 * Subclass of FeedBackActivity that finds the text field, wires the send button and supplies
 * builders for starting the screen. onCreate registers this activity on a private notifier while
 * init_ and the parent onCreate run, then sets the layout. Each setContentView overload fires that
 * notifier, whose callback onViewChanged binds etContent, hooks btn_feed_back to feedBackClicked
 * and then calls afterViews. No intent extras are read.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvolio.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
    extends FeedBackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the private notifier current so the registration in init_ goes to it; the previous
        // notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAudioManager is set and afterInject has run when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so views are bound after the parent onCreate has
        // completed.
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews to search this activity's current content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent call, so replacing the content view rebinds
        // etContent and the button listener.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Launch entry points; the overload chosen decides which object starts the screen in
     * startForResult.
     */
    public static FeedBackActivity_.IntentBuilder_ intent(Context context) {
        return new FeedBackActivity_.IntentBuilder_(context);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FeedBackActivity_.IntentBuilder_(fragment);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FeedBackActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks et_content, the field stays null.
        etContent = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        View view_btn_feed_back = hasViews.internalFindViewById(R.id.btn_feed_back);
        // The button is kept only as a local for its listener, and no listener is set when the id
        // is missing.
        if (view_btn_feed_back!= null) {
            view_btn_feed_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedBackActivity_.this.feedBackClicked();
                }

            }
            );
        }
        // Runs once the field and the listener are in place.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FeedBackActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FeedBackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so a result
            // returns to it.
            super(fragment.getActivity(), FeedBackActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in order: support fragment, platform fragment, Activity
            // context, and otherwise a plain start with no request code, because a non-Activity
            // context cannot receive a result. Only the support-fragment call leaves out
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
