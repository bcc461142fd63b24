/*
 * Subclass of FlashActivity that runs setup before the parent's onCreate and reports when its
 * content view is set. onCreate makes this activity's notifier the current one while init_ fetches
 * the audio service, registers this activity as a view listener and calls afterInject. It then
 * restores the previous notifier and sets the layout. Each setContentView overload calls super and
 * then notifies, so onViewChanged runs afterViews once views exist. The static intent factories
 * return an IntentBuilder_ that starts this screen from a Context, a platform Fragment or a
 * support Fragment.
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

import com.lanvolio.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlashActivity_
    extends FlashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers, because replaceNotifier makes it the current
     * notifier while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so registrations made
        // by later code do not land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after injection and the parent's onCreate, so afterViews runs on
        // a fully initialised activity.
        setContentView(R.layout.activity_flash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The notifier's listeners look up views through this HasViews method instead of calling
        // the activity directly.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // mAudioManager comes from the application context, so the service reference is not tied
        // to this activity instance.
        mAudioManager =(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means listeners see the newly inflated views; the same step is
        // repeated in every overload.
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

    public static FlashActivity_.IntentBuilder_ intent(Context context) {
        return new FlashActivity_.IntentBuilder_(context);
    }

    public static FlashActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FlashActivity_.IntentBuilder_(fragment);
    }

    public static FlashActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FlashActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // FlashActivity binds no view fields here, so a view change only triggers afterViews.
        afterViews();
    }

    /**
     * Records where the start request came from, so startForResult can route the result back to
     * that fragment or activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FlashActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FlashActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the Context for the Intent; the fragment itself is kept
            // so it receives the result.
            super(fragment.getActivity(), FlashActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FlashActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the platform fragment, then an Activity context;
         * the support fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only call startActivity, so
                        // requestCode is dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
