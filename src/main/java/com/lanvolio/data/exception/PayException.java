/*
 * LiveException subtype with message, message-with-cause and cause-only constructors that all pass
 * straight to the base class.
 */
package com.lanvolio.data.exception;

public class PayException extends LiveException {

    public PayException(String msg) {
        super(msg);
    }

    public PayException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public PayException(Throwable cause) {
        super(cause);
    }
}
