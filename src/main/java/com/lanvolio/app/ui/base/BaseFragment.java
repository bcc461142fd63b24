/*
 * Base fragment with the same setup as BaseActivity. afterInject injects the Navigator from the
 * application component, and afterViews then calls the empty updateAppText hook for subclasses to
 * override.
 */
package com.lanvolio.app.ui.base;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.di.AppComponent;
import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.data.http.bean.ConfigBean;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseFragment extends CompatFragment {

    @Inject
    Navigator mNavigator;

    protected AppComponent getAppComponent() {
        return AndroidApplication.getAppComponent();
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    @Override
    protected void afterInject() {
        // Injecting first leaves mNavigator set before the parent's hook runs.
        getAppComponent().inject(this);
        super.afterInject();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Runs after the parent has bound its views.
        updateAppText();
    }

    protected void updateAppText() {

    }

    protected ConfigBean getConfigBean() {
        return AndroidApplication.getConfigBean();
    }
}
