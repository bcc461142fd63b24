/*
 * Base dialog fragment that adds itself to a given activity, either normally or in immersive mode.
 * It runs initComponent after injection, then initLayout and initData after views are bound, and
 * runs the release hooks when dismiss is called. A dismiss listener set from outside is called
 * from onDismiss after the framework handling.
 */
package com.lanvolio.app.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.lanvolio.app_base.R;
import com.lanvolio.core.log.PrintLog;
import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public abstract class CompatDialog extends RxAppCompatDialogFragment {

    protected final String TAG = getClass().getSimpleName();
    private DialogInterface.OnDismissListener mOnDismissListener;
    private boolean mImmersive;

    public <T extends View> T findView(@IdRes int id) {
        // Unchecked cast to the caller's type; getView() is null until the fragment's view exists.
        return (T) getView().findViewById(id);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // For showImmersive the window starts non-focusable; showImmersive clears the flag after
        // copying the activity's system UI visibility to the dialog.
        if (mImmersive) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return dialog;
    }


    protected void setFullScreen() {
        setStyle(STYLE_NO_TITLE, R.style.LiveDialog_Full);
    }

    public void show(FragmentActivity activity) {
        PrintLog.d(TAG, "show");
        // The tag includes toString, which makes it distinct per instance; the commit allows state
        // loss and runs asynchronously.
        activity.getSupportFragmentManager().beginTransaction().add(this, "dialog_" + this.toString()).commitAllowingStateLoss();
    }

    public void showImmersive(FragmentActivity activity) {
        try {
            mImmersive = true;
            // commitNow makes getDialog available on the next line. Any failure, such as a missing
            // dialog, is printed and leaves mImmersive set.
            activity.getSupportFragmentManager().beginTransaction().add(this, "dialog_" + this.toString()).commitNowAllowingStateLoss();
            getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The release hooks run only when dismiss itself is called; a cancel, such as the back
        // key, reaches onDismiss and skips them.
        dismissAllowingStateLoss();
        releaseData();
        releaseLayout();
        releaseComponent();
    }

    protected void releaseData() {

    }

    protected void releaseComponent() {

    }

    protected void releaseLayout() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
    }

    @UiThread
    protected void finishActivity() {
        try {
            // @UiThread makes the call run on the UI thread; an exception, for example when there
            // is no activity, is printed.
            ActivityCompat.finishAfterTransition(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterInject
    protected void afterInject() {
        // Unlike afterViews, exceptions from initComponent are not caught here.
        initComponent();
    }

    @AfterViews
    protected void afterViews() {
        try {
            initLayout();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initComponent();

    protected abstract void initLayout();

    protected abstract void initData();
}
