/*
 * Drives the search screen under Robolectric. The main screen's search icon opens it, and a
 * keyword typed into the field is submitted through the editor's search action. The test then
 * checks the results list, the no-result panel and the history list. The helpers share one flow:
 * openSearch returns a screen only once its hot labels are filled, search submits and then idles,
 * and history reads the keywords back from the history adapter in list order. History must outlive
 * the activity, because each reopening starts a new search screen from the same main screen.
 */
package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dpizarro.autolabel.library.Label;
import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.adapter.SearchAdapter;
import com.lanvolio.app.ui.adapter.SearchHistoryAdapter;
import com.lanvolio.data.http.bean.CartonBean;
import com.mobius.icartoon.model.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search opened from the home feed. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends StandInServerTest {

    @Test
    public void hotLabelsHitMissAndHistoryKeptAcrossARestart() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        SearchActivity_ search = openSearch(main);
        assertEquals("貓咪偵探社", ((Label) search.autoLabel.getChildAt(0)).getText());

        search(search, "冒險");
        waitFor(() -> search.tvSearchNumber.getVisibility() == View.VISIBLE);
        // A hit shows the result count and hides the no-result panel. The keyword matches exactly
        // two comics, and the one tapped, cid 103, must reach the detail screen.
        assertEquals(2, ((SearchAdapter) search.recyclerView.getAdapter()).getDataCount());
        assertEquals(View.GONE, search.rlNoResult.getVisibility());
        clickItem(search.recyclerView, item -> ((CartonBean) item).cid == 103);
        assertEquals(103, startNext(search, DetailActivity_.class).cid);

        search(search, "不存在的漫畫");
        // A miss flips both views the other way round.
        waitFor(() -> search.rlNoResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.tvSearchNumber.getVisibility());
        // History keeps a miss as well as a hit, with the first searched at position 0.
        assertEquals(Arrays.asList("冒險", "不存在的漫畫"), history(search));

        // one entry deleted, the other kept when the screen is opened again
        search.rvHistory.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_history).performClick();
        // Position 0 held 冒險, so only the miss is left, and the delete takes effect with no dialog
        // to confirm.
        assertEquals(Arrays.asList("不存在的漫畫"), history(search));
        search.finish();
        SearchActivity_ again = openSearch(main);
        assertEquals(Arrays.asList("不存在的漫畫"), history(again));
        assertEquals(View.VISIBLE, again.tvHistory.getVisibility());

        // Clear all hides the history heading as well as the rows, and the empty list is still
        // empty after another reopening.
        again.clearHistory.performClick();
        assertEquals(View.GONE, again.tvHistory.getVisibility());
        again.finish();
        assertEquals(0, history(openSearch(main)).size());
    }

    private static SearchActivity_ openSearch(MainActivity_ main) throws Exception {
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity_ search = startNext(main, SearchActivity_.class);
        // the hot labels are the first block of the home feed
        waitFor(() -> search.autoLabel.getChildCount() == 3);
        return search;
    }

    private static void search(SearchActivity_ search, String keyword) {
        search.etSearch.setText(keyword);
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idles after the submit so that the assertions which follow see its effect.
        idle();
    }

    private static List<String> history(SearchActivity_ search) {
        List<String> list = new ArrayList<>();
        for (SearchHistory history : ((SearchHistoryAdapter) search.rvHistory.getAdapter()).getData()) {
            list.add(history.getContent());
        }
        return list;
    }
}
