/*
 * Event wrapping a LiveLoginOverdueException so that listeners get the exception itself, with its
 * message, through getException.
 */
package com.lanvolio.data.event;

import com.lanvolio.data.exception.LiveLoginOverdueException;

public class LoginOverdueEvent {
    private LiveLoginOverdueException exception;

    public LoginOverdueEvent(LiveLoginOverdueException exception) {
        this.exception = exception;
    }

    public LiveLoginOverdueException getException() {
        return exception;
    }
}
