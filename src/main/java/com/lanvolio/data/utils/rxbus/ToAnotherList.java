/*
 * An Observable transformer, used with compose, that maps each emitted List<T> to a new List<R> by
 * applying func to every item in order. The incoming list is left unchanged.
 */
package com.lanvolio.data.utils.rxbus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns each emitted list into a list of the mapped items, in the same order.
 */
public class ToAnotherList<T, R> implements Observable.Transformer<List<T>, List<R>> {

    private final Func1<T, R> func;

    public ToAnotherList(Func1<T, R> func) {
        this.func = func;
    }

    @Override
    public Observable<List<R>> call(Observable<List<T>> observable) {
        return observable.map(new Func1<List<T>, List<R>>() {
            @Override
            public List<R> call(List<T> list) {
                // The result is sized to the input, so [a, b, c] yields [func(a), func(b),
                // func(c)].
                List<R> result = new ArrayList<>(list.size());
                for (T item : list) {
                    result.add(func.call(item));
                }
                return result;
            }
        });
    }
}
