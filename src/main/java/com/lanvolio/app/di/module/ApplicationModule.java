/*
 * Supplies app-wide bindings from the one AndroidApplication passed in: the application itself,
 * its application Context and an ApiConfig. It also includes the service, flow and repository
 * modules, so their bindings join the same graph. @Singleton makes each of these methods run at
 * most once per component that installs the module.
 */
package com.lanvolio.app.di.module;

import android.content.Context;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.BuildConfig;
import com.lanvolio.data.di.RepositoryModule;
import com.lanvolio.data.di.ServiceModule;
import com.lanvolio.data.http.ApiConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {
        ServiceModule.class,
        FlowModule.class,
        RepositoryModule.class
})
public class ApplicationModule {
    // The only state; every provider here reads from it, so a module built with null fails when
    // the first binding is requested.
    private AndroidApplication mApplication;

    public ApplicationModule(AndroidApplication mApplication) {
        this.mApplication = mApplication;
    }

    @Provides
    @Singleton
    AndroidApplication provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication.getApplicationContext();
    }
    @Provides
    @Singleton
    ApiConfig provideApiConfig() {
        // Built once per app component because of @Singleton. Version is 1; the base URL is the
        // given one unless the system property icartoon.api.url names another.
        ApiConfig config = new ApiConfig();
        config.setApiVersion(BuildConfig.API_VERSION);
        // The property is read only when the ApiConfig is first built, so changing it afterwards
        // does not affect an existing component.
        config.setBaseUrl(System.getProperty("icartoon.api.url", "http://comics.example/api/v1/"));
        return config;
    }
}
