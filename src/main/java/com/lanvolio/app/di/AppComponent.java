/*
 * Declares the singleton-scoped root component, built from ApplicationModule. It can inject the
 * application and four UI base types. It also exposes provision methods for navigation,
 * networking, user, repository and database objects, which dependent components such as
 * ActivityComponent and the bookshelf components draw on.
 */
package com.lanvolio.app.di;

import android.content.Context;

import com.mobius.icartoon.model.DaoSession;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.di.module.ApplicationModule;
import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.ui.base.BaseDialog;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.ui.base.BaseParentFragment;
import com.lanvolio.data.flow.LoginFlow;
import com.lanvolio.data.http.ApiConfig;
import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.SearchHistoryManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface AppComponent {

    void inject(AndroidApplication application);

    // These base-type overloads set only the fields declared on the named base type, so a subclass
    // passed here gets none of its own injected fields.
    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(BaseParentFragment fragment);

    void inject(BaseDialog dialog);

    // Every method from here down is a provision method, and only these are visible to components
    // that depend on this one.
    Navigator navigator();

    OkHttpClient OK_HTTP_CLIENT();

    ApiConfig API_CONFIG();

    Context APPLICATION_CONTEXT();

    AndroidApplication APPLICATION();

    HttpApiService HTTP_API_SERVICE();

    UserService USER_SERVICE();

    LoginFlow LOGIN_FLOW();

    CartoonRepository CARTOON_REPOSITORY();

    DaoSession DAO_SESSION();

    TaskManager TASK_MANAGER();

    ComicManager COMIC_MANAGER();

    SearchHistoryManager SEARCH_HISTORY_MANAGER();
}
