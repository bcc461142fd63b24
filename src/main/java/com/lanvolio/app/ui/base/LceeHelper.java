/*
 * Builds the loading, content, empty and error screen for an activity or a fragment, and switches
 * between those states. setup inflates a base layout, with or without a pull-to-refresh wrapper,
 * and fills its content stub with the caller's layout. The other state views sit in ViewStubs and
 * are inflated lazily, either through the set...Layout methods or the first time showState makes
 * them visible. Each view is cached in a field once inflated, because an inflated ViewStub leaves
 * the hierarchy and cannot be found again. setup must run before any other method, since every
 * stub is looked up in the root view it creates.
 */
package com.lanvolio.app.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvolio.app.util.refresh.SwipeRefresh;
import com.lanvolio.app_base.R;

class LceeHelper {

    private ViewGroup mFragmentContainer;//如果view是fragment

    private CompatActivity mActivity;
    private Fragment mFragment;
    private SwipeRefresh mRefreshView;
    private LayoutInflater mLayoutInflater;
    /**
     * mView is the root of the base layout and stays null until setup; the other view fields stay
     * null until their stub is inflated.
     */
    private View mView,
            titleView,
            contentWrap,//标题之外唯一的view
            emptyView,
            errorView,
            loadingView,
            contentView;
    /**
     * Layout that setupContentView puts into the content stub.
     */
    private int mContentLayoutResID;
    private Context mContext;

    /**
     * Fragment variant: the root is inflated with attachToRoot false, so the container only
     * supplies layout parameters and adding the root to a parent is left to the caller.
     */
    public LceeHelper(Fragment fragment, ViewGroup fragmentContainer, int contentLayoutResID) {
        this.mFragment = fragment;
        mContext = fragment.getActivity();
        this.mFragmentContainer = fragmentContainer;
        mContentLayoutResID = contentLayoutResID;
        mLayoutInflater = LayoutInflater.from(mFragment.getContext());
    }

    /**
     * Activity variant: setup installs the base layout as the activity's content and finds the
     * root in it by id.
     */
    public LceeHelper(CompatActivity activity, int contentLayoutResID) {
        this.mActivity = activity;
        mContext = activity;
        mContentLayoutResID = contentLayoutResID;
        mLayoutInflater = mActivity.getLayoutInflater();
    }

    /**
     * A second call returns the first root, even if refresh differs. With refresh true, the cast
     * below relies on lcee_content_wrap being a SwipeRefresh in the refresh layout.
     */
    View setup(boolean refresh) {
        if (mView != null) return mView;
        if (mActivity != null) {
            mActivity.superSetContentView(refresh ? R.layout.base_lcee_with_refresh : R.layout.base_lcee);
            mView = mActivity.findViewById(R.id.lcee_main);
        } else if (mFragment != null) {
            mView = mLayoutInflater.inflate(
                    refresh ? R.layout.base_lcee_with_refresh : R.layout.base_lcee
                    , mFragmentContainer, false);
        }
        // Content is inflated before contentWrap is looked up; both the refresh view and the title
        // margin work on contentWrap.
        setupContentView();
        contentWrap = mView.findViewById(R.id.lcee_content_wrap);
        if (refresh) {
            mRefreshView = (SwipeRefresh) contentWrap;
        }
        return mView;
    }

    /**
     * Does nothing unless setup ran with refresh true. The SwipeRefresh onLoading callback is
     * ignored, so only pull-down refresh reaches the listener.
     */
    void setOnRefreshListener(final OnRefreshListener listener) {
        if (mRefreshView != null) {
            mRefreshView.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.onRefresh();
                }

                @Override
                public void onLoading() {
                }
            });
        }
    }

    /**
     * Only the end of a refresh is forwarded: false calls completeFreshSuccess, and true does
     * nothing here.
     */
    void setRefreshing(boolean refreshing) {
        if (mRefreshView != null && !refreshing) {
            mRefreshView.completeFreshSuccess();
        }
    }

    /**
     * The stub is swapped for the caller's layout. If that layout's root has a background, the
     * background is moved onto the base root, so it covers the whole base layout and not just the
     * content area.
     */
    private void setupContentView() {
        ViewStub stub = (ViewStub) mView.findViewById(R.id.lcee_stub_content);
        if (stub != null) {
            stub.setLayoutResource(mContentLayoutResID);
            contentView = stub.inflate();
            Drawable background = contentView.getBackground();
            if (background != null) {
                contentView.setBackground(null);
                mView.setBackground(background);
            }
        }
    }

    /**
     * Later calls return the cached title and ignore titleRes. After inflating, contentWrap is
     * pushed down by titlebar_size so the content starts below the title bar rather than under it.
     */
    View setTitleLayout(@LayoutRes int titleRes) {
        if (titleView != null) return titleView;
        setViewStubLayoutRes(R.id.lcee_stub_titlebar, titleRes);
        titleView = inflateViewStub(R.id.lcee_stub_titlebar);
        if (contentWrap != null) {
            ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) contentWrap.getLayoutParams();
            layout.topMargin = this.mContext.getResources().getDimensionPixelSize(R.dimen.titlebar_size);
        }
        return titleView;
    }

    /**
     * Empty, loading and error use the same pattern: the first call sets the stub's layout and
     * inflates it, and later calls return the cached view.
     */
    View setEmptyLayout(@LayoutRes int emptyRes) {
        if (emptyView != null) return emptyView;
        setViewStubLayoutRes(R.id.lcee_stub_empty, emptyRes);
        emptyView = inflateViewStub(R.id.lcee_stub_empty);
        return emptyView;
    }

    View setLoadingLayout(@LayoutRes int loadingRes) {
        if (loadingView != null) return loadingView;
        setViewStubLayoutRes(R.id.lcee_stub_loading, loadingRes);
        loadingView = inflateViewStub(R.id.lcee_stub_loading);
        return loadingView;
    }

    View setErrorLayout(@LayoutRes int errorRes) {
        if (errorView != null) return errorView;
        setViewStubLayoutRes(R.id.lcee_stub_error, errorRes);
        errorView = inflateViewStub(R.id.lcee_stub_error);
        return errorView;
    }

    /**
     * These setters inflate the empty view if needed and then fill its lcee_empty_text view. If
     * the empty stub has no layout resource, the call has no effect.
     */
    void setEmptyText(@StringRes int stringResId) {
        ensureEmptyView();
        setEmptyArgs(stringResId);
    }

    void setEmptyText(String text) {
        ensureEmptyView();
        setEmptyArgs(text);
    }

    void setEmptyIcon(@DrawableRes int drawableResId) {
        ensureEmptyView();
        setEmptyArgs(drawableResId);
    }

    void setEmptyIconAndText(@DrawableRes int drawableResId, @StringRes int stringResId) {
        ensureEmptyView();
        setEmptyArgs(drawableResId, stringResId);
    }

    private void ensureEmptyView() {
        if (emptyView == null) emptyView = inflateViewStub(R.id.lcee_stub_empty);
    }

    /**
     * Each int is classified by its resource type: a string resource becomes the text, and any
     * other id becomes the top compound drawable. Example: setEmptyIconAndText(icon, text) passes
     * two ints; the icon's type name is not "string", so it goes on top, and the text id sets the
     * text.
     */
    private void setEmptyArgs(Object... args) {
        if (args == null) {
            return;
        }
        if (emptyView != null) {
            TextView emptyTxv = ((TextView) emptyView.findViewById(R.id.lcee_empty_text));
            if (emptyTxv != null) {
                for (Object arg : args) {
                    if (arg instanceof Integer) {
                        int id = ((int) arg);
                        if ("string".equals(mContext.getResources().getResourceTypeName(id))) {
                            emptyTxv.setText(id);
                        } else {
                            emptyTxv.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
                        }
                    } else if (arg instanceof CharSequence) {
                        emptyTxv.setText(((CharSequence) arg));
                    }
                }
            }
        }
    }

    /**
     * A stub that was already inflated is no longer found, so calling this after inflation changes
     * nothing.
     */
    private void setViewStubLayoutRes(@IdRes int id, @LayoutRes int layoutRes) {
        ViewStub stub = (ViewStub) mView.findViewById(id);
        if (stub != null) {
            stub.setLayoutResource(layoutRes);
        }
    }

    /**
     * Returns null when the stub is absent, which happens once it has been inflated, or when its
     * layout resource is 0.
     */
    private View inflateViewStub(@IdRes int id) {
        ViewStub stub = (ViewStub) mView.findViewById(id);
        return stub != null && stub.getLayoutResource() != 0 ? stub.inflate() : null;
    }

    View getView() {
        return mView;
    }

    /**
     * The cast requires the title layout's root to implement TitleView; the result is null until a
     * title is inflated.
     */
    TitleView getTitleView() {
        return (TitleView) titleView;
    }

    View getEmptyView() {
        return emptyView;
    }

    View getErrorView() {
        return errorView;
    }

    View getContentView() {
        return contentView;
    }

    View getLoadingView() {
        return loadingView;
    }

    /**
     * Hiding before a title exists inflates nothing; showing inflates the stub with whatever
     * layout it already has.
     */
    void setTitleViewVisible(boolean visible) {
        if (visible && titleView == null) titleView = inflateViewStub(R.id.lcee_stub_titlebar);
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //当前的状态
    private ViewState mCurrentState = ViewState.REST;

    /**
     * With all true, only the view that matches state is shown and the rest are hidden; with
     * enable false, every view is hidden and any refresh is finished. Example: showState(ERROR,
     * true, true) shows the error view, hides content, loading and empty, and calls
     * setRefreshing(false). With all false, only the view for state is toggled and the others keep
     * their visibility. obj reaches the empty view only on this path, and REST matches no case.
     */
    public void showState(ViewState state, boolean enable, boolean all, Object... obj) {
        if (all) {
            setContentViewVisible(ViewState.COMPLETED == state & enable);
            setLoadingViewVisible(ViewState.LOADING == state & enable);
            setErrorViewVisible(ViewState.ERROR == state & enable);
            setEmptyViewVisible(ViewState.EMPTY == state & enable);
            setRefreshing(enable & ViewState.REFRESH == state);
        } else {
            switch (state) {
                case LOADING:
                    setLoadingViewVisible(enable);
                    break;
                case REFRESH:
                    setRefreshing(enable);
                    break;
                case COMPLETED:
                    setContentViewVisible(enable);
                    break;
                case ERROR:
                    setErrorViewVisible(enable);
                    break;
                case EMPTY:
                    setEmptyViewVisible(enable, obj);
                    break;
            }
        }
        // Recorded on every call, including calls with enable false.
        mCurrentState = state;
    }

    /**
     * The view is inflated lazily, and only when it is being shown; hiding a view that was never
     * inflated is a no-op. The loading, error and empty helpers below follow the same rule.
     */
    private void setContentViewVisible(boolean visible) {
        if (visible && contentView == null)
            contentView = inflateViewStub(R.id.lcee_stub_content);
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setLoadingViewVisible(boolean visible) {
        if (visible && loadingView == null)
            loadingView = inflateViewStub(R.id.lcee_stub_loading);
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setErrorViewVisible(boolean visible) {
        if (visible && errorView == null)
            errorView = inflateViewStub(R.id.lcee_stub_error);
        if (errorView != null) {
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Arguments are applied even when hiding. With no extra arguments, args is an empty array, so
     * the text and icon stay as they were.
     */
    private void setEmptyViewVisible(boolean visible, Object... args) {
        if (visible && emptyView == null)
            emptyView = inflateViewStub(R.id.lcee_stub_empty);
        if (emptyView != null) {
            if (args != null) {
                setEmptyArgs(args);
            }
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Callback for a user pull-to-refresh, adapted from the SwipeRefresh listener in
     * setOnRefreshListener.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
