package com.lanvolio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.data.http.bean.HomeBean;
import com.lanvolio.data.user.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import rx.functions.Func1;
import stubs.server.ComicsServer;

/**
 * Screens run as the user runs them, against the stand-in comics server started in-process; the
 * app reaches it through the icartoon.api.url setting. The server's log is kept (an email code is
 * mailed there), and a few direct calls set up users.
 */
public abstract class StandInServerTest {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private static String sBaseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        sBaseUrl = ComicsServer.start(0);
        System.setProperty("icartoon.api.url", sBaseUrl);
    }

    @AfterClass
    public static void stopServer() {
        ComicsServer.stop();
        System.clearProperty("icartoon.api.url");
    }

    /** Screens still open when a test ends are closed, so none lingers in the app or on the event bus. */
    @After
    public void closeScreens() {
        destroy(null);
    }

    /** A page the server serves outside its API, e.g. "images/page_1.png". */
    public static String serverUrl(String path) {
        return sBaseUrl.replace(ComicsServer.API_PATH, "/") + path;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException | AssertionError notYet) {
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static String serverLog() {
        synchronized (LOG) {
            return new String(LOG.toByteArray());
        }
    }

    /** The code of this kind (register, reset) the server last mailed to the address (its log). */
    public static String mailedCode(String email, String kind) {
        Matcher m = Pattern.compile("mail to " + Pattern.quote(email) + ": your " + kind + " code is (\\d{6})").matcher(serverLog());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** One API call straight to the server, as the app makes it. */
    public static JSONObject call(String method, String name, JSONObject body) throws Exception {
        body.put("access_id", "test");
        Request.Builder request = new Request.Builder();
        if ("GET".equals(method)) {
            StringBuilder query = new StringBuilder("?");
            for (String key : body.keySet()) query.append(key).append('=').append(body.get(key)).append('&');
            request.url(sBaseUrl + name + query).get();
        } else {
            request.url(sBaseUrl + name).method(method,
                    RequestBody.create(MediaType.parse("application/json"), body.toJSONString()));
        }
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return JSON.parseObject(answer);
    }

    /** Registers an email user through send_email and register; returns its uid. */
    public static int registerUser(String email, String name, String password) throws Exception {
        JSONObject mail = new JSONObject();
        mail.put("email", email);
        mail.put("sendType", 1);
        call("POST", "send_email", mail);
        JSONObject register = new JSONObject();
        register.put("email", email);
        register.put("username", name);
        register.put("password", password);
        register.put("code", mailedCode(email, "register"));
        return Integer.parseInt(call("POST", "register", register).getJSONObject("data").getString("uid"));
    }

    /** Registers a user and makes it the app's logged-in user, as LoginActivity does. */
    public static UserInfo logIn(String email, String name) throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId(registerUser(email, name, "secret1"));
        user.setNickName(name);
        AndroidApplication.getAppComponent().USER_SERVICE().setUserLogin(user);
        return user;
    }

    /** Starts an activity as the host does (create, start, resume, visible). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** The next activity of this type that the app asked the host to start, itself started. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return start(type, nextStarted(from, type));
    }

    /** The next intent for this activity type among those the app asked the host to start. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Takes the activity (null: every one still open) through pause, stop and destroy, as the host does after finish(). */
    public static void destroy(Activity activity) {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            if (activity == null || controller.get() == activity) {
                STARTED.remove(i);
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        idle();
    }

    /** The main screen's page at this tab (0 home, 1 bookshelf, 2 account), switched to. */
    public static Fragment tab(MainActivity main, int position) {
        main.switchViewPager(position);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The feed of the home tab, loaded from this server (one cached by an earlier start shows first). */
    public static RecyclerView homeFeed(MainActivity main) throws Exception {
        RecyclerView home = main.findViewById(R.id.recycler);
        waitFor(() -> ((HomeBean) ((BaseQuickAdapter<?, ?>) home.getAdapter()).getItem(0)).banner.get(0).url
                .startsWith(serverUrl("")));
        return home;
    }

    /** Taps the home feed's banner at this position (0 a comic, 1 a category, 2 a web page). */
    public static void tapBanner(MainActivity main, int position) throws Exception {
        RollPagerView banner = row(homeFeed(main), item -> item instanceof HomeBean).findViewById(R.id.pager);
        banner.performItemClick(position);
    }

    /** The row of a BaseQuickAdapter list whose item matches, scrolled into view. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, Func1<Object, Boolean> match) throws Exception {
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

    public static void clickItem(RecyclerView list, Func1<Object, Boolean> match) throws Exception {
        row(list, match).performClick();
    }

    /** Copies everything printed to System.out into LOG. */
    private static final class Tee extends PrintStream {
        Tee(final PrintStream out) {
            super(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (LOG) {
                        LOG.write(b);
                    }
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    synchronized (LOG) {
                        LOG.write(b, off, len);
                    }
                }
            }, true);
        }
    }
}
