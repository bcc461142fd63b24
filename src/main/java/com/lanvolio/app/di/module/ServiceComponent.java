package com.lanvolio.app.di.module;

import com.lanvolio.app.di.AppComponent;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

/**
 * Separate from com.lanvolio.app.di.ServiceComponent. This one declares no inject methods.
 */
@Component(dependencies = AppComponent.class)
@ActivityScope
public interface ServiceComponent {

}
