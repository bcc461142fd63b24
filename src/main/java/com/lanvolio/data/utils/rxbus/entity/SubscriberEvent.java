/*
 * Wraps one subscriber method together with its own serialized PublishSubject. handle pushes an
 * event into the subject from any thread. The subscription made in the constructor moves each
 * event to the Android main thread and calls the method there by reflection. invalidate ends that
 * delivery, and the valid flag also stops events that are already queued.
 */
package com.lanvolio.data.utils.rxbus.entity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A subscriber method of a registered object. Events handed to it are delivered to the method on
 * the main thread, in order, until it is invalidated.
 */
public class SubscriberEvent extends Event {

    private final Object target;
    private final Method method;
    private final Subject<Object, Object> subject;
    private final Subscription subscription;
    /**
     * The flag is volatile because invalidate may run on a different thread from the main-thread
     * reads in handleEvent.
     */
    private volatile boolean valid = true;

    public SubscriberEvent(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
        // SerializedSubject makes concurrent onNext calls from several posting threads safe for
        // the PublishSubject.
        subject = new SerializedSubject<>(PublishSubject.create());
        // observeOn keeps emission order, so events handed in one after another reach the method
        // in that order.
        subscription = subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        handleEvent(event);
                    }
                });
    }

    public Object getTarget() {
        return target;
    }

    public void handle(Object event) {
        subject.onNext(event);
    }

    public void invalidate() {
        valid = false;
        subscription.unsubscribe();
    }

    private void handleEvent(Object event) {
        // An event queued before invalidate can still arrive on the main thread; this check drops
        // it.
        if (!valid) {
            return;
        }
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throwRuntimeException("Could not dispatch event: " + event.getClass() + " to subscriber " + this, e);
        }
    }

    @Override
    public String toString() {
        return "[SubscriberEvent " + method + "]";
    }
}
