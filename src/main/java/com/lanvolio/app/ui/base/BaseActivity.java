/*
 * Base for activities: volume keys drive the music stream, a Navigator is injected from the
 * application-wide component in afterInject, and after views are bound the empty updateAppText
 * hook runs so subclasses can fill in text. The shared AppComponent and ConfigBean are read from
 * AndroidApplication on each call.
 */
package com.lanvolio.app.ui.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.di.AppComponent;
import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.data.http.bean.ConfigBean;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseActivity extends CompatActivity {

    @Inject
    Navigator mNavigator;

    /**
     * Built from the runtime class, so each subclass instance gets its own simple name, not
     * "BaseActivity".
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // While this activity has focus, hardware volume keys adjust media volume rather than the
        // ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void afterInject() {
        // Injection comes before super.afterInject, so mNavigator is already set when the parent's
        // hook runs.
        getAppComponent().inject(this);
        super.afterInject();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Runs after super.afterViews, so an override can rely on whatever the parent has bound.
        updateAppText();
    }

    public boolean isLive() {
        return false;
    }


    protected void updateAppText() {

    }

    /**
     * afterInject depends on this, so AndroidApplication's component must exist before any
     * activity is injected.
     */
    protected AppComponent getAppComponent() {
        return AndroidApplication.getAppComponent();
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    protected ConfigBean getConfigBean() {
        return AndroidApplication.getConfigBean();
    }
}
