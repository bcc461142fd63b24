/*
 * Dagger module that builds the networking stack: one OkHttpClient with fixed timeouts and its own
 * DNS resolver, one UserService, and an HttpApiService that combines them with an ApiConfig this
 * module does not provide.
 */
package com.lanvolio.data.di;

import com.lanvolio.data.config.HttpConfig;
import com.lanvolio.data.http.AdapterDns;
import com.lanvolio.data.http.ApiConfig;
import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.user.UserService;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class ServiceModule {

    @Provides
    @Singleton
    HttpApiService provideHttpApiService(UserService userService, OkHttpClient okHttpClient, ApiConfig config) {
        return new HttpApiService(okHttpClient, config, userService);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // HttpConfig timeouts are read as milliseconds, and DNS lookups go through AdapterDns
        // instead of OkHttp's system resolver.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.CONN_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .dns(new AdapterDns());

        return builder.build();
    }

    @Provides
    @Singleton
    UserService provideUserService() {
        return new UserService();
    }
}
