/*
 * Subclass of DetailActivity that looks up the detail screen's widgets, wires their clicks, reads
 * the intent extras and provides builders for launching the screen. onCreate runs init_ under a
 * private notifier, then sets the layout. init_ registers this activity as the view-change
 * listener, fetches the audio service, reads the cid extra and calls afterInject. Every
 * setContentView overload fires that notifier, whose callback onViewChanged binds the widgets and
 * then calls afterViews. IntentBuilder_ builds the launching Intent and stores cid under the same
 * key that injectExtras_ reads back.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.CustomViewPager;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.DrawableCenterTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailActivity_
    extends DetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by IntentBuilder_.cid, which writes it, and injectExtras_, which reads it;
     * changing it on one side only leaves cid unset.
     */
    public final static String CID_EXTRA = "cid";
    /**
     * Per-instance notifier. Only listeners registered while onCreate has it installed as the
     * current notifier are told when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so the registration in init_ lands
        // on it, and keeps the old one to put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAudioManager and cid are already set, and afterInject
        // has already run, when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier before any layout is set, so later registrations do not
        // go to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView override below, which triggers onViewChanged, so views
        // are bound only after super.onCreate has returned.
        setContentView(R.layout.activity_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        // Extras are read before afterInject, so afterInject can already see cid.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after the parent call, so replacing the content
        // view re-runs onViewChanged and rebinds all fields to the new views.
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
     * Entry points for launching this screen. The three overloads differ only in which object
     * later starts the activity; see startForResult.
     */
    public static DetailActivity_.IntentBuilder_ intent(Context context) {
        return new DetailActivity_.IntentBuilder_(context);
    }

    public static DetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DetailActivity_.IntentBuilder_(fragment);
    }

    public static DetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A widget whose id is missing from the current layout leaves its field null, so code
        // using these fields has to cope with that.
        tvDownLoad = ((TextView) hasViews.internalFindViewById(R.id.tv_down_load));
        cbCollect = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.cb_collect));
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mViewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.viewPager));
        mTablayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        mAppbar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        mProfileImage = ((ImageView) hasViews.internalFindViewById(R.id.profile_image));
        profileBackdrop = ((ImageView) hasViews.internalFindViewById(R.id.profile_backdrop));
        tvCartonName = ((TextView) hasViews.internalFindViewById(R.id.tv_carton_name));
        tvAuthorName = ((TextView) hasViews.internalFindViewById(R.id.tv_author_name));
        tvCollectNum = ((TextView) hasViews.internalFindViewById(R.id.tv_collect_num));
        titleContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_container));
        collapsing = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsing));
        tvClickNum = ((TextView) hasViews.internalFindViewById(R.id.tv_click_num));
        tvStartRead = ((DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_start_read));
        // fl_check is only needed for its click, so it is held in a local rather than a field.
        View view_fl_check = hasViews.internalFindViewById(R.id.fl_check);
        // Listeners are attached only to views that exist. tv_down_load, tv_start_read and
        // fl_check all route to the same click(view), so that method must tell them apart, for
        // example by view id.
        if (tvDownLoad!= null) {
            tvDownLoad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DetailActivity_.this.click(view);
                }

            }
            );
        }
        if (tvStartRead!= null) {
            tvStartRead.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DetailActivity_.this.click(view);
                }

            }
            );
        }
        if (view_fl_check!= null) {
            view_fl_check.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DetailActivity_.this.click(view);
                }

            }
            );
        }
        // Runs after all fields and listeners are set, so afterViews can use any widget the layout
        // contained.
        afterViews();
    }

    /**
     * Leaves cid untouched when there are no extras or no cid key, so it keeps its previous value,
     * which starts as the field default.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CID_EXTRA)) {
                cid = extras_.getInt(CID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras whenever the intent is replaced. A new intent carrying cid updates the
        // field; one without it keeps the old value.
        injectExtras_();
    }

    /**
     * Fluent builder of the launch Intent; extras added through it end up on the intent passed to
     * the start calls.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DetailActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment, so a result returns
         * to the fragment rather than to the activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in a fixed order: support fragment, platform fragment, then the
            // context. Only the support-fragment call leaves out lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * For example, cid(42) puts the int 42 under "cid", and injectExtras_ later copies it into
         * the cid field.
         */
        public DetailActivity_.IntentBuilder_ cid(int cid) {
            return super.extra(CID_EXTRA, cid);
        }

    }

}
