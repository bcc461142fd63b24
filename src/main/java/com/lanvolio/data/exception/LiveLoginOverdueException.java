/*
 * LiveException subtype with only a message constructor, carried by LoginOverdueEvent.
 */
package com.lanvolio.data.exception;

public class LiveLoginOverdueException extends LiveException {

    public LiveLoginOverdueException(String message) {
        super(message);
    }
}
