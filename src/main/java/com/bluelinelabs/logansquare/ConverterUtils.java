package com.bluelinelabs.logansquare;

import java.lang.reflect.Type;

/**
 * Lives in LoganSquare's package to reach its package-private ConcreteParameterizedType.
 */
public class ConverterUtils {

    /**
     * LoganSquare's ParameterizedType for a reflected type such as Response<HomeBean>.
     */
    public static <T> ParameterizedType<T> parameterizedTypeOf(Type type) {
        return new ParameterizedType.ConcreteParameterizedType<T>(type);
    }
}
