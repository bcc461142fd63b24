/*
 * Runs CartoonRepository requests against the server that StandInServerTest provides, and checks
 * the decoded beans for the home banner, config, search, detail with chapter images and failure
 * codes. Each request goes through run, which subscribes a Recorder and waits until onCompleted
 * sets done. fetch then requires that no error was recorded and returns the last value delivered.
 * Request parameters come from params, which always carries access_id and platform.
 */
package com.lanvolio.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.data.entity.PictureInChapter;
import com.lanvolio.data.exception.LiveDataException;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.exception.LiveLoginOverdueException;
import com.lanvolio.data.http.bean.ConfigBean;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.http.bean.HomeBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.SearchBean;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import rx.Observable;

/** The app's CartoonRepository, as the started app holds it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CartoonRepositoryTest extends StandInServerTest {
    private CartoonRepository mRepository;

    @Before
    public void setUp() {
        // Takes the repository from the app component before each test, so requests go through the
        // app's own wiring rather than a hand-built repository.
        mRepository = AndroidApplication.getAppComponent().CARTOON_REPOSITORY();
    }

    /**
     * A TreeMap keeps keys sorted, and access_id and platform go in first, so a caller pair with
     * the same key replaces them. pairs alternate key and value: for example, ("cid", 101, "uid",
     * 0) gives access_id, cid, platform, uid. An odd count throws ArrayIndexOutOfBoundsException
     * at the last key, and a non-String key fails the cast.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("platform", 2);
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return params;
    }

    /** Subscribes as the screens do and runs the main looper until the subscriber is done. */
    private static <T> Recorder<T> run(Observable<T> observable, Recorder<T> recorder) throws Exception {
        observable.subscribe(recorder);
        // done is written only in Recorder.onCompleted. It is volatile, so this check sees a write
        // made on another thread.
        waitFor(() -> recorder.done);
        return recorder;
    }

    /**
     * Returns the last value onNext delivered, or null if none came, and fails the test if any
     * error was recorded.
     */
    private static <T> T fetch(Observable<T> observable) throws Exception {
        Recorder<T> recorder = run(observable, new Recorder<T>());
        assertNull(recorder.error);
        return recorder.data;
    }

    @Test
    public void homeBanner() throws Exception {
        Response<HomeBean> response = fetch(mRepository.getHomeBanner(params()));
        // isSuccessAndHasData needs both a success code and data; the search miss below shows
        // success without data.
        assertTrue(response.isSuccessAndHasData());
        HomeBean home = response.getData();
        assertEquals(3, home.banner.size());
        assertEquals(3, home.banner.get(2).type);
        // Banner urls must begin with the base address that serverUrl("") gives, not with any
        // fixed host.
        assertTrue(home.banner.get(0).url.startsWith(serverUrl("")));
        assertEquals(4, home.category.size());
        assertEquals(101, home.block.get(0).cartons.get(0).cid);
    }

    @Test
    public void config() throws Exception {
        ConfigBean config = fetch(mRepository.getConfig(params())).getData();
        assertEquals("2.4.7", config.version);
        assertFalse(config.isForceUpdate);
        assertNotNull(config.endRegex);
        assertNotNull(config.serializeRegex);
    }

    @Test
    public void searchWithAHitAndAMiss() throws Exception {
        Response<SearchBean> hit = fetch(mRepository.search(params("keyword", "林小雨")));
        assertEquals(2, hit.getData().cartons.size());
        assertEquals("貓咪偵探社", hit.getData().cartons.get(0).name);

        Response<SearchBean> miss = fetch(mRepository.search(params("keyword", "不存在的漫畫")));
        // A keyword with no match still counts as success, but it carries no data.
        assertTrue(miss.isSuccess());
        assertFalse(miss.isSuccessAndHasData());

        // with the data check turned off, the miss is no error either
        Recorder<Response<SearchBean>> unchecked = new Recorder<>();
        unchecked.checkData(false);
        run(mRepository.search(params("keyword", "不存在的漫畫")), unchecked);
        assertNull(unchecked.error);
    }

    @Test
    public void detailAndAChaptersImages() throws Exception {
        DetailBean detail = fetch(mRepository.getCartonDetail(params("cid", 101, "uid", 0))).getData();
        assertEquals("貓咪偵探社", detail.carton.name);
        assertEquals(2, detail.chapters.size());
        assertFalse(detail.related.isEmpty());

        // Uses the second chapter's chid from the detail just fetched, so this request depends on
        // the previous one succeeding.
        PictureInChapter pictures = fetch(mRepository.requestChapter(params("chid", detail.chapters.get(1).chid)));
        assertEquals(3, pictures.getData().size());
        // Pattern.quote makes the server address match literally, dots and colon included. Each
        // page must then be page_ followed by one digit and .png.
        assertTrue(pictures.getData().get(0).matches(Pattern.quote(serverUrl("images/page_")) + "\\d\\.png"));
    }

    @Test
    public void failureCodesReachTheErrorPath() throws Exception {
        // code 5 (no keyword): a checked subscriber, as UiSubscriber is, gets it in onError
        Recorder<Response<SearchBean>> failed = new Recorder<>();
        failed.checkSuccess();
        run(mRepository.search(params("keyword", "")), failed);
        // data stays null because the failed response never reaches onNext; only onError saw it.
        assertNull(failed.data);
        // The cast throws ClassCastException if the error is a different LiveException subclass,
        // which also fails the test.
        assertEquals(5, ((LiveDataException) failed.error).getErrorCode());

        // code 7 (a uid the server doesn't know): a login-expired error, checked or not
        Recorder<Object> overdue = new Recorder<>();
        // cast(Object.class) lets a Recorder<Object> take whatever requestHistory emits. No
        // checkSuccess is set here, yet the overdue error still arrives.
        run(mRepository.requestHistory(params("uid", 4242, "type", 2)).cast(Object.class), overdue);
        assertTrue(overdue.error instanceof LiveLoginOverdueException);
    }

    /**
     * Keeps only the latest value and error: each onNext overwrites data, and a later error
     * replaces an earlier one.
     */
    private static class Recorder<T> extends RxSubscriber<T> {
        volatile boolean done;
        T data;
        LiveException error;

        @Override
        protected void onNext(T data, int index) {
            this.data = data;
        }

        @Override
        protected void onError(LiveException e, int count, int errorCount) {
            error = e;
        }

        @Override
        public void onCompleted() {
            done = true;
        }
    }
}
