/*
 * LiveException subtype that ExceptionFactory raises for a SocketTimeoutException while the
 * network is up.
 */
package com.lanvolio.data.exception;

public class LiveConnTimeOutException extends LiveException {

    public LiveConnTimeOutException(String msg) {
        super(msg);
    }

    public LiveConnTimeOutException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
