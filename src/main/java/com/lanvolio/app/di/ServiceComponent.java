/*
 * Component that injects DownloadService using only the bindings AppComponent exposes, since it
 * installs no modules.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.ui.service.DownloadService;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

@Component(dependencies = AppComponent.class)
@ActivityScope
public interface ServiceComponent {
    void inject(DownloadService service);
}
