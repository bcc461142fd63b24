package com.lanvolio.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.app.util.widget.ItemClickSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mixed home-feed adapter: presenter per item class, removal by position, row clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseMixAdapterTest {

    static class TextPresenter extends ItemPresenter<String> {
        @Override
        public int getLayoutRes() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void convert(BaseViewHolder holder, String data) {
            holder.setText(android.R.id.text1, data);
            holder.addOnClickListener(android.R.id.text2);
        }
    }

    static class NumberPresenter extends ItemPresenter<Integer> {
        @Override
        public int getLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(BaseViewHolder holder, Integer data) {
            holder.setText(android.R.id.text1, "#" + data);
        }
    }

    private RecyclerView recycler(BaseMixAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        return recycler;
    }

    private static void layout(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
    }

    @Test
    public void eachItemClassIsBoundByItsPresenterAndRemovedByPosition() {
        BaseMixAdapter adapter = new BaseMixAdapter();
        adapter.addItemPresenter(new TextPresenter());
        adapter.addItemPresenter(new NumberPresenter());
        adapter.setNewData(new ArrayList<Object>(Arrays.asList("a", 7, 0)));
        RecyclerView recycler = recycler(adapter);
        layout(recycler);

        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertEquals("a", ((TextView) recycler.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("#7", ((TextView) recycler.getChildAt(1)).getText().toString());

        // Position 0, not the item 0.
        adapter.removeData(0);
        assertEquals(Arrays.<Object>asList(7, 0), adapter.getData());
    }

    @Test
    public void childClickIsToldFromRowClick() {
        BaseMixAdapter adapter = new BaseMixAdapter();
        adapter.addItemPresenter(new TextPresenter());
        adapter.setNewData(new ArrayList<Object>(Arrays.asList("a", "b")));
        RecyclerView recycler = recycler(adapter);
        List<String> clicks = new ArrayList<>();
        ItemClickSupport.addTo(recycler).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("item " + a.getItem(position));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("child " + a.getItem(position));
            }
        });
        layout(recycler);

        recycler.getChildAt(1).performClick();
        recycler.getChildAt(0).findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item b", "child a"), clicks);
    }

    @Test
    public void removeDatasTakesCountItemsFromStart() {
        BaseMixAdapter adapter = new BaseMixAdapter();
        adapter.setNewData(new ArrayList<Object>(Arrays.asList("a", "b", "c", "d", "e")));
        adapter.removeDatas(1, 2);
        assertEquals(Arrays.<Object>asList("a", "d", "e"), adapter.getData());
    }
}
