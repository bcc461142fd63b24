/*
 * Gates Rx streams and plain callbacks behind a logged-in user, using a user service and a login
 * flow held in static fields. Both setters must run before any other method, because every path
 * reads those fields. When nobody is logged in, LoginSubscriber opens the login dialog on the
 * current activity and emits the resulting user. checkLogin, ensureLogin and doAfterLogin all
 * build on that one emission.
 */
package com.lanvolio.app.util;

import com.lanvolio.core.AppModel;
import com.lanvolio.data.flow.LoginFlow;
import com.lanvolio.data.user.UserInfo;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LoginUtils {

    private static UserService sUserService;
    private static LoginFlow sLoginFlow;

    public static void setUserService(UserService userService) {
        sUserService = userService;
    }

    public static void setLoginFlow(LoginFlow loginFlow) {
        sLoginFlow = loginFlow;
    }

    public static boolean isLogined() {
        return sUserService.isLogined();
    }

    /**
     * The login check runs when the transformer is applied, not at subscription. If a user is
     * logged in, the upstream is returned as is. Otherwise the upstream is subscribed only after
     * the dialog emits a user, so a failed login completes with nothing subscribed.
     */
    public static <T> Observable.Transformer<T, T> checkLogin() {
        return tObservable -> {
            if (sUserService.isLogined()) {
                return tObservable;
            } else {
                return Observable.create(new LoginSubscriber())
                        .flatMap(new Func1<UserInfo, Observable<T>>() {
                            @Override
                            public Observable<T> call(UserInfo userInfo) {
                                return tObservable;
                            }
                        });
            }

        };
    }

    /**
     * Emits the user once and then completes. The filter drops a user whose isLogined is false,
     * and a failed login completes empty.
     */
    public static Observable<UserInfo> ensureLogin() {
        return Observable.create(new LoginSubscriber()).filter(UserInfo::isLogined);
    }

    /**
     * The runnable runs only when ensureLogin emits a user. Nothing runs if login fails.
     */
    public static void doAfterLogin(final Runnable r) {
        ensureLogin().subscribe(new RxSubscriber<UserInfo>() {
            @Override
            protected void onNext(UserInfo userInfo, int requestId) {
                r.run();
            }
        });
    }

    /**
     * A logged-in user is emitted at once. Otherwise the login dialog's result decides: success
     * emits its user, and failure completes without an item.
     */
    private static class LoginSubscriber implements Observable.OnSubscribe<UserInfo> {
        Subscriber<? super UserInfo> subscriber;

        @Override
        public void call(final Subscriber<? super UserInfo> subscriber) {
            if (sUserService.isLogined()) {
                subscriber.onNext(sUserService.getUserInfo());
                subscriber.onCompleted();
            } else {
                this.subscriber = subscriber;
                sLoginFlow.startLoginDialog(AppModel.getCurrentActivity(), result -> {
                    if (result.isSuccess()) {
                        subscriber.onNext(result.getUserInfo());
                        subscriber.onCompleted();
                    } else {
                        subscriber.onCompleted();
                    }
                });
            }
        }
    }
}
