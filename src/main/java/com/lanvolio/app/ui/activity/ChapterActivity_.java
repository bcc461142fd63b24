/*
 * Subclass of ChapterActivity that carries out what its annotations ask for. It reads the
 * mComicName and chapterList extras into fields, finds the annotated views, attaches the click and
 * checked-change handlers, and offers IntentBuilder_ for starting the screen. In onCreate, extras
 * are injected before super.onCreate runs, and the layout is set afterwards. Setting the layout
 * fires the notifier, whose onViewChanged binds the views and then calls afterViews. setIntent
 * re-reads the extras so a new intent updates the fields.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mobius.icartoon.model.Chapter;
import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChapterActivity_ extends ChapterActivity
    implements HasViews, OnViewChangedListener {

  /**
   * The extra keys are the field names; IntentBuilder_ writes them and injectExtras_ reads them
   * back, so both sides must use the same strings.
   */
  public static final String M_COMIC_NAME_EXTRA = "mComicName";
  public static final String CHAPTER_LIST_EXTRA = "chapterList";
  /**
   * Per-instance notifier that holds this activity as its view-change listener.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one so the registration in init_ lands on it, and
    // restores the previous one after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate triggers onViewChanged, so views are bound only once
    // the layout exists.
    setContentView(R.layout.activity_chapter);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier look up views through the activity; the generic return type saves a cast
    // at each call site.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Taken from the application context rather than from the activity itself.
      mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
      injectExtras_();
      // afterInject runs once the extras are set and before any view is bound.
      afterInject();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies again, so setting content a second time rebinds the
    // views and re-attaches the handlers.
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

  public static ChapterActivity_.IntentBuilder_ intent(Context context) {
    return new ChapterActivity_.IntentBuilder_(context);
  }

  public static ChapterActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ChapterActivity_.IntentBuilder_(fragment);
  }

  public static ChapterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new ChapterActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {

    chapterRecyclerView = hasViews.internalFindViewById(R.id.chapter_recycler_view);
    cbSort = hasViews.internalFindViewById(R.id.cb_sort);
    tvNum = hasViews.internalFindViewById(R.id.tv_num);
    tvSelectNum = hasViews.internalFindViewById(R.id.tv_select_num);
    cbCheckAll = hasViews.internalFindViewById(R.id.cb_check_all);
    View view_tv_down_load = hasViews.internalFindViewById(R.id.tv_down_load);
    View view_fl_check_all_click = hasViews.internalFindViewById(R.id.fl_check_all_click);
    // Each listener is attached only if its view is found in the current layout; missing views are
    // skipped without error.
    if (view_tv_down_load != null) {
      view_tv_down_load.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ChapterActivity_.this.downloadClicked(view);
        }
      });
    }
    if (view_fl_check_all_click != null) {
      view_fl_check_all_click.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ChapterActivity_.this.checkAllClick();
        }
      });
    }
    if (cbSort != null) {
      // This fires on every checked change, including setChecked calls made in code, and each one
      // reverses the list.
      cbSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean b) {
          ChapterActivity_.this.sort(b);
        }
      });
    }
    // afterViews runs last, after all view fields and listeners are in place.
    afterViews();
  }

  /**
   * Keys missing from the intent leave the current field values unchanged, and with no extras
   * bundle nothing is touched.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(M_COMIC_NAME_EXTRA)) {
        mComicName = extras_.getString(M_COMIC_NAME_EXTRA);
      }
      if (extras_.containsKey(CHAPTER_LIST_EXTRA)) {
        chapterList = extras_.getParcelableArrayList(CHAPTER_LIST_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<ChapterActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ChapterActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ChapterActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ChapterActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Chooses the launcher from what the builder was made with: a support fragment first, then a
     * framework fragment, then an Activity context. Any other context gets a plain startActivity,
     * so requestCode is dropped and no result comes back.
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
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stores the name under M_COMIC_NAME_EXTRA; the screen shows it as the title when it is not
     * null.
     */
    public ChapterActivity_.IntentBuilder_ mComicName(String mComicName) {
      return super.extra(M_COMIC_NAME_EXTRA, mComicName);
    }

    /**
     * Stores the chapters under CHAPTER_LIST_EXTRA, the list the screen turns into selectable
     * rows.
     */
    public ChapterActivity_.IntentBuilder_ chapterList(ArrayList<Chapter> chapterList) {
      return super.extra(CHAPTER_LIST_EXTRA, chapterList);
    }
  }
}
