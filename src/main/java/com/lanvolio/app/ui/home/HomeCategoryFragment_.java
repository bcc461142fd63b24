/*
 * Extends HomeCategoryFragment with view binding and a builder. onCreate briefly installs this
 * fragment's own notifier so init_ registers the fragment on it, then restores the previous one.
 * Once the view exists, onViewCreated fires that notifier, which calls onViewChanged to look up
 * recy in the inflated layout. onDestroyView drops the held references so they are looked up again
 * the next time a view is created.
 */
package com.lanvolio.app.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeCategoryFragment_
  extends HomeCategoryFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only between these two replaceNotifier calls is this instance the target of
    // registerOnViewChangedListener in init_. Restoring previousNotifier afterwards leaves
    // whichever notifier was current before untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no view, so lookups return null.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // fragment_home_category is inflated only when the superclass supplies no view.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_home_category, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    recy = null;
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
    recy = ((RecyclerView) hasViews.internalFindViewById(R.id.recy));
  }

  @Override
  protected void finishActivity() {
    // Runs the superclass finishActivity as a UI-thread task with zero delay, so a call from any
    // thread reaches it on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeCategoryFragment_.super.finishActivity();
      }
    }, 0);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_category;
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, HomeCategoryFragment>
  {


    @Override
    public HomeCategoryFragment build() {
      HomeCategoryFragment_ fragment_ = new HomeCategoryFragment_();
      // The arguments collected by the builder become the arguments of the concrete subclass
      // instance it returns.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
