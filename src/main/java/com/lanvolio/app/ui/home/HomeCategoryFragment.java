/*
 * Shows the home screen's category channels as a three-column grid. The request is signed and sent
 * through the injected repository. A successful, non-empty reply replaces the grid contents, and
 * tapping a cell opens that category's list by its tid and name. initData relies on
 * mCartoonRepository having been injected by initComponent.
 */
package com.lanvolio.app.ui.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerFragmentComponent;
import com.lanvolio.app.ui.adapter.HomeCategoryGridAdapter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.entity.HomeCategory;
import com.lanvolio.data.http.bean.ResponseList;
import com.lanvolio.data.repo.CartoonRepository;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 选项卡模块的分类分频道
 */
@EFragment(R.layout.fragment_home_category)
public class HomeCategoryFragment extends BaseFragment {

    @ViewById(R.id.recy)
    RecyclerView recy;

    private HomeCategoryGridAdapter adapter;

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
        recy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new HomeCategoryGridAdapter(getActivity());
        // The adapter supplies its own item decoration, so cell spacing is defined together with
        // the cell layout.
        recy.addItemDecoration(adapter.getItemDecoration());
        recy.setAdapter(adapter);

        ItemClickSupport.addTo(recy).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast to HomeCategory holds because the grid is filled only from getHomeTags
                // results, so every row holds one.
                HomeCategory homeCategory = (HomeCategory) adapter.getItem(position);

                getNavigator().gotoCategoryListActivity(getActivity(), homeCategory.tid, homeCategory.getName());
            }
        });
    }

    @Override
    protected void initData() {
        _getHomeCategory();
    }

    private void _getHomeCategory() {
        // A TreeMap keeps the parameters in key order. The sign is computed from access_id,
        // platform and time before the sign key itself is added, so it never covers its own value.
        Map<String, Object> data = new TreeMap<>();
        data.put("access_id", "YOUR_ACCESS_ID");
        data.put("time", System.currentTimeMillis());
        data.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        data.put("sign", SignUtil.getSign(data));
        mCartoonRepository.getHomeTags(data).subscribe(new UiSubscriber<ResponseList<HomeCategory>>() {
            @Override
            protected void onNext(ResponseList<HomeCategory> homeCategoryResponseList, int action) {
                setRefreshing(false);
                // A failed or empty reply leaves the current grid untouched, and the refresh
                // indicator is cleared either way.
                if (homeCategoryResponseList.isSuccessAndHasData()) {
                    adapter.setNewData(homeCategoryResponseList.getData());
                }
            }

        });
    }
}
