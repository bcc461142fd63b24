/*
 * Declares a component that takes its objects from an AppComponent and fills the injected fields
 * of ten activity screens. It has one inject overload per activity type, and the overload is
 * chosen by the argument's static type.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.ui.activity.AboutUsActivity;
import com.lanvolio.app.ui.activity.CategoryListActivity;
import com.lanvolio.app.ui.activity.DetailActivity;
import com.lanvolio.app.ui.activity.FeedBackActivity;
import com.lanvolio.app.ui.activity.ForgetPwdActivity;
import com.lanvolio.app.ui.activity.LoginActivity;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.app.ui.activity.RegisterActivity;
import com.lanvolio.app.ui.activity.SearchActivity;
import com.lanvolio.app.ui.activity.SettingActivity;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

/**
 * With no modules of its own, any module-provided object an activity needs has to be exposed as a
 * provision method on AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(DetailActivity activity);

    void inject(LoginActivity activity);

    void inject(SettingActivity activity);

    void inject(AboutUsActivity activity);

    void inject(FeedBackActivity activity);

    void inject(SearchActivity activity);

    void inject(CategoryListActivity activity);

    void inject(RegisterActivity activity);

    void inject(ForgetPwdActivity activity);
}
