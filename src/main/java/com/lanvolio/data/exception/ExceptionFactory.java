/*
 * Maps any Throwable to a LiveException subtype with a user-facing message, testing null, then
 * network availability, then the throwable's type, in that order.
 */
package com.lanvolio.data.exception;

import com.lanvolio.core.utils.NetworkUtils;
import com.lanvolio.data.http.rx.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class ExceptionFactory {


    public static LiveException createWith(Throwable throwable) {
        LiveException exception;
        if (throwable == null) {
            exception = new LiveException("ni zai dou wo ?");
        } else if (!NetworkUtils.isNetworkAvailable()) {
            exception = new LiveConnLossException("網絡異常，請檢查網絡", throwable);
        } else if (throwable instanceof LiveException) {
            exception = (LiveException) throwable;
        } else if (throwable instanceof SocketTimeoutException) {
            exception = new LiveConnTimeOutException("請求超時", throwable);
        } else if (throwable instanceof ConnectException) {
            exception = new LiveConnLossException(
                NetworkUtils.isNetworkAvailable() ? "網絡異常，請重試" : "網絡異常，請檢查網絡", throwable);
        } else if (throwable instanceof SocketException) {
            exception = new LiveConnLossException("網絡異常，請檢查網絡", throwable);
        } else if (throwable instanceof HttpException) {
            exception = new LiveConnLossException("網絡異常，請稍後再試");
        } else if (throwable.getClass().getName().contains("java")) {
            exception = new LiveCodeException(getErrorString(0x101));
        } else {
            exception = new LiveCodeException(throwable);
        }
        return exception;
    }

    public static String getErrorString(int langId) {
        return "數據錯誤";
    }
}
