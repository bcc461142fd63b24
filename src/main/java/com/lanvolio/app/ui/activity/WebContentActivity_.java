/*
 * Wires the fields of WebContentActivity. On creation it fills the audio manager and the url and
 * title fields from the intent extras, then sets activity_web_content. Setting the layout fires
 * onViewChanged, which binds webView and calls afterViews. The notifier swap around init_ and
 * super.onCreate makes the listener registration land on this activity's notifier before the
 * previous one is restored. The nested IntentBuilder_ writes the keys that injectExtras_ reads, so
 * callers chain intent(...).url(...).title(...) and then start it.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvolio.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the web view and the intent extras onto WebContentActivity; this is the class to start.
 */
public final class WebContentActivity_
    extends WebContentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys written by the builder and read in injectExtras_; the two sides must stay equal, or url
     * and title stay null.
     */
    public final static String URL_EXTRA = "url";
    public final static String TITLE_EXTRA = "title";
    /**
     * Receives the listener registered in init_ and calls onViewChanged after every
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so url, title and the audio manager are already set when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the previous notifier is back; the override below still notifies this
        // activity's own notifier.
        setContentView(R.layout.activity_web_content);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched expected type fails at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        injectExtras_();
        // Called after the extras are injected, so it can read url and title.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after attaching the content, so the lookup in onViewChanged finds the layout's
        // views.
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

    public static WebContentActivity_.IntentBuilder_ intent(Context context) {
        return new WebContentActivity_.IntentBuilder_(context);
    }

    public static WebContentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WebContentActivity_.IntentBuilder_(fragment);
    }

    public static WebContentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WebContentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the layout lacks this id; afterViews is still called.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        afterViews();
    }

    private void injectExtras_() {
        // A missing key leaves the field unchanged (null at first); a null bundle sets nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes url and title from the new intent; the page already loaded in webView is not
        // reloaded here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WebContentActivity_.IntentBuilder_>
    {

        /**
         * The constructor used sets one of these fields or neither; startForResult prefers the
         * support fragment, then the framework fragment, then the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebContentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WebContentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WebContentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment call takes no options, so lastOptions is not passed on this
                // path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot get a result back, so the request code is
                        // dropped and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public WebContentActivity_.IntentBuilder_ url(String url) {
            // Returns this builder for chaining, e.g. intent(ctx).url(u).title(t).start().
            return super.extra(URL_EXTRA, url);
        }

        public WebContentActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
