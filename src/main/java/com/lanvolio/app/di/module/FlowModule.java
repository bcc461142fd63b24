/*
 * Binds LoginFlow to a new LoginFlowImpl; @Singleton keeps one instance per app component.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.flow.LoginFlowImpl;
import com.lanvolio.data.flow.LoginFlow;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FlowModule {
    @Provides
    @Singleton
    LoginFlow provideLoginFlow() {
        return new LoginFlowImpl();
    }
}
