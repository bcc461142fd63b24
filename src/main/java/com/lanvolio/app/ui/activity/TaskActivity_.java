/*
 * Wires TaskActivity to its layout, views and launch extras through the AndroidAnnotations
 * runtime. onCreate installs this class's notifier and registers this activity as its listener.
 * Before super.onCreate runs, it also fills mAudioManager and the id, cid and title fields from
 * the intent and calls afterInject; the previous notifier is put back afterwards. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up views, attach
 * click and check listeners, and call afterViews. The nested IntentBuilder_ writes the same three
 * extras and starts the activity from a Context, a framework Fragment or a support Fragment.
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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskActivity_ extends TaskActivity
        implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ writes extras under these keys and injectExtras_ reads them back, so renaming
     * a key on only one side would leave the field unfilled.
     */
    public static final String ID_EXTRA = "id";
    public static final String CID_EXTRA = "cid";
    public static final String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be restored after super.onCreate;
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, which
        // is why the swap comes first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but the overrides below notify
        // onViewChangedNotifier_ directly, so onViewChanged still runs here and the view fields
        // are bound once onCreate returns.
        setContentView(R.layout.activity_task);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a caller that asks for the wrong view type gets a
        // ClassCastException at its own assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before super.onCreate, so TaskActivity's own creation code can already use it.
        mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        injectExtras_();
        // afterInject runs after the extras are read, so it sees id, cid and title from the
        // launching intent.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after super has set the content, so the lookups in
        // onViewChanged can find the new views.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null; the fields are assigned either way, but
        // listeners are attached only behind null checks.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.coordinator_recycler_view));
        tvAllBegin = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.tv_all_begin));
        tvDelete = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.tv_delete));
        llOptionEdit = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_option_edit));
        llOption = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_option));
        flAllBegin = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_all_begin));
        // These three views are kept only in locals because they are needed just to attach
        // listeners.
        View view_down_more = hasViews.internalFindViewById(R.id.tv_down_more);
        View view_fl_delete = hasViews.internalFindViewById(R.id.fl_delete);
        CompoundButton checkbox_tv_select_all = ((CompoundButton) hasViews.internalFindViewById(R.id.tv_select_all));
        if (view_down_more != null) {
            view_down_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskActivity_.this.click(view);
                }
            });
        }
        if (flAllBegin != null) {
            flAllBegin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskActivity_.this.click(view);
                }
            });
        }
        if (view_fl_delete != null) {
            view_fl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskActivity_.this.click(view);
                }
            });
        }
        // The listener casts to DrawableCenterCheckView, so the view with this id must be that
        // type, or toggling it throws ClassCastException.
        if (checkbox_tv_select_all != null) {
            checkbox_tv_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    TaskActivity_.this.check(((DrawableCenterCheckView) compoundButton), b);
                }
            });
        }
        if (tvAllBegin != null) {
            tvAllBegin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    TaskActivity_.this.allBeginCheck(((DrawableCenterCheckView) compoundButton), b);
                }
            });
        }
        // afterViews runs last, after every listener is attached.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key missing, the matching field keeps its previous value
        // rather than being reset.
        if (extras_ != null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getLong(ID_EXTRA);
            }
            if (extras_.containsKey(CID_EXTRA)) {
                cid = extras_.getString(CID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras means a new intent passed here overwrites id, cid and title, but
        // only for the keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TaskActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TaskActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), TaskActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in this order: support fragment, then framework fragment, then an
            // Activity context. A fragment receives the result itself. A context that is not an
            // Activity starts the activity with no result delivery, so requestCode is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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

        /**
         * Each extra setter returns the builder for chaining, e.g.
         * intent(ctx).id(5L).cid("a").title("b") followed by start or startForResult.
         */
        public IntentBuilder_ id(long id) {
            return super.extra(ID_EXTRA, id);
        }

        public IntentBuilder_ cid(String cid) {
            return super.extra(CID_EXTRA, cid);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }
    }

}
