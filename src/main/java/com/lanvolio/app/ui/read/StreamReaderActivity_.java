/*
 * Launches and sets up the stream reader through AndroidAnnotations. onCreate reads the intent
 * extras and runs afterInject before the base onCreate. It then sets the layout, and every
 * setContentView overload fires the view-changed notifier. The notifier calls onViewChanged, which
 * fills the view fields, wires the click and check listeners and finally runs afterViews. The
 * nested IntentBuilder_ puts the cid, id and chapter list extras into an intent and starts the
 * activity from a context, a framework fragment or a support fragment.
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

public final class StreamReaderActivity_ extends StreamReaderActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Extra keys that IntentBuilder_ writes and injectExtras_ reads. The two must use the same
   * strings.
   */
  public static final String CID_EXTRA = "cid";
  public static final String ID_EXTRA = "id";
  public static final String CHAPTER_LIST_EXTRA = "chapterList";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The activity's own notifier is installed while init_ registers the listener, so the
    // registration lands on this activity. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras and the audio manager are set, and afterInject runs, before the base class's onCreate
    // can use them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, so the view fields are only filled from this
    // point on.
    setContentView(R.layout.activity_stream_reader);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The application context is used here rather than the activity.
    mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
    injectExtras_();
    afterInject();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change re-runs onViewChanged, which looks the views up again and calls
    // afterViews once more.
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

  public static StreamReaderActivity_.IntentBuilder_ intent(Context context) {
    return new StreamReaderActivity_.IntentBuilder_(context);
  }

  public static StreamReaderActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new StreamReaderActivity_.IntentBuilder_(fragment);
  }

  public static StreamReaderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new StreamReaderActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Looks each view up by id in the current layout. An id missing from the layout leaves its
    // field null.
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
    // These four views are only given click handlers, so they are not kept in fields.
    View view_back = hasViews.internalFindViewById(R.id.reader_back);
    View view_downLoad = hasViews.internalFindViewById(R.id.reader_down_load);
    View view_bright = hasViews.internalFindViewById(R.id.reader_bright);
    View view_mode = hasViews.internalFindViewById(R.id.reader_mode);
    // Listeners are attached only to views the layout actually contains.
    if (view_back != null) {
      view_back.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          StreamReaderActivity_.this.onBackClick();
        }

      }
      );
    }
    if (view_downLoad != null) {
      // Both the download button and the brightness button go to bottomClick, which has to tell
      // them apart by the clicked view.
      view_downLoad.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          StreamReaderActivity_.this.bottomClick(view);
        }

      }
      );
    }
    if (view_bright != null) {
      view_bright.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          StreamReaderActivity_.this.bottomClick(view);
        }

      }
      );
    }
    if (view_mode != null) {
      view_mode.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          StreamReaderActivity_.this.bottomClick(view);
        }

      }
      );
    }
    if (mReaderOrientation != null) {
      // Any change in the check state, in either direction, calls onScreenChange.
      mReaderOrientation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          StreamReaderActivity_.this.onScreenChange();
        }

      }
      );
    }
    // Runs last, after every field and listener is set.
    afterViews();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<StreamReaderActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, StreamReaderActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's host activity as the context. That activity must already be attached.
      super(fragment.getActivity(), StreamReaderActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), StreamReaderActivity_.class);
      fragmentSupport_ = fragment;
    }


    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The caller is tried in this order: support fragment, then framework fragment, then
      // activity, so the result goes back to whoever built the intent.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            // Only an Activity can receive a result.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A plain context starts the activity without a request code, so no result comes back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public StreamReaderActivity_.IntentBuilder_ cid(String cid) {
      return super.extra(CID_EXTRA, cid);
    }

    public StreamReaderActivity_.IntentBuilder_ id(int id) {
      return super.extra(ID_EXTRA, id);
    }

    public StreamReaderActivity_.IntentBuilder_ chapterList(ArrayList<Chapter> chapterList) {
      return super.extra(CHAPTER_LIST_EXTRA, chapterList);
    }

  }

  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(CID_EXTRA)) {
        // Each field is overwritten only when its key is present, so a missing key keeps the
        // earlier value.
        this.cid = extras_.getString(CID_EXTRA);
      }
      if (extras_.containsKey(ID_EXTRA)) {
        this.id = extras_.getInt(ID_EXTRA);
      }
      if (extras_.containsKey(CHAPTER_LIST_EXTRA)) {
        // The chapters travel as Parcelables, so each one is rebuilt rather than shared with the
        // sender.
        this.chapterList = extras_.getParcelableArrayList(CHAPTER_LIST_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent re-reads the extras, but only its own keys replace current values.
    injectExtras_();
  }

}
