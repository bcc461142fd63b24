/*
 * LiveException subtype that ExceptionFactory raises for connect, socket and HTTP failures and
 * when the network is unavailable.
 */
package com.lanvolio.data.exception;

public class LiveConnLossException extends LiveException {

    public LiveConnLossException(String message) {
        super(message);
    }

    public LiveConnLossException(String message, Throwable cause) {
        super(message, cause);
    }

}
