/*
 * Registers one Listener, registers and then unregisters a second, posts a single
 * BookShelfIndexEvent and idles the main looper. It then checks that only the registered one got
 * the value 142, exactly once. registerIfNeed returns true for the Listener and false for a bare
 * Object. The final unregister removes the listener from the bus, whose methods are static, so
 * later tests don't deliver to it.
 */
package com.lanvolio.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvolio.data.event.BookShelfIndexEvent;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Events posted on the bus reach the @Subscribe methods of registered objects, on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

    public static class Listener {
        final List<Integer> received = new ArrayList<>();

        @Subscribe
        public void onIndex(BookShelfIndexEvent event) {
            received.add(event.showIndex);
        }
    }

    @Test
    public void postedEventReachesRegisteredSubscriberOnly() {
        Listener registered = new Listener();
        Listener unregistered = new Listener();
        assertTrue(EventBus.registerIfNeed(registered));
        EventBus.register(unregistered);
        EventBus.unregister(unregistered);
        assertFalse(EventBus.registerIfNeed(new Object()));

        EventBus.post(new BookShelfIndexEvent(142));
        // Runs the queued main-thread work so delivery to the @Subscribe methods finishes before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, registered.received.size());
        assertEquals(142, (int) registered.received.get(0));
        assertTrue(unregistered.received.isEmpty());
        EventBus.unregister(registered);
    }
}
