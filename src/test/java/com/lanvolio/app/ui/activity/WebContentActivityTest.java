/*
 * Taps the home feed's banner at index 2 and checks the web content screen it opens. The banner's
 * title must go to the toolbar's custom title view, and its page, resolved against the server's
 * address, must be the last URL the WebView loaded.
 */
package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web page banner of the home feed. */
@RunWith(RobolectricTestRunner.class)
public class WebContentActivityTest extends StandInServerTest {

    @Test
    public void aWebBannerOpensItsPageUnderTheTitleBar() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        tapBanner(main, 2); // 暑期活動, type 3
        WebContentActivity_ web = startNext(main, WebContentActivity_.class);
        assertEquals("暑期活動", ((TextView) web.findViewById(R.id.toolbar_custom_title)).getText().toString());
        // Reads the URL from Robolectric's WebView shadow, since no page is rendered.
        assertEquals(serverUrl("page/event.html"), shadowOf(web.webView).getLastLoadedUrl());
    }
}
