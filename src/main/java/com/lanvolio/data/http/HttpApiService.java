/*
 * Builds one Retrofit from the given OkHttpClient and ApiConfig, with LoganSquare JSON conversion
 * and an RxJava call adapter given the HTTP executor and main-thread schedulers. It registers
 * itself as the interceptor, so each call on a service from create first passes through intercept.
 * For ApiName methods, intercept starts timing and logs a request id and the Field arguments.
 */
package com.lanvolio.data.http;

import com.lanvolio.core.log.PrintLog;
import com.lanvolio.core.security.MD5;
import com.lanvolio.core.thread.ExecutorServiceHelp;
import com.lanvolio.data.config.AppProfiles;
import com.lanvolio.data.http.json.LoganSquareConverterFactory;
import com.lanvolio.data.http.rx.RxJavaCallAdapterFactory;
import com.lanvolio.data.user.UserService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Interceptor;
import retrofit2.RequestBuilder;
import retrofit2.Retrofit;
import retrofit2.http.ApiName;
import retrofit2.http.Field;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpApiService implements Interceptor {

    private ApiConfig mApiConfig;
    private OkHttpClient mHttpClient;
    private UserService mUserService;
    private Retrofit mRetrofit;
    private Random mRandom = new Random();

    public HttpApiService(OkHttpClient client, ApiConfig apiConfig, UserService userService) {
        RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory
                .createWithScheduler(Schedulers.from(ExecutorServiceHelp.getHttpExecutor()), AndroidSchedulers.mainThread());
        mRetrofit = new Retrofit.Builder()
                .baseUrl(apiConfig.getBaseUrl())
                .addConverterFactory(createConverterFactory())
                .addCallAdapterFactory(callAdapterFactory)
                .setInterceptor(this)
                .client(client)
                .build();

        mApiConfig = apiConfig;
        mHttpClient = client;
        mUserService = userService;
    }

    /**
     * Protected so a subclass can choose the converter, but it runs inside the constructor, before
     * this class's fields are assigned.
     */
    protected Converter.Factory createConverterFactory() {
        return LoganSquareConverterFactory.create(); //LoganSquare json解析
    }

    @Override
    public void intercept(RequestBuilder builder, Method method, Object[] args) {
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof ApiName) {
                ApiName apiName = (ApiName) annotation;
                int version = apiName.apiVersion();
                if (version == -1) {
                    version = mApiConfig.getApiVersion();
                }

                version = apiName.apiVersion();
                String name = apiName.value();

                String reqId = obtainRequestId(name);
                // Starts a total timer and a per-step timer, then marks the parameter step on the
                // per-step one.
                PrintLog.startTimeTrack("ApiService-" + name + "-接口总耗时");
                PrintLog.startTimeTrack("ApiService-" + name);
                PrintLog.passTimeTrack("ApiService-" + name, "接口参数");

                // Logged under the tag resultValue.
                PrintLog.i("resultValue", "[" + name +"] >>>> reqId: " + reqId + ", args: " + getDataJson(method,args));
            }
        }
    }

    /**
     * Hashes the device UUID, a random int from 0 to 99 and the current millis into an id, so
     * calls made in the same millisecond usually still differ.
     */
    private String obtainRequestId(String name) {
        return MD5.getInstance().getMD532(AppProfiles.getUUID() + mRandom.nextInt(100) + System.currentTimeMillis());
    }


    private String getDataJson(Method method, Object[] args) {
        Annotation[][] annotations = method.getParameterAnnotations();
        Map<String, Object> dataMap = new HashMap<>();
        if (annotations != null) {
            int i = 0;
            int len = annotations != null ? annotations.length : 0;
            // 获取Field参数
            for (; i < len; ++i) {
                Annotation[] ans = annotations[i];

                for (int j = 0; j < ans.length; ++j) {
                    Annotation an = ans[j];
                    if (an instanceof Field) {
                        String fieldName = ((Field) an).value();
                        // When a field name repeats, the later argument is kept.
                        dataMap.put(fieldName, args[i]);
                        break;
                    }
                }
            }
        }

        // Entries come out in HashMap order, not parameter order.
        if(dataMap.size() > 0){
            return dataMap.toString();
        } else {
            return "{}";
        }
    }

    /**
     * Returns a proxy whose calls pass through intercept and the configured adapter and converter.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    private void addPart(RequestBuilder builder, String key, String value) {
        builder.addPart(MultipartBody.Part.createFormData(key, value));
    }
}
