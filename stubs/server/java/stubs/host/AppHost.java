// Stand-in for the Android host: runs the app under Robolectric from its launcher intent and saves a PNG of its screen.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ComicsServer;

/**
 * Starts the stand-in comics server and points the app's server setting at it, then plays the
 * host: launches the app's launcher intent, starts each activity the app asks for, destroys those it
 * finishes, runs the clock and draws a frame every 100 ms, and once the front activity has run for
 * 8 s (longer than the splash) saves its last frame as target/main-screen.png.
 * Run: mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("icartoon.api.url", ComicsServer.start(0));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        Bitmap frame = null;
        for (long started = System.currentTimeMillis(); System.currentTimeMillis() - started < 8000; ) {
            // the system's own screens (such as the permission prompt) are not played here
            ComponentName component = intent == null ? null : intent.resolveActivity(app.getPackageManager());
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                running.add(Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup());
                started = System.currentTimeMillis();
                System.out.println("[host] started " + component.getShortClassName());
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing() && running.size() > 1) {
                    running.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            View decor = running.get(running.size() - 1).get().getWindow().getDecorView();
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            frame.eraseColor(0);
            decor.draw(new Canvas(frame));
            intent = shadowOf(app).getNextStartedActivity();
        }
        File png = new File("target/main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] " + running.get(running.size() - 1).get().getClass().getSimpleName() + " drawn to " + png);
    }
}
