// Stand-in for the Retrofit fork: adapts a Call into a service method's return type.
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<R, T> {
    /**
     * The type the response body is converted to, e.g. Foo for Observable<Foo>.
     */
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        /**
         * An adapter for {@code returnType}, or null when this factory can't handle it.
         */
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
