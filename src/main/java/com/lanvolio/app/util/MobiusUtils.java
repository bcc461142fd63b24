/*
 * Turns stored preference values into yes/no decisions about watching or downloading on mobile
 * data, asking for a store review, and showing launch, full-screen or banner ads. Each check reads
 * its values fresh from PrefUtils on every call, so changes to the preferences take effect on the
 * next call. The ad checks share one click threshold.
 */
package com.lanvolio.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.data.utils.PrefUtils;

public class MobiusUtils {

    /**
     * @return the screen's width/height in pixels
     */
    public static int[] calculateScreenPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] { dm.widthPixels, dm.heightPixels };
    }

    /**
     * On Wi-Fi this returns true whatever the stored setting is. On any other connection it
     * returns the stored watch setting.
     */
    public static boolean watchCartonByMobile() {
        boolean showCarton = PrefUtils.getBoolean("preference:setting_watch");
        if (NetUtil.isWifiConnected(AndroidApplication.getAppContext())) {
            showCarton = true;
        }
        return showCarton;
    }

    /**
     * On Wi-Fi this returns true whatever the stored setting is. Otherwise it returns the stored
     * download setting.
     */
    public static boolean downloadCartonByMobile() {
        boolean downloadCarton = PrefUtils.getBoolean("preference:setting_download");
        if (NetUtil.isWifiConnected(AndroidApplication.getAppContext())) {
            downloadCarton = true;
        }
        return downloadCarton;
    }

    /**
     * True only when the evaluate status is 1, store success is false, and the click count has
     * reached the open count. For example, status 1 with no success and 3 clicks against a count
     * of 3 gives true, while 2 clicks gives false.
     */
    public static boolean showStoreComment(){
        int evaluateStatus = PrefUtils.getInt("preference:evaluateStatus");
        boolean storeSuccess = PrefUtils.getBoolean("preference:store_success", false);

        if(evaluateStatus == 1 && !storeSuccess){
            int clickNumber = PrefUtils.getInt("preference:to_store_numbers");
            int evaluateOpenCount = PrefUtils.getInt("preference:evaluateOpenCount");
            if (clickNumber >= evaluateOpenCount) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only for status 1 and an ads counter at or above the shared click threshold. Any other
     * status returns false without reading the counters.
     */
    public static boolean showFullAds(){
        int screenAdsStatus = PrefUtils.getInt("preference:screen_ads_status");

        if(screenAdsStatus == 1){
            int clickNumber = PrefUtils.getInt("preference:screen_ads_numbers");
            int doClick = PrefUtils.getInt("preference:click");
            if (clickNumber >= doClick) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the full-screen check, compared against the same click threshold.
     */
    public static boolean showLaunchAds(){
        int launchAdsStatus = PrefUtils.getInt("preference:launch_ads_status");

        if(launchAdsStatus == 1){
            int clickNumber = PrefUtils.getInt("preference:launch_ads_numbers");
            int doClick = PrefUtils.getInt("preference:click");
            if (clickNumber >= doClick) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule again, with the banner status and banner counter.
     */
    public static boolean showBannerAds(){
        int bannerAdsStatus = PrefUtils.getInt("preference:banner_ads_status");

        if(bannerAdsStatus == 1){
            int clickNumber = PrefUtils.getInt("preference:banner_ads_numbers");
            int doClick = PrefUtils.getInt("preference:click");
            if (clickNumber >= doClick) {
                return true;
            }
        }
        return false;
    }


}
