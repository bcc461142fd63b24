package com.lanvolio.app.util.rxjava;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.lanvolio.app.util.ProgressDialogMaker;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.core.utils.AppUtils;
import com.lanvolio.core.utils.UiHandler;
import com.lanvolio.data.entity.Result;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.exception.LiveLoginOverdueException;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import java.lang.ref.WeakReference;

/**
 * {@link UiSubscriber} can show a "waiting-progress-dialog" while the task runs,
 * and can toast the returned message or the error.
 * You can use one of {@link UiSubscriber#showProgress(boolean)}, {@link UiSubscriber#showProgress(Context, boolean)},
 * {@link UiSubscriber#showProgress(Context, String, boolean)} or {@link UiSubscriber#showProgress(Context, int, boolean)}
 * to change its config.
 */
public abstract class UiSubscriber<T> extends RxSubscriber<T> {
    /**
     * Returns a subscriber whose onNext does nothing. The constructor's defaults still apply, so
     * errors are still toasted.
     */
    public static <T> UiSubscriber<T> empty() {
        return new UiSubscriber<T>() {
            @Override
            protected void onNext(T t, int code) {
            }
        };
    }

    /**
     * Held weakly so this subscriber does not keep the context alive. If the context has been
     * collected by the time the dialog would show, no dialog appears.
     */
    private WeakReference<Context> mContextRef;

    /**
     * if the task show a "waiting-progress-dialog",this param define the dialog's message.
     */
    private String mProgressMessage;

    /**
     * if the task show a "waiting-progress-dialog",this param define the dialog can be cancel.
     */
    private boolean mProgressCancelable;

    /**
     * if the task show a "waiting-progress-dialog" or not.
     */
    private boolean mShowProgress;
    /**
     * Non-null only between showProgress() and hideProgress(). Null means no dialog is held.
     */
    private AlertDialog mProgressDialog;

    /**
     * show progress after {@link UiSubscriber#onStart()} some mill second to prevent showing littile progress.
     */
    private long mShowProgressDelay;

    /**
     * Every subscriber starts with error toasting on. Call toastError(false) to turn it off.
     */
    public UiSubscriber() {
        toastError(true);
        checkSuccess();
    }

    /**
     * Ask to display the "waiting progress dialog" with an empty message when doing the observable.
     *
     * @param context    the {@link android.content.Context}
     * @param cancelable true if the dialog is cancelable:
     *                   <ul>
     *                   <li>true: The dialog can be cancelled by the user.
     *                   Cancelling it calls {@link #onCancel()} and unsubscribes.
     *                   </li>
     *                   <li>false: opposite behavior
     *                   </li>
     *                   </ul>
     * @return this subscriber instance
     * @see #showProgress(boolean)
     * @see #showProgress(Context, String, boolean)
     */
    public UiSubscriber<T> showProgress(Context context, boolean cancelable) {
        return showProgress(context, "", cancelable);
    }


    /**
     * Ask to display the "waiting progress dialog" when doing the observable.
     *
     * @param show true for showing.
     * @return this subscriber instance
     * @see #showProgress(Context, boolean)
     */
    public UiSubscriber<T> showProgress(boolean show) {
        // Sets only the flag. Without a context from another overload, showProgress() finds no
        // context and shows nothing.
        mShowProgress = show;
        return this;
    }

    /**
     * Ask to display the "waiting progress dialog" when doing the observable:
     *
     * @param context         the {@link Context}
     * @param progressMessage the message
     * @param cancelable      true if the dialog is cancelable:
     *                        <ul>
     *                        <li>true: The dialog can be cancelled by the user.
     *                        Cancelling it calls {@link #onCancel()} and unsubscribes.
     *                        </li>
     *                        <li>false: opposite behavior
     *                        </li>
     *                        </ul>
     * @return this subscriber instance
     */
    public UiSubscriber<T> showProgress(Context context, String progressMessage, boolean cancelable) {
        mShowProgress = true;
        mProgressMessage = progressMessage;
        mProgressCancelable = cancelable;
        mContextRef = new WeakReference<>(context);
        return this;
    }

    /**
     * Delay in milliseconds before the dialog appears. A value of 0 or less means the dialog shows
     * at onStart.
     */
    public UiSubscriber<T> setProgressDelay(long delay) {
        mShowProgressDelay = delay;
        return this;
    }

    public UiSubscriber<T> setProgressDelay() {
        return setProgressDelay(500);
    }

    /**
     * Ask to display the "waiting progress dialog" when doing the observable,
     * with the message taken from a string resource.
     *
     * @param context       the {@link Context}
     * @param messageResId the message resource id
     * @param cancelable    true if the dialog is cancelable:
     *                      <ul>
     *                      <li>true: The dialog can be cancelled by the user.
     *                      Cancelling it calls {@link #onCancel()} and unsubscribes.
     *                      </li>
     *                      <li> false: opposite behavior
     *                      </li>
     *                      </ul>
     * @return this subscriber instance
     */
    public UiSubscriber<T> showProgress(Context context, int messageResId, boolean cancelable) {
        // If getString throws, mShowProgress stays true. The message, cancelable flag and context
        // keep their earlier values.
        try {
            mShowProgress = true;
            mProgressMessage = context.getString(messageResId);
            mProgressCancelable = cancelable;
            mContextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Does nothing when no context was given or the context has been collected.
     */
    private void showProgress() {
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (context != null) {
            mProgressDialog = ProgressDialogMaker.make(mContextRef.get(), mProgressMessage, mProgressCancelable);
            // Order matters. onCancel runs while the subscription is still active, unsubscribe
            // then stops further callbacks, and hideProgress dismisses the dialog and clears the
            // context.
            mProgressDialog.setOnCancelListener(dialog -> {
                try {
                    onCancel();
                    unsubscribe();
                    hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Can run more than once because a null dialog is skipped. Clearing the context means no later
     * dialog can show until a showProgress overload with a context is called again.
     */
    private void hideProgress() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
        mContextRef = null;
    }


    /**
     * see {@link UiSubscriber#shouldToastError(LiveException)}
     */
    private boolean mToastError = false;
    /**
     * if toast the 'msg' field back to client.
     * "toat" means "a tooltip of android".
     *
     * @see #toastError(boolean)
     * @see #doOnNext(Object, int)
     */
    private boolean mToastMsg = false;
    private boolean mToastNativeMsg = false;

    /**
     * if toast the error msg to client when the subscriber fail
     *
     * @param toast true if you want to show the error msg
     * @return this subscriber instance
     * @see #doOnError(LiveException)
     * @see #shouldToastError(LiveException)
     */
    public UiSubscriber<T> toastError(boolean toast) {
        mToastError = toast;
        return this;
    }

    public UiSubscriber<T> toastMsg() {
        mToastMsg = true;
        return this;
    }

    public UiSubscriber<T> toastMsg(boolean toast) {
        mToastMsg = toast;
        return this;
    }

    public UiSubscriber<T> toastNativeMsg() {
        // Also turns on mToastMsg.
        mToastMsg = true;
        mToastNativeMsg = true;
        return this;
    }

    @Override
    public void onStart() {
        // A delayed show is posted with this as its token so onCompleted can remove it. Otherwise
        // the dialog is built at once on the main thread, or posted there, because Android dialogs
        // need the UI thread.
        if (mShowProgress) {
            if (mShowProgressDelay > 0) {
                UiHandler.postDelayed(() -> {
                    // Show dialog only if still subscribed
                    if (!isUnsubscribed() && mShowProgress)
                        showProgress();
                }, this, mShowProgressDelay);
            } else if (AppUtils.isMainThread()) {
                showProgress();
            } else {
                UiHandler.post(this::showProgress);
            }
        }
    }

    @Override
    public void onCompleted() {
        // mShowProgress is cleared so a delayed show that still runs skips the dialog.
        // remove(this) drops callbacks posted with this token.
        if (mShowProgress) {
            mShowProgress = false;
            UiHandler.remove(this);
            hideProgress();
        }
    }

    @Override
    protected void doOnNext(T data, int code) {
        // Only Response and Result carry a message. Any other type, or a null message, shows no
        // toast.
        if (mToastMsg) {
            String msg = null;
            if (data instanceof Response) {
                msg = ((Response) data).getMessage();
            } else if (data instanceof Result) {
                msg = ((Result) data).getMessage();
            }
            if (msg != null) {
                Toaster.showNative(msg);
            }
        }
    }

    /**
     * Toasts the error message when error toasting is enabled,
     * except for a {@link LiveLoginOverdueException}.
     *
     * @param exception the exception that this subscriber throw.
     * @see #shouldToastError(LiveException)
     */
    @Override
    protected void doOnError(LiveException exception) {
        // Both the flag and the overridable hook must allow the toast. A LiveLoginOverdueException
        // is never toasted here. Exceptions thrown while toasting are caught and only printed.
        if (mToastError && shouldToastError(exception)) {
            try {
                if (!(exception instanceof LiveLoginOverdueException)) {
                    Toaster.showNative(exception.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the dialog's cancel listener before unsubscribe. The default does nothing.
     */
    protected void onCancel() {
        // Override
    }

    /**
     * if toast the error information back to client.
     *
     * @param e the exception that this subscriber throw.
     * @return true or false.
     * @see #doOnError(LiveException)
     */
    protected boolean shouldToastError(LiveException e) {
        // The default toasts every error. Subclasses can filter by exception type.
        return true;
    }
}
