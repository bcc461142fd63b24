/*
 * Shows the current user's avatar and nickname on an account screen and routes taps on its menu
 * entries. Each time the fragment is shown, it reads the user info again from UserService, so a
 * login or logout made elsewhere appears on return. The history, collection and download entries
 * switch the host pager to index 1 and post a BookShelfIndexEvent naming which list to show. The
 * about, setting and head entries go through the navigator.
 */
package com.lanvolio.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerFragmentComponent;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.data.base.image.ImageLoader;
import com.lanvolio.data.event.BookShelfIndexEvent;
import com.lanvolio.data.user.UserInfo;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_account)
public class AccountFragment extends BaseFragment {
  @ViewById(R.id.account_head)
  ImageView accountHead;
  @ViewById(R.id.account_name)
  TextView accountName;

  @Inject
  UserService mUserService;

  @Override
  protected void initLayout() {

  }

  @Override
  protected void initComponent() {
    // Sets mUserService, and the base navigator, from the app component. updateUserView
    // dereferences mUserService, so injection has to happen before the fragment is shown.
    DaggerFragmentComponent.builder()
        .appComponent(getAppComponent())
        .build().inject(this);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onShow() {
    updateUserView();
  }

  private void updateUserView() {
    // A null UserInfo is treated as signed out. The default head icon is loaded and the name is
    // set to empty text, so values from an earlier user do not remain on screen.
    UserInfo userInfo = mUserService.getUserInfo();
    if (userInfo != null) {
      // The default icon stands in as the placeholder while the remote head URL loads, and both
      // cases are cropped to a circle.
      ImageLoader.with(accountHead)
          .load(userInfo.getHeadUrl())
          .circle()
          .placeholder(R.drawable.account_head_portrait_icon)
          .into(accountHead);
      accountName.setText(userInfo.getNickName());
    } else {
      ImageLoader.with(accountHead)
          .load(R.drawable.account_head_portrait_icon)
          .circle()
          .placeholder(R.drawable.account_head_portrait_icon)
          .into(accountHead);
      accountName.setText("");
    }
  }

  @Click({R.id.account_history, R.id.account_collect, R.id.account_download,
      R.id.account_description, R.id.account_setting, R.id.account_head})
  public void clicked(View view) {
    // The three shelf cases cast the host to MainActivity, which throws ClassCastException under
    // any other activity. They switch its pager to index 1, then post an event carrying the list
    // to show.
    switch (view.getId()) {
      case R.id.account_history: {
        ((MainActivity) getActivity()).switchViewPager(1);
        EventBus.post(new BookShelfIndexEvent(BookShelfIndexEvent.EVENT_SHOW_HISTORY));
        break;
      }
      case R.id.account_collect: {
        ((MainActivity) getActivity()).switchViewPager(1);
        EventBus.post(new BookShelfIndexEvent(BookShelfIndexEvent.EVENT_SHOW_COLLECTION));
        break;
      }
      case R.id.account_download: {
        ((MainActivity) getActivity()).switchViewPager(1);
        EventBus.post(new BookShelfIndexEvent(BookShelfIndexEvent.EVENT_SHOW_DOWNLOAD));
        break;
      }
      case R.id.account_description: {
        getNavigator().gotoAboutUs(getActivity());
        break;
      }
      case R.id.account_setting: {
        getNavigator().gotoSetting(getActivity());
        break;
      }
      case R.id.account_head: {
        // Tapping the head opens login only when signed out; a tap while logged in does nothing.
        if (!mUserService.isLogined()) {
          getNavigator().gotoLoginActivity(getActivity());
        }
        break;
      }
    }
  }
}
