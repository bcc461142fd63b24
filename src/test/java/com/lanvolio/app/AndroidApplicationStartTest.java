package com.lanvolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvolio.core.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application named in the manifest starts as the host starts it, every step run. */
@RunWith(RobolectricTestRunner.class)
public class AndroidApplicationStartTest {

    @Test
    public void startsWithItsGraphAndSdks() {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(app, AppModel.getApplication());
        assertNotNull(app.mUserService);
        assertSame(app.mUserService, AndroidApplication.getAppComponent().USER_SERVICE());
        assertNotNull(AndroidApplication.getHttpClient());
        // the bundled config.json
        assertEquals("2.4.7", AndroidApplication.getConfigBean().version);
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(FacebookSdk.isInitialized());
    }
}
