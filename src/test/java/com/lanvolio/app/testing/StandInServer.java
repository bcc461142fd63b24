package com.lanvolio.app.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;

import stubs.server.ComicsServer;

/**
 * The stand-in comics server for job tests: one per JVM, started on first use, with the app's
 * server setting (icartoon.api.url) pointing at it. DownloadApiService.HOST reads the setting once,
 * when that class loads, and Robolectric keeps loaded classes across test classes, so use this
 * in @BeforeClass and don't stop it.
 */
public final class StandInServer {
    private static final String SETTING = "icartoon.api.url";

    private StandInServer() {
    }

    /** The API base URL of the running server (started when none answers). */
    public static synchronized String url() throws IOException {
        String url = System.getProperty(SETTING);
        if (url == null || !answers(new URL(url))) {
            url = ComicsServer.start(0);
            System.setProperty(SETTING, url);
        }
        return url;
    }

    /** An image the server serves, e.g. "cover_101.png". */
    public static String image(String name) throws IOException {
        return url().replace(ComicsServer.API_PATH, "/images/") + name;
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static boolean answers(URL url) {
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
