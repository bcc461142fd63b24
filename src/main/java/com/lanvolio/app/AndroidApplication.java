/*
 * Sets up each app process when Android creates the Application object. It first stores the
 * context and builds the Dagger component, which injects the user service. It then configures
 * preferences, Realm, crash reporting and screen sizes in every process. Only the main process
 * goes on to load the saved or bundled config and start feedback, ads, Twitter, Facebook and the
 * Fresco image pipeline. The statics set here (context, component, config, pixel sizes) are read
 * elsewhere through static getters, so they hold real values only after onCreate has run.
 */
package com.lanvolio.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.ads.MobileAds;
import com.lanvolio.app.di.AppComponent;
import com.lanvolio.app.di.DaggerAppComponent;
import com.lanvolio.app.di.module.ApplicationModule;
import com.lanvolio.app.util.LoginUtils;
import com.lanvolio.core.AppModel;
import com.lanvolio.core.log.PrintLog;
import com.lanvolio.core.thread.ExecutorServiceHelp;
import com.lanvolio.core.utils.AppUtils;
import com.lanvolio.core.utils.DensityUtils;
import com.lanvolio.core.utils.ToastUtils;
import com.lanvolio.data.config.ClickEvents;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.http.bean.ConfigBean;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.PrefUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.twitter.sdk.android.core.Twitter;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class AndroidApplication extends MultiDexApplication {

    /**
     * Set at the very start of onCreate so getAppContext returns the application; it is null
     * before that.
     */
    private static Context appInstance;
    private ApplicationInfo mAppInfo;

    /**
     * Screen size in pixels, filled by initPixels in every process; zero until onCreate has run.
     */
    public static int mWidthPixels;
    public static int mHeightPixels;
    /**
     * Cover size is a third of the screen width with the screen's aspect ratio; see initPixels for
     * a worked example.
     */
    public static int mCoverWidthPixels;
    public static int mCoverHeightPixels;
    public static int mLargePixels;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        PrintLog.setPrintLogEnabled(BuildConfig.DEBUG);
        // Start and end tracking bracket all of the init work, so its total time is measured under
        // one tag.
        PrintLog.startTimeTrack("AndroidApplication-onCreate");
        initModules();
        PrintLog.endTimeTrack("AndroidApplication-onCreate");
    }

    /**
     * Built once per process in initInAllProcess; getHttpClient and getAppComponent depend on it.
     */
    private static AppComponent sAppComponent;

    /**
     * Loaded by checkConfig in the main process only and replaced by updateConfigBean; stays null
     * in other processes or after a failed parse.
     */
    private static ConfigBean mConfigBean;

    private void initModules() {
        // Shared setup must run first, because the main-process steps use the injected
        // mUserService and the PrefUtils context it sets up.
        initInAllProcess();
        initMainProcess();
    }

    private void initMainProcess() {
        // Extra processes of this app get only the shared setup and skip every SDK started below.
        if (!AppUtils.isMainProcess(this)) {
            return;
        }
        checkConfig();
        initFeedbackService();
        initAdMob();
        Twitter.initialize(this);
        FacebookSdk.sdkInitialize(this);
        // Images decode in Java on heap buffers, so Fresco loads no native library; a host that
        // gives the app no native library folder (a JVM host) gets an empty SoLoader.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());

        // Toast context and EventBus registration are handed to ExecutorServiceHelp rather than
        // run inline here.
        ExecutorServiceHelp.executeDisplay(this::initAsync);
    }

    /**
     * Filled by sAppComponent.inject(this); it is package-private so the members injector in this
     * package can assign it.
     */
    @Inject
    UserService mUserService;

    private void initAsync() {
        ToastUtils.setApplicationContext(this);
        EventBus.register(this);
    }

    private void initInAllProcess() {
        AppModel.setApplication(this);
        PrefUtils.setApplicationContext(this);
        sAppComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Injection must follow the build and come before initBugly and the main-process steps,
        // which read mUserService.
        sAppComponent.inject(this);
        LoginUtils.setUserService(sAppComponent.USER_SERVICE());
        LoginUtils.setLoginFlow(sAppComponent.LOGIN_FLOW());
        initRealm();
        initBugly();
        initPixels();
        _initReaderPage();
    }

    private void _initReaderPage(){
        // Runs on every launch in every process, so values stored under these keys are reset each
        // start: left taps go to the previous page and right taps to the next, in both page and
        // stream modes.
        PrefUtils.putBoolean("pref_reader_hide", true);
        PrefUtils.putInt("pref_reader_page_click_left", ClickEvents.EVENT_PREV_PAGE);
        PrefUtils.putInt("pref_reader_page_click_right", ClickEvents.EVENT_NEXT_PAGE);
        PrefUtils.putInt("pref_reader_stream_click_left", ClickEvents.EVENT_PREV_PAGE);
        PrefUtils.putInt("pref_reader_stream_click_right", ClickEvents.EVENT_NEXT_PAGE);
        PrefUtils.putInt("pref_reader_stream_turn", DataConstants.Preference.READER_TURN_ATB);
    }

    private void initAdMob() {
        PrefUtils.getString("preference_config");
        // Reads the bundled config.json directly, not mConfigBean, so a config saved in
        // preferences does not change the ad id.
        String jsonSetting_assets = getFromAssets(this, "config.json");
        ConfigBean configBean = null;
        try {
            configBean = LoganSquare.parse(jsonSetting_assets, ConfigBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String logMessage = "初始化 ";
        // Falls back to the admob_id manifest meta-data when parsing failed or the config has no
        // adkeys block.
        if (configBean != null && configBean.adkeys != null) {
            MobileAds.initialize(this, configBean.adkeys.admobID);
            logMessage += "config admob = " + configBean.adkeys.admobID;
        } else {
            MobileAds.initialize(this, getMeta("admob_id"));
            logMessage += "manifest admob";
        }
        PrintLog.d(AndroidApplication.class.getSimpleName(), logMessage);
    }

    private void initBugly() {
        // Any exception here, including from meta-data or the user id, is printed and swallowed,
        // so crash-report setup cannot stop startup.
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            // Uploads happen only from the main process; other processes still start the crash
            // reporter.
            strategy.setUploadProcess(AppUtils.isMainProcess(this));
            CrashReport.initCrashReport(this, getMeta("bugly_app_id"), BuildConfig.DEBUG, strategy);
            CrashReport.setUserId("" + mUserService.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads ApplicationInfo with manifest meta-data on the first call and caches it in mAppInfo,
     * then returns the string stored under key.
     */
    public String getMeta(String key) {
        try {
            if (mAppInfo == null) {
                mAppInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAppInfo.metaData.getString(key);
    }

    private void initFeedbackService() {
        FeedbackAPI.init(this);
        // Uses the current user's nickname as the default contact, which relies on mUserService
        // having been injected earlier.
        FeedbackAPI.setDefaultUserContactInfo(mUserService.getUserInfo().getNickName());
        FeedbackAPI.setTranslucent(true);
        FeedbackAPI.setBackIcon(R.drawable.common_nav_back);
        FeedbackAPI.setTitleBarHeight(DensityUtils.dp2px(this, 44));
    }

    private void initRealm() {
        Realm.init(this);
        // If a model change needs a migration, deleteRealmIfMigrationNeeded deletes panda.realm
        // and recreates it empty instead of migrating it, so changing model classes or this schema
        // version loses local data.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("panda.realm")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    private void initPixels() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        mWidthPixels = metrics.widthPixels;
        mHeightPixels = metrics.heightPixels;
        // Example: a 1080x1920 screen gives a cover width of 360 and a cover height of
        // 360*1920/1080 = 640.
        mCoverWidthPixels = (mWidthPixels / 3);
        mCoverHeightPixels = (mCoverWidthPixels * mHeightPixels) / mWidthPixels;
        // Twice the screen area, for example 2*1080*1920 = 4147200 for a 1080x1920 screen.
        mLargePixels = 2 * metrics.widthPixels * metrics.heightPixels;
    }

    /**
     * Throws NullPointerException if called before onCreate has built the component.
     */
    public static OkHttpClient getHttpClient() {
        return sAppComponent.OK_HTTP_CLIENT();
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static Context getAppContext() {
        return appInstance;
    }

    public static String getAppSecret() {
        return "";
    }

    public static String getAppKey() {
        return "";
    }

    /**
     * Joins the lines without their line breaks. On an open or read error it prints the exception
     * and returns what was read so far. Try-with-resources closes the reader.
     */
    public String getFromAssets(Context context, String fileName) {
        String result = "";
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(fileName)))) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Never returns null: with no loaded config, each call returns a new ConfigBean that is not
     * stored.
     */
    public static ConfigBean getConfigBean() {
        if (mConfigBean == null) {
            return new ConfigBean();
        }
        return mConfigBean;
    }

    /**
     * Parses at most once per process, and the saved preference wins over the bundled asset, which
     * is used only when the preference is null. On a parse error mConfigBean stays null.
     */
    private void checkConfig() {
        if (mConfigBean == null) {
            String jsonSetting = PrefUtils.getString("preference_config");
            if (jsonSetting == null) {
                jsonSetting = getFromAssets(this, "config.json");
            }
            try {
                mConfigBean = LoganSquare.parse(jsonSetting, ConfigBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null argument is ignored. The new value is only held in memory; nothing here writes it to
     * preferences.
     */
    public static void updateConfigBean(ConfigBean configBean) {
        if (configBean != null) {
            mConfigBean = configBean;
        }
    }

}
