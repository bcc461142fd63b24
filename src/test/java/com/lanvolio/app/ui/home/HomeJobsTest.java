/*
 * Checks the home feed and the category grid of the main screen against the server's data. The
 * first test reads the feed adapter's rows in order, opens the list behind a block header, opens a
 * comic banner and closes the scroll notice. The second stops the server to check that a pull to
 * refresh still ends. The third checks the category grid and the extras a category passes to its
 * list. The scroll notice is saved before start so that the feed has a notice row to close.
 */
package com.lanvolio.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.activity.CategoryListActivity_;
import com.lanvolio.app.ui.activity.DetailActivity_;
import com.lanvolio.app.ui.activity.MainActivity_;
import com.lanvolio.app.ui.adapter.DetailRelativeAdapter;
import com.lanvolio.app.util.refresh.SwipeRefresh;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.ConfigBean;
import com.lanvolio.data.http.bean.HomeScrollNoticeBean;
import com.lanvolio.data.utils.PrefUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ComicsServer;

/** The home feed and the home categories, on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StandInServerTest {

    @Test
    public void homeFeedFromTheServerAndBannerTaps() throws Exception {
        // a scroll notice kept from an earlier run, still to show
        AndroidApplication.updateConfigBean(LoganSquare.parse("{\"scrollNotice\":\"公告\"}", ConfigBean.class));
        PrefUtils.putBoolean("preference:show_scroll_notice", true);
        MainActivity_ main = start(MainActivity_.class, new Intent());
        RecyclerView feed = homeFeed(main);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        List<String> rows = new ArrayList<>();
        for (Object item : adapter.getData()) {
            // Names comic rows and labels every other row by its class, so one string fixes the
            // order of every row: the notice at 1, the first block's head at 3 and each block's
            // comics after its head.
            rows.add(item instanceof CartonBean ? ((CartonBean) item).name : item.getClass().getSimpleName());
        }
        assertEquals("[HomeBean, HomeScrollNoticeBean, HomeTagBean, HomeHeadBean, 貓咪偵探社, 武道少年, 星際快遞員,"
                + " HomeHeadBean, 星際快遞員, 海邊的夏天]", rows.toString());
        // Position 3 is the first block's head. Compound drawable 0 is its left drawable and 2 its
        // right.
        TextView head = feed.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_header);
        assertEquals("熱門推薦", head.getText().toString());
        assertNotNull(head.getCompoundDrawables()[0]); // its icon
        assertNotNull(head.getCompoundDrawables()[2]); // "more"

        // a block's header lists that block's comics, which open their detail
        feed.getLayoutManager().findViewByPosition(3).performClick();
        CategoryListActivity_ list = startNext(main, CategoryListActivity_.class);
        RecyclerView comics = list.findViewById(R.id.recyclerView);
        DetailRelativeAdapter block = (DetailRelativeAdapter) comics.getAdapter();
        // The list behind the block holds its three comics. Position 1 is cid 103, the block's
        // second comic, as in the feed.
        waitFor(() -> block.getDataCount() == 3);
        assertEquals(103, block.getItem(1).cid);
        clickItem(comics, item -> ((CartonBean) item).cid == 102);
        assertEquals(102, nextStarted(list, DetailActivity_.class).getIntExtra("cid", 0));

        // a comic banner opens its detail (CategoryListActivityTest and WebContentActivityTest tap the other two)
        tapBanner(main, 0);
        assertEquals(101, nextStarted(main, DetailActivity_.class).getIntExtra("cid", 0));

        // the notice closes and stays closed
        feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_close).performClick();
        // Closing takes the notice row out of the adapter, so position 1 now holds another row,
        // and the preference is switched off.
        assertFalse(adapter.getData().get(1) instanceof HomeScrollNoticeBean);
        assertFalse(PrefUtils.getBoolean("preference:show_scroll_notice"));
    }

    @Test
    public void pullToRefreshEndsWhenTheServerCannotBeReached() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        View pull = homeFeed(main);
        while (!(pull instanceof SwipeRefresh)) pull = (View) pull.getParent();
        // with the server down a pull to refresh fails, and still ends
        ComicsServer.stop();
        // The finally block restarts the server on the port of the icartoon.api.url property, so a
        // failed assertion does not leave it down.
        try {
            long t = SystemClock.uptimeMillis();
            // Each pair is an action and a y position: down at 10, moves to 1000 and 2000, then up
            // at 2000. Every event uses the same time t and x 100.
            for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 1000},
                    {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t, touch[0], 100, touch[1], 0));
            }
            TextView state = pull.findViewById(R.id.refresh_text);
            // The text reads loading right after release and must still reach the done text with
            // no server, not stay stuck.
            assertEquals("加載中…", state.getText().toString());
            waitFor(() -> "刷新完成".equals(state.getText().toString()));
        } finally {
            ComicsServer.start(URI.create(System.getProperty("icartoon.api.url")).getPort());
        }
    }

    @Test
    public void homeCategoriesFromTheServerOpenTheirList() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        RecyclerView categories = main.findViewById(R.id.recy);
        // Waits for the grid to hold the server's six categories, which means the fetch has
        // finished.
        waitFor(() -> categories.getAdapter().getItemCount() == 6);

        View first = categories.getLayoutManager().findViewByPosition(0);
        assertEquals("搞笑", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.ivUrl)).getDrawable());
        first.performClick();
        Intent intent = nextStarted(main, CategoryListActivity_.class);
        // The first category must pass tid 1 and its name as title to the list screen.
        assertEquals(1, intent.getIntExtra("tid", 0));
        assertEquals("搞笑", intent.getStringExtra("title"));
    }
}
