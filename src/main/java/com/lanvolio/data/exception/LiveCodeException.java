/*
 * LiveException subtype that ExceptionFactory uses for throwables that match no network case, with
 * constructors that pass straight to the base.
 */
package com.lanvolio.data.exception;

public class LiveCodeException extends LiveException {

    public LiveCodeException(String msg) {
        super(msg);
    }

    public LiveCodeException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public LiveCodeException(Throwable cause) {
        super(cause);
    }
}
