/*
 * Turns a Retrofit HTTP response body into an object of the declared return type using
 * LoganSquare. convert reads the whole body as text, logs its size and content, then picks a parse
 * call by the shape of the type: plain class, Map, List or another generic type. The API name used
 * in the logs comes from an ApiName annotation on the method.
 */
package com.lanvolio.data.http.json;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lanvolio.core.log.PrintLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.http.ApiName;

final class LoganSquareResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Type type;
    private Annotation[] annotations;

    public LoganSquareResponseBodyConverter(Type type, Annotation[] annotations) {
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        String apiName = getApiName();
        String value = "";
        try {
            value = responseBody.string();
            PrintLog.passTimeTrack("ApiService-" + apiName, "数据大小" + value.length());
            // Log the body in chunks of 3000 characters, at most 100 chunks.
            int length = value.length(), step = 3000, end = step, start = 0;
            for (int i = 0; i < 100; i++) {
                // With 7000 characters the chunks are 0-3000 and 3000-6000, then 6000-7000 ends
                // the loop; text past 300000 characters is never logged.
                if (length <= end) {
                    PrintLog.i("resultValue", "[" + apiName + "] <<<< " + value.substring(start, length));
                    break;
                } else {
                    PrintLog.i("resultValue", "[" + apiName + "] <<<< " + value.substring(start, end));
                    start = end;
                    end += step;
                }
            }

            if (type instanceof Class) {
                return processResult(LoganSquare.parse(value, (Class<T>) type));
            } else if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type[] actualTypes = parameterizedType.getActualTypeArguments();
                Type actualType = actualTypes[0];
                Type container = parameterizedType.getRawType();
                // For a Map only the value class is passed, since LoganSquare maps use string
                // keys.
                if (container == Map.class) {
                    return processResult((T) LoganSquare.parseMap(value, (Class) actualTypes[1]));
                } else if (container == List.class) {
                    return processResult((T) LoganSquare.parseList(value, (Class) actualType));
                } else {
                    // Other generic types are parsed through a ParameterizedType wrapper built
                    // from the full type.
                    return processResult((T) LoganSquare.parse(value, ConverterUtils.parameterizedTypeOf(type)));
                }
            }
        } finally {
            PrintLog.passTimeTrack("ApiService-" + apiName, "json处理");
            PrintLog.endTimeTrack("ApiService-" + apiName + "-接口总耗时");
            responseBody.close();
        }
        // Reached only when the type is neither a Class nor a ParameterizedType, such as a
        // wildcard or type variable.
        return null;
    }

    /**
     * Returns the value of the first ApiName annotation, or a placeholder label when there is none
     * or annotations is null.
     */
    private String getApiName() {
        String name = "something wrong!";
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof ApiName) {
                    name = ((ApiName) annotation).value();
                    break;
                }
            }
        }
        return name;
    }

    private void processPullUrl(Object v) throws IllegalAccessException {
    }

    private T processResult(T result) {
        if (result == null) {
            return null;
        }
        return result;
    }
}
