package com.lanvolio.data.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lanvolio.app.AndroidApplication;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.DaoMaster;
import com.mobius.icartoon.model.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comics on "cimoc.db", through the manager the started app holds. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    /** A session on the app's database that caches no entity, so each load reads the stored row. */
    private static DaoSession rows() {
        DaoSession app = AndroidApplication.getAppComponent().DAO_SESSION();
        return new DaoMaster(app.getDatabase()).newSession(IdentityScopeType.None);
    }

    @Test
    public void comicIsKeptWhileHistoryOrDownloadHoldsIt() {
        ComicManager manager = AndroidApplication.getAppComponent().COMIC_MANAGER();
        Comic comic = manager.loadOrCreate(88, "7");
        comic.setHistory(100L);
        comic.setDownload(200L);
        manager.updateOrInsert(comic);

        // its download deleted, its history keeps it
        comic.setDownload(null);
        manager.updateOrDelete(comic);
        ComicManager stored = new ComicManager(rows());
        assertNull(stored.load(88, "7").getDownload());
        assertNotNull(stored.load(88, "7").getHistory());

        comic.setHistory(null);
        manager.updateOrDelete(comic);
        assertNull(comic.getId());
        assertNull(stored.load(88, "7"));
    }
}
