/*
 * Callback that passes a value of type T to an implementing object.
 */
package com.lanvolio.data.utils;

public interface Updatable<T> {

    void update(T t);

}
