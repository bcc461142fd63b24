/*
 * Shows settings: a login or logout row whose label follows UserService, two check boxes saved as
 * preference booleans, a cache-size readout with a clear action, and a feedback link. initLayout
 * reads the stored flags and the cache size once. onResumeFromPause refreshes only the login
 * label, so coming back from the login screen updates it. The check boxes save their state on
 * every change through the CheckedChange handlers.
 */
package com.lanvolio.app.ui.activity;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.DataCleanManager;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.PrefUtils;

import javax.inject.Inject;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    /**
     * Package-visible so the injector can assign it; it is read by both updateLoginView and the
     * logout click.
     */
    @Inject
    UserService mUserService;

    @ViewById(R.id.tv_logout)
    TextView tvLogout;
    @ViewById(R.id.cb_enable_watch)
    AppCompatCheckBox cbEnableWatch;
    @ViewById(R.id.cb_enable_download)
    AppCompatCheckBox cbEnableDownload;
    @ViewById(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @ViewById(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Override
    protected void initComponent() {
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        getTitleView().setTitleText(R.string.setting_title);
        getTitleView().setupBackNavIcon(v -> finish());

        updateLoginView();

        // Both flags default to false when unset. The keys must stay identical to the ones written
        // in enableWatch and enableDownload.
        boolean watchEnable = PrefUtils.getBoolean("preference:setting_watch", false);
        boolean downloadEnable = PrefUtils.getBoolean("preference:setting_download", false);
        cbEnableWatch.setChecked(watchEnable);
        cbEnableDownload.setChecked(downloadEnable);

        try {
            // An error while measuring the cache is printed and swallowed; the size text then
            // keeps its layout value, as it also does when the result is empty.
            String totalSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
            if (!TextUtils.isEmpty(totalSize)) {
                tvCacheSize.setText(totalSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResumeFromPause() {
        // Refreshes only the login label, since logging in happens on another screen while this
        // one is paused.
        updateLoginView();
    }

    private void updateLoginView() {
        if (mUserService.isLogined()) {
            tvLogout.setText(R.string.setting_login_out);
        } else {
            tvLogout.setText(R.string.setting_login_in);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Click
    ///////////////////////////////////////////////////////////////////////////
    @Click({R.id.tv_logout, R.id.tv_call_back, R.id.rl_clear_cache})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_cache:
                // The label is set to a fixed "0M" instead of being measured again after cleaning.
                DataCleanManager.cleanApplicationData(this);
                tvCacheSize.setText("0M");
                Snackbar.make(tvCacheSize, R.string.setting_cache_tip, Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.tv_call_back:
                getNavigator().gotoFeedBackActivity(this);
                break;
            case R.id.tv_logout:
                // When logged in, the row logs out: it clears the user state, shows a toast,
                // switches the label at once, and also signs out of the Facebook LoginManager
                // session. When logged out, the same row opens the login screen.
                if (mUserService.isLogined()) {
                    mUserService.setUserLogout();
                    Toaster.showNative(getString(R.string.setting_login_out_tip));
                    tvLogout.setText(R.string.setting_login_in);
                    LoginManager.getInstance().logOut();
                } else {
                    getNavigator().gotoLoginActivity(this);
                }
                break;
        }
    }

    @CheckedChange({R.id.cb_enable_watch})
    public void enableWatch(boolean checked) {
        // Saves on every toggle, so the stored flag always matches the box's last state without a
        // separate save step.
        PrefUtils.putBoolean("preference:setting_watch", checked);
    }

    @CheckedChange({R.id.cb_enable_download})
    public void enableDownload(boolean checked) {
        PrefUtils.putBoolean("preference:setting_download", checked);
    }
}
