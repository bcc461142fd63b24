/*
 * Opens the category list in both ways the home feed offers, a category banner and a tag link, and
 * checks the title and items the server returns for each. Taking the banner path through to a
 * comic's detail also checks that the list's rows are clickable.
 */
package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.adapter.DetailRelativeAdapter;
import com.lanvolio.app.ui.adapter.HomeTagPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category list, opened from the home feed by a category banner or by a tag. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest extends StandInServerTest {

    @Test
    public void byTidFromABannerAComicOpensItsDetail() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        tapBanner(main, 1); // 熱血, type 2: category tid 2
        CategoryListActivity_ list = startNext(main, CategoryListActivity_.class);
        assertEquals("熱血", ((TextView) list.findViewById(R.id.toolbar_custom_title)).getText().toString());
        DetailRelativeAdapter adapter = (DetailRelativeAdapter) list.recyclerView.getAdapter();
        // The list fills only once the server answers; for this category the server returns
        // exactly one comic.
        waitFor(() -> adapter.getDataCount() == 1);
        assertEquals("武道少年", adapter.getItem(0).name);
        clickItem(list.recyclerView, item -> true);
        // Tapping the only row opens the detail screen for that comic, cid 103.
        assertEquals(103, startNext(list, DetailActivity_.class).cid);
    }

    @Test
    public void byTagText() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        // The tag row is found among the feed's items by its bean type, and its tvEndTop link
        // opens the list titled "完結".
        row(homeFeed(main), item -> item instanceof HomeTagPresenter.HomeTagBean).findViewById(R.id.tvEndTop).performClick();
        CategoryListActivity_ list = startNext(main, CategoryListActivity_.class);
        assertEquals("完結", ((TextView) list.findViewById(R.id.toolbar_custom_title)).getText().toString());
        DetailRelativeAdapter adapter = (DetailRelativeAdapter) list.recyclerView.getAdapter();
        waitFor(() -> adapter.getDataCount() == 1);
        assertEquals(104, adapter.getItem(0).cid);
    }
}
