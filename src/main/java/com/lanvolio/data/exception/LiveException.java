/*
 * Base exception for this layer, whose getMessage prefers its own message, then a short cause
 * message, then a fixed fallback.
 */
package com.lanvolio.data.exception;

public class LiveException extends Exception {

    private String mMessage;

    public LiveException(String detailMessage) {
        super(detailMessage);
        mMessage = detailMessage;
    }

    public LiveException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        mMessage = detailMessage;
    }

    /**
     * Leaves mMessage null, so getMessage falls back to the cause.
     */
    public LiveException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        String message = null;
        if (mMessage != null) {
            message = mMessage;
        } else {
            if (getCause() != null) {
                message = getCause().getMessage();
            }
            // A cause message longer than 40 characters is swapped for Throwable's own message,
            // which after the cause-only constructor is the cause's toString.
            if (message == null || message.length() > 40) {
                message = super.getMessage();
            }
            if (message == null) {
                message = "Data error!";
            }
        }
        return message;
    }
}
