/*
 * Pager adapter for the looping home banner. It keeps its own copy of the banner list, inflates
 * one image page per real position and loads that banner's url into it. getRealCount reports the
 * list size to the loop base class. getItem lets the banner presenter map a tapped position back
 * to its banner.
 */
package com.lanvolio.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lanvolio.app.R;
import com.lanvolio.data.http.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class LoopBannerAdapter extends LoopPagerAdapter {
    private List<HomeBean.BannerBean> mItemBeanList = new ArrayList<>();
    private LayoutInflater mInflater;

    public LoopBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
        mInflater = LayoutInflater.from(viewPager.getContext());
    }

    public void setNewData(List<HomeBean.BannerBean> data) {
        // The list is copied, so the caller can change its own list afterwards without affecting
        // the pager.
        mItemBeanList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh page view is inflated on every call; nothing is reused here.
        View view = mInflater.inflate(R.layout.item_banner_view, container, false);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.banner_img);
        draweeView.setImageURI(mItemBeanList.get(position).url);
        return view;
    }

    @Override
    public int getRealCount() {
        return mItemBeanList.size();
    }

    /**
     * Only the adapter's own copy is emptied; the list the caller passed to setNewData is
     * unaffected.
     */
    public void clearDatas() {
        mItemBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be a real index below getRealCount. HomeBannerPresenter passes the pager's
     * click position straight in.
     */
    public HomeBean.BannerBean getItem(int position) {
        return mItemBeanList.get(position);
    }
}
