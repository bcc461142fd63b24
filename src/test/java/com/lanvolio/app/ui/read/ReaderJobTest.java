/*
 * Reads comic 101 from its detail screen. The page reader opens on chapter 1, reaching chapter 1's
 * last page appends chapter 2 to the same adapter, and swiping back across the chapter border
 * updates the title, the page counter and the saved reading place. Switching mode saves the stream
 * reader choice, finishes the page reader and starts the stream reader, which must reopen on the
 * same page. The saved place is read back with ComicManager.load(88, "101"), with the chapter id
 * in last and the page number in page.
 */
package com.lanvolio.app.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.activity.DetailActivity_;
import com.lanvolio.data.utils.PrefUtils;
import com.mobius.icartoon.model.Comic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading a two-chapter comic of the stand-in server from its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobTest extends StandInServerTest {

    @Test
    public void readsChapterOneThenTwoKeepsHistoryAndSwitchesToTheStreamReader() throws Exception {
        // With this preference set, the start read tap opens the reader directly, with no dialog
        // to confirm.
        PrefUtils.putBoolean("preference:setting_watch", true);
        DetailActivity_ detail = start(DetailActivity_.class,
                DetailActivity_.intent(RuntimeEnvironment.getApplication()).cid(101).get());
        waitFor(() -> detail.detailBean != null);
        detail.findViewById(R.id.tv_start_read).performClick();
        PageReaderActivity_ reader = startNext(detail, PageReaderActivity_.class);
        waitFor(() -> reader.mReaderAdapter.getItemCount() > 0);
        // Chapter 1 has three pages, so adapter positions 0 to 2 are its pages 1 to 3.
        assertEquals(3, reader.mReaderAdapter.getItemCount());
        assertTrue(reader.mReaderAdapter.getItem(0).getUrl().endsWith("/images/page_1.png"));
        assertEquals("第1話 失蹤的魚乾", reader.mChapterTitle.getText().toString());
        assertEquals("1/3", reader.mChapterPage.getText().toString());

        // the last page of chapter 1 loads chapter 2
        reader.mRecyclerView.scrollToPosition(2);
        // Chapter 2's three pages follow chapter 1's in the adapter, so position 4 is chapter 2's
        // second page and the counter reads 2/3.
        waitFor(() -> reader.mReaderAdapter.getItemCount() == 6);
        reader.mRecyclerView.scrollToPosition(4);
        waitFor(() -> reader.getPosition() == 4);
        assertEquals("第2話 屋頂的腳印", reader.mChapterTitle.getText().toString());
        assertEquals("2/3", reader.mChapterPage.getText().toString());
        Comic comic = AndroidApplication.getAppComponent().COMIC_MANAGER().load(88, "101");
        // The saved place follows the page on screen: chapter id 10102, page 2.
        assertEquals("10102", comic.getLast());
        assertEquals("第2話 屋頂的腳印", comic.getChapter());
        assertEquals(2, comic.getPage());

        // quick swipes back (a short drag, then a fling) move one page each, into chapter 1
        for (int position = 3; position >= 2; position--) {
            // Each step drags back a quarter of the width and then flings. The one second of idle
            // lets the reader settle, and it must land exactly one page back: 4 to 3, then 3 to 2.
            reader.mRecyclerView.scrollBy(-reader.mRecyclerView.getWidth() / 4, 0);
            reader.mRecyclerView.fling(-8000, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(position, reader.getPosition());
        }
        // Position 2 is chapter 1's last page, so the counter reads 3/3.
        assertEquals("3/3", reader.mChapterPage.getText().toString());

        // the stream reader shows and keeps that last page of chapter 1 after the mode switch
        reader.findViewById(R.id.reader_mode).performClick();
        // The mode preference goes from its default 0 to 1, and the page reader finishes itself.
        assertEquals(1, PrefUtils.getInt("pref_reader_mode", 0));
        assertTrue(reader.isFinishing());
        StreamReaderActivity_ stream = startNext(reader, StreamReaderActivity_.class);
        // The stream reader loads both chapters again, six items, and its position must be on
        // chapter 1's page_3.
        waitFor(() -> stream.mReaderAdapter.getItemCount() == 6);
        assertEquals("第1話 失蹤的魚乾", stream.mChapterTitle.getText().toString());
        assertEquals("3/3", stream.mChapterPage.getText().toString());
        assertTrue(stream.mReaderAdapter.getItem(stream.getPosition()).getUrl().endsWith("/images/page_3.png"));
        comic = AndroidApplication.getAppComponent().COMIC_MANAGER().load(88, "101");
        // The saved place moves back to chapter 10101, page 3.
        assertEquals("10101", comic.getLast());
        assertEquals(3, comic.getPage());
    }
}
