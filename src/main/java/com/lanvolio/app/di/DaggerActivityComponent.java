/*
 * Implements ActivityComponent by holding one AppComponent and setting each activity's injected
 * fields from that component's provision methods. Builder must receive an AppComponent before
 * build(), which otherwise throws. Each inject overload forwards to a private helper. The helper
 * first sets the navigator field declared on BaseActivity, then the concrete activity's own
 * fields. Every value is fetched from the AppComponent at inject time and null-checked, so a
 * provision method returning null stops injection with a NullPointerException.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.ui.activity.AboutUsActivity;
import com.lanvolio.app.ui.activity.AboutUsActivity_MembersInjector;
import com.lanvolio.app.ui.activity.CategoryListActivity;
import com.lanvolio.app.ui.activity.CategoryListActivity_MembersInjector;
import com.lanvolio.app.ui.activity.DetailActivity;
import com.lanvolio.app.ui.activity.DetailActivity_MembersInjector;
import com.lanvolio.app.ui.activity.FeedBackActivity;
import com.lanvolio.app.ui.activity.FeedBackActivity_MembersInjector;
import com.lanvolio.app.ui.activity.ForgetPwdActivity;
import com.lanvolio.app.ui.activity.ForgetPwdActivity_MembersInjector;
import com.lanvolio.app.ui.activity.LoginActivity;
import com.lanvolio.app.ui.activity.LoginActivity_MembersInjector;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.app.ui.activity.MainActivity_MembersInjector;
import com.lanvolio.app.ui.activity.RegisterActivity;
import com.lanvolio.app.ui.activity.RegisterActivity_MembersInjector;
import com.lanvolio.app.ui.activity.SearchActivity;
import com.lanvolio.app.ui.activity.SearchActivity_MembersInjector;
import com.lanvolio.app.ui.activity.SettingActivity;
import com.lanvolio.app.ui.activity.SettingActivity_MembersInjector;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Assigned once in initialize and never changed afterwards; every inject helper reads its
   * objects from this reference.
   */
  private AppComponent appComponent;

  /**
   * Private, so an instance can only come from Builder.build, which has already made sure
   * appComponent is non-null.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's reference instead of keeping the builder, so calling the builder again
   * after build() does not change this component.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  /**
   * Each public overload delegates to its private helper and ignores the returned instance.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(DetailActivity activity) {
    injectDetailActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(AboutUsActivity activity) {
    injectAboutUsActivity(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(CategoryListActivity activity) {
    injectCategoryListActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(ForgetPwdActivity activity) {
    injectForgetPwdActivity(activity);
  }

  /**
   * The navigator goes in first through BaseActivity's injector, then the activity's own
   * repository field; every helper below opens with the same navigator step.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets five fields, the most of any activity here: navigator, user service, cartoon repository,
   * task manager and comic manager. When the AppComponent is a DaggerAppComponent, both managers
   * are built on the one DaoSession it holds.
   */
  private DetailActivity injectDetailActivity(DetailActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    DetailActivity_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    DetailActivity_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    DetailActivity_MembersInjector.injectMTaskManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.TASK_MANAGER(), "Cannot return null from a non-@Nullable component method"));
    DetailActivity_MembersInjector.injectMComicManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.COMIC_MANAGER(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The field set through injectMLoginRepository receives the cartoon repository. Register and
   * ForgetPwd repeat this same three-step sequence.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectMLoginRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the navigator and user service are set; this screen gets no repository.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    SettingActivity_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * injectMCommonRepository is fed from CARTOON_REPOSITORY, so this screen's repository field
   * holds a CartoonRepository.
   */
  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    AboutUsActivity_MembersInjector.injectMCommonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each provision result is null-checked separately. If the cartoon repository comes back null,
   * the navigator and user service are already set when the exception is thrown, so injection can
   * stop partway.
   */
  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    FeedBackActivity_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    FeedBackActivity_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This is the only helper that asks for SEARCH_HISTORY_MANAGER. With DaggerAppComponent, that
   * call creates the shared DaoSession if no earlier call has.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectSearchHistoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.SEARCH_HISTORY_MANAGER(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the same two fields as MainActivity: the navigator and the cartoon repository.
   */
  private CategoryListActivity injectCategoryListActivity(CategoryListActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    CategoryListActivity_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same steps as LoginActivity: navigator, then the cartoon repository into the login-repository
   * field, then the user service.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    RegisterActivity_MembersInjector.injectMLoginRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    RegisterActivity_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mirrors LoginActivity and RegisterActivity, going through ForgetPwdActivity's own injector.
   */
  private ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    ForgetPwdActivity_MembersInjector.injectMLoginRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    ForgetPwdActivity_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the single required dependency. A null argument is rejected by the setter, and a missing
   * one is rejected by build().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().build() with no appComponent call throws IllegalStateException with
     * AppComponent's canonical name in the message. builder().appComponent(app).build() returns a
     * new component on each call, all sharing app.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected right away with a NullPointerException; calling this twice keeps the last
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
