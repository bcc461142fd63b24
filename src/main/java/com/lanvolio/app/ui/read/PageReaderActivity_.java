/*
 * Extends PageReaderActivity and fills its dependencies, intent extras and views before and after
 * the parent runs. onCreate installs its own notifier, injects the audio service and extras, and
 * calls afterInject. It then lets the parent create, restores the previous notifier and inflates
 * the reader layout. Each setContentView variant fires onViewChanged, which binds the views and
 * click listeners and then calls afterViews. IntentBuilder_ puts cid, id and chapterList extras on
 * the launching intent, and injectExtras_ reads them back on creation and again whenever setIntent
 * replaces the intent.
 */
package com.lanvolio.app.ui.read;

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
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mobius.icartoon.model.Chapter;
import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.ReverseSeekBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PageReaderActivity_ extends PageReaderActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Keys written by IntentBuilder_ and read back by injectExtras_ under the same names.
   */
  public static final String CID_EXTRA = "cid";
  public static final String ID_EXTRA = "id";
  public static final String CHAPTER_LIST_EXTRA = "chapterList";
  /**
   * Holds this activity as its listener once init_ registers it; the setContentView overrides
   * notify it to trigger onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps in this activity's notifier so the registration inside init_ lands on
    // it; the previous notifier is put back right after the parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Injection runs before super.onCreate, so the parent's onCreate already sees mAudioManager,
    // cid, id and chapterList set.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here, after the parent's onCreate, goes through the overridden setContentView,
    // which binds the view fields and runs afterViews.
    setContentView(R.layout.activity_page_reader);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookup used by onViewChanged through HasViews; it yields null when the id is not in the
    // current layout.
    return findViewById(id);
  }

  /**
   * The listener is registered first, then the audio manager and extras are filled, and
   * afterInject runs only after all of them are set.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
    injectExtras_();
    afterInject();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Views are rebound and afterViews runs again after every content change, not only the first
    // one.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    // Rebinds views the same way as the layout-id variant.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    // Rebinds views the same way as the layout-id variant.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Launch entry points; the fragment overloads let startForResult deliver the result to that
   * fragment instead of its activity.
   */
  public static PageReaderActivity_.IntentBuilder_ intent(Context context) {
    return new PageReaderActivity_.IntentBuilder_(context);
  }

  public static PageReaderActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PageReaderActivity_.IntentBuilder_(fragment);
  }

  public static PageReaderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new PageReaderActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is assigned even when its view is missing, leaving it null; only the clickable
    // views below are null-checked before listeners are attached.
    mChapterTitle = ((TextView) hasViews.internalFindViewById(R.id.reader_chapter_title));
    mChapterPage = ((TextView) hasViews.internalFindViewById(R.id.reader_chapter_page));
    mBottomLayout = hasViews.internalFindViewById(R.id.reader_bottom);
    mInfoLayout = hasViews.internalFindViewById(R.id.reader_info_layout);
    mSeekBar = ((ReverseSeekBar) hasViews.internalFindViewById(R.id.reader_seek_bar));
    mLoadingText = ((TextView) hasViews.internalFindViewById(R.id.reader_loading));
    mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.reader_recycler_view));
    mReaderOrientation = ((DrawableCenterCheckView) hasViews.internalFindViewById(R.id.reader_screen));
    mBrightLayout = hasViews.internalFindViewById(R.id.reader_switch_bright);
    mBrightSeekBar = ((ReverseSeekBar) hasViews.internalFindViewById(R.id.reader_seek_bar_bright));
    mAdView = ((AdView) hasViews.internalFindViewById(R.id.adView));
    View view_back = hasViews.internalFindViewById(R.id.reader_back);
    // The download, brightness and mode buttons all call bottomClick and pass the tapped view as
    // its argument.
    View view_downLoad = hasViews.internalFindViewById(R.id.reader_down_load);
    View view_bright = hasViews.internalFindViewById(R.id.reader_bright);
    View view_mode = hasViews.internalFindViewById(R.id.reader_mode);
    if (view_back != null) {
      view_back.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PageReaderActivity_.this.onBackClick();
        }

      }
      );
    }
    if (view_downLoad != null) {
      view_downLoad.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PageReaderActivity_.this.bottomClick(view);
        }

      }
      );
    }
    if (view_bright != null) {
      view_bright.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PageReaderActivity_.this.bottomClick(view);
        }

      }
      );
    }
    if (view_mode != null) {
      view_mode.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PageReaderActivity_.this.bottomClick(view);
        }

      }
      );
    }
    if (mReaderOrientation != null) {
      mReaderOrientation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Any check change, on or off, calls onScreenChange without passing the new checked
          // state.
          PageReaderActivity_.this.onScreenChange();
        }

      }
      );
    }
    // Runs last, once all view fields and listeners are in place.
    afterViews();
  }

  /**
   * Fluent builder: each extra setter returns the builder, and startForResult chooses which object
   * starts the activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<PageReaderActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PageReaderActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, so the fragment must already be attached
      // when the builder is made.
      super(fragment.getActivity(), PageReaderActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PageReaderActivity_.class);
      fragmentSupport_ = fragment;
    }


    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of choice is support fragment, then platform fragment, then an Activity context; a
      // plain Context falls back to startActivity, so intent(appContext).startForResult(5) reaches
      // the last branch and the 5 is dropped.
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
      // Returned with the builder's context so callers can chain further calls after launch.
      return new PostActivityStarter(context);
    }

    public PageReaderActivity_.IntentBuilder_ cid(String cid) {
      return super.extra(CID_EXTRA, cid);
    }

    public PageReaderActivity_.IntentBuilder_ id(int id) {
      return super.extra(ID_EXTRA, id);
    }

    /**
     * Stored as a parcelable array list, matching how injectExtras_ reads it back.
     */
    public PageReaderActivity_.IntentBuilder_ chapterList(ArrayList<Chapter> chapterList) {
      return super.extra(CHAPTER_LIST_EXTRA, chapterList);
    }

  }

  /**
   * Only keys present in the bundle overwrite fields, so a missing key keeps the field's current
   * value; a null bundle changes nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(CID_EXTRA)) {
        this.cid = extras_.getString(CID_EXTRA);
      }
      if (extras_.containsKey(ID_EXTRA)) {
        // Reading only when the key exists keeps getInt's default 0 from overwriting an existing
        // id.
        this.id = extras_.getInt(ID_EXTRA);
      }
      if (extras_.containsKey(CHAPTER_LIST_EXTRA)) {
        this.chapterList = extras_.getParcelableArrayList(CHAPTER_LIST_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads extras so cid, id and chapterList follow the new intent; keys absent from it keep
    // their old values.
    injectExtras_();
  }

}
