/*
 * The key of the bus maps: two EventTypes are equal when their tags are equal and their classes
 * are the same Class object; hashCode combines those same two parts.
 */
package com.lanvolio.data.utils.rxbus.entity;

/**
 * What an event is routed by: its tag and its class.
 */
public class EventType {

    /**
     * post(Object) and the annotation finder both use this tag, so untagged posts reach annotated
     * methods.
     */
    public static final String DEFAULT_TAG = "rxbus_default_tag";

    private final String tag;
    private final Class<?> clazz;

    public EventType(String tag, Class<?> clazz) {
        this.tag = tag;
        this.clazz = clazz;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventType)) {
            return false;
        }
        EventType other = (EventType) o;
        // Classes are compared by identity, not assignability, so an event of a subclass does not
        // match.
        return tag.equals(other.tag) && clazz == other.clazz;
    }

    @Override
    public int hashCode() {
        return 31 * tag.hashCode() + clazz.hashCode();
    }

    @Override
    public String toString() {
        return "[EventType " + tag + " && " + clazz + "]";
    }
}
