/*
 * Runs a search screen. A keyword entered through the keyboard's search action is saved once in
 * search history, and the matching cartons are requested and shown in a three-column grid. A list
 * of hot cartons is fetched once at start and shown as clickable labels; when a search finds
 * nothing, the grid shows those hot cartons instead. History is kept in two places that must stay
 * in step, the SearchHistoryManager store and historyAdapter's list, so each add or delete touches
 * both and is followed by _updateSearchHistory, which shows or hides the history header. Requests
 * go through CartoonRepository with a signed parameter map, and subscribers update the views with
 * the results.
 */
package com.lanvolio.app.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.mobius.icartoon.model.SearchHistory;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.adapter.SearchAdapter;
import com.lanvolio.app.ui.adapter.SearchHistoryAdapter;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.ViewUtils;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.HomeBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.SearchBean;
import com.lanvolio.data.manager.SearchHistoryManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity {
    @ViewById(R.id.et_search)
    EditText etSearch;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.auto_label)
    AutoLabelUI autoLabel;
    @ViewById(R.id.rv_history)
    RecyclerView rvHistory;
    @ViewById(R.id.rl_init)
    RelativeLayout rlInit;
    @ViewById(R.id.no_result)
    RelativeLayout rlNoResult;
    @ViewById(R.id.tv_history)
    TextView tvHistory;
    @ViewById(R.id.clear_history)
    ImageView clearHistory;
    @ViewById(R.id.divider)
    View divider;
    @ViewById(R.id.tv_search_number)
    TextView tvSearchNumber;

    /**
     * Both injected fields are package-visible rather than private because
     * SearchActivity_MembersInjector assigns them directly; they stay null until the component
     * injection in initComponent has run.
     */
    @Inject
    CartoonRepository mCartoonRepository;
    @Inject
    SearchHistoryManager searchHistoryManager;

    private SearchAdapter searchAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Hot cartons from the first home block. They back the label row and the fallback grid in
     * _showNoResult, and label clicks look names up here.
     */
    private List<CartonBean> hotSearch = new ArrayList<>();
    /**
     * Twelve dp converted to pixels, set at the start of initLayout before any decoration can run;
     * getItemSpaceLine splits it into thirds and quarters.
     */
    private int SPACE_12_DP;

    @Override
    protected void initComponent() {
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        enableKeyboardVisibilityHandle();

        SPACE_12_DP = ViewUtils.dpToPixel(12, this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action does work, but the listener returns true for every
                // action, so the editor's default handling of other actions is consumed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Focus is cleared and the keyboard hidden before the text is read, even when
                    // the text turns out to be empty.
                    etSearch.clearFocus();
                    _closeSoftInput();
                    String searchContent = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        // History entries are unique by exact, case-sensitive text: searching
                        // "cat" twice adds one entry, while a later "Cat" adds a second.
                        boolean insert = true;
                        for (SearchHistory searchHistory : historyAdapter.getData()) {
                            if (searchHistory.getContent().equals(searchContent)) {
                                insert = false;
                                break;
                            }
                        }
                        if (insert) {
                            // The new entry goes to the store and to the adapter together, so the
                            // stored list and the visible list keep the same entries.
                            SearchHistory searchHistory = new SearchHistory(null, searchContent);
                            searchHistoryManager.insert(searchHistory);
                            historyAdapter.addData(searchHistory);
                        }

                        _search(searchContent);
                    }
                    // Runs even for empty input, so the header always matches the adapter after
                    // any search action.
                    _updateSearchHistory();
                }
                return true;
            }
        });

        // Three spans per row; getItemSpaceLine relies on this count when it reads the span index
        // modulo 3.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                getItemSpaceLine(outRect, view, parent);
            }
        });
        searchAdapter = new SearchAdapter();
        recyclerView.setAdapter(searchAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item may be a search result or, after _showNoResult has swapped the data in,
                // a hot carton; either way its cid opens the detail screen.
                CartonBean cartonBean = (CartonBean) adapter.getItem(position);
                getNavigator().gotoCartoonDetailActivity(SearchActivity.this, cartonBean.cid);
            }
        });

        // search hot
        loadHot();

        // search history
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // Created after loadHot starts its request, which still works because loadHot's callback
        // never touches historyAdapter.
        historyAdapter = new SearchHistoryAdapter();
        rvHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvHistory.setAdapter(historyAdapter);
        ItemClickSupport.addTo(rvHistory).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history row searches again for that text without adding or moving an
                // entry.
                SearchHistory searchHistory = historyAdapter.getData().get(position);
                _search(searchHistory.getContent());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click removes the entry from the adapter list, then deletes it from
                // the store, then notifies only that position so the other rows are not rebound.
                SearchHistory searchHistory = historyAdapter.getData().remove(position);
                searchHistoryManager.delete(searchHistory);
                historyAdapter.notifyItemRemoved(position);
                _updateSearchHistory();
            }
        });
        // Stored history must be loaded after the adapter exists; _updateSearchHistory then hides
        // the header when nothing was stored.
        _initSearchHistory();
        _updateSearchHistory();
    }

    /**
     * Gives the grid even gutters. Each of the three cells gets 4/3 of SPACE_12_DP across its left
     * and right together, so every column is the same width, while the outer edges get a full
     * SPACE_12_DP. Top and bottom each get a quarter of it.
     */
    private void getItemSpaceLine(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildLayoutPosition(view);
        int itemNumber = searchAdapter.getDataCount();
        // Positions at or past getDataCount get no offsets, so any extra rows the adapter adds
        // outside its data stay unspaced.
        if (position < itemNumber) {
            int layoutIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Example with SPACE_12_DP = 24 px: span 0 gets left 24 and right 8, span 2 gets left
            // 8 and right 24, and span 1 gets 16 on each side. Each cell's total is 32, and top
            // and bottom are 6 each.
            if (layoutIndex % 3 == 0) {
                outRect.left = SPACE_12_DP;
                outRect.right = SPACE_12_DP / 3;
            } else if ((layoutIndex + 1) % 3 == 0) {
                outRect.left = SPACE_12_DP / 3;
                outRect.right = SPACE_12_DP;
            } else {
                outRect.left = 2 * SPACE_12_DP / 3;
                outRect.right = 2 * SPACE_12_DP / 3;
            }
            outRect.top = SPACE_12_DP / 4;
            outRect.bottom = SPACE_12_DP / 4;
        }
    }

    private void loadHot() {
        // A TreeMap keeps the keys in sorted order for SignUtil.getSign, so the same parameters
        // always give the same input order.
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("time", System.currentTimeMillis());
        params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        String sign = SignUtil.getSign(params);
        // The sign is added only after it is computed, so it is not part of its own input.
        params.put("sign", sign);

        mCartoonRepository.getHomeBanner(params)
                .subscribe(new RxSubscriber<Response<HomeBean>>() {
                    @Override
                    protected void onNext(Response<HomeBean> homeBeanResponse, int resultCode) {
                        // A failed response, or one without data, leaves hotSearch and the labels
                        // unchanged.
                        if (!homeBeanResponse.isSuccessAndHasData()) {
                            return;
                        }

                        // Only the cartons of the first block are used. This method runs once from
                        // initLayout, so the list is filled once.
                        hotSearch.addAll(homeBeanResponse.getData().block.get(0).cartons);
                        // Settings are applied and old labels removed before the names are added,
                        // so the row holds only this response's cartons, capped at the ten labels
                        // the settings allow.
                        _initAutoLabel();
                        autoLabel.clear();
                        for (CartonBean bean : hotSearch) {
                            autoLabel.addLabel(bean.name);
                        }
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Click
    ///////////////////////////////////////////////////////////////////////////
    @Click({R.id.tv_cancel, R.id.iv_clean, R.id.clear_history})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clean:
                // Clears only the text field; results and history are left as they are.
                etSearch.setText("");
                break;
            case R.id.clear_history:
                // Each entry is deleted from the store one at a time, and then the adapter list is
                // emptied in one call.
                for (SearchHistory searchHistory : historyAdapter.getData()) {
                    searchHistoryManager.delete(searchHistory);
                }
                historyAdapter.clearDatas();
                _updateSearchHistory();
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private void _updateSearchHistory() {
        // The title, clear button and divider are shown or hidden together, based only on the
        // adapter's current list.
        if (historyAdapter.getData().size() == 0) {
            tvHistory.setVisibility(View.GONE);
            clearHistory.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
            clearHistory.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    private void _closeSoftInput() {
        // The window token comes from the search field, and flags 0 hide the keyboard whatever way
        // it was opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    private void _initSearchHistory() {
        List<SearchHistory> searchHistories = searchHistoryManager.load();
        // With nothing stored, the adapter keeps the empty list it was created with.
        if (searchHistories == null || searchHistories.size() <= 0) {
            return;
        }
        historyAdapter.setNewData(searchHistories);
    }

    private void _initAutoLabel() {
        final AutoLabelUISettings settings = new AutoLabelUISettings.Builder()
                .withMaxLabels(10)
                .withBackgroundResource(R.color.grey_6)
                .withLabelsClickables(true)
                .withShowCross(false)
                .withTextColor(R.color.black_2)
                .withTextSize(R.dimen.label_title_size)
                .build();

        autoLabel.setSettings(settings);
        autoLabel.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View view) {
                Label label = (Label) view;
                label.getText();
                // Labels carry only their text, so the carton is found by comparing names with
                // hotSearch. If two cartons share a name, the first one in the list is opened.
                for (CartonBean bean : hotSearch) {
                    if (bean.name.equals(label.getText())) {
                        getNavigator().gotoCartoonDetailActivity(SearchActivity.this, bean.cid);
                        break;
                    }
                }
            }
        });
    }

    private void _search(String searchContent) {
        // Signed the same way as loadHot, with the keyword included in the signed input.
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("time", System.currentTimeMillis());
        params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        params.put("keyword", searchContent);
        String sign = SignUtil.getSign(params);
        params.put("sign", sign);

        mCartoonRepository.search(params)
                .subscribe(new UiSubscriber<Response<SearchBean>>() {
                    @Override
                    protected void onNext(Response<SearchBean> response, int resultCode) {
                        // On success the grid data is replaced, and the count is read back from
                        // the adapter. For example, 7 cartons put 7 into search_number, and the
                        // text is parsed as HTML so that string can carry markup.
                        if (response.isSuccessAndHasData()) {
                            _showSearch();
                            searchAdapter.setNewData(response.getData().cartons);
                            String result = String.format(getResources().getString(R.string.search_number), searchAdapter.getDataCount());
                            tvSearchNumber.setText(Html.fromHtml(result));
                        } else {
                            _showNoResult();
                        }
                    }
                }.showProgress(this, false).showProgress(true));
    }

    /**
     * Compared with _showNoResult, this differs only in which of the no-result panel and the count
     * text is visible; both hide the initial panel and show the grid.
     */
    private void _showSearch() {
        rlNoResult.setVisibility(View.GONE);
        tvSearchNumber.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        rlInit.setVisibility(View.GONE);
    }

    private void _showNoResult() {
        rlNoResult.setVisibility(View.VISIBLE);
        tvSearchNumber.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        rlInit.setVisibility(View.GONE);

        if (hotSearch != null) {
            // The grid stays visible on no result, filled with the hot cartons, so tapping a cell
            // there opens that hot carton's details.
            searchAdapter.setNewData(hotSearch);
            searchAdapter.notifyDataSetChanged();
        }
    }
}
