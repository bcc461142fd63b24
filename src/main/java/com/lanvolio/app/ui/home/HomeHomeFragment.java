/*
 * Builds the recommendation page as one mixed list in a three-column grid. Rows are typed objects,
 * each drawn by the presenter for its type: the home bean, an optional scrolling notice, a row of
 * four category tags, and then, for each block, a header followed by its comics. Each comic takes
 * one column, and every other row takes the full width. Data comes from a signed banner request. A
 * cached copy, saved only after a successful reply, is shown on start, and pull-to-refresh repeats
 * the request. Clicks are routed by the row object's type.
 */
package com.lanvolio.app.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerFragmentComponent;
import com.lanvolio.app.ui.adapter.HomeBannerPresenter;
import com.lanvolio.app.ui.adapter.HomeGridPresenter;
import com.lanvolio.app.ui.adapter.HomeHeadPresenter;
import com.lanvolio.app.ui.adapter.HomeScrollNoticePresenter;
import com.lanvolio.app.ui.adapter.HomeTagPresenter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.ui.base.BaseMixAdapter;
import com.lanvolio.app.ui.base.PullToRefresh;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.ViewUtils;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.base.cache.acache.CacheHelper;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.HomeBean;
import com.lanvolio.data.http.bean.HomeScrollNoticeBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.utils.PrefUtils;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@PullToRefresh
@EFragment(R.layout.fragment_home_home)
public class HomeHomeFragment extends BaseFragment {

    @ViewById
    RecyclerView recycler;

    private BaseMixAdapter mAdapter;
    /**
     * Reused on every refresh: refreshSuccess clears and rebuilds it, then hands it to the
     * adapter.
     */
    private List<Object> sourceList = new ArrayList<>();
    /**
     * Header icons in block order; only the first four blocks can get one.
     */
    private List<Integer> headSource = new ArrayList<>();

    /**
     * Set in initLayout from 12 dp converted to pixels, and every spacing value in
     * getItemSpaceLine is derived from it.
     */
    private int SPACE_12_DP; //间距12dp

    @Inject
    CartoonRepository mCartoonRepository;

    @Override
    protected void initComponent() {
        DaggerFragmentComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        SPACE_12_DP = ViewUtils.dpToPixel(12, getActivity());

        mAdapter = new BaseMixAdapter();
        mAdapter.addItemPresenter(new HomeBannerPresenter((position, bean) -> {
            // Types 1 and 2 carry an id in content, which must parse as an integer or parseInt
            // throws. Type 3 passes content and title to the web page, and any other type does
            // nothing.
            int type = bean.type;
            if (type == 1) {    //跳转漫画
                getNavigator().gotoCartoonDetailActivity(getActivity(), Integer.parseInt(bean.content));
            } else if (type == 2) {    //跳转分类列表
                getNavigator().gotoCategoryListActivity(getActivity(), Integer.parseInt(bean.content), bean.title);
            } else if (type == 3) {    //跳转H5
                getNavigator().gotoH5Activity(getActivity(), bean.content, bean.title);
            }
        }));
        mAdapter.addItemPresenter(new HomeTagPresenter());
        mAdapter.addItemPresenter(new HomeHeadPresenter());
        mAdapter.addItemPresenter(new HomeGridPresenter());
        mAdapter.addItemPresenter(new HomeScrollNoticePresenter());

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                getItemSpaceLine(outRect, view, parent);
            }
        });
        // Comics fill one of the three spans, so three sit side by side, while every other row
        // spans all three.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mAdapter.getItem(position) instanceof CartonBean ? 1 : 3);
        recycler.setAdapter(mAdapter);


        ItemClickSupport.addTo(recycler).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof CartonBean) {       // 跳转到漫画详情
                    getNavigator().gotoCartoonDetailActivity(getActivity(), ((CartonBean) item).cid);
                } else if (item instanceof HomeHeadPresenter.HomeHeadBean) {    // 跳转到专辑好
                    getNavigator().gotoCategoryListActivity(getActivity(), ((HomeHeadPresenter.HomeHeadBean) item).headTitle);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof HomeTagPresenter.HomeTagBean) {   // 热门，新作等
                    HomeTagPresenter.HomeTagBean homeTagBean = (HomeTagPresenter.HomeTagBean) item;
                    // The title starts as the hot one, so a child click on any unmatched view in
                    // the tag row still opens the hot list.
                    String title = homeTagBean.hot;
                    if (view.getId() == R.id.tvHotTop) {
                        title = homeTagBean.hot;
                    } else if (view.getId() == R.id.tvNewTop) {
                        title = homeTagBean.newTop;
                    } else if (view.getId() == R.id.tvPopulerTop) {
                        title = homeTagBean.popular;
                    } else if (view.getId() == R.id.tvEndTop) {
                        title = homeTagBean.end;
                    }
                    getNavigator().gotoCategoryListActivity(getActivity(), title);
                } else if (item instanceof HomeScrollNoticeBean) {    // 关闭滚动公告

                    // Closing the notice removes its row and stores false, so refreshSuccess will
                    // not add the notice again.
                    if (view.getId() == R.id.iv_close) {
                        mAdapter.removeData(position);
                        PrefUtils.putBoolean("preference:show_scroll_notice", false);
                    }
                }
            }

        });

        // Order matters: refreshSuccess gives the i-th icon to the i-th block header.
        headSource.add(R.drawable.home_hot_icon);
        headSource.add(R.drawable.homer_hot2_icon);
        headSource.add(R.drawable.home_newest_icon);
        headSource.add(R.drawable.home_handpick_icon);
    }

    @Override
    protected void initData() {
        loadData();
        // loadData only starts the request. The cached copy, if any, is rendered here and replaced
        // by refreshSuccess if a reply with data arrives.
        HomeBean cacheHomeBean = CacheHelper.get("http_cache_cartoon").getFromJson("banner", HomeBean.class);
        if (cacheHomeBean != null) {
            refreshSuccess(cacheHomeBean);
        }
    }

    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        // The refresh indicator is cleared in loadData's subscriber, on a reply or on an error.
        loadData();
    }

    private void getItemSpaceLine(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildLayoutPosition(view);
        // Positions beyond the data rows get no offset.
        if (position >= mAdapter.getDataCount()) {
            return;
        }
        Object item = mAdapter.getItem(position);
        if (item instanceof CartonBean) {
            // The span index of a one-span comic in a three-span grid is 0, 1 or 2, and the modulo
            // tests pick the left, right or middle column. For example, with SPACE_12_DP at 36 px,
            // column 0 gets 36 left and 12 right, column 1 gets 24 and 24, and column 2 gets 12
            // and 36. Every cell loses 48 px, so the three widths stay equal, and top and bottom
            // get 9 px each.
            int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (column % 3 == 0) { // 第一列（0、3），与 view container 间距12dp
                outRect.left = SPACE_12_DP;
                outRect.right = SPACE_12_DP / 3;
            } else if ((column + 1) % 3 == 0) { // 第三列（2、5），与 view container 间距12dp
                outRect.left = SPACE_12_DP / 3;
                outRect.right = SPACE_12_DP;
            } else {    //第二列（1、4），左右间距各8dp
                outRect.left = SPACE_12_DP * 2 / 3;
                outRect.right = SPACE_12_DP * 2 / 3;
            }
            outRect.top = SPACE_12_DP / 4;
            outRect.bottom = SPACE_12_DP / 4;
        }
    }

    private void loadData() {
        // The TreeMap sorts the keys, and the sign is computed over access_id, platform and time
        // before it is stored under sign.
        Map<String, Object> data = new TreeMap<>();
        data.put("access_id", "YOUR_ACCESS_ID");
        data.put("time", System.currentTimeMillis());
        data.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        data.put("sign", SignUtil.getSign(data));
        mCartoonRepository.getHomeBanner(data)
                .subscribe(new RxSubscriber<Response<HomeBean>>() {
                    @Override
                    protected void onNext(Response<HomeBean> bean, int action) {
                        // Only good data is cached; initData reads it back under "banner" on the
                        // next start.
                        setRefreshing(false);
                        if (bean.isSuccessAndHasData()) {
                            CacheHelper.get("http_cache_cartoon").putAsJson("banner", bean.getData());
                            refreshSuccess(bean.getData());
                        }
                    }

                    @Override
                    protected void onError(LiveException e, int index, int errorCount) {
                        super.onError(e, index, errorCount);
                        setRefreshing(false);
                    }
                });
    }

    public void refreshSuccess(HomeBean homeBean) {
        // A null bean leaves the current list unchanged.
        if (homeBean == null) {
            return;
        }
        // Rows are rebuilt from scratch in display order, and the HomeBean itself is the first
        // row.
        sourceList.clear();
        sourceList.add(homeBean);

        // The notice row appears only when this preference is true and the config holds non-empty
        // notice text.
        if (PrefUtils.getBoolean("preference:show_scroll_notice")) {     //滚动公告
            if (getConfigBean() != null && !TextUtils.isEmpty(getConfigBean().scrollNotice)) {
                HomeScrollNoticeBean noticeBean = new HomeScrollNoticeBean();
                noticeBean.content = getConfigBean().scrollNotice;
                sourceList.add(noticeBean);
            }
        }

        HomeTagPresenter.HomeTagBean homeTagBean = new HomeTagPresenter.HomeTagBean();
        // Tags are taken only when exactly four categories arrive, in the order hot, new, popular,
        // end. Otherwise the tag row is still added with its fields unset.
        if (homeBean.category != null && homeBean.category.size() == 4) {
            homeTagBean.hot = homeBean.category.get(0);
            homeTagBean.newTop = homeBean.category.get(1);
            homeTagBean.popular = homeBean.category.get(2);
            homeTagBean.end = homeBean.category.get(3);
        }
        sourceList.add(homeTagBean);           //热门、新作等标签
        // Each block adds its header and then its comics, which the span lookup lays out three per
        // line. For example, blocks of 6 and 3 comics give a header, two full lines, another
        // header and one full line.
        for (int i = 0; i < homeBean.block.size(); i++) { //漫画列表标题
            HomeBean.BlockBean blockBean = homeBean.block.get(i);
            HomeHeadPresenter.HomeHeadBean headBean = new HomeHeadPresenter.HomeHeadBean();
            headBean.headTitle = blockBean.title;
            if (i < headSource.size()) headBean.res = headSource.get(i);
            sourceList.add(headBean);
            sourceList.addAll(blockBean.cartons);
        }
        mAdapter.setNewData(sourceList);
    }
}
