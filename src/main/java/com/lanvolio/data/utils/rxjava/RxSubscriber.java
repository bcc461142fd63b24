/*
 * Wraps an RxJava Subscriber so each item is validated before it reaches the subclass's indexed
 * onNext. Null items, and Result or Response items with a login-expired code or, depending on the
 * flags set through the fluent setters, a failing code or unusable data, become exceptions routed
 * through onError. onError converts them with ExceptionFactory, calls the indexed hooks and then
 * onCompleted. A login-overdue exception is also posted to EventBus.
 */
package com.lanvolio.data.utils.rxjava;

import com.lanvolio.data.config.ResultCode;
import com.lanvolio.data.entity.Result;
import com.lanvolio.data.event.LoginOverdueEvent;
import com.lanvolio.data.exception.ExceptionFactory;
import com.lanvolio.data.exception.LiveDataException;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.exception.LiveLoginOverdueException;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.utils.Checkable;
import com.lanvolio.data.utils.EventBus;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {

    /**
     * Zero-based position passed to the hooks; it advances after each delivered item and after
     * each error whose hooks finish.
     */
    private int mItemIndex = 0;
    /**
     * The hooks receive this count plus one, so the first error reports 1.
     */
    private int mErrorCount;
    /**
     * When set, login-expired codes are not turned into LiveLoginOverdueException and go through
     * the normal code checks instead.
     */
    private boolean mIgnoreLogin = false;
    /**
     * Requires a SUCCESS item to carry non-null data that also passes Checkable.check when it
     * implements Checkable.
     */
    private boolean mCheckData = false;
    /**
     * Turns a non-SUCCESS code into a LiveDataException instead of delivering the item.
     */
    private boolean mCheckSuccess = false;

    protected abstract void onNext(T data, int index);

    protected void doOnNext(T data, int index) {
    }

    protected void onError(LiveException e, int index, int errorCount) {
    }

    protected void doOnError(LiveException e) {
    }

    /**
     * The item handler does nothing, but the base class validation and error handling still run.
     */
    public static <T> RxSubscriber<T> empty() {
        return new RxSubscriber<T>() {
            @Override
            protected void onNext(T data, int index) {
            }
        };
    }

    public RxSubscriber<T> ignoreLogin() {
        mIgnoreLogin = true;
        return this;
    }

    /**
     * Sets both flags, whereas checkData(boolean) sets only the data flag.
     */
    public RxSubscriber<T> checkData() {
        mCheckData = true;
        mCheckSuccess = true;
        return this;
    }

    public RxSubscriber<T> checkData(boolean value) {
        mCheckData = value;
        return this;
    }

    public RxSubscriber<T> checkSuccess() {
        mCheckSuccess = true;
        return this;
    }

    public RxSubscriber<T> checkSuccess(boolean value) {
        mCheckSuccess = value;
        return this;
    }

    @Override
    public final void onError(Throwable e) {
        try {
            e.printStackTrace();
            LiveException liveException = ExceptionFactory.createWith(e);
            // Example: after two delivered items, the first error calls onError(ex, 2, 1).
            onError(liveException, mItemIndex, mErrorCount + 1);
            doOnError(liveException);
            mItemIndex++;
            mErrorCount++;
        } catch (Exception hookException) {
            hookException.printStackTrace();
        } finally {
            // This runs even when a hook fails, so onCompleted follows every error, including each
            // item that fails validation.
            onCompleted();
            // Tests the original throwable, so the login exception built by checkError is
            // broadcast here.
            if (e instanceof LiveLoginOverdueException) {
                LoginOverdueEvent loginOverdueEvent = new LoginOverdueEvent((LiveLoginOverdueException) e);
                EventBus.post(loginOverdueEvent);
            }
        }
    }

    @Override
    public final void onNext(T data) {
        // Validation runs before the try block, so a failed check goes to onError and never
        // reaches the item hooks.
        Exception exception = checkError(data);
        try {
            if (exception == null) {
                onNext(data, mItemIndex);
                doOnNext(data, mItemIndex);
                mItemIndex++;
            } else {
                exception.printStackTrace();
                onError(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Any other item type passes with no exception.
     */
    private Exception checkError(T data) {
        Exception exception = null;
        if (data == null) {
            // EXCEPTION is not a login code, so it gets the generic message.
            exception = new NullPointerException(getCodeErrorString(ResultCode.EXCEPTION));
        } else if (data instanceof Result) {
            exception = checkResult((Result) data);
        } else if (data instanceof Response) {
            exception = checkResponse((Response) data);
        }
        return exception;
    }

    private Exception checkResponse(Response subject) {
        int appCode = subject.getCode();
        String appDesc = subject.getMessage();
        // codes 6 and 7 mean the login has expired
        if (!mIgnoreLogin && (appCode == ResultCode.TOKEN_ERROR || appCode == ResultCode.REQ_LOGIN)) {
            return new LiveLoginOverdueException(getCodeErrorString(appCode));
        }
        Exception exception = null;
        // Example: a SUCCESS item with null data gives a LiveDataException carrying the item's
        // message, while non-null data that is not Checkable passes.
        if (appCode == ResultCode.SUCCESS && mCheckData) {
            boolean checkData;
            Object data = subject.getData();
            if (data == null) checkData = false;
            else if (data instanceof Checkable) {
                checkData = ((Checkable) data).check();
            } else checkData = true;
            if (!checkData) {
                exception = new LiveDataException(appDesc, appCode);
            }
        } else if (appCode != ResultCode.SUCCESS && mCheckSuccess) {
            exception = new LiveDataException(appDesc, appCode);
        }
        return exception;
    }

    private Exception checkResult(Result subject) {
        int appCode = subject.getResultCode();
        String appDesc = subject.getMessage();
        // codes 6 and 7 mean the login has expired
        if (!mIgnoreLogin && (appCode == ResultCode.TOKEN_ERROR || appCode == ResultCode.REQ_LOGIN)) {
            return new LiveLoginOverdueException(getCodeErrorString(appCode));
        }
        Exception exception = null;
        if (appCode == ResultCode.SUCCESS && mCheckData) {
            boolean checkData;
            Object data = subject.getData();
            if (data == null) checkData = false;
            else if (data instanceof Checkable) {
                checkData = ((Checkable) data).check();
            } else checkData = true;
            if (!checkData) {
                exception = new LiveDataException(appDesc, appCode);
            }
        } else if (appCode != ResultCode.SUCCESS && mCheckSuccess) {
            // Unlike checkResponse, a failing Result with no message produces no error and is
            // delivered as an item.
            if (appDesc == null) {
                return null;
            }
            exception = new LiveDataException(appDesc, appCode);
        }
        return exception;
    }

    /**
     * The two login codes get the relogin message; every other code gets the generic data error
     * message.
     */
    private String getCodeErrorString(int code) {
        String str;
        switch (code) {
            case ResultCode.TOKEN_ERROR:
            case ResultCode.REQ_LOGIN:
                str = "登录状态已过期，请重新登录";
                break;
            default:
                str = "数据出错了";
                break;
        }
        return str;
    }
}
