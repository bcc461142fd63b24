/*
 * Shows a comic's chapters in a three-column grid where the user ticks chapters to download, then
 * hands the ticked ones back as the activity result. Each chapter from the chapterList extra is
 * wrapped in a Pair whose second value is its selected flag. That flag starts true for chapters
 * already downloaded. Row clicks, the select-all control and the sort checkbox all change those
 * shared flags or the list order, and each flag change is followed by recounting the selection
 * text. coverChapterList relies on the adapter that initLayout creates.
 */
package com.lanvolio.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Pair;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.adapter.ChapterAdapter;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_chapter)
public class ChapterActivity extends BaseActivity {
    public static final int REQUEST_CODE_DOWNLOAD = 0;
    /**
     * Key under which downloadClicked returns the chosen chapters in the result intent.
     */
    public static final String EXTRA_CHAPTER = "cimoc.intent.extra.EXTRA_CHAPTER";
    @ViewById(R.id.chapter_recycler_view) RecyclerView chapterRecyclerView;
    @ViewById(R.id.cb_sort) AppCompatCheckBox cbSort;
    @ViewById(R.id.tv_num) TextView tvNum;
    @ViewById(R.id.tv_select_num) TextView tvSelectNum;
    @ViewById(R.id.cb_check_all) DrawableCenterCheckView cbCheckAll;
    @Extra String mComicName;
    @Extra
    ArrayList<Chapter> chapterList;

    private ChapterAdapter adapter;
    /**
     * Format string for the selected count, read once in initLayout and reused by every
     * _updateSelectedNum call.
     */
    private String resSel;

    @Override
    protected void initLayout() {
        resSel = getResources().getString(R.string.chapter_selected);

        getTitleView().setupBackNavIcon(v -> finish());
        if (null != mComicName) {
            getTitleView().setTitleText(mComicName);
        }

        adapter = new ChapterAdapter();
        chapterRecyclerView.setAdapter(adapter);
        chapterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        chapterRecyclerView.addItemDecoration(adapter.getItemDecoration());
        chapterRecyclerView.setPadding(DensityUtils.dp2px(this, 4), DensityUtils.dp2px(this, 10),
                DensityUtils.dp2px(this, 4), 0);
        chapterRecyclerView.setHasFixedSize(true);
        // The listener's adapter parameter shadows the field; its items are the Pair objects built
        // in coverChapterList, which is why the cast holds.
        ItemClickSupport.addTo(chapterRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Pair<Chapter, Boolean> pair = (Pair<Chapter, Boolean>) adapter.getItem(position);
                Chapter chapter = pair.first;
                // Already downloaded chapters cannot be toggled
                if (!chapter.isDownload()) {
                    // Flips the flag on the shared Pair in place, so later counts and the download
                    // step see it without rebuilding the list.
                    pair.second = !pair.second;
                    adapter.notifyItemChanged(position);
                }
                // Runs for downloaded rows too; it only recomputes the select-all box and the
                // count.
                _updateSelectAll();
            }
        });
        _updateSelectedNum();
    }

    @Override
    protected void initData() {
        coverChapterList();
    }

    @Override
    protected void initComponent() {

    }

    /**
     * For 5 chapters of which 2 are downloaded, the header shows 5 and the list gets 5 pairs, with
     * the 2 downloaded ones starting true. Those true flags never count as selections, because
     * _updateSelectedNum and downloadClicked both skip downloaded chapters.
     */
    private void coverChapterList() {
        String res = getResources().getString(R.string.chapter_all);
        String allText = String.format(res, chapterList.size());
        tvNum.setText(Html.fromHtml(allText));
        List<Pair<Chapter, Boolean>> list = new ArrayList<>(chapterList.size());
        for (int i = 0; i < chapterList.size(); ++i) {
            list.add(Pair.create(chapterList.get(i), chapterList.get(i).isDownload()));
        }
        adapter.setNewData(list);
    }

    @Click(R.id.tv_down_load)
    void downloadClicked(View view) {
        // Collects ticked, not-yet-downloaded chapters in the adapter's current order, which
        // follows any reversal by the sort box. With none ticked it only shows a tip and the
        // screen stays open.
        ArrayList<Chapter> chapters = new ArrayList<>();
        for (Pair<Chapter, Boolean> pair : adapter.getData()) {
            if (!pair.first.isDownload() && pair.second) {
                chapters.add(pair.first);
            }
        }
        if (chapters.isEmpty()) {
            Toaster.showNative(getString(R.string.chapter_select_tip));
        } else {
            Toaster.showNative(getString(R.string.chapter_add_tip));
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(EXTRA_CHAPTER, chapters);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Click(R.id.fl_check_all_click)
    void checkAllClick() {
        // Toggles the box first and then reads the new state, so successive taps alternate between
        // selecting and clearing every chapter not yet downloaded. Downloaded ones keep their
        // flag.
        cbCheckAll.setChecked(!cbCheckAll.isChecked());
        boolean checked = cbCheckAll.isChecked();
        for (Pair<Chapter, Boolean> pair : adapter.getData()) {
            if (!pair.first.isDownload()) {
                pair.second = checked;
            }
        }
        // A full refresh is used because every row may have changed.
        adapter.notifyDataSetChanged();
        _updateSelectedNum();
    }

    @CheckedChange(R.id.cb_sort)
    void sort(boolean flag) {
        // Reverses the list whatever flag is, so each change of the box flips the order once; flag
        // only picks the label.
        adapter.reverse();
        cbSort.setText(flag ? getString(R.string.common_sort_des) : getString(R.string.common_sort_aes));
    }

    /**
     * Ticks the select-all box only when every pair is true, with downloaded ones included since
     * they start true. An empty list leaves it ticked.
     */
    private void _updateSelectAll() {
        boolean flag = true;
        for (Pair<Chapter, Boolean> pair : adapter.getData()) {
            if (!pair.second) {
                flag = false;
                break;
            }
        }
        cbCheckAll.setChecked(flag);
        _updateSelectedNum();
    }

    private void _updateSelectedNum() {
        int count = 0;
        for (Pair<Chapter, Boolean> pair : adapter.getData()) {
            if (!pair.first.isDownload() && pair.second) {
                ++count;
            }
        }
        // The formatted text is parsed as HTML, so markup in the string resource is shown styled.
        tvSelectNum.setText(Html.fromHtml(String.format(resSel, count)));
    }
}
