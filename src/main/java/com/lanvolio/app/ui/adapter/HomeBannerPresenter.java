/*
 * Binds the home banner row. On the first bind it attaches a looping banner adapter, a click
 * handler and a dot indicator to the roll pager. On later binds it only passes in the new banner
 * list. Either way, it then pauses or resumes rolling based on the banner count. Taps are
 * forwarded to the constructor's listener together with the banner the adapter holds at that
 * position.
 */
package com.lanvolio.app.ui.adapter;

import android.view.View;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.ItemPresenter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.app.util.widget.CircleIndicator;
import com.lanvolio.app.util.widget.ExRollPagerView;
import com.lanvolio.core.utils.ListUtil;
import com.lanvolio.data.http.bean.HomeBean;

public class HomeBannerPresenter extends ItemPresenter<HomeBean> {


    /**
     * Called for a tapped banner with its position and the banner bean at that position.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position, HomeBean.BannerBean data);
    }

    private OnBannerItemClickListener mBannerItemClickListener;

    public HomeBannerPresenter(OnBannerItemClickListener listener) {
        mBannerItemClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBean data) {
        ExRollPagerView pagerView = holder.getView(R.id.pager);
        // A null adapter marks a pager that has never been bound. A reused row keeps the adapter
        // and indicator that its first bind set up.
        LoopBannerAdapter adapter = (LoopBannerAdapter) pagerView.getAdapter();
        // Created on the first bind and kept as the pager's tag for later binds
        CircleIndicator circleIndicator = (CircleIndicator) pagerView.getTag(R.id.pager);
        if (adapter == null) {
            adapter = new LoopBannerAdapter(pagerView);
            adapter.setNewData(data.banner);
            // adapter is reassigned above, so it is not effectively final. The lambda therefore
            // captures this copy instead.
            LoopBannerAdapter finalAdapter = adapter;
            pagerView.setOnItemClickListener(position -> {
                // If no listener was given, taps are simply ignored.
                if (mBannerItemClickListener != null) {
                    mBannerItemClickListener.onItemClick(position, finalAdapter.getItem(position));
                }
            });
            pagerView.setAdapter(adapter);
            circleIndicator = new CircleIndicator(pagerView.getContext(),
                    0xc1ffffff, 0x50ffffff);
            pagerView.setHintView(circleIndicator);
            pagerView.setTag(R.id.pager, circleIndicator);
        } else {
            // setNewData copies the list, so later changes to data.banner do not reach the pager
            // until the next bind.
            adapter.setNewData(data.banner);
        }
        // With zero or one banner there is nothing to roll, so auto-scrolling stops and the
        // indicator is hidden; with more it rolls and the indicator shows.
        if (ListUtil.isEmpty(data.banner) || data.banner.size() == 1) {
            pagerView.pause();
            if (circleIndicator != null)
                circleIndicator.setVisibility(View.GONE);
        } else {
            pagerView.resume();
            if (circleIndicator != null)
                circleIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_banner;
    }
}
