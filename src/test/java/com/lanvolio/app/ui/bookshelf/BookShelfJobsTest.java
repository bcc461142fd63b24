/*
 * Covers favouriting from the detail screen, logged out and logged in, and the three shelves of
 * the main screen's bookshelf tab: favourites at 0, reading history at 1 and downloads at 2.
 * Favourites live on the server, and the tests read and seed them through call on the historyList
 * endpoint. Reading history and downloads live locally and are checked through the app component's
 * ComicManager and TaskManager. The shelf helper starts a new main screen, moves the bookshelf
 * pager to a position and returns that page's fragment by the tag FragmentPagerAdapter gives its
 * pages.
 */
package com.lanvolio.app.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.activity.DetailActivity;
import com.lanvolio.app.ui.activity.DetailActivity_;
import com.lanvolio.app.ui.activity.LoginActivity_;
import com.lanvolio.app.ui.activity.MainActivity_;
import com.lanvolio.app.ui.activity.TaskActivity_;
import com.lanvolio.app.ui.read.PageReaderActivity_;
import com.lanvolio.data.event.DownloadTaskStateEvent;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.utils.EventBus;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Favourite from the detail screen, and the bookshelf's three shelves. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfJobsTest extends StandInServerTest {

    private static JSONArray favourites(int uid) throws Exception {
        JSONObject query = new JSONObject();
        query.put("uid", uid);
        JSONArray data = call("GET", "historyList", query).getJSONArray("data");
        // A missing data field counts as no favourites, so the waits can call size() and isEmpty()
        // on the result.
        return data == null ? new JSONArray() : data;
    }

    private static DetailActivity openDetail(int cid) throws Exception {
        DetailActivity detail = start(DetailActivity_.class,
                DetailActivity_.intent(RuntimeEnvironment.getApplication()).cid(cid).get());
        // Waits for detailBean to be set, which marks the detail as loaded before any tap.
        waitFor(() -> detail.detailBean != null);
        return detail;
    }

    /** The bookshelf tab of the main screen, on the given shelf. */
    private static <T extends Fragment> T shelf(int position) {
        // Tab 1 of the main screen is the bookshelf. Every call starts another main screen, so two
        // shelves from one test belong to different activities.
        Fragment bookshelf = tab(start(MainActivity_.class, new Intent()), 1);
        ((ViewPager) bookshelf.getView().findViewById(R.id.viewPager)).setCurrentItem(position);
        idle();
        // An unchecked cast to the caller's type. A wrong position fails with a ClassCastException
        // at the caller's assignment, and a page the pager has not built yet gives null.
        return (T) bookshelf.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static List<?> rows(RecyclerView list) {
        // Works for any BaseQuickAdapter list, whatever its item type.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void confirmDialog() {
        // Clicks confirm on the most recent dialog. With no dialog shown, getLatestDialog gives
        // null and this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
    }

    @Test
    public void favouriteFromDetailAsksForLoginThenIsKeptAndRemoved() throws Exception {
        int uid = registerUser("fan@example.com", "Fan", "secret1");
        DetailActivity detail = openDetail(101);
        // The user is not logged in, so the tap opens login instead of adding the favourite.
        detail.findViewById(R.id.fl_check).performClick();
        Activity login = startNext(detail, LoginActivity_.class);
        login.findViewById(R.id.iv_close).performClick();
        destroy(login);

        // the closed login dropped that favourite; asked again, it goes on once logged in
        detail.findViewById(R.id.fl_check).performClick();
        login = startNext(detail, LoginActivity_.class);
        ((EditText) login.findViewById(R.id.login_et_email)).setText("fan@example.com");
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("secret1");
        login.findViewById(R.id.login_tv_email_login).performClick();
        waitFor(login::isFinishing);
        destroy(login);
        // Favourites are read from the server, so this waits for the add to arrive there. It then
        // checks that the favourite is comic 101 and that the check box on the detail screen still
        // open turned on.
        waitFor(() -> favourites(uid).size() == 1);
        assertEquals(101, favourites(uid).getJSONObject(0).getIntValue("cid"));
        assertTrue(((Checkable) detail.findViewById(R.id.fl_check).findViewById(R.id.cb_collect)).isChecked());

        // A second detail screen for the same comic must show it checked, and tapping it again
        // must remove the favourite on the server.
        DetailActivity again = openDetail(101);
        Checkable collect = again.findViewById(R.id.fl_check).findViewById(R.id.cb_collect);
        assertTrue(collect.isChecked());
        again.findViewById(R.id.fl_check).performClick();
        waitFor(() -> favourites(uid).isEmpty());
    }

    @Test
    public void favouriteThatTheServerRefusesIsUnchecked() throws Exception {
        // Already logged in, so the tap checks the box at once; the server's refusal for cid 999
        // must uncheck it again.
        logIn("late@example.com", "Late");
        // a comic the server no longer has
        DetailActivity detail = start(DetailActivity_.class,
                DetailActivity_.intent(RuntimeEnvironment.getApplication()).cid(999).get());
        Checkable collect = detail.findViewById(R.id.fl_check).findViewById(R.id.cb_collect);
        detail.findViewById(R.id.fl_check).performClick();
        assertTrue(collect.isChecked());
        waitFor(() -> !collect.isChecked());
    }

    @Test
    public void favouritesFromServerListedAndOneDeleted() throws Exception {
        int uid = logIn("shelf@example.com", "Shelf").getUserId();
        JSONObject add = new JSONObject();
        add.put("uid", uid);
        // Seeds two favourites straight on the server, so the shelf can only show them by fetching
        // them.
        add.put("cids", new int[]{101, 102});
        call("POST", "historyList", add);

        CollectionFragment favourites = shelf(0);
        waitFor(() -> rows(favourites.recyclerView).size() == 2);
        favourites.vEdit.performClick();
        // In edit mode a tap marks a row. item -> true matches any row, and since 101 must remain,
        // the marked row is the one for 102.
        row(favourites.recyclerView, item -> true).performClick();
        favourites.getView().findViewById(R.id.fl_delete).performClick();

        // Both the list and the server must drop to one favourite, which proves the delete reached
        // the server and the list reloaded.
        waitFor(() -> rows(favourites.recyclerView).size() == 1 && favourites(uid).size() == 1);
        assertEquals(101, favourites(uid).getJSONObject(0).getIntValue("cid"));
    }

    @Test
    public void comicReadIsShownInHistoryContinuedAndCleared() throws Exception {
        DetailActivity detail = openDetail(102);
        // on mobile data the app asks to allow reading first
        detail.findViewById(R.id.tv_start_read).performClick();
        // The first tap only raises the dialog; the tap after confirming opens the reader.
        confirmDialog();
        detail.findViewById(R.id.tv_start_read).performClick();
        // Opening the reader must record comic 102 in local history, which the history shelf then
        // lists.
        nextStarted(detail, PageReaderActivity_.class);

        HistoryFragment history = shelf(1);
        waitFor(() -> rows(history.recyclerView).size() == 1);
        // History rows are Comic records, whose cid is a string.
        assertEquals("102", ((Comic) rows(history.recyclerView).get(0)).getCid());
        row(history.recyclerView, item -> true).findViewById(R.id.tv_continue).performClick();
        // Continue on a history row opens the reader again from the shelf.
        waitFor(() -> nextStarted(detail, PageReaderActivity_.class) != null);

        history.tvClean.performClick();
        confirmDialog();
        waitFor(() -> rows(history.recyclerView).isEmpty());
        ComicManager comics = AndroidApplication.getAppComponent().COMIC_MANAGER();
        // Checks that clearing emptied the local store as well as the screen.
        // toBlocking().single() blocks until the one emitted list arrives.
        assertTrue(comics.listHistoryInRx().toBlocking().single().isEmpty());
        // the empty shelf leads to the home tab
        logIn("reader2@example.com", "Reader");
        history.recyclerView.findViewById(R.id.tv_history_click).performClick();
        idle();
        // getActivity is the main screen, whose pager must now be at the home tab, position 0.
        assertEquals(0, ((ViewPager) history.getActivity().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void downloadedComicListedOpenedAndDeleted() throws Exception {
        ComicManager comics = AndroidApplication.getAppComponent().COMIC_MANAGER();
        TaskManager tasks = AndroidApplication.getAppComponent().TASK_MANAGER();
        // Builds a local comic marked downloaded now, plus one task for it, which the shelf must
        // show as finished.
        Comic comic = new Comic(88, "103", "武道少年", null, 0L);
        comic.setDownload(System.currentTimeMillis());
        comics.insert(comic);
        // Reads the comic's id, which is only set by insert; the task and the later lookups key on
        // it.
        long id = comic.getId();
        tasks.insert(new Task(null, id, "1031", "第1話", 3, 3, "103", 0));

        DownLoadFragment downloads = shelf(2);
        waitFor(() -> downloads.miniComics.size() == 1);
        View row = row(downloads.recyclerView, item -> true);
        assertEquals("下载完成", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        // Outside edit mode, tapping a downloaded comic opens its task list.
        nextStarted(downloads.getActivity(), TaskActivity_.class);

        downloads.vEdit.performClick();
        // a reload while editing (a task's state changed) keeps the marks shown
        Object shown = downloads.miniComics.get(0);
        EventBus.post(new DownloadTaskStateEvent(1, id));
        // Compares identity, not equality, to tell a reloaded item from the one already shown.
        waitFor(() -> downloads.miniComics.get(0) != shown);
        assertEquals(View.VISIBLE, row(downloads.recyclerView, item -> true).findViewById(R.id.cb_edit).getVisibility());
        row(downloads.recyclerView, item -> true).performClick();
        downloads.getView().findViewById(R.id.fl_delete).performClick();
        // The delete asks for confirmation first, then must remove both the comic row and its
        // tasks from the local store.
        confirmDialog();
        waitFor(() -> downloads.miniComics.isEmpty());
        assertNull(comics.load(id));
        assertTrue(tasks.list(id).isEmpty());
    }
}
