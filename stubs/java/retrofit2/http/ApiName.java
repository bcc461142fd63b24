// Stand-in for the Retrofit fork: names the API a service method calls.
package retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The path of the call, relative to the base URL. An unset {@link #method()} makes it a body call
 * (POST); {@link #apiVersion()} -1 means the configured version.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiName {
    String value();

    String method() default "";

    int apiVersion() default -1;
}
