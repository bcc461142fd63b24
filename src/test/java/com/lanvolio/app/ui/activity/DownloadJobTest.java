/*
 * Runs the download flow from end to end: chapters of comic 102 are picked on its detail screen,
 * downloaded by a DownloadService built and bound by hand, and then shown on the task screen. Task
 * state is read through the app's comic and task managers, and the files are read from external
 * storage under the comic's download folder. The server is restarted before each test, because
 * tests here stop it to check offline reading and failed downloads.
 */
package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.read.PageReaderActivity_;
import com.lanvolio.app.ui.service.DownloadService;
import com.lanvolio.data.utils.PrefUtils;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.URI;
import java.util.List;

import stubs.server.ComicsServer;

/**
 * Two chapters of comic 102 picked on its detail screen, downloaded by the download service,
 * listed by the task screen and read offline; pausing and deleting there.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest extends StandInServerTest {
    /**
     * The test application, used to grant permissions, build intents and catch the services the
     * app starts.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Built in pickTwoChapters from the intent the app used to start the download service; tests
     * then call startCommand on it themselves.
     */
    private ServiceController<DownloadService> mService;

    /** Tests here stop the server; the download service reads its API host once: same port. */
    @Before
    public void restartServer() throws Exception {
        // Restarts the server on the port from the stored API URL, so the service reaches it at
        // the address it already knows.
        ComicsServer.start(URI.create(System.getProperty("icartoon.api.url")).getPort());
    }

    /** Detail screen → chapter picker (all) → tasks; the service is made and bindable, not started. */
    private void pickTwoChapters() throws Exception {
        // Storage permissions and the download preference are set first, so the download button
        // goes on to the chapter picker.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrefUtils.putBoolean("preference:setting_download", true);
        DetailActivity_ detail = start(DetailActivity_.class, DetailActivity_.intent(mApp).cid(102).get());
        waitFor(() -> detail.detailBean != null);
        detail.findViewById(R.id.tv_down_load).performClick();
        Intent pick = nextStarted(detail, ChapterActivity_.class);
        ChapterActivity_ chapters = start(ChapterActivity_.class, pick);
        chapters.findViewById(R.id.fl_check_all_click).performClick();
        chapters.findViewById(R.id.tv_down_load).performClick();
        // The picker's result intent is fed back to the detail screen by hand, which is what makes
        // the app start the download service.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(chapters).getResultIntent());
        // A one-slot array lets the lambda store the intent it found; services started by anything
        // other than DownloadService are skipped over.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // the ads SDK starts a service of its own
            while ((started[0] = shadowOf(mApp).getNextStartedService()) != null
                    && !new ComponentName(mApp, DownloadService.class).equals(started[0].getComponent())) {
            }
            return started[0] != null;
        });

        // The service is only created here, not started, and registering its binder makes
        // bindService calls from the screens reach this same instance.
        mService = Robolectric.buildService(DownloadService.class, started[0]).create();
        shadowOf(mApp).setComponentNameAndServiceForBindService(new ComponentName(mApp, DownloadService.class),
                mService.get().onBind(started[0]));
    }

    private static Comic comic() {
        // Loads the comic record for source 88 and cid "102"; its id is the key the task manager
        // lists tasks by.
        return AndroidApplication.getAppComponent().COMIC_MANAGER().load(88, "102");
    }

    private static Task task(String path) {
        List<Task> tasks = AndroidApplication.getAppComponent().TASK_MANAGER().list(comic().getId());
        for (Task task : tasks) {
            if (task.getPath().equals(path)) return task;
        }
        return null;
    }

    private static File picture(String path, int num) {
        // Page files are stored under iCartoon/download/88_102, in a folder named by the chapter
        // path, as 000N.png; for example, page 2 of chapter 10201 is 10201/0002.png.
        return new File(Environment.getExternalStorageDirectory(), "iCartoon/download/88_102/" + path + "/000" + num + ".png");
    }

    private TaskActivity_ openTasks() throws Exception {
        TaskActivity_ tasks = start(TaskActivity_.class,
                TaskActivity_.intent(mApp).id(comic().getId()).cid("102").title("星際快遞員").get());
        // The task list fills asynchronously, and both picked chapters must be present before rows
        // can be tapped.
        waitFor(() -> tasks.taskAdapter.getData().size() == 2);
        return tasks;
    }

    private static void clickRow(TaskActivity activity, String path) throws Exception {
        clickItem(activity.mRecyclerView, task -> ((Task) task).getPath().equals(path));
    }

    @Test
    public void downloadsTwoChaptersListsThemFinishedAndReadsOneOffline() throws Exception {
        pickTwoChapters();
        // Starting the command runs the download; both tasks must reach state 0 and three page
        // files each.
        mService.startCommand(0, 1);
        waitFor(() -> task("10201").getState() == 0 && task("10202").getState() == 0);
        for (int num = 1; num <= 3; num++) {
            assertTrue(picture("10201", num).isFile());
            assertTrue(picture("10202", num).isFile());
        }

        TaskActivity_ tasks = openTasks();
        for (Task task : tasks.taskAdapter.getData()) {
            assertEquals(0, task.getState());
            assertEquals(3, task.getProgress());
            assertEquals(3, task.getMax());
        }

        // Stopping the server first proves that the reader takes its three pages from local files.
        ComicsServer.stop();
        clickRow(tasks, "10202");
        PageReaderActivity_ reader = startNext(tasks, PageReaderActivity_.class);
        RecyclerView pages = reader.findViewById(R.id.reader_recycler_view);
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        assertEquals("第2話 月球轉運站", ((TextView) reader.findViewById(R.id.reader_chapter_title)).getText().toString());
        assertEquals("1/3", ((TextView) reader.findViewById(R.id.reader_chapter_page)).getText().toString());
    }

    @Test
    public void pausesAWaitingTaskAndDeletesAFinishedOne() throws Exception {
        pickTwoChapters();
        TaskActivity_ tasks = openTasks();
        mService.startCommand(0, 1);
        // chapter 2 waits behind chapter 1 in the service: pausing takes it out
        clickRow(tasks, "10202");
        waitFor(() -> task("10201").getState() == 0);
        assertEquals(1, task("10202").getState());
        assertFalse(picture("10202", 1).exists());
        assertEquals(1, tasks.taskAdapter.getItem(tasks.taskAdapter.getPositionById(task("10202").getId())).getState());

        // After the toolbar's right button, tapping row 10201 and then fl_delete removes that task
        // from the list, from the task manager and from disk, while 10202 stays.
        tasks.findViewById(R.id.toolbar_custom_right).performClick();
        clickRow(tasks, "10201");
        tasks.findViewById(R.id.fl_delete).performClick();
        waitFor(() -> tasks.taskAdapter.getData().size() == 1);
        assertNull(task("10201"));
        assertNotNull(task("10202"));
        assertFalse(picture("10201", 1).exists());
    }

    @Test
    public void marksTasksFailedWhenTheServerIsGoneAndStops() throws Exception {
        pickTwoChapters();
        ComicsServer.stop();
        mService.startCommand(0, 1);
        // With the server gone, every page request fails, so both tasks end at state 5 and the
        // service stops itself.
        waitFor(() -> task("10201").getState() == 5 && task("10202").getState() == 5);
        waitFor(() -> shadowOf(mService.get()).isStoppedBySelf());
        assertFalse(picture("10201", 1).exists());
    }
}
