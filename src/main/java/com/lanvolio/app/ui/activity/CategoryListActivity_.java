/*
 * Wires the fields of CategoryListActivity. On creation it fills the audio manager and the tid,
 * title and category fields from the intent extras, then sets the layout. Setting the layout
 * triggers onViewChanged, which looks up recyclerView and calls afterViews. Order matters in
 * onCreate: this activity's notifier is made current while init_ registers the listener and
 * super.onCreate runs, then the previous notifier is restored before the layout is set. The nested
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads, so callers chain
 * intent(...).tid(...).title(...).category(...) and then start it.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the list view and the intent extras onto CategoryListActivity; this is the class to start.
 */
public final class CategoryListActivity_
    extends CategoryListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * renaming only one side leaves the field at its default.
     */
    public final static String TID_EXTRA = "tid";
    public final static String TITLE_EXTRA = "title";
    public final static String CATEGORY_EXTRA = "category";
    /**
     * Holds the listeners registered in init_ and calls onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration in init_ attaches to
        // it; the returned previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras, the audio manager and afterInject are all in
        // place before the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override below then fires onViewChanged, which
        // binds recyclerView and calls afterViews.
        setContentView(R.layout.activity_category_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's expected type does not match the view's class, the
        // ClassCastException surfaces at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is taken from the application context rather than from the activity.
        mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        // Extras are read before afterInject, so afterInject already sees tid, title and category.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is attached, so findViewById in onViewChanged can reach
        // the layout's views.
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

    public static CategoryListActivity_.IntentBuilder_ intent(Context context) {
        return new CategoryListActivity_.IntentBuilder_(context);
    }

    public static CategoryListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CategoryListActivity_.IntentBuilder_(fragment);
    }

    public static CategoryListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Yields null if the layout has no view with this id; afterViews runs either way.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        afterViews();
    }

    private void injectExtras_() {
        // Each field is set only when its key is present. Absent keys keep the current value,
        // which is 0 for tid and null for the strings at first. A null bundle skips all three
        // fields.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TID_EXTRA)) {
                tid = extras_.getInt(TID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(CATEGORY_EXTRA)) {
                category = extras_.getString(CATEGORY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; views are not rebound and
        // afterViews does not run again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CategoryListActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; startForResult tries the
         * support fragment first, then the framework fragment, then the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CategoryListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CategoryListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CategoryListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path passes no options bundle, so lastOptions is dropped here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is ignored and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public CategoryListActivity_.IntentBuilder_ tid(int tid) {
            // Returns the builder itself so that calls can chain.
            return super.extra(TID_EXTRA, tid);
        }

        public CategoryListActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public CategoryListActivity_.IntentBuilder_ category(String category) {
            return super.extra(CATEGORY_EXTRA, category);
        }

    }

}
