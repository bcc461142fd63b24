/*
 * Wraps one producer method together with its object. produce calls the method by reflection each
 * time, so every dispatch gets the method's current value.
 */
package com.lanvolio.data.utils.rxbus.entity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A producer method of a registered object.
 */
public class ProducerEvent extends Event {

    private final Object target;
    private final Method method;

    public ProducerEvent(Object target, Method method) {
        this.target = target;
        this.method = method;
        // Lets non-public producer methods be invoked.
        method.setAccessible(true);
    }

    public Object getTarget() {
        return target;
    }

    /**
     * The event the method returns now; null when it returns null.
     */
    public Object produce() {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            // This cannot happen once setAccessible has succeeded.
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // Handles an exception thrown by the producer method itself; null is returned only if
            // this call returns normally.
            throwRuntimeException("Producer " + this + " threw an exception", e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "[ProducerEvent " + method + "]";
    }
}
