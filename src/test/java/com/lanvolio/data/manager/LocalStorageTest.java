package com.lanvolio.data.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvolio.data.helper.DBOpenHelper;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.DaoMaster;
import com.mobius.icartoon.model.DaoSession;
import com.mobius.icartoon.model.SearchHistory;
import com.mobius.icartoon.model.Task;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Comics, tasks and search history on "cimoc.db", opened as RepositoryModule opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalStorageTest {

    private DBOpenHelper helper;
    private DaoMaster master;

    @Before
    public void open() {
        helper = new DBOpenHelper(RuntimeEnvironment.getApplication(), "cimoc.db");
        master = new DaoMaster(helper.getWritableDatabase());
    }

    @After
    public void close() {
        helper.close();
    }

    /** A session that caches no entity, so each load reads the stored row. */
    private DaoSession rows() {
        return master.newSession(IdentityScopeType.None);
    }

    @Test
    public void comicIsSavedLoadedUpdatedAndDeletedOnceNothingKeepsIt() {
        ComicManager manager = new ComicManager(master.newSession());
        Comic comic = manager.loadOrCreate(88, "7");
        assertNull(comic.getId());
        comic.setTitle("A");
        comic.setHistory(100L);
        manager.updateOrInsert(comic);
        assertNotNull(comic.getId());
        Comic download = manager.loadOrCreate(88, "8");
        download.setDownload(200L);
        manager.updateOrInsert(download);

        ComicManager stored = new ComicManager(rows());
        assertEquals("A", stored.load(88, "7").getTitle());
        assertNull(stored.load(1, "7"));
        assertEquals(1, stored.listHistoryInRx().toBlocking().single().size());
        assertEquals("8", stored.listDownloadInRx().toBlocking().single().get(0).getCid());

        comic.setLast("12");
        comic.setPage(3);
        manager.updateOrInsert(comic);
        Comic updated = stored.load(comic.getId());
        assertEquals("12", updated.getLast());
        assertEquals(3, updated.getPage());

        // Kept while its history is set, deleted once nothing keeps it.
        manager.updateOrDelete(comic);
        assertNotNull(stored.load(88, "7"));
        comic.setHistory(null);
        manager.updateOrDelete(comic);
        assertNull(comic.getId());
        assertNull(stored.load(88, "7"));
        assertNotNull(stored.load(88, "8"));
    }

    @Test
    public void tasksAreListedAndDeletedByComic() {
        TaskManager manager = new TaskManager(master.newSession());
        Task first = new Task(null, 1L, "10", "c10", 0, 0, "7", 4);
        manager.insert(first);
        manager.insert(new Task(null, 1L, "11", "c11", 0, 0, "7", 4));
        manager.insert(new Task(null, 2L, "20", "c20", 0, 0, "8", 4));
        first.setProgress(5);
        first.setMax(5);
        first.setState(0);
        manager.update(first);

        TaskManager stored = new TaskManager(rows());
        List<Task> tasks = stored.list(1L);
        assertEquals(2, tasks.size());
        assertEquals(first.getId(), tasks.get(0).getId());
        assertEquals(5, tasks.get(0).getProgress());
        assertTrue(tasks.get(0).isFinish());
        assertEquals(4, tasks.get(1).getState());
        assertEquals(2, stored.listInRx(1L).toBlocking().single().size());
        assertTrue(stored.list(null).isEmpty());

        manager.delete(first.getId());
        assertEquals(1, stored.list(1L).size());
        manager.deleteByComicId(1L);
        assertTrue(stored.list(1L).isEmpty());
        assertEquals(1, stored.list(2L).size());
    }

    @Test
    public void searchHistoryIsInsertedListedAndDeleted() {
        SearchHistoryManager manager = new SearchHistoryManager(master.newSession());
        SearchHistory first = new SearchHistory(null, "one");
        manager.insert(first);
        manager.insert(new SearchHistory(null, "two"));

        SearchHistoryManager stored = new SearchHistoryManager(rows());
        assertEquals(2, stored.load().size());
        manager.delete(first);
        List<SearchHistory> listed = stored.load();
        assertEquals(1, listed.size());
        assertEquals("two", listed.get(0).getContent());
    }
}
