/*
 * Plugs LoganSquare into Retrofit as its JSON converter. Retrofit asks responseBodyConverter for
 * each declared response type: for ResponseBody itself it gets a pass-through, and for anything
 * else a LoganSquareResponseBodyConverter. requestBodyConverter turns a body object of any type
 * into a JSON request body.
 */
package com.lanvolio.data.http.json;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON through LoganSquare: response bodies are parsed into the declared type (a raw ResponseBody
 * is handed over as it is), and @Body objects are sent as JSON.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
    /**
     * RequestBody.create encodes the JSON string with the charset named in this media type, so
     * bodies go out as UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    /**
     * The constructor is private, so instances come from create().
     */
    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return new Converter<ResponseBody, ResponseBody>() {
                @Override
                public ResponseBody convert(ResponseBody value) {
                    // The body is returned unread, so the caller owns it and must close it.
                    return value;
                }
            };
        }
        return new LoganSquareResponseBodyConverter<>(type, annotations);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                // Accepts any type; LoganSquare.serialize writes the value as a JSON string.
                return RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
            }
        };
    }
}
