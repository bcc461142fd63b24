/*
 * Base for dialog fragments. In onCreate it applies a title-less LiveDialog style, each dialog it
 * builds closes on a touch outside its window, and a Navigator is injected from the application
 * component in afterInject.
 */
package com.lanvolio.app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.di.AppComponent;
import com.lanvolio.app.navigation.Navigator;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseDialog extends CompatDialog {


    @Inject
    Navigator mNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes effect because the dialog itself is built later, in onCreateDialog; STYLE_NO_TITLE
        // drops the window title.
        setStyle(STYLE_NO_TITLE, R.style.LiveDialog);

    }


    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected AppComponent getAppComponent() {
        return AndroidApplication.getAppComponent();
    }

    @Override
    protected void afterInject() {
        // Injecting first leaves mNavigator set before the parent's hook runs.
        getAppComponent().inject(this);
        super.afterInject();
    }

    public Navigator getNavigator() {
        return mNavigator;
    }
}
