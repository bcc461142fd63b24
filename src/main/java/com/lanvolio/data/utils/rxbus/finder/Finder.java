/*
 * Defines how a listener object is scanned for producer and subscriber methods, with results keyed
 * by event type; the ANNOTATED instance forwards both lookups to the static methods of
 * AnnotatedFinder.
 */
package com.lanvolio.data.utils.rxbus.finder;

import com.lanvolio.data.utils.rxbus.entity.EventType;
import com.lanvolio.data.utils.rxbus.entity.ProducerEvent;
import com.lanvolio.data.utils.rxbus.entity.SubscriberEvent;

import java.util.Map;
import java.util.Set;

/**
 * 寻找器接口，用于找寻订阅者
 *
 */
public interface Finder {

    // 寻找订阅者的方式
    Finder ANNOTATED = new Finder() {
        @Override
        public Map<EventType, ProducerEvent> findAllProducers(Object listener) {
            return AnnotatedFinder.findAllProducers(listener);
        }

        @Override
        public Map<EventType, Set<SubscriberEvent>> findAllSubscribers(Object listener) {
            return AnnotatedFinder.findAllSubscribers(listener);
        }
    };

    Map<EventType, ProducerEvent> findAllProducers(Object listener);
    /**
     * Each event type maps to a set of subscribers here but to a single producer in
     * findAllProducers.
     */
    Map<EventType, Set<SubscriberEvent>> findAllSubscribers(Object listener);
}
