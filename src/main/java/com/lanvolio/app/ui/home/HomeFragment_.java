/*
 * Extends HomeFragment with view binding, click wiring and a builder. Registration happens in
 * onCreate on this fragment's own notifier. After the view is created, onViewCreated triggers
 * onViewChanged, which looks up the tab layout, the pager and the search icon in the inflated
 * layout and attaches the search click. onDestroyView clears the held views so the next view
 * creation binds fresh ones. The builder produces this subclass carrying the collected arguments.
 */
package com.lanvolio.app.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.R;
import com.lanvolio.app.util.widget.CustomViewPager;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
  extends HomeFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only between these two replaceNotifier calls is this instance the target of
    // registerOnViewChangedListener in init_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // No view exists before onCreateView or after onDestroyView, so lookups return null then.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // fragment_home is inflated only when the superclass returned no view.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    mTablayout = null;
    mViewPager = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    afterInject();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mTablayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
    mViewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.viewPager));
    View view_search = hasViews.internalFindViewById(R.id.iv_search);
    // The listener is attached only when the layout contains iv_search; without that view,
    // clickSearch is never reached.
    if (view_search!= null) {
      view_search.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeFragment_.this.clickSearch(view);
        }
      }
      );
    }
  }

  @Override
  protected void finishActivity() {
    // Hands the superclass finishActivity to the UI thread with zero delay.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeFragment_.super.finishActivity();
      }
    }, 0);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, HomeFragment>
  {


    @Override
    public HomeFragment build() {
      HomeFragment_ fragment_ = new HomeFragment_();
      // The builder's args become this fragment's arguments.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
