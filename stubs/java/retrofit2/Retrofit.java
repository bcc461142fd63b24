// Stand-in for the Retrofit fork: turns an annotated interface into HTTP calls made by OkHttp.
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.ApiName;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public final class Retrofit {
    private final HttpUrl mBaseUrl;
    private final okhttp3.Call.Factory mCallFactory;
    private final List<Converter.Factory> mConverterFactories;
    private final List<CallAdapter.Factory> mCallAdapterFactories;
    private final Interceptor mInterceptor;
    private final Map<Method, ServiceMethod> mServiceMethods = new ConcurrentHashMap<>();

    private Retrofit(Builder builder) {
        mBaseUrl = builder.mBaseUrl;
        mCallFactory = builder.mClient != null ? builder.mClient : new OkHttpClient();
        mConverterFactories = new ArrayList<>(builder.mConverterFactories);
        mCallAdapterFactories = new ArrayList<>(builder.mCallAdapterFactories);
        mInterceptor = builder.mInterceptor;
    }

    /**
     * An implementation of {@code service} whose methods make the calls their annotations describe.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        ServiceMethod serviceMethod = mServiceMethods.get(method);
                        if (serviceMethod == null) {
                            serviceMethod = new ServiceMethod(method);
                            mServiceMethods.put(method, serviceMethod);
                        }
                        return serviceMethod.invoke(args != null ? args : new Object[0]);
                    }
                });
    }

    private CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : mCallAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) return adapter;
        }
        // A Call<T> return type needs no adapter.
        if (returnType instanceof ParameterizedType && ((ParameterizedType) returnType).getRawType() == Call.class) {
            final Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return call;
                }
            };
        }
        throw new IllegalArgumentException("No call adapter for " + returnType);
    }

    private Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : mConverterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) return converter;
        }
        // Only the added factories are asked here. Retrofit puts its built-in converters first, so
        // a ResponseBody or Void result needs no added factory there but fails here.
        throw new IllegalArgumentException("No response converter for " + type);
    }

    private Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                           Annotation[] methodAnnotations) {
        for (Converter.Factory factory : mConverterFactories) {
            Converter<?, RequestBody> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) return converter;
        }
        // Likewise, a RequestBody parameter needs an added factory here, while Retrofit's built-in
        // converters pass it straight through.
        throw new IllegalArgumentException("No request converter for " + type);
    }

    /**
     * What one interface method's annotations say: HTTP method, path, headers, parameters and the
     * adapter and converter of its result.
     */
    private final class ServiceMethod {
        private final Method mMethod;
        private String mHttpMethod;
        private String mPath = "";
        private boolean mHasBody;
        private final List<String> mHeaders = new ArrayList<>();
        private final Annotation[] mParameterKinds;
        private final Converter<?, RequestBody>[] mBodyConverters;
        @SuppressWarnings("rawtypes")
        private final CallAdapter mCallAdapter;
        private final Converter<ResponseBody, ?> mResponseConverter;

        @SuppressWarnings("unchecked")
        ServiceMethod(Method method) {
            mMethod = method;
            Annotation[] annotations = method.getAnnotations();
            for (Annotation annotation : annotations) {
                if (annotation instanceof ApiName) {
                    ApiName apiName = (ApiName) annotation;
                    mPath = apiName.value();
                    mHasBody = apiName.method().isEmpty();
                    mHttpMethod = mHasBody ? "POST" : apiName.method();
                } else if (annotation instanceof GET) {
                    mHttpMethod = "GET";
                    mPath = ((GET) annotation).value();
                } else if (annotation instanceof HTTP) {
                    HTTP http = (HTTP) annotation;
                    mHttpMethod = http.method();
                    mPath = http.path();
                    mHasBody = http.hasBody();
                } else if (annotation instanceof Headers) {
                    for (String line : ((Headers) annotation).value()) {
                        mHeaders.add(line);
                    }
                }
            }
            if (mHttpMethod == null) {
                throw new IllegalArgumentException("No HTTP method on " + method);
            }

            Type[] parameterTypes = method.getGenericParameterTypes();
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            mParameterKinds = new Annotation[parameterTypes.length];
            mBodyConverters = new Converter[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                for (Annotation annotation : parameterAnnotations[i]) {
                    if (annotation instanceof QueryMap || annotation instanceof Url) {
                        mParameterKinds[i] = annotation;
                    } else if (annotation instanceof Body) {
                        mParameterKinds[i] = annotation;
                        mBodyConverters[i] = requestBodyConverter(parameterTypes[i], parameterAnnotations[i], annotations);
                    }
                }
                if (mParameterKinds[i] == null) {
                    throw new IllegalArgumentException("Parameter " + i + " of " + method + " has no usable annotation");
                }
            }

            mCallAdapter = callAdapter(method.getGenericReturnType(), annotations);
            mResponseConverter = responseBodyConverter(mCallAdapter.responseType(), annotations);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        Object invoke(Object[] args) throws Exception {
            // An empty GET path with no @Url parameter is accepted here and calls the base URL
            // itself, whereas Retrofit rejects such a method as missing its URL.
            String path = mPath;
            for (int i = 0; i < args.length; i++) {
                // A null @Url argument becomes the path "null" here, while Retrofit throws for it.
                if (mParameterKinds[i] instanceof Url) path = String.valueOf(args[i]);
            }
            HttpUrl url = mBaseUrl.resolve(path);
            if (url == null) {
                throw new IllegalArgumentException("Malformed URL: " + mBaseUrl + " + " + path);
            }
            RequestBuilder builder = new RequestBuilder(mHttpMethod, url, mHasBody);
            for (String header : mHeaders) {
                builder.addHeader(header);
            }
            for (int i = 0; i < args.length; i++) {
                Annotation kind = mParameterKinds[i];
                // A null map and entries with null values are skipped here, whereas Retrofit
                // throws for a null query map and for a null key or value in it.
                if (kind instanceof QueryMap && args[i] != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        if (entry.getValue() != null) {
                            builder.addQueryParam(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                } else if (kind instanceof Body) {
                    if (args[i] == null) throw new IllegalArgumentException("Body parameter value must not be null.");
                    builder.setBody(((Converter<Object, RequestBody>) mBodyConverters[i]).convert(args[i]));
                }
            }
            if (mInterceptor != null) {
                mInterceptor.intercept(builder, mMethod, args);
            }
            return mCallAdapter.adapt(new OkHttpCall(mCallFactory, builder.build(), mResponseConverter));
        }
    }

    public static final class Builder {
        private HttpUrl mBaseUrl;
        private OkHttpClient mClient;
        private final List<Converter.Factory> mConverterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> mCallAdapterFactories = new ArrayList<>();
        private Interceptor mInterceptor;

        /**
         * Relative paths resolve against it, so it should end with "/".
         */
        public Builder baseUrl(String baseUrl) {
            HttpUrl url = HttpUrl.parse(baseUrl);
            // Retrofit also throws when the path does not end in "/". This stub accepts such a
            // URL, and resolve() then drops its last segment.
            if (url == null) throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            mBaseUrl = url;
            return this;
        }

        public Builder client(OkHttpClient client) {
            mClient = client;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            mConverterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            mCallAdapterFactories.add(factory);
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Retrofit build() {
            if (mBaseUrl == null) throw new IllegalStateException("Base URL required.");
            return new Retrofit(this);
        }
    }
}
