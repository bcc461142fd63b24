/*
 * Base class for bus event payloads; its helpers rethrow a reflective call failure as a
 * RuntimeException that carries the underlying exception and its message.
 */
package com.lanvolio.data.utils.rxbus.entity;

import java.lang.reflect.InvocationTargetException;

/**
 * 总线事件内容的抽象类
 */
public abstract class Event {
    Event() {
    }

    public void throwRuntimeException(String message, InvocationTargetException e) {
        throwRuntimeException(message, e.getCause());
    }

    public void throwRuntimeException(String message, Throwable cause) {
        // Uses the cause's own cause when there is one, so the innermost of these two levels
        // supplies both the wrapped exception and the message.
        Throwable actual = cause.getCause();
        if (actual != null) {
            throw new RuntimeException(message + ": " + actual.getMessage(), actual);
        }
        throw new RuntimeException(message + ": " + cause.getMessage(), cause);
    }
}
