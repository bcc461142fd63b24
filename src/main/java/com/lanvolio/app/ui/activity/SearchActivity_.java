/*
 * Binds SearchActivity's annotated views and click handlers and builds launch intents for it.
 * onCreate installs this instance's OnViewChangedNotifier while init_ registers this activity and
 * calls afterInject, then restores the earlier notifier and sets the activity_search layout. Every
 * setContentView overload fires the notifier. That calls onViewChanged, which finds each view by
 * id, attaches listeners that forward to click, and calls afterViews. IntentBuilder_ starts the
 * activity from a Context, a framework Fragment or a support Fragment.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.lanvolio.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * One notifier per instance; view binding runs only when this object's notifyViewChanged is
     * called.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only around init_ and super.onCreate, so registrations
        // made then go to this instance. It is put back afterwards, so later screens get the
        // notifier they had before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and this call triggers onViewChanged, so every
        // view field is null before this line.
        setContentView(R.layout.activity_search);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here; a view of the wrong type fails with a ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // This registers with whatever notifier is installed at the time, which is
        // onViewChangedNotifier_ while onCreate is running.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so a layout set by resource id or by view rebinds all fields.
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

    public static SearchActivity_ .IntentBuilder_ intent(Context context) {
        return new SearchActivity_ .IntentBuilder_(context);
    }

    public static SearchActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SearchActivity_ .IntentBuilder_(fragment);
    }

    public static SearchActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only the three clickable views are
        // null-checked before listeners are attached.
        etSearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        autoLabel = ((AutoLabelUI) hasViews.internalFindViewById(R.id.auto_label));
        rvHistory = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_history));
        rlInit = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_init));
        rlNoResult = ((RelativeLayout) hasViews.internalFindViewById(R.id.no_result));
        tvHistory = ((TextView) hasViews.internalFindViewById(R.id.tv_history));
        clearHistory = ((ImageView) hasViews.internalFindViewById(R.id.clear_history));
        divider = ((View) hasViews.internalFindViewById(R.id.divider));
        tvSearchNumber = ((TextView) hasViews.internalFindViewById(R.id.tv_search_number));
        View view_iv_clean = hasViews.internalFindViewById(R.id.iv_clean);
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (clearHistory!= null) {
            clearHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        if (view_iv_clean!= null) {
            view_iv_clean.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    click(view);
                }

            }
            );
        }
        // afterViews is reached only after all fields and click listeners are bound.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_ .class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in a fixed order: support Fragment, then framework Fragment,
            // then an Activity context, so the result comes back to whoever built the intent.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
