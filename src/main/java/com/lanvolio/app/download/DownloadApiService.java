/*
 * Keeps one lazily created DownloadApiService and a static CartoonApi proxy built by Retrofit,
 * through which chapter picture requests are made. init must run before requestPicture, because
 * the proxy field stays null until init sets it and requestPicture calls through it. The HTTP
 * client retries on connection failure and allows ten seconds to connect. Responses are parsed
 * with LoganSquare, and calls can be adapted to RxJava.
 */
package com.lanvolio.app.download;

import com.lanvolio.data.entity.PictureInChapter;
import com.lanvolio.data.http.api.CartoonApi;
import com.lanvolio.data.http.json.LoganSquareConverterFactory;
import com.lanvolio.data.http.rx.RxJavaCallAdapterFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DownloadApiService {
    private static DownloadApiService sDownloadApiService;

    private DownloadApiService() {
    }

    public static DownloadApiService getInstance() {
        if (sDownloadApiService == null) {
            sDownloadApiService = new DownloadApiService();
        }
        return sDownloadApiService;
    }

    // The system property icartoon.api.url, when set, replaces the given base URL.
    public static final String HOST = System.getProperty("icartoon.api.url", "http://comics.example/api/v1/");

    /**
     * Null until init runs; shared by every instance because it is static.
     */
    private static CartoonApi sCartonService;

    /**
     * Each call builds a new client and Retrofit object and replaces the proxy, so later calls to
     * requestPicture use the latest one.
     */
    public static void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(HOST)
                .build();

        sCartonService = retrofit.create(CartoonApi.class);
    }

    /**
     * Returns a Call that has not run yet; the caller decides whether to execute or enqueue it,
     * and callMap goes to getPicture unchanged.
     */
    public Call<PictureInChapter> requestPicture(Map<String, Object> callMap) {
        return sCartonService.getPicture(callMap);
    }
}
