/*
 * Implements AppComponent by wiring a graph of memoizing providers from four modules and answering
 * provision and base-type inject calls from them. Builder supplies the modules: ApplicationModule
 * must be given, and the other three fall back to default instances. initialize links each
 * provider to the providers it depends on. The HTTP API service rests on the user service, OkHttp
 * client and API config; the cartoon repository rests on the HTTP service; the three managers rest
 * on the DaoSession, which rests on the context. Nothing is created during initialize: each object
 * is made on its first get() and reused afterwards.
 */
package com.lanvolio.app.di;

import android.content.Context;

import com.mobius.icartoon.model.DaoSession;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.AndroidApplication_MembersInjector;
import com.lanvolio.app.di.module.ApplicationModule;
import com.lanvolio.app.di.module.ApplicationModule_ProvideApiConfigFactory;
import com.lanvolio.app.di.module.ApplicationModule_ProvideApplicationFactory;
import com.lanvolio.app.di.module.ApplicationModule_ProvideContextFactory;
import com.lanvolio.app.di.module.FlowModule;
import com.lanvolio.app.di.module.FlowModule_ProvideLoginFlowFactory;
import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.navigation.Navigator_Factory;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.app.ui.base.BaseDialog;
import com.lanvolio.app.ui.base.BaseDialog_MembersInjector;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.app.ui.base.BaseParentFragment;
import com.lanvolio.app.ui.base.BaseParentFragment_MembersInjector;
import com.lanvolio.data.di.RepositoryModule;
import com.lanvolio.data.di.RepositoryModule_ProvideCartoonRepositoryFactory;
import com.lanvolio.data.di.RepositoryModule_ProvideComicManagerFactory;
import com.lanvolio.data.di.RepositoryModule_ProvideDaoSessionFactory;
import com.lanvolio.data.di.RepositoryModule_ProvideSearchHistoryManagerFactory;
import com.lanvolio.data.di.RepositoryModule_ProvideTaskManagerFactory;
import com.lanvolio.data.di.ServiceModule;
import com.lanvolio.data.di.ServiceModule_ProvideHttpApiServiceFactory;
import com.lanvolio.data.di.ServiceModule_ProvideOkHttpClientFactory;
import com.lanvolio.data.di.ServiceModule_ProvideUserServiceFactory;
import com.lanvolio.data.flow.LoginFlow;
import com.lanvolio.data.http.ApiConfig;
import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.SearchHistoryManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Declaration order differs from initialization order, and only the latter matters, because each
   * provider is handed to its dependents as it is created.
   */
  private Provider<AndroidApplication> provideApplicationProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpApiService> provideHttpApiServiceProvider;

  private Provider<ApiConfig> provideApiConfigProvider;

  private Provider<Context> provideContextProvider;

  private Provider<LoginFlow> provideLoginFlowProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<CartoonRepository> provideCartoonRepositoryProvider;

  private Provider<TaskManager> provideTaskManagerProvider;

  private Provider<ComicManager> provideComicManagerProvider;

  private Provider<SearchHistoryManager> provideSearchHistoryManagerProvider;

  /**
   * Private; only Builder.build reaches it, after module defaults are filled in.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order below follows the dependencies. A provider field must be assigned before it is
   * passed to another factory, otherwise that factory is handed null instead of a provider.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes the user service a single lazily built instance. It is shared by
    // Navigator, the HTTP API service, the application's injection and every USER_SERVICE()
    // caller.
    this.provideUserServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideUserServiceFactory.create(builder.serviceModule));
    // Navigator's factory takes the user-service provider, so this assignment must come after that
    // provider exists.
    this.navigatorProvider =
        DoubleCheck.provider(Navigator_Factory.create(provideUserServiceProvider));

    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ServiceModule_ProvideOkHttpClientFactory.create(builder.serviceModule));

    this.provideApiConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiConfigFactory.create(builder.applicationModule));
    // This factory takes the user-service, OkHttp-client and API-config providers, all assigned
    // above; moving it higher would hand it a null provider.
    this.provideHttpApiServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideHttpApiServiceFactory.create(
                builder.serviceModule,
                provideUserServiceProvider,
                provideOkHttpClientProvider,
                provideApiConfigProvider));

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    // LoginFlow needs only flowModule and nothing else here depends on it; it is reached only
    // through LOGIN_FLOW().
    this.provideLoginFlowProvider =
        DoubleCheck.provider(FlowModule_ProvideLoginFlowFactory.create(builder.flowModule));

    // Built from the HTTP API service provider, so it has to follow that assignment.
    this.provideCartoonRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideCartoonRepositoryFactory.create(
                builder.repositoryModule, provideHttpApiServiceProvider));

    // One DaoSession, made from the context provider, feeds all three manager providers below, so
    // they share the same session instance.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideDaoSessionFactory.create(
                builder.repositoryModule, provideContextProvider));

    this.provideTaskManagerProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideTaskManagerFactory.create(
                builder.repositoryModule, provideDaoSessionProvider));

    this.provideComicManagerProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideComicManagerFactory.create(
                builder.repositoryModule, provideDaoSessionProvider));

    this.provideSearchHistoryManagerProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideSearchHistoryManagerFactory.create(
                builder.repositoryModule, provideDaoSessionProvider));
  }

  /**
   * These overloads set only the base-type fields: the navigator for UI base types and the user
   * service for the application. Subclass fields are left untouched.
   */
  @Override
  public void inject(AndroidApplication application) {
    injectAndroidApplication(application);
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  @Override
  public void inject(BaseParentFragment fragment) {
    injectBaseParentFragment(fragment);
  }

  @Override
  public void inject(BaseDialog dialog) {
    injectBaseDialog(dialog);
  }

  /**
   * Each provision method returns the memoized instance, so repeated calls get the same object.
   * That includes calls DaggerActivityComponent makes when this component is its appComponent.
   */
  @Override
  public AndroidApplication APPLICATION() {
    return provideApplicationProvider.get();
  }

  @Override
  public HttpApiService HTTP_API_SERVICE() {
    return provideHttpApiServiceProvider.get();
  }

  @Override
  public UserService USER_SERVICE() {
    return provideUserServiceProvider.get();
  }

  @Override
  public Context APPLICATION_CONTEXT() {
    return provideContextProvider.get();
  }

  @Override
  public ApiConfig API_CONFIG() {
    return provideApiConfigProvider.get();
  }

  @Override
  public OkHttpClient OK_HTTP_CLIENT() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  @Override
  public LoginFlow LOGIN_FLOW() {
    return provideLoginFlowProvider.get();
  }

  @Override
  public CartoonRepository CARTOON_REPOSITORY() {
    return provideCartoonRepositoryProvider.get();
  }

  @Override
  public DaoSession DAO_SESSION() {
    return provideDaoSessionProvider.get();
  }

  @Override
  public TaskManager TASK_MANAGER() {
    return provideTaskManagerProvider.get();
  }

  @Override
  public ComicManager COMIC_MANAGER() {
    return provideComicManagerProvider.get();
  }

  @Override
  public SearchHistoryManager SEARCH_HISTORY_MANAGER() {
    return provideSearchHistoryManagerProvider.get();
  }

  /**
   * Takes the user service straight from the provider with no null check, unlike
   * DaggerActivityComponent's checked provision calls.
   */
  private AndroidApplication injectAndroidApplication(AndroidApplication instance) {
    AndroidApplication_MembersInjector.injectMUserService(instance, provideUserServiceProvider.get());
    return instance;
  }

  /**
   * The four UI base types each receive the same shared navigator, each through its own members
   * injector.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private BaseParentFragment injectBaseParentFragment(BaseParentFragment instance) {
    BaseParentFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private BaseDialog injectBaseDialog(BaseDialog instance) {
    BaseDialog_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Holds the four modules. Setters reject null and may be called in any order before build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ServiceModule serviceModule;

    private FlowModule flowModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    /**
     * Example: builder().applicationModule(m).build() creates default ServiceModule, FlowModule
     * and RepositoryModule instances. builder().build() alone throws IllegalStateException, after
     * a default ServiceModule has already been assigned.
     */
    public AppComponent build() {
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (flowModule == null) {
        this.flowModule = new FlowModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The only module with no default, so it must be supplied before build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder flowModule(FlowModule flowModule) {
      this.flowModule = Preconditions.checkNotNull(flowModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }
}
