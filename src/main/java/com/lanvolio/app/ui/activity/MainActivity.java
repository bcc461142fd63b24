/*
 * Hosts the app's three tab pages (home, bookshelf, account) in a view pager driven by a tab bar,
 * and refreshes the server config. initLayout builds the pager and tabs, checks for an app update
 * and a maintenance notice using the config that getConfigBean already holds, sets up double-back
 * exit and asks for location permission. initData calls loadConfig, which signs a request and
 * fetches a ConfigBean from CartoonRepository. On success it copies the bean's values into the
 * application and preferences via _updateConfig, re-runs checkMaintainNotice and caches the whole
 * bean as JSON. mNoticeDialogFragment carries the open notice dialog from one of those checks to
 * the next.
 */
package com.lanvolio.app.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.BuildConfig;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.ui.bookshelf.BookShelfFragment_;
import com.lanvolio.app.ui.fragment.AccountFragment_;
import com.lanvolio.app.ui.fragment.NoticeDialogFragment;
import com.lanvolio.app.ui.home.HomeFragment_;
import com.lanvolio.app.util.DoubleBackHelper;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.widget.CustomViewPager;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.event.HomeIndexEvent;
import com.lanvolio.data.http.bean.ConfigBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.utils.PrefUtils;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;
import com.lanvolio.data.utils.rxjava.RxSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * home page
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Its length of 3 is the page count the adapter reports; slots 0, 1 and 2 are filled from
     * string resources in initLayout before the adapter is set.
     */
    private String[] tabTitles = new String[3];
    @ViewById(R.id.tabLayout)
    TabLayout mTabLayout;
    @ViewById(R.id.viewPager)
    CustomViewPager mViewPager;

    /**
     * Filled by MainActivity_MembersInjector when initComponent injects; it is package-private so
     * that injector, in the same package, can assign it directly.
     */
    @Inject
    CartoonRepository mCartoonRepository;
    private DoubleBackHelper mDoubleBackHelper;

    /**
     * Point at the three Tab objects the TabLayout creates from the adapter, so the tab listener
     * can swap each one's icon.
     */
    private TabLayout.Tab homeTab, bookShelfTab, accountTab;
    /**
     * Non-null only while a maintenance notice dialog opened by checkMaintainNotice is held; it
     * keeps that method from opening a second one.
     */
    NoticeDialogFragment mNoticeDialogFragment;

    @Override
    protected void initComponent() {
        // Builds an activity component on top of the app component and injects this activity's
        // @Inject fields, mCartoonRepository among them.
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        // Both checks read whatever config getConfigBean returns at this point; a freshly fetched
        // config reaches checkMaintainNotice again only through loadConfig.
        checkAppUpdate();
        checkMaintainNotice();

        tabTitles[0] = getResources().getString(R.string.main_home);
        tabTitles[1] = getResources().getString(R.string.main_book_case);
        tabTitles[2] = getResources().getString(R.string.main_account);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive once created
        // instead of being destroyed when off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position maps to page as 0 home, 1 bookshelf, 2 account; any other position
                // falls through to a new home page.
                if (position == 0) {
                    return HomeFragment_.builder().build();
                } else if (position == 1) {
                    return BookShelfFragment_.builder().build();
                } else if (position == 2) {
                    return AccountFragment_.builder().build();
                }
                return HomeFragment_.builder().build();
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, so initTabs
        // must run after this line or getTabAt would find no tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();


        // onBackPressed hands every press to this helper, which answers with onSingleBack or
        // onDoubleBack; 2000 is passed to it together with the activity.
        mDoubleBackHelper = new DoubleBackHelper(this, 2000);
        mDoubleBackHelper.setOnDoubleBackListener(new DoubleBackHelper.OnDoubleBackListener() {
            @Override
            public void onSingleBack() {
                Toaster.showNative(MainActivity.this.getString(R.string.main_back_twice));
            }

            @Override
            public void onDoubleBack() {
                MainActivity.this.finish();
                // After finish, System.exit(0) ends the whole process, not only this activity.
                System.exit(0);
            }
        });

        checkLocationPermission();
    }

    @Override
    protected void initData() {

        loadConfig();

    }

    @Override
    public void onBackPressed() {
        mDoubleBackHelper.onBackPressed();
    }

    // Requests the location permissions
    private void checkLocationPermission() {
        // Requests fine and coarse location together; the subscriber only unboxes the granted
        // flag, so nothing in this class changes with the answer.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(granted -> granted.booleanValue());
    }

    private void initTabs() {
        homeTab = mTabLayout.getTabAt(0);
        bookShelfTab = mTabLayout.getTabAt(1);
        accountTab = mTabLayout.getTabAt(2);

        mTabLayout.setTabTextColors(getResources().getColor(R.color.grey),
                getResources().getColor(R.color.colorAccent));

        Resources resources = getResources();
        // Home starts with its selected icon because page 0 is shown first; the other two tabs
        // start with their normal icons.
        homeTab.setIcon(resources.getDrawable(R.drawable.common_tab_btn_home_sel));
        bookShelfTab.setIcon(resources.getDrawable(R.drawable.common_tab_btn_bookrack_nor));
        accountTab.setIcon(resources.getDrawable(R.drawable.common_tab_btn_account_nor));

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by reference against getTabAt, which returns the same Tab
                // objects stored in initTabs; each branch sets that tab's selected icon and moves
                // the pager to its page.
                if (tab == mTabLayout.getTabAt(0)) {
                    homeTab.setIcon(getResources().getDrawable(R.drawable.common_tab_btn_home_sel));
                    mViewPager.setCurrentItem(0);
                } else if (tab == mTabLayout.getTabAt(1)) {
                    bookShelfTab.setIcon(getResources().getDrawable(R.drawable.common_tab_btn_bookrack_sel));
                    mViewPager.setCurrentItem(1);
                } else if (tab == mTabLayout.getTabAt(2)) {
                    accountTab.setIcon(getResources().getDrawable(R.drawable.common_tab_btn_account_sel));
                    mViewPager.setCurrentItem(2);
                }
                mTabLayout.setTabTextColors(getResources().getColor(R.color.grey),
                        getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors onTabSelected: the tab being left gets its normal icon back, so the
                // selected icon follows the current page.
                if (tab == mTabLayout.getTabAt(0)) {
                    homeTab.setIcon(getResources().getDrawable(R.drawable.common_tab_btn_home_nor));
                } else if (tab == mTabLayout.getTabAt(1)) {
                    bookShelfTab.setIcon(getResources().getDrawable(R.drawable.common_tab_btn_bookrack_nor));
                } else if (tab == mTabLayout.getTabAt(2)) {
                    accountTab.setIcon(getResources().getDrawable(R.drawable.common_tab_btn_account_nor));
                }
                mTabLayout.setTabTextColors(getResources().getColor(R.color.grey),
                        getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Switch the ui of the respective FRAGMENT
     * @param index page index
     */
    public void switchViewPager(int index) {
        // Changing the pager page also moves the tab selection through the setupWithViewPager
        // link, which runs the icon swaps in the tab listener.
        mViewPager.setCurrentItem(index);
    }

    @Subscribe
    public void subscribeHomeIndexEvent(HomeIndexEvent event) {
        // Any HomeIndexEvent delivered by the rxbus returns to page 0; the event's fields are not
        // read.
        switchViewPager(0);
    }

    // Logs the SHA hashes of the signing keys
    private void outputFacebookKey() {
        try {
            // Each signing certificate of the named package is hashed on its own and the digest
            // logged in Base64, with "SHA" resolving to SHA-1; a missing package or algorithm is
            // caught and nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo("com.mobius88.icartoon",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    private void loadConfig() {
        // A TreeMap keeps keys sorted, so the map SignUtil.getSign receives iterates access_id,
        // platform, time; sign is put only afterwards and so is not among the entries it is
        // computed from.
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("time", System.currentTimeMillis());
        params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        params.put("sign", SignUtil.getSign(params));

        mCartoonRepository.getConfig(params).subscribe(new RxSubscriber<Response<ConfigBean>>() {
            @Override
            protected void onNext(Response<ConfigBean> configResponse, int what) {
                // A failed response, or one without data, changes nothing and leaves the config
                // already held in place.
                if (configResponse.isSuccessAndHasData()) {
                     _updateConfig(configResponse.getData());
                    // Re-run here so the fresh maintenanceNotice opens or dismisses the dialog
                    // right away.
                    checkMaintainNotice();

                    try {
                        // The whole bean is cached as JSON under preference_config; a
                        // serialization IOException is only printed, and the values _updateConfig
                        // already stored stay.
                        PrefUtils.putString("preference_config", LoganSquare.serialize(configResponse.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void _updateConfig(ConfigBean configBean) {
        // A null bean leaves every preference and the application config untouched.
        if (configBean != null) {
            AndroidApplication.updateConfigBean(configBean);
            PrefUtils.putInt("preference:launch_ads_status", configBean.launchADStatus);
            PrefUtils.putInt("preference:screen_ads_status", configBean.screenADStatus);
            PrefUtils.putInt("preference:banner_ads_status", configBean.bannerADStatus);

            PrefUtils.putInt("preference:click", configBean.click);

            // Ad unit IDs come from string resources, not from the server bean; screen and launch
            // both get full_ad_id.
            PrefUtils.putString("preference:screen_id", getResources().getString(R.string.full_ad_id));
            PrefUtils.putString("preference:launch_id", getResources().getString(R.string.full_ad_id));

            PrefUtils.putString("preference:admob_id", getResources().getString(R.string.admob_id));
            PrefUtils.putString("preference:banner_id", getResources().getString(R.string.banner_ad_unit_id));

            PrefUtils.putInt("preference:evaluateOpenCount", configBean.evaluateOpenCount);
            PrefUtils.putInt("preference:evaluateStatus", configBean.evaluateStatus);

            PrefUtils.putString("preference:comment", configBean.comment);

            PrefUtils.putString("preference:image_regex", configBean.imageRegex);

            PrefUtils.putString("preference:detail_regex", configBean.detailTitleRegex);

            // Decides whether the scrolling notice should be shown. Example: stored "A", server
            // "B": "B" is stored and the flag set true. Server "A" again: the method returns and
            // the flag keeps its earlier value. Server empty: the stored text stays and the flag
            // is written false.
            String scrollNotice = PrefUtils.getString("preference:scroll_notice");
            boolean showScrollNotice = false;
            if (!TextUtils.isEmpty(configBean.scrollNotice)) {
                if (TextUtils.isEmpty(scrollNotice) || !scrollNotice.equals(configBean.scrollNotice)) {
                    PrefUtils.putString("preference:scroll_notice", configBean.scrollNotice);
                    showScrollNotice = true;
                } else {
                    // unchanged notice keeps the stored show flag
                    return;
                }
            }
            PrefUtils.putBoolean("preference:show_scroll_notice",
                    showScrollNotice);
        }
    }

    private void checkMaintainNotice() {
        ConfigBean config = getConfigBean();

        // An empty notice closes any dialog this activity opened and clears the field; a non-empty
        // notice opens a dialog only when none is held, so a changed text does not replace a
        // dialog already showing.
        if (TextUtils.isEmpty(config.maintenanceNotice)) {
            if (mNoticeDialogFragment != null) {
                mNoticeDialogFragment.dismiss();
                mNoticeDialogFragment = null;
            }
        } else if (mNoticeDialogFragment == null) {
            // The dialog returned by the navigator is kept so a later empty notice can dismiss it.
            mNoticeDialogFragment = getNavigator().gotoShowNoticeDialog(config.maintenanceNotice);
            mNoticeDialogFragment.show(this);
        }
    }

    private void checkAppUpdate() {
        ConfigBean config = getConfigBean();
        // Without a config or a server version string there is nothing to compare, so no dialog is
        // shown.
        if (config == null || config.version == null) {
            return;
        }

        String currentVer = BuildConfig.VERSION_NAME;
        String version = config.version;

        String[] currentVerArr = currentVer.split("\\.");
        String[] verArr = version.split("\\.");
        // Only versions of exactly three dot-separated parts are compared; anything else, such as
        // "1.10", skips the check. Each part must be plain digits for Integer.parseInt.
        if (currentVerArr != null
                && currentVerArr.length == 3
                && verArr != null
                && verArr.length == 3) {
            boolean needUpdate = false;
            // Compares part by part and stops at the first difference. Example: current 1.2.3,
            // server 1.3.0: part 0 is equal, part 1 gives 2 < 3, so needUpdate is true. Server
            // 1.1.9 gives 2 > 1, so false; equal versions end the loop still false.
            for (int i = 0; i < 3; i++) {
                int current = Integer.parseInt(currentVerArr[i]);
                int latest = Integer.parseInt(verArr[i]);
                if (current != latest) {
                    needUpdate = current < latest;
                    break;
                }
            }
            if (needUpdate) {
                // updateContent and isForceUpdate are passed through unchanged to the navigator's
                // update dialog.
                getNavigator().gotoUpdateDialog(this, config.updateContent, config.isForceUpdate);
            }
        }
    }
}
