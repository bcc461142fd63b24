/*
 * Follows a comic from the home feed into its detail screen, then checks its info, the chapter
 * tab's ordering and the related tab. It then opens a related comic and watches, through direct
 * detail2 calls, the server's stored status for that comic change to 2.
 */
package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.adapter.DetailChapterAdapter;
import com.lanvolio.data.http.bean.CartonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comic opened from the home feed, then a related comic from its detail. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends StandInServerTest {

    @Test
    public void infoChaptersSortedAndRelatedComicWithItsStatusScraped() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        clickItem(homeFeed(main), item -> item instanceof CartonBean && ((CartonBean) item).cid == 103);
        DetailActivity_ detail = startNext(main, DetailActivity_.class);
        waitFor(() -> detail.detailBean != null);
        assertEquals("武道少年", detail.tvCartonName.getText().toString());
        assertEquals("連載中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());

        // chapters newest first; tapping the selected chapter tab flips the order
        detail.mViewPager.setCurrentItem(1);
        // The chapter page's views exist only after the pager has created that page, so the test
        // waits for the list before reading its adapter.
        waitFor(() -> detail.findViewById(R.id.rcCategory) != null);
        DetailChapterAdapter chapters = (DetailChapterAdapter) ((RecyclerView) detail.findViewById(R.id.rcCategory)).getAdapter();
        assertEquals("第2話 師兄", chapters.getItem(0).getTitle());
        // Tapping the chapter tab again while it is already selected reverses the order, so
        // chapter 1 comes first.
        detail.mTablayout.getTabAt(1).getCustomView().findViewById(R.id.ll_parent).performClick();
        waitFor(() -> chapters.getItem(0).getTitle().equals("第1話 入門"));

        detail.mViewPager.setCurrentItem(2);
        waitFor(() -> detail.findViewById(R.id.recyclerView) != null);
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        clickItem(related, item -> ((CartonBean) item).cid == 102);
        DetailActivity_ other = startNext(detail, DetailActivity_.class);
        waitFor(() -> other.detailBean != null);
        assertEquals("星際快遞員", other.tvCartonName.getText().toString());
        // the server says serialising, the comic's own page says finished: the scrape tells it
        waitFor(() -> serverStatus(102) == 2);
    }

    /**
     * Reads the comic's status straight from the server's detail2 answer, bypassing the app, so
     * the test can see what the app has reported back to the server.
     */
    private static int serverStatus(int cid) throws Exception {
        JSONObject query = new JSONObject();
        query.put("cid", cid);
        return call("GET", "detail2", query).getJSONObject("data").getJSONObject("carton").getIntValue("status");
    }
}
