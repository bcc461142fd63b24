package com.lanvolio.data.http.rx;

/**
 * Emitted by the Observables of RxJavaCallAdapterFactory when the HTTP status is not 2xx.
 */
public class HttpException extends Exception {

    public HttpException(retrofit2.Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
