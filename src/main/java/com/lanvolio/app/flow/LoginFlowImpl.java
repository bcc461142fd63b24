/*
 * Runs the login flow: the login screen opens only when none is already running, and callbacks
 * queue up until a result arrives. startLoginDialog and both forms of startLogin add their
 * callback to one shared list. handleLoginResult delivers the result to every queued callback and
 * then empties the list, so a callback hears at most one result. The Observable form wraps the
 * same callback path, emitting the result and completing when it arrives.
 */
package com.lanvolio.app.flow;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanvolio.app.ui.activity.LoginActivity_;
import com.lanvolio.core.AppModel;
import com.lanvolio.data.entity.LoginResult;
import com.lanvolio.data.flow.LoginFlow;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginFlowImpl implements LoginFlow {

    /**
     * Callbacks waiting for the next login result. Null is never added, but the same callback can
     * be added twice and is then called twice.
     */
    private List<LoginCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * 打开登录对话框 只有第一次才会跳转,以后就传递callback
     */
    @Override
    public void startLoginDialog(Context context, LoginCallback callback) {
        // If a login screen is already running, no second one opens, but the callback still joins
        // the list and waits for that screen's result.
        if (AppModel.getRunningActivitys(LoginActivity_.class).size() == 0) {
            LoginActivity_.IntentBuilder_ builder = LoginActivity_.intent(context);
            if (context instanceof Application) {
                //在非 Activity 的 context 里启动 Activity 必须添加 FLAG_ACTIVITY_NEW_TASK 否则报错 AndroidRuntimeException
                builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            builder.start();
        }
        if (callback != null) {
            mLoginCallbackList.add(callback);
        }
    }

    /**
     * rxjava 简化了通知流程
     */
    @Override
    public Observable<LoginResult> startLogin(Context context) {
        return Observable.create(new Observable.OnSubscribe<LoginResult>() {
            @Override
            public void call(final Subscriber<? super LoginResult> subscriber) {
                // The lambda becomes a queued callback, so nothing is emitted until
                // handleLoginResult runs. Because of subscribeOn below, this step runs on an
                // io-scheduler thread, not the caller's thread.
                startLogin(context, result -> {
                    try {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same path as startLoginDialog: the callback waits for the result that LoginActivity hands to
     * handleLoginResult when it closes.
     */
    @Override
    public void startLogin(Context context, LoginCallback callback) {
        startLoginDialog(context, callback);
    }

    @Override
    public void removeCallback(LoginCallback callback) {
        // Removes only the first matching entry, so a callback added twice still fires once.
        mLoginCallbackList.remove(callback);
    }

    @Override
    public void handleLoginResult(LoginResult result) {
        for (LoginCallback callback : mLoginCallbackList) {
            if (callback != null) {
                callback.onLoginResult(result);
            }
        }
        // Cleared after delivery, so a later login needs its callbacks registered again.
        mLoginCallbackList.clear();
    }

}
