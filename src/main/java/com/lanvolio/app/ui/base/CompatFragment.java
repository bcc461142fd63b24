/*
 * Builds each view through an LceeHelper, which wraps the subclass layout with loading, empty,
 * error and title views and optional pull to refresh, then drives subclass hooks from the
 * lifecycle. onCreate and onCreateView raise a flag that onStart consumes, so afterViews runs
 * initLayout, initData, the network listener and event bus registration once per view.
 * onDestroyView releases data, layout, the network listener and pending posts, and onDestroy
 * unregisters the bus. Visibility combines a stored user-visible hint with the hidden state to
 * call onShow and onHide. Helpers post to a main-looper Handler and add, show, hide and remove
 * child fragments with state-loss-tolerant commits.
 */
package com.lanvolio.app.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvolio.app.analysis.AnalysisManager;
import com.lanvolio.app_base.R;
import com.lanvolio.component.uiframework.mvp.RxMvpView;
import com.lanvolio.core.log.PrintLog;
import com.lanvolio.core.utils.NetworkUtils;
import com.lanvolio.data.utils.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public abstract class CompatFragment extends RxFragment implements RxMvpView {
    /**
     * Taken once at construction from toString and used as the log tag.
     */
    protected final String TAG = toString();
    /**
     * Null until ensureTitleView first asks the helper, and reset for every new view so a rebuilt
     * view gets its own title bar.
     */
    private TitleView mTitleView;
    private LceeHelper mLceeHelper;

    /**
     * Set in onPause and cleared in onResume, so onResumeFromPause runs only when a pause came
     * before, never on the first resume.
     */
    private boolean mOnPaused;
    private boolean mOnCreate;
    private boolean mHasRegisterRxBus;

    /**
     * Only stored and read back through isHandleKeyboardVisible; onKeyboardVisibilityChanged is
     * never called from this class.
     */
    private boolean mHandleKeyboardVisible;
    private Handler mHandler;

    private boolean mEnableNetworkMonitor;
    /**
     * Starts false, so a first callback that reports the network as available counts as a change.
     */
    private boolean mNetworkAvail;
    private NetworkUtils.NetworkListener mNetworkListener;

    /**
     * Shadows the framework hint and starts true, so a fragment that never receives
     * setUserVisibleHint, such as one outside a pager, counts as visible.
     */
    private boolean mUserVisibleHint = true;

    /**
     * Inflated by ensureTitleView when getTitleView is called and no title view exists yet.
     */
    private static int DefaultTitleLayoutId = R.layout.base_toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Subclasses supply their layout through getLayoutId, and the helper inflates it into its
        // content area.
        mLceeHelper = new LceeHelper(this, container, layoutId);
        // A new helper has no title bar yet, and a view rebuilt without a new onCreate gets its
        // layout and data again at the next onStart.
        mTitleView = null;
        mToolbarSet = false;
        mOnCreate = true;

        boolean hasSwipeRefresh = canPullToRefresh();
        View view = mLceeHelper.setup(hasSwipeRefresh);

        if (hasSwipeRefresh) {
            // The listener exists only when pull to refresh is on. onRefreshing does nothing by
            // default, and setRefreshing(false) ends the indicator.
            mLceeHelper.setOnRefreshListener(() -> {
                onRefreshing();
            });
        }

        return view;
    }

    /**
     * Subclasses opt in with the PullToRefresh annotation, or override this method.
     */
    protected boolean canPullToRefresh() {
        return this.getClass().isAnnotationPresent(PullToRefresh.class);
    }

    /**
     * fragment是否显示
     */
    public boolean isShowing() {
        return getUserVisibleHint() && isResumed() && !isHidden();
    }

    protected void registerEventBus() {
        // Remembers whether this call registered, so unregisterEventBus only unregisters what was
        // registered here. A rebuilt view does not register a second time.
        if (!mHasRegisterRxBus)
            mHasRegisterRxBus = EventBus.registerIfNeed(this);
    }

    protected void unregisterEventBus() {
        if (mHasRegisterRxBus)
            EventBus.unregister(this);
    }

    /**
     * Any exception, for example one caused by a detached fragment, is printed and not rethrown.
     */
    @UiThread
    protected void finishActivity() {
        try {
            ActivityCompat.finishAfterTransition(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(FragmentActivity activity) {
        // Nothing is added once the activity is finishing or destroyed. Otherwise the fragment
        // goes over the activity's content view, tagged with its toString. commitAllowingStateLoss
        // still commits after state is saved, but the change may be lost on restore.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, this, toString())
                .commitAllowingStateLoss();
    }

    public void finish() {
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // No enter animation and a fade out on removal. A null activity throws here, and the
            // catch swallows the exception.
            transaction.setCustomAnimations(0, R.anim.fade_out);
            transaction.remove(this).commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            // The host must be a CompatActivity. A failed cast or a null activity is printed and
            // swallowed.
            getCompatActivity().hideFragment(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOnCreate = true;
    }

    @Override
    public void onStart() {
        PrintLog.i(TAG, "onStart: ");
        super.onStart();

        // mOnCreate is set in onCreate and onCreateView, so afterViews runs once for each view,
        // also for a view rebuilt without a new onCreate.
        if (mOnCreate) {
            mOnCreate = false;
            afterViews();
        }
    }

    @Override
    public void onResume() {
        PrintLog.i(TAG, "onResume: " + getUserVisibleHint());
        super.onResume();

        if (mOnPaused) {
            mOnPaused = false;

            // Subclass hook for coming back from a pause, such as a return from another screen.
            onResumeFromPause();
        }

        // super.setUserVisibleHint calls the framework method and not the override, so this step
        // only syncs the framework value and does not trigger a second onShow.
        if (!isHidden() && getUserVisibleHint()) {
            if (!super.getUserVisibleHint()) {
                super.setUserVisibleHint(true);
            }
            onShow();
        }

        // Page analytics start here and end in onPause, and only when a subclass returns a page
        // name.
        if (getPageName() != null) {
            AnalysisManager.onPageStart(getPageName());
        }
    }

    @Override
    public void onPause() {
        PrintLog.i(TAG, "onPause: ");

        super.onPause();

        mOnPaused = true;
        if (getPageName() != null) {
            AnalysisManager.onPageEnd(getPageName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        PrintLog.i(TAG, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);

        // A page a pager marked invisible does not report show or hide when its hidden state
        // changes.
        if (getUserVisibleHint()) {
            if (!hidden) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        PrintLog.i(TAG, "setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

        mUserVisibleHint = isVisibleToUser;
        // Before attach only the hint is stored. After attach the change calls onShow or onHide at
        // once. onResume may call onShow again, so onShow can run twice for one showing.
        if (getParentFragment() != null || getActivity() != null) {
            if (!isVisibleToUser) {
                onHide();
            } else {
                onShow();
            }
        }
    }

    protected String getPageName() {
        return null;
    }

    public CompatActivity getCompatActivity() {
        return ((CompatActivity) getActivity());
    }

    protected void onShow() {
        PrintLog.i(TAG, "onShow");
    }

    protected void onHide() {
        PrintLog.i(TAG, "onHide");
    }

    protected void setRefreshing(boolean isRefreshing) {
        // Valid only after onCreateView has created the helper; an earlier call throws a
        // NullPointerException.
        mLceeHelper.setRefreshing(isRefreshing);
    }

    protected void onRefreshing() {
    }

    /**
     * Acting back if you need it.
     */
    protected boolean onBackPressed() {
        // 交由需要的fragment覆写处理
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Children are asked in the child manager's list order. The first CompatFragment that
        // returns true consumes the press, and each child asks its own children the same way.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof CompatFragment) {
                    if (((CompatFragment) fragment).onBackPressed()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    protected void onActivityFinish() {
    }

    protected void onResumeFromPause() {
    }

    protected void onNetworkChanged(boolean isAvail, boolean isChanged, int netType) {
    }

    protected void onKeyboardVisibilityChanged(boolean isOpen) {
    }

    @Override
    public void onDestroyView() {
        // The subclass release hooks run before super.onDestroyView, while views still exist. The
        // network listener and queued posts go away with the view, so no callback reaches a
        // destroyed view. The bus registration lasts until onDestroy.
        releaseData();
        releaseLayout();

        releaseNetworkMonitor();
        releaseHandler();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseComponent();
    }

    protected void releaseData() {
    }

    protected void releaseLayout() {
    }

    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong type fails at the caller. getView is null outside
        // onCreateView to onDestroyView.
        return (T) getView().findViewById(id);
    }

    protected void releaseComponent() {
        unregisterEventBus();
    }

    // ********************  lcee helper methods start ***************************************

    public void setState(ViewState state, Object... args) {
        // setState and showState differ only in the last flag passed to the helper, and args is
        // ignored.
        mLceeHelper.showState(state, true, true);
    }

    public void showState(ViewState state, Object... args) {
        mLceeHelper.showState(state, true, false);
    }

    protected void hideState(ViewState state) {
        // Passing false as the second flag asks the helper to hide the state rather than show it.
        mLceeHelper.showState(state, false, false);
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

    public TitleView getTitleView() {
        // The first call inflates the default title layout and installs its toolbar as the support
        // action bar.
        ensureTitleView();
        return mLceeHelper.getTitleView();
    }

    private boolean mToolbarSet;

    private void ensureTitleView() {
        if (mTitleView == null) {
            setTitleLayout(DefaultTitleLayoutId);
            mTitleView = mLceeHelper.getTitleView();
        }
        // The support action bar is installed once per view. The host must be an
        // AppCompatActivity or the cast fails.
        if (!mToolbarSet && mTitleView != null && mTitleView.getToolbar() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mTitleView.getToolbar());
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Set once per view, so repeated getTitleView calls do not reinstall the action bar.
            // Any title text comes from the title layout, since the action bar title is turned
            // off.
            mToolbarSet = true;
        }
    }

    public View setTitleLayout(@LayoutRes int layoutId) {
        return mLceeHelper.setTitleLayout(layoutId);
    }

    public View setEmptyLayout(@LayoutRes int layoutId) {
        return mLceeHelper.setEmptyLayout(layoutId);
    }

    public void setEmptyText(@StringRes int emptyTextId) {
        mLceeHelper.setEmptyText(emptyTextId);
    }

    public void setEmptyText(String emptyText) {
        mLceeHelper.setEmptyText(emptyText);
    }

    public void setEmptyIcon(@DrawableRes int emptyDrawableId) {
        mLceeHelper.setEmptyIcon(emptyDrawableId);
    }// 显示icon

    // 显示icon和提示文本
    public void setEmptyIconAndText(@DrawableRes int emptyDrawableId,
                                    @StringRes int emptyTextId) {
        mLceeHelper.setEmptyIconAndText(emptyDrawableId, emptyTextId);
    }

    public View setLoadingLayout(@LayoutRes int layoutId) {
        return mLceeHelper.setLoadingLayout(layoutId);
    }

    public View setErrorLayout(@LayoutRes int layoutId) {
        return mLceeHelper.setErrorLayout(layoutId);
    }

    // ********************  lcee helper methods end ***************************************

    protected <T extends View> T viewById(@IdRes int resId) {
        return (T) getView().findViewById(resId);
    }

    @AfterInject
    protected void afterInject() {
        try {
            initComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initComponent();

    protected int getLayoutId() {
        return 0;
    }

    protected void afterViews() {
        // Layout comes before data so that data can bind to views. The listener and the bus come
        // last, so their callbacks find views and data ready.
        initLayout();
        initData();
        initNetworkMonitor();
        registerEventBus();
    }

    protected abstract void initLayout();

    protected abstract void initData();

    protected void enableKeyboardVisibilityHandle() {
        mHandleKeyboardVisible = true;
    }

    public boolean isHandleKeyboardVisible() {
        return mHandleKeyboardVisible;
    }

    private void ensureHandler() {
        if (mHandler == null) {
            // Created lazily and bound to the main looper, so posted runnables run on the UI
            // thread whatever thread posts them.
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    protected void post(Runnable runnable) {
        ensureHandler();
        mHandler.post(runnable);
    }

    protected void post(Runnable runnable, long delayMillis) {
        ensureHandler();
        mHandler.postDelayed(runnable, delayMillis);
    }

    protected void post(Runnable runnable, Object token) {
        ensureHandler();
        // postAtTime with the current uptime runs as soon as possible, and the token lets
        // removePost(token) cancel the runnable later.
        mHandler.postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    protected void post(Runnable runnable, Object token, long delayMillis) {
        ensureHandler();
        // Example: a delay of 500 schedules the runnable at the current uptime plus 500 ms.
        mHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    protected void removeAllPost() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected void removePost(Object token) {
        ensureHandler();
        mHandler.removeCallbacksAndMessages(token);
    }

    protected void removePost(Runnable runnable) {
        ensureHandler();
        mHandler.removeCallbacks(runnable);
    }

    protected void releaseHandler() {
        if (mHandler != null) {
            // The handler is kept, so posts made after onDestroyView still run.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected void enableNetworkMonitor() {
        mEnableNetworkMonitor = true;
    }

    private void initNetworkMonitor() {
        if (mEnableNetworkMonitor) {
            mNetworkListener = (available, networkInfo) -> {
                try {
                    // isChanged compares against the last stored value. Example: stored false,
                    // callback true gives isChanged true, and true is then stored. The value is
                    // stored even when onNetworkChanged throws.
                    onNetworkChanged(available, mNetworkAvail != available, networkInfo.type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mNetworkAvail = available;
            };
            // Added once per view from afterViews and removed in onDestroyView.
            // enableNetworkMonitor has to be called before afterViews runs.
            NetworkUtils.addNetworkListener(mNetworkListener);
        }
    }

    private void releaseNetworkMonitor() {
        if (mEnableNetworkMonitor) {
            NetworkUtils.removeNetworkListener(mNetworkListener);
        }
    }

    public void removeFragment(Class clazz) {
        // Finds children by their full class name, the tag that showFragment gives on add.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clazz.getName());
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏fragment
     *
     * @param resId
     */
    public void hideFragment(int resId) {
        Fragment fragment = getChildFragmentManager().findFragmentById(resId);
        if (fragment != null)
            hideFragment(fragment);
    }

    /**
     * 隐藏fragment
     */
    public void hideFragment(Fragment fragment) {
        // Only a child that is visible at the moment is hidden; a hidden or detached one is
        // skipped.
        if (fragment.isVisible())
            getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * 显示fragment
     */
    public void showFragment(int layoutId, Fragment fragment) {
        showFragment(layoutId, fragment, false);
    }

    /**
     * 显示fragment
     */
    public void showFragment(int resId) {
        Fragment fragment = getChildFragmentManager().findFragmentById(resId);
        if (fragment != null)
            showFragment(fragment);
    }

    /**
     * 显示fragment
     */
    public void showFragment(int layoutId, Fragment fragment, boolean hideOthers) {
        // An added fragment is only shown again. A new one is added to container layoutId, tagged
        // with its full class name.
        if (fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().add(layoutId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        }

        if (hideOthers) {
            // 过滤其他fragment
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments == null) {
                return;
            }
            // Every other child, by class name, is hidden, except children tagged "publish". The
            // requested fragment stays visible because it has the same class name.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment sub = fragments.get(i);
                if (sub != null && !sub.getClass().getName().equals(fragment.getClass().getName())) {
                    String tag = sub.getTag();
                    // 过滤发布
                    if (tag == null || !tag.equals("publish")) {
                        hideFragment(sub);
                    }
                }
            }
        }
    }

    /**
     * 显示fragment
     */
    public void showFragment(Fragment fragment, boolean hideOthers) {
        // Without a container id the helper's main area, lcee_main, is used.
        showFragment(R.id.lcee_main, fragment, hideOthers);
    }

    /**
     * 显示fragment
     */
    public void showFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    public boolean isAddedFragment(String fragmentName) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return false;
        }
        if (!fragments.isEmpty()) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment sub = fragments.get(i);
                // Matches on the simple class name, unlike the full-name tags above.
                // "HomeFragment" matches a class of that simple name in any package.
                if (sub != null && sub.getClass() != null && sub.getClass().getSimpleName().equals(fragmentName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
