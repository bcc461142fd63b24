/*
 * Scans an object's class and its superclasses by reflection for @Produce and @Subscribe methods,
 * and returns them keyed by EventType under the default tag. findAllProducers checks each
 * producer's signature and allows one producer per return type. findAllSubscribers groups
 * subscribers by their parameter type. Both methods stop at classes whose names mark them as
 * platform classes.
 */
package com.lanvolio.data.utils.rxbus.finder;

import com.lanvolio.data.utils.rxbus.annotation.Produce;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;
import com.lanvolio.data.utils.rxbus.entity.EventType;
import com.lanvolio.data.utils.rxbus.entity.ProducerEvent;
import com.lanvolio.data.utils.rxbus.entity.SubscriberEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the @Produce and @Subscribe methods of an object, in its class and in its superclasses up
 * to the framework's own classes. Events are routed under the default tag.
 */
public final class AnnotatedFinder {

    private AnnotatedFinder() {
    }

    public static Map<EventType, ProducerEvent> findAllProducers(Object listener) {
        Map<EventType, ProducerEvent> producers = new HashMap<>();
        // The loop climbs getSuperclass() until isScanned is false. For example, it scans
        // MyActivity, then its app base class, and stops at an android. or java. class such as
        // java.lang.Object.
        for (Class<?> clazz = listener.getClass(); isScanned(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                // Bridge methods are skipped because a generic override has one carrying the same
                // annotation, which would otherwise be found twice.
                if (!method.isAnnotationPresent(Produce.class) || method.isBridge()) {
                    continue;
                }
                // A producer must take no parameters and return a value; any other signature
                // throws when the object is registered.
                if (method.getParameterTypes().length != 0 || method.getReturnType() == void.class) {
                    throw new IllegalArgumentException("Method " + method + " has @Produce annotation but takes parameters or returns nothing.");
                }
                EventType type = new EventType(EventType.DEFAULT_TAG, method.getReturnType());
                // Two @Produce methods returning the same type anywhere in the scanned classes
                // throw.
                if (producers.containsKey(type)) {
                    throw new IllegalArgumentException("Producer for type " + type + " has already been registered.");
                }
                producers.put(type, new ProducerEvent(listener, method));
            }
        }
        return producers;
    }

    public static Map<EventType, Set<SubscriberEvent>> findAllSubscribers(Object listener) {
        Map<EventType, Set<SubscriberEvent>> subscribers = new HashMap<>();
        for (Class<?> clazz = listener.getClass(); isScanned(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class) || method.isBridge()) {
                    continue;
                }
                // A subscriber takes exactly one parameter, and events must match its declared
                // type exactly.
                if (method.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires "
                            + method.getParameterTypes().length + " arguments. Methods must require a single argument.");
                }
                // A primitive parameter, such as int, keys on int.class, which post never builds,
                // because event classes are boxed.
                EventType type = new EventType(EventType.DEFAULT_TAG, method.getParameterTypes()[0]);
                Set<SubscriberEvent> set = subscribers.get(type);
                if (set == null) {
                    set = new HashSet<>();
                    subscribers.put(type, set);
                }
                // Each found method gets its own SubscriberEvent, which starts its main-thread
                // subscription when it is constructed.
                set.add(new SubscriberEvent(listener, method));
            }
        }
        return subscribers;
    }

    private static boolean isScanned(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        String name = clazz.getName();
        // Keeps the scan out of platform classes; the null superclass above Object also ends the
        // loop.
        return !name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.");
    }
}
