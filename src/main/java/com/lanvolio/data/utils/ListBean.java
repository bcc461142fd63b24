/*
 * A generic ArrayList subtype with the three standard constructors that adds no behavior of its
 * own.
 */
package com.lanvolio.data.utils;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class ListBean<T> extends ArrayList<T> {

    public ListBean(int capacity) {
        super(capacity);
    }

    public ListBean() {
        super();
    }

    public ListBean(@NonNull Collection<? extends T> collection) {
        super(collection);
    }
}
