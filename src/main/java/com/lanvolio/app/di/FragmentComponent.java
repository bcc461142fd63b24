/*
 * Declares an activity-scoped component that injects five fragment types. It installs no modules,
 * so every member these fragments need must come from bindings that AppComponent exposes or from
 * classes Dagger can construct itself.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.ui.bookshelf.CollectionFragment;
import com.lanvolio.app.ui.fragment.AccountFragment;
import com.lanvolio.app.ui.fragment.DetailCategoryFragment;
import com.lanvolio.app.ui.home.HomeCategoryFragment;
import com.lanvolio.app.ui.home.HomeHomeFragment;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

@Component(dependencies = AppComponent.class)
@ActivityScope
public interface FragmentComponent {

    void inject(CollectionFragment fragment);

    void inject(AccountFragment fragment);

    void inject(DetailCategoryFragment fragment);

    void inject(HomeCategoryFragment fragment);

    void inject(HomeHomeFragment fragment);
}
