/*
 * Shows a paged list of comics, selected either by a numeric tid or by a category text, both
 * passed as intent extras. initLayout builds the list with a load-more footer whose listener asks
 * for the page after the adapter's page count, and initData asks for the first page. loadPage
 * signs the shared parameters and calls one of two repository methods. Both results go through
 * showPage, which replaces or appends rows, records the last page that had rows, and ends or
 * completes loading. PageSubscriber shows progress only for the first page and turns any error
 * into a load-more failure.
 */
package com.lanvolio.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.adapter.DetailRelativeAdapter;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.ui.compoment.DefaultLoadMoreView;
import com.lanvolio.app.ui.compoment.DividerDecoration;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.ResponseList;
import com.lanvolio.data.http.bean.Tags;
import com.lanvolio.data.repo.CartoonRepository;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Comic list of one category (by tid, from "category") or of one tag text (from "tag"), loaded a
 * page at a time as the list reaches its end.
 */
@EActivity(R.layout.activity_category_list)
public class CategoryListActivity extends BaseActivity {

    /**
     * -1 means no tid was passed, and loadPage then queries by the category text.
     */
    @Extra
    int tid = -1;
    @Extra
    String title;
    @Extra
    String category;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    CartoonRepository mCartoonRepository;

    private DetailRelativeAdapter mAdapter;

    @Override
    protected void initComponent() {
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        getTitleView().setTitleText(title);
        getTitleView().setupBackNavIcon(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        mAdapter = new DetailRelativeAdapter();
        mAdapter.setLoadMoreView(new DefaultLoadMoreView(recyclerView));
        // The requested page comes from the adapter's page count, which showPage raises only for a
        // non-empty page. For example, after pages 1 and 2 have loaded the footer asks for page 3.
        // If that request fails, the count stays at 2, so a retry asks for page 3 again.
        mAdapter.setOnLoadMoreListener(() -> loadPage(mAdapter.getPageCount() + 1), recyclerView);
        recyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position maps to the adapter's row, whose cid opens the detail
                // screen.
                getNavigator().gotoCartoonDetailActivity(CategoryListActivity.this, mAdapter.getItem(position).cid);
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(DataConstants.FIRST_PAGE);
    }

    /**
     * A tid from the intent asks "category"; without one the category text asks "tag".
     */
    private void loadPage(int page) {
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("time", System.currentTimeMillis());
        params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        params.put("page", page);
        // This size is the page length that showPage compares against to decide whether more pages
        // exist.
        params.put("size", DataConstants.DEFAULT_PAGE_SIZE);
        if (tid != -1) {
            params.put("tid", tid);
            // In each branch the sign is computed after that branch's own key is added, so it
            // covers the shared parameters plus tid or tag.
            params.put("sign", SignUtil.getSign(params));
            mCartoonRepository.getCategoryList(params)
                    .compose(this.<ResponseList<CartonBean>>bindUntilDestroy())
                    .subscribe(new PageSubscriber<ResponseList<CartonBean>>(page) {
                        @Override
                        protected void onNext(ResponseList<CartonBean> response, int code) {
                            // An unsuccessful or empty response reaches showPage as null, which
                            // ends loading.
                            showPage(page, response.isSuccessAndHasData() ? response.getData() : null);
                        }
                    });
        } else {
            params.put("tag", category);
            params.put("sign", SignUtil.getSign(params));
            mCartoonRepository.getTagsList(params)
                    .compose(this.<Response<Tags>>bindUntilDestroy())
                    .subscribe(new PageSubscriber<Response<Tags>>(page) {
                        @Override
                        protected void onNext(Response<Tags> response, int code) {
                            showPage(page, response.isSuccessAndHasData() ? response.getData().list : null);
                        }
                    });
        }
    }

    /**
     * The first page replaces the list and later ones are appended; a page shorter than
     * DEFAULT_PAGE_SIZE ends the loading.
     */
    private void showPage(int page, List<CartonBean> list) {
        // The first page always goes through setNewData, even when the list is null, so a reload
        // replaces the earlier rows.
        if (page == DataConstants.FIRST_PAGE) {
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        if (list != null && list.size() > 0) {
            mAdapter.setPageCount(page);
        }
        // With DEFAULT_PAGE_SIZE of 20, a page of 20 rows keeps the footer active, while 7 rows or
        // a null page ends it. A full final page costs one more request, whose empty result then
        // ends loading.
        if (list == null || list.size() < DataConstants.DEFAULT_PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows progress for the first page only; a failed later page lets the footer offer a retry.
     */
    private abstract class PageSubscriber<T> extends UiSubscriber<T> {
        PageSubscriber(int page) {
            // Only the first page shows progress; later pages show their state in the load-more
            // footer.
            if (page == DataConstants.FIRST_PAGE) {
                showProgress(CategoryListActivity.this, false).showProgress(true);
            }
        }

        @Override
        protected void onError(LiveException exception, int index, int errorCount) {
            // Every error, including one on the first page, only marks the footer as failed. Rows
            // already shown stay in the list.
            mAdapter.loadMoreFail();
        }
    }
}
