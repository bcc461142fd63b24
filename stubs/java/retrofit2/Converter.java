// Stand-in for the Retrofit fork: converts HTTP bodies to and from objects.
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /**
         * A converter of response bodies to {@code type}, or null when this factory can't.
         */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        /**
         * A converter of {@code type} (a @Body parameter) to a request body, or null.
         */
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }
    }
}
