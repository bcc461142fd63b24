/*
 * Lets Retrofit service methods return an rx Observable. Retrofit calls get for each method's
 * return type. For Observable<X>, get returns an adapter whose responseType, X, tells Retrofit
 * which converter to use. Its adapt wraps the call so that each subscription runs a request and
 * emits either the converted body or an error. The optional schedulers passed to the factory
 * method apply to every adapted Observable.
 */
package com.lanvolio.data.http.rx;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Scheduler;

/**
 * Adapts service methods that return {@code Observable<T>}: each subscription runs the call once
 * and emits its converted body, or fails with {@link HttpException} on a non-2xx status.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Null means no subscribeOn, so the request runs on the subscribing thread.
     */
    private final Scheduler mSubscribeOn;
    /**
     * Null means results arrive on the thread that ran the request.
     */
    private final Scheduler mObserveOn;

    private RxJavaCallAdapterFactory(Scheduler subscribeOn, Scheduler observeOn) {
        mSubscribeOn = subscribeOn;
        mObserveOn = observeOn;
    }

    /**
     * The call runs on the subscribing thread.
     */
    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory(null, null);
    }

    /**
     * The call runs on {@code subscribeOn} and its result is delivered on {@code observeOn}.
     */
    public static RxJavaCallAdapterFactory createWithScheduler(Scheduler subscribeOn, Scheduler observeOn) {
        return new RxJavaCallAdapterFactory(subscribeOn, observeOn);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != Observable.class) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // tries the next one; a raw Observable with no type argument also lands here.
            return null;
        }
        // For Observable<Response<Comic>>, this is Response<Comic>, the type the body converter
        // must produce.
        final Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Observable<Object> adapt(final Call<Object> call) {
                Observable<Object> observable = Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // A Retrofit Call can be executed only once, so each subscription clones
                        // it, and resubscribing or retrying sends a fresh request. IOExceptions
                        // from execute reach the subscriber through onError.
                        Response<Object> response = call.clone().execute();
                        // isSuccessful means a 2xx status. Any other status, such as 404, becomes
                        // an HttpException, and the error body is not converted.
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        return response.body();
                    }
                });
                if (mSubscribeOn != null) {
                    observable = observable.subscribeOn(mSubscribeOn);
                }
                if (mObserveOn != null) {
                    observable = observable.observeOn(mObserveOn);
                }
                return observable;
            }
        };
    }
}
