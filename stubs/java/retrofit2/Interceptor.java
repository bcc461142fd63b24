// Stand-in for the Retrofit fork: sees each call's request before it is built.
package retrofit2;

import java.lang.reflect.Method;

public interface Interceptor {
    /**
     * Runs on every call of a service method, after its parameters are applied to the builder.
     */
    void intercept(RequestBuilder builder, Method method, Object[] args);
}
