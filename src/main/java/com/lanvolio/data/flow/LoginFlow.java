/*
 * Contract for starting a login and delivering its LoginResult either to a LoginCallback or
 * through an Observable, with a way to detach a callback.
 */
package com.lanvolio.data.flow;

import android.content.Context;

import com.lanvolio.data.entity.LoginResult;

import rx.Observable;

public interface LoginFlow {

    /**
     * Receives the finished LoginResult, so check isSuccess before reading its user info.
     */
    interface LoginCallback {
        void onLoginResult(LoginResult result);
    }

    /**
     * 登录并弹出登录界面
     *
     * @param context
     * @param callback
     */
    void startLoginDialog(Context context, LoginCallback callback);

    /**
     * 登录
     *
     * @param context
     * @param callback
     */
    void startLogin(Context context, LoginCallback callback);

    Observable<LoginResult> startLogin(Context context);

    void handleLoginResult(LoginResult loginResult);

    void removeCallback(LoginCallback callback);
}
