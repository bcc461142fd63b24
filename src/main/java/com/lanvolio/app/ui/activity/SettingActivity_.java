/*
 * Subclass of SettingActivity that handles its service lookup, view binding and listener wiring,
 * and offers a builder for starting it. onCreate registers the activity with its own notifier. It
 * then fetches the audio service and calls afterInject before the parent's onCreate runs, and
 * finally inflates the settings layout. Each setContentView variant fires the notifier, which
 * calls onViewChanged. onViewChanged looks up the checkboxes, the cache row and the text views,
 * attaches listeners that forward to clicked, enableWatch and enableDownload, and calls afterViews
 * last. IntentBuilder_ launches the activity from a Context or from either kind of fragment.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolio.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; listeners registered during onCreate are held here, and each
     * setContentView call fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one so that
        // registerOnViewChangedListener in init_ adds the activity to onViewChangedNotifier_; the
        // previous notifier is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAudioManager is set and afterInject has already run when
        // the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the listener is already held by
        // onViewChangedNotifier_, so inflating the layout still triggers onViewChanged.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Taken from the application context rather than from the activity.
        mAudioManager = ((android.media.AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the views, so onViewChanged can find them;
        // the two overloads below follow the same order.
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
     * Entry points that return a builder; the fragment forms use the fragment's hosting activity
     * as the context.
     */
    public static SettingActivity_ .IntentBuilder_ intent(Context context) {
        return new SettingActivity_ .IntentBuilder_(context);
    }

    public static SettingActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SettingActivity_ .IntentBuilder_(fragment);
    }

    public static SettingActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the id is missing from the current layout; the null
        // checks below then skip that view's listener.
        cbEnableWatch = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_enable_watch));
        cbEnableDownload = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cb_enable_download));
        rlClearCache = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_clear_cache));
        tvCacheSize = ((TextView) hasViews.internalFindViewById(R.id.tv_cache_size));
        tvLogout = ((TextView) hasViews.internalFindViewById(R.id.tv_logout));
        // Kept only as a local because its sole role is to receive a click handler.
        View view_tv_call_back = hasViews.internalFindViewById(R.id.tv_call_back);
        if (tvLogout!= null) {
            // The logout text, the clear-cache row and the call-back view all route to the same
            // clicked(view), which has to tell them apart by the view it receives.
            tvLogout.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_ .this.clicked(view);
                }

            }
            );
        }
        if (rlClearCache!= null) {
            rlClearCache.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_ .this.clicked(view);
                }

            }
            );
        }
        if (view_tv_call_back!= null) {
            view_tv_call_back.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_ .this.clicked(view);
                }

            }
            );
        }
        if (cbEnableWatch!= null) {
            // b is the new checked state, passed straight through; the listener also fires when
            // code changes the checkbox, not only on user taps.
            cbEnableWatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_ .this.enableWatch(b);
                }

            }
            );
        }
        if (cbEnableDownload!= null) {
            cbEnableDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_ .this.enableDownload(b);
                }

            }
            );
        }
        // Runs last, once every view field and listener is in place.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_ .IntentBuilder_>
    {

        /**
         * The constructor used decides which of the two fragment fields is set, if either;
         * startForResult checks them in order.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_ .class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context. A
            // non-Activity context falls back to startActivity, so requestCode is dropped and no
            // result comes back. The support-fragment path does not pass lastOptions.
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
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
