/*
 * Splash screen that counts launches for several preference-driven features, may show a
 * full-screen ad, and then moves to the main screen. initLayout bumps each enabled counter, starts
 * the ad load and starts a countdown of about five seconds. Two flags coordinate the two ways out.
 * If the countdown ends before an ad is shown, skip is set, the app goes home and a later-loaded
 * ad is not shown. If an ad is shown first, showAds makes the countdown's end do nothing, and
 * going home waits until the ad is closed.
 */
package com.lanvolio.app.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.data.utils.PrefUtils;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@EActivity(R.layout.activity_flash)
public class FlashActivity extends BaseActivity {

    final String TAG = FlashActivity.class.getName();
    private InterstitialAd mInterstitialAd;

    /**
     * Set once the countdown has sent the user home; onAdLoaded checks it so an ad arriving late
     * is not shown over the main screen.
     */
    private boolean skip = false;
    /**
     * Set just before an ad is shown; it makes skipToHome do nothing, so home is then reached only
     * from onAdClosed.
     */
    private boolean showAds = false ;

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initLayout() {
        // Each counter is incremented only while its status preference equals 1; for example, a
        // launch counter at 3 becomes 4 on this launch. Any other status value leaves the counter
        // unchanged.
        if (PrefUtils.getInt("preference:launch_ads_status") == 1) {
            PrefUtils.putInt("preference:launch_ads_numbers", PrefUtils.getInt("preference:launch_ads_numbers") + 1);
        }
        if (PrefUtils.getInt("preference:screen_ads_status") == 1) {
            PrefUtils.putInt("preference:screen_ads_numbers", PrefUtils.getInt("preference:screen_ads_numbers") + 1);
        }
        if (PrefUtils.getInt("preference:banner_ads_status") == 1) {
            PrefUtils.putInt("preference:banner_ads_numbers", PrefUtils.getInt("preference:banner_ads_numbers") + 1);
        }
        if (PrefUtils.getInt("preference:evaluateStatus") == 1) {
            PrefUtils.putInt("preference:to_store_numbers", PrefUtils.getInt("preference:to_store_numbers") + 1);
        }
        // The ad load starts before the countdown, so the two run side by side and the flags
        // decide which one leads home.
        _initInterstitialAd();
        // Ticks 0..5 map to a countdown of 5..0. take(6) completes after the tick at about 5
        // seconds, then skipToHome runs. doOnCompleted sits after observeOn, so it runs on the main
        // thread, as the ad callbacks do. Destroying the screen before then ends the countdown.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 5L - aLong;
                    }
                })
                .take(6)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        skipToHome();
                    }
                })
                .compose(this.<Long>bindUntilDestroy())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                    }
                });

    }

    @Override
    protected void initData() {

    }

    private void skipToHome(){
        // Navigates only if no ad has been shown; otherwise onAdClosed does it.
        if (!showAds){
            skip = true;
            _toHome();
        }
    }

    private void _toHome(){
        // Finishing after starting the main activity removes the splash screen from the back
        // stack.
        getNavigator().gotoMainActivity(this);
        finish();
    }

    private void _initInterstitialAd() {
        // With launch ads turned off, no ad object is created, and only the countdown leads home.
        if (!MobiusUtils.showLaunchAds()){
            return;
        }
        mInterstitialAd = new InterstitialAd(this);
        String launchId = PrefUtils.getString("preference:launch_id");
        // Falls back to the ad unit id in resources when the preference holds none.
        if (TextUtils.isEmpty(launchId)){
            launchId = getResources().getString(R.string.full_ad_id);
        }
        mInterstitialAd.setAdUnitId(launchId);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("A6F8393FD6CE6BCAF56928461AF38472")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i(TAG, "onAdLoaded");
                // If the countdown has already gone home, the ad is loaded but never shown.
                if (!skip){
                    showAds = true ;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.i(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.i(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.i(TAG, "onAdClosed");
                // Once showAds is set, closing the ad is the only way home.
                _toHome();
            }
        });
        // Shows the ad at once if it is already loaded. Otherwise a second request, without test
        // devices, is made only when no load is in progress or finished.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                AdRequest aRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(aRequest);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops a late onAdLoaded or onAdClosed from showing an ad or
        // starting the main screen again after this activity is gone.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
    }
}
