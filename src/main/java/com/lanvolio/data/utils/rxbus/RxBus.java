/*
 * Routes events between registered objects. register asks the finder for an object's producer and
 * subscriber methods and merges them into two maps keyed by EventType. post looks up the
 * subscribers for the event's exact class and tag and hands the event to each one. unregister
 * drops every producer and subscriber whose target is the object. register and unregister are
 * synchronized against each other, while post reads the concurrent maps without taking the lock.
 */
package com.lanvolio.data.utils.rxbus;

import com.lanvolio.data.utils.rxbus.entity.EventType;
import com.lanvolio.data.utils.rxbus.entity.ProducerEvent;
import com.lanvolio.data.utils.rxbus.entity.SubscriberEvent;
import com.lanvolio.data.utils.rxbus.finder.Finder;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's event bus. An event posted under a tag reaches each @Subscribe method, of a registered
 * object, whose parameter type is the event's class; it is delivered on the main thread. A @Produce
 * method's result is handed to the subscribers of its type when either is registered.
 */
public class RxBus {

    /**
     * One shared bus for the process; get() returns it.
     */
    private static final RxBus INSTANCE = new RxBus();

    private final Finder finder = Finder.ANNOTATED;
    /**
     * Copy-on-write sets let post iterate while register or unregister changes them, with each
     * loop seeing a snapshot.
     */
    private final Map<EventType, Set<SubscriberEvent>> subscribersByType = new ConcurrentHashMap<>();
    private final Map<EventType, ProducerEvent> producersByType = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object object) {
        Map<EventType, ProducerEvent> producers = finder.findAllProducers(object);
        // All conflicts are checked before anything is added, so a second producer for a type
        // throws and leaves both maps as they were.
        for (EventType type : producers.keySet()) {
            ProducerEvent previous = producersByType.get(type);
            if (previous != null) {
                throw new IllegalArgumentException("Producer for type " + type + " found on " + object
                        + ", but already registered by " + previous.getTarget() + ".");
            }
        }
        producersByType.putAll(producers);
        // Subscribers already registered for each new producer's type receive its current product
        // now. This object's own subscribers are not added yet, so they get the product once, in
        // the loop below.
        for (Map.Entry<EventType, ProducerEvent> entry : producers.entrySet()) {
            Set<SubscriberEvent> subscribers = subscribersByType.get(entry.getKey());
            if (subscribers != null) {
                for (SubscriberEvent subscriber : subscribers) {
                    dispatchProduced(entry.getValue(), subscriber);
                }
            }
        }

        Map<EventType, Set<SubscriberEvent>> found = finder.findAllSubscribers(object);
        for (Map.Entry<EventType, Set<SubscriberEvent>> entry : found.entrySet()) {
            Set<SubscriberEvent> subscribers = subscribersByType.get(entry.getKey());
            if (subscribers == null) {
                subscribers = new CopyOnWriteArraySet<>();
                subscribersByType.put(entry.getKey(), subscribers);
            }
            subscribers.addAll(entry.getValue());
            ProducerEvent producer = producersByType.get(entry.getKey());
            if (producer != null) {
                // Only the newly found subscribers receive the producer's product; those
                // registered earlier already got it.
                for (SubscriberEvent subscriber : entry.getValue()) {
                    dispatchProduced(producer, subscriber);
                }
            }
        }
    }

    public synchronized void unregister(Object object) {
        Iterator<ProducerEvent> producers = producersByType.values().iterator();
        while (producers.hasNext()) {
            // Targets are matched by identity, not by equals.
            if (producers.next().getTarget() == object) {
                producers.remove();
            }
        }
        for (Set<SubscriberEvent> subscribers : subscribersByType.values()) {
            for (SubscriberEvent subscriber : subscribers) {
                if (subscriber.getTarget() == object) {
                    // The subscriber is invalidated first, so events already queued for the main
                    // thread are dropped.
                    subscriber.invalidate();
                    // A copy-on-write set allows removal during iteration; sets left empty stay in
                    // the map.
                    subscribers.remove(subscriber);
                }
            }
        }
    }

    public void post(Object event) {
        post(EventType.DEFAULT_TAG, event);
    }

    public void post(String tag, Object event) {
        // The lookup matches the event's runtime class exactly, so a subscriber whose parameter is
        // a supertype, such as Object, receives nothing.
        Set<SubscriberEvent> subscribers = subscribersByType.get(new EventType(tag, event.getClass()));
        if (subscribers != null) {
            for (SubscriberEvent subscriber : subscribers) {
                subscriber.handle(event);
            }
        }
    }

    private void dispatchProduced(ProducerEvent producer, SubscriberEvent subscriber) {
        Object event = producer.produce();
        // A producer that returns null delivers nothing.
        if (event != null) {
            subscriber.handle(event);
        }
    }
}
