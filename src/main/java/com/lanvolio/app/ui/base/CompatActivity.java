/*
 * Base activity that gives every screen a fixed lifecycle. onCreate registers it with AppModel,
 * and the overridden setContentView builds an LceeHelper that owns the content, loading, empty,
 * error and title views. AndroidAnnotations then calls initComponent after injection, and after
 * views are bound it runs initLayout, initData, network monitoring and EventBus registration;
 * onDestroy releases these through the release hooks. Back presses, keyboard changes and finish
 * are passed on to attached CompatFragment instances, and onlyou drops repeated Rx work for a task
 * key while one is alive. Every method that uses mLceeHelper needs setContentView to have run
 * first.
 */
package com.lanvolio.app.ui.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanvolio.app.analysis.AnalysisManager;
import com.lanvolio.app.util.LiveUtils;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app_base.R;
import com.lanvolio.component.uiframework.mvp.RxMvpView;
import com.lanvolio.core.AppModel;
import com.lanvolio.core.log.PrintLog;
import com.lanvolio.core.utils.NetworkUtils;
import com.lanvolio.data.utils.EventBus;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;

import rx.Observable;
import rx.functions.Action1;

/**
 * 基类AppCompatActivity，基本所有Activity的一些功能处理
 * <p/>
 */
@EActivity
public abstract class CompatActivity extends RxAppCompatActivity implements RxMvpView {
    /**
     * Layout that ensureTitleView installs when the title view is first needed.
     */
    private static int DefaultTitleLayoutId = R.layout.base_toolbar;

    protected String TAG = getClass().getSimpleName();

    @SystemService
    protected AudioManager mAudioManager;

    /**
     * 是否已经注册rxbus
     */
    private boolean mHasRegisterRxBus;

    private Handler mUiHandler;
    private boolean mOnCreate;
    /**
     * 是否已经完成标题设置，避免重复设置
     */
    private boolean mToolbarSet = false;
    /**
     * 是否暂停
     */
    private boolean mIsPaused;

    /**
     * Maps a task key to the live Observable built by onlyou; because the reference is weak, a
     * chain that has been collected frees its key even if it never unsubscribed.
     */
    private HashMap<String, WeakReference<Observable>> mObservables = new HashMap<>();

    /************************
     * SETUP HELPER STARTS
     ************************/
    private LceeHelper mLceeHelper;
    private TitleView mTitleView;
    /************************
     * SETUP HELPER ENDS
     ************************/

    /*****************************
     * NETWORK MONITORING STARTS
     *****************************/
    private boolean mEnableNetworkMonitor;

    protected void enableNetworkMonitor() {
        // Must be called before afterViews, because initNetworkMonitor reads this flag only once,
        // there; releaseNetworkMonitor reads it again in onDestroy.
        mEnableNetworkMonitor = true;
    }

    private NetworkUtils.NetworkListener mNetworkListener;
    private boolean mNetworkAvail;

    private void initNetworkMonitor() {
        if (mEnableNetworkMonitor) {
            mNetworkListener = (available, info) -> {
                try {
                    // networkFlip compares against the previous state, which starts as false, so a
                    // first callback with available true reports a flip. mNetworkAvail is updated
                    // after the hook runs, even if the hook throws.
                    onNetworkChanged(available, mNetworkAvail != available, info.type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mNetworkAvail = available;
            };
            NetworkUtils.addNetworkListener(mNetworkListener);
        }
    }

    protected void onNetworkChanged(boolean available, boolean networkFlip, int type) {
    }

    private void releaseNetworkMonitor() {
        if (mEnableNetworkMonitor) {
            NetworkUtils.removeNetworkListener(mNetworkListener);
        }
    }
    /*****************************
     * NETWORK MONITORING ENDS
     *****************************/

    /**
     * 检查直播权限
     */
    public void checkLivePermissions() {
        // If the request does not report camera and microphone as granted, a toast is shown and
        // the activity finishes; a grant leaves it running.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe((Action1<Boolean>) hasPermission -> {
                    if (!hasPermission) {
                        Toaster.showNative("使用该功能需要启用相机和录音权限");
                        finish();
                    }
                });

    }

    /**
     * 拦截音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed whenever AudioManager was injected, adjusting the stream from
        // getVolumeControlStream with the system volume UI shown. The key stays consumed even if
        // the adjustment throws. Other keys, or a missing AudioManager, fall through to the
        // default handling.
        if (mAudioManager != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    try {
                        mAudioManager.adjustStreamVolume(getVolumeControlStream(), AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    try {
                        mAudioManager.adjustStreamVolume(getVolumeControlStream(), AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /*****************************
     * SETUP HELPER DELEGATES STARTS
     *****************************/
    void superSetContentView(@LayoutRes int layoutResId) {
        // Exposes the platform setContentView, because the override below does not call it.
        super.setContentView(layoutResId);
    }

    /**
     * 对框架的一些状态显示都在这里
     *
     * @param viewState 状态
     * @param args      参数
     */
    public void setState(ViewState viewState, Object... args) {
        // setState, showState and hideState all forward to LceeHelper.showState and differ only in
        // the two flags passed: true/true, true/false and false/false. hideState passes no
        // arguments.
        mLceeHelper.showState(viewState, true, true, args);
    }

    public void showState(ViewState viewState, Object... args) {
        mLceeHelper.showState(viewState, true, false, args);
    }

    protected void hideState(ViewState viewState) {
        mLceeHelper.showState(viewState, false, false);
    }

    public View getEmptyView() {
        return mLceeHelper.getEmptyView();
    }

    public View getErrorView() {
        return mLceeHelper.getErrorView();
    }

    public View getContentView() {
        return mLceeHelper.getContentView();
    }

    public View getLoadingView() {
        return mLceeHelper.getLoadingView();
    }

    public View setEmptyLayout(@LayoutRes int resId) {
        return mLceeHelper.setEmptyLayout(resId);
    }

    public void setEmptyText(@StringRes int strId) {
        mLceeHelper.setEmptyText(strId);
    }

    public void setEmptyText(String msg) {
        mLceeHelper.setEmptyText(msg);
    }

    public void setEmptyIcon(@DrawableRes int drawableId) {
        mLceeHelper.setEmptyIcon(drawableId);
    }

    public void setEmptyIconAndText(@DrawableRes int drawableId, @StringRes int strId) {
        mLceeHelper.setEmptyIconAndText(drawableId, strId);
    }

    public View setLoadingLayout(@LayoutRes int resId) {
        return mLceeHelper.setLoadingLayout(resId);
    }

    public View setErrorLayout(@LayoutRes int resId) {
        return mLceeHelper.setErrorLayout(resId);
    }
    /*****************************
     * SETUP HELPER DELEGATES ENDS
     *****************************/

    /********************************************
     * KEYBOARD VISIBILITY HANDLE STARTS
     ********************************************/
    private boolean mKeyboardOpened;

    /**
     * 开启键盘显示事件；
     * 需要事先设置android:windowSoftInputMode="adjustResize"，否则上面的View会滚动屏幕而不是自身缩小。
     * 把需要的监听KeyboardVisibilityEvent注册到当前Activity即可；
     * 当键盘可见状态发生变化时，首先通过onKeyboardVisibilityChanged()通知当前Activity，
     * 然后再把该回调分发到通过getSupportFragmentManager().getFragments()
     * 所获取到的相关CompatFragment实例对象中（必须设置handleKeyboardVisible为true）
     */
    protected void enableKeyboardVisibilityHandle() {
        KeyboardVisibilityEvent.setEventListener(CompatActivity.this, isOpen -> {
            // Each visibility change updates mKeyboardOpened, calls the activity hook, and then
            // forwards the change to every attached CompatFragment whose isHandleKeyboardVisible
            // is true.
            mKeyboardOpened = isOpen;
            onKeyboardVisibilityChanged(isOpen);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CompatFragment) {
                        CompatFragment compatFragment = (CompatFragment) fragment;
                        if (compatFragment.isHandleKeyboardVisible()) {
                            compatFragment.onKeyboardVisibilityChanged(isOpen);
                        }
                    }
                }
            }
        });
    }

    public boolean isKeyboardOpened() {
        return mKeyboardOpened;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down while the keyboard is open is examined. A touch that lands in a
        // visible view tagged "dispatch" is passed on unchanged. Otherwise, if the touch falls
        // outside the focused view, or outside its parent when that parent is tagged "input", the
        // keyboard is hidden and the event is consumed so the view beneath does not also receive
        // it.
        if (mKeyboardOpened && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (!dispatchClickView((ViewGroup) getContentView(), ev)) {
                // 父View标记为input时，以父View的区域判断
                if (v != null && ((View) v.getParent()).getTag() != null && ((View) v.getParent()).getTag().equals("input")) {
                    v = (View) v.getParent();
                }
                if (isShouldHideKeyboard(v, ev)) {
                    LiveUtils.hideIme(this);
                    return true; //隐藏了之后直接返回true，让他不要再继续接收事件
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean dispatchClickView(ViewGroup root, MotionEvent ev) {
        // Children are walked from last to first, so views drawn on top are tested first.
        // Invisible children are skipped. The first visible, touched ViewGroup without the tag
        // decides the result by recursion, so the siblings below it are never checked.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View v = root.getChildAt(i);
            boolean isTouch = isTouch(ev, v);
            if (v.isShown()) {
                if (isTouch && "dispatch".equals(v.getTag())) {
                    return true;
                }
                if (v instanceof ViewGroup && isTouch) {
                    return dispatchClickView((ViewGroup) v, ev);
                }
            }
        }
        return false;
    }

    private boolean isTouch(MotionEvent ev, View v) {
        // Compares the event's x and y against the view's visible rectangle in global coordinates.
        Rect tmpRect = new Rect();
        v.getGlobalVisibleRect(tmpRect);
        // 获得view的下,左,上,右坐标.
        return tmpRect.contains((int) ev.getX(), (int) ev.getY());
    }

    /**
     * 判断点击位置是否不在EditText里面
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // A null focused view gives false, so the keyboard is left open.
        if (v != null) {

            Rect tmpRect = new Rect();
            v.getGlobalVisibleRect(tmpRect);
            // 获得view的下,左,上,右坐标.

            return !tmpRect.contains((int) ev.getX(), (int) ev.getY());
        }
        return false;
    }

    // 交由子类处理能响应键盘显示事件
    protected void onKeyboardVisibilityChanged(boolean isOpen) {

    }

    /********************************************
     * KEYBOARD VISIBILITY HANDLE ENDS
     ********************************************/

    @Override
    public void onBackPressed() {
        //如果fragment处理了返回事件,就不关闭当前的Activity
        boolean backPressed = false;
        // Each CompatFragment is asked in turn, and the first one that returns true stops the loop
        // and keeps the activity open. If none handles it, finishAfterTransition plays any exit
        // transition before finishing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof CompatFragment) {
                    boolean handlePressed = ((CompatFragment) fragment).onBackPressed();
                    if (handlePressed) {
                        backPressed = true;
                        break;
                    }
                }
            }
        }

        if (backPressed == false) {
            ActivityCompat.finishAfterTransition(this);
        }

    }

    /**
     * 简单处理fragment的显示和隐藏
     */
    public void hideFragment(int id) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(id);
        if (fragment != null) {
            hideFragment(fragment);
        }
    }

    public void showFragment(int containerViewId, Fragment fragment) {
        showFragment(containerViewId, fragment, false);
    }

    public void showFragment(int id) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(id);
        if (fragment != null) {
            showFragment(fragment);
        }
    }

    /**
     * @param other 是否隐藏其他的fragment
     */
    public void showFragment(int containerViewId, Fragment fragment, boolean other) {
        // A fragment that is already added is only shown; otherwise it is added with its class
        // name as tag. Both commits allow state loss and run asynchronously.
        FragmentTransaction ft = fragment.isAdded() ? getSupportFragmentManager().beginTransaction().show(fragment) : getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();
        if (other) {
            // With other set, every fragment of a different class is hidden unless its tag is
            // "publish"; fragments of the same class as the one shown are left alone. For example,
            // showing a FeedFragment hides a visible ChatFragment but not a second FeedFragment.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return;
            }
            int size = fragments.size();
            for (int i = size - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f == null) {
                    continue;
                }
                //不把自己隐藏
                if (!f.getClass().getName().equals(fragment.getClass().getName())) {
                    String tag = f.getTag();
                    //tag为publish的不隐藏
                    if (tag == null || !tag.equals("publish")) {
                        hideFragment(f);
                    }
                }
            }
        }
    }

    public void showFragment(Fragment fragment, boolean other) {
        showFragment(android.R.id.content, fragment, other);
    }

    public void showFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    public void hideFragment(Fragment fragment) {
        // A hide is committed only for a visible fragment, so repeated calls add no transactions.
        if (fragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Matches the simple class name, not the tag that showFragment sets, and skips null slots.
     */
    public boolean isAddedFragment(String fragmentName) {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = size - 1; i >= 0; i--) {
                if (list.get(i) == null || list.get(i).getClass() == null) {
                    continue;
                }
                if (list.get(i).getClass().getSimpleName().equals(fragmentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setRefreshing(boolean active) {
        mLceeHelper.setRefreshing(active);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Chains composed with this transformer are unsubscribed when the DESTROY event arrives.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate. mOnCreate marks the first onResume that
        // follows creation.
        AppModel.registerActivity(this);
        super.onCreate(savedInstanceState);
        PrintLog.i(TAG, "onCreate");
        mOnCreate = true;
    }

    /**
     * 页面统计使用的名称，子类可重写
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    @Override
    public void finish() {
        // CompatFragments are notified before the activity starts finishing; exceptions from them
        // are printed and ignored.
        onActivityFinish();
        super.finish();
    }

    protected void onActivityFinish() {
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CompatFragment) {
                        CompatFragment compatFragment = (CompatFragment) fragment;
                        compatFragment.onActivityFinish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate only clears mOnCreate; each later resume clears
        // mIsPaused and calls onResumeFromPause.
        if (!mOnCreate) {
            mIsPaused = false;
            onResumeFromPause();
        } else {
            mOnCreate = false;
        }
        // A subclass whose getPageName returns null skips the page start and end events, but
        // AnalysisManager.onResume and onPause still run.
        if (getPageName() != null) {
            AnalysisManager.onPageStart(getPageName());
        }
        AnalysisManager.onResume(CompatActivity.this);

    }

    protected void onResumeFromPause() {
    }

    @Override
    protected void onPause() {
        // Set before super.onPause, so isPaused already reads true while pausing proceeds.
        mIsPaused = true;

        super.onPause();

        if (getPageName() != null) {
            AnalysisManager.onPageEnd(getPageName());
        }
        AnalysisManager.onPause(CompatActivity.this);
    }

    @Override
    protected void onDestroy() {
        // All cleanup steps share one try, so an exception stops every step after it; for example,
        // a throwing releaseData skips unregistering EventBus and the network listener.
        // super.onDestroy still runs through finally.
        try {
            removeAllPost();
            releaseData();
            releaseLayout();
            releaseComponent();
            unregisterEventBus();
            releaseNetworkMonitor();
            AppModel.removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    protected void releaseData() {
    }

    protected void releaseLayout() {
    }

    protected void releaseComponent() {
    }

    /************************
     * SETUP HELPER STARTS
     ************************/
    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Replaces the platform call: the layout goes to a new LceeHelper. When the class carries
        // @PullToRefresh, the helper is set up with pull-to-refresh and refreshes are routed to
        // onRefreshing. Calling this again replaces the helper.
        mLceeHelper = new LceeHelper(this, layoutResId);
        boolean canPullToRefresh = canPullToRefresh();
        mLceeHelper.setup(canPullToRefresh);
        if (canPullToRefresh) {
            mLceeHelper.setOnRefreshListener(this::onRefreshing);
        }
    }

    protected void onRefreshing() {

    }

    protected boolean canPullToRefresh() {
        // Checks the runtime class of this instance for the annotation.
        return getClass().isAnnotationPresent(PullToRefresh.class);
    }


    protected TitleView getTitleView() {
        ensureTitleView();
        return mTitleView;
    }

    private void ensureTitleView() {
        // On first use this installs the default title layout and takes the helper's title view.
        // The toolbar becomes the support action bar only once, tracked by mToolbarSet, with the
        // action bar's own title turned off. If the toolbar is not available yet, the next call
        // tries again.
        if (mTitleView == null) {
            setTitleLayout(DefaultTitleLayoutId);
            mTitleView = mLceeHelper.getTitleView();
        }
        //延迟设置
        if (!mToolbarSet && mTitleView != null && mTitleView.getToolbar() != null) {
            setSupportActionBar(mTitleView.getToolbar());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbarSet = true;
        }

    }

    public void setTitleText(CharSequence text) {
        getTitleView().setTitleText(text);
    }

    public void setTitleLayout(@LayoutRes int layoutId) {
        mLceeHelper.setTitleLayout(layoutId);
    }
    /************************
     * SETUP HELPER ENDS
     ************************/

    @AfterInject
    protected void afterInject() {
        try {
            // initComponent runs after injection and before views are bound; its exceptions are
            // printed and dropped.
            PrintLog.i(TAG, "initComponent");
            initComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void afterViews() {
        try {
            // A failure in initLayout skips initData and initNetworkMonitor, but the EventBus
            // registration below still happens.
            initLayout();
            initData();
            initNetworkMonitor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerEventBus();
    }

    private void registerEventBus() {
        // Records whether registration happened, so onDestroy unregisters only in that case.
        mHasRegisterRxBus = EventBus.registerIfNeed(CompatActivity.this);
    }

    private void unregisterEventBus() {
        if (mHasRegisterRxBus) {
            EventBus.unregister(CompatActivity.this);
        }
    }

    protected abstract void initComponent();

    protected abstract void initLayout();

    protected abstract void initData();

    public <T> Observable.Transformer<T, T> onlyou(String task) {
        return tObservable -> {
            // The check runs when the transformer is applied, not when the chain is subscribed. If
            // a live observable is stored under the task, the new chain becomes empty and
            // completes without emitting. Otherwise the chain is wrapped so that unsubscribing
            // frees the key, and then it is stored. For example, applying onlyou("load") twice
            // before the first chain unsubscribes makes the second chain do nothing.
            WeakReference<Observable> observableWeakReference = mObservables.get(task);
            if (observableWeakReference != null && observableWeakReference.get() != null) {
                //对于重复叠加的task,返回empty,永远不会执行
                return Observable.empty();
            }
            Observable<T> observable = tObservable.doOnUnsubscribe(() -> mObservables.remove(task));
            mObservables.put(task, new WeakReference<Observable>(observable));
            return observable;
        };
    }

    private void ensureHandler() {
        if (mUiHandler == null) {
            // The handler is created lazily on the main looper, so posted runnables run on the UI
            // thread whichever thread calls post.
            mUiHandler = new Handler(Looper.getMainLooper());
        }
    }

    protected void post(Runnable runnable) {
        ensureHandler();
        mUiHandler.post(runnable);
    }


    protected void post(Runnable runnable, long delayMillis) {
        ensureHandler();
        mUiHandler.postDelayed(runnable, delayMillis);
    }

    protected void post(Runnable runnable, Object token) {
        ensureHandler();
        // Posting with a token at the current uptime lets removePost(token) cancel just that
        // group; the delayed form adds the delay to the current uptime.
        mUiHandler.postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    protected void post(Runnable runnable, Object token, long delayMillis) {
        ensureHandler();
        mUiHandler.postAtTime(runnable, token, delayMillis + SystemClock.uptimeMillis());
    }

    protected void removeAllPost() {
        if (mUiHandler != null) {
            // A null token removes every pending callback and message of this handler.
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

    protected void removePost(Runnable runnable) {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(runnable);
        }
    }

    protected void removePost(Object token) {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(token);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets and AND-NOT clears only the translucent-status bit, leaving the other window
            // flags as they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public Context getContext() {
        // Satisfies RxMvpView by returning the activity itself.
        return this;
    }
}
