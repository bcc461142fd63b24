/*
 * Wires a DownloadService's three fields from the component it depends on. The Builder must
 * receive a non-null AppComponent before build(), which copies it into the new component. Each
 * inject call then asks that AppComponent for the task manager, comic manager and HTTP client, and
 * hands each one to the service's members injector.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.ui.service.DownloadService;
import com.lanvolio.app.ui.service.DownloadService_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Fills DownloadService from AppComponent alone; ServiceComponent has no module.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private AppComponent appComponent;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DownloadService service) {
    injectDownloadService(service);
  }

  private DownloadService injectDownloadService(DownloadService instance) {
    // Fields are set in this order, one accessor call each. A null from COMIC_MANAGER therefore
    // throws NullPointerException after the task manager is already set.
    DownloadService_MembersInjector.injectMTaskManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.TASK_MANAGER(), "Cannot return null from a non-@Nullable component method"));
    DownloadService_MembersInjector.injectMComicManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.COMIC_MANAGER(), "Cannot return null from a non-@Nullable component method"));
    DownloadService_MembersInjector.injectMHttpClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.OK_HTTP_CLIENT(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ServiceComponent build() {
      // build() fails here, before any component exists, rather than handing back one that would
      // fail on its first inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once, so build() only reports the case where this method was
      // never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
