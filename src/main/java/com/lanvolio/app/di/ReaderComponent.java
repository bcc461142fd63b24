/*
 * Component that injects ReaderActivity, drawing bindings from AppComponent and from ReadModule,
 * which carries the ReaderView it was constructed with.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.di.module.ReadModule;
import com.lanvolio.app.ui.read.ReaderActivity;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ReadModule.class)
@ActivityScope
public interface ReaderComponent {
    void inject(ReaderActivity readerActivity);
}
