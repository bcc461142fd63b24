package com.lanvolio.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.ui.activity.MainActivity_;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import rx.functions.Func1;
import stubs.server.ComicsServer;

/**
 * Screens run as the user runs them, against the stand-in comics server started in-process; the
 * app reaches it through the icartoon.api.url setting.
 */
public abstract class StandInServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("icartoon.api.url", ComicsServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        ComicsServer.stop();
        System.clearProperty("icartoon.api.url");
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException e) {
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static MainActivity_ startMain() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen that the activity started last, built from its intent and made visible. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of a BaseQuickAdapter list whose item matches, scrolled into view. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, Func1<Object, Boolean> match) throws Exception {
        BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (match.call(adapter.getItem(i))) {
                int position = i;
                list.scrollToPosition(position);
                waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no such row");
    }

    protected static void clickItem(RecyclerView list, Func1<Object, Boolean> match) throws Exception {
        row(list, match).performClick();
    }

    /** The feed of the home tab, loaded. */
    protected static RecyclerView homeFeed(MainActivity_ main) throws Exception {
        RecyclerView home = main.findViewById(R.id.recycler);
        waitFor(() -> home.getAdapter().getItemCount() > 3);
        return home;
    }
}
