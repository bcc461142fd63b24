/*
 * Supplies the pages of a detail screen's tab pager. The first page is the info fragment built
 * from the detail bean's carton. The second is the chapter fragment, given the chapter list and
 * the comic's cid and id. The third lists related comics copied from the detail bean. The
 * tabTitles array alone decides the page count and the titles.
 */
package com.lanvolio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.lanvolio.app.ui.fragment.DetailCategoryFragment_;
import com.lanvolio.app.ui.fragment.DetailInfoFragment_;
import com.lanvolio.app.ui.fragment.DetailRelativeFragment_;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.DetailBean;

import java.util.ArrayList;

public class DetailPageAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = null;
    public DetailBean detailBean;
    private ArrayList<Chapter> chapterList;
    private Comic comic;

    public DetailPageAdapter(FragmentManager fm, DetailBean detailBean, ArrayList<Chapter>
            chapterList, Comic comic, String[] tabTitles) {
        super(fm);
        this.detailBean = detailBean;
        this.chapterList = chapterList;
        this.comic = comic;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 each get their own fragment. Any later position, which occurs only when
        // tabTitles has more than three entries, gets a related fragment built with no list.
        Fragment fragment = null;
        if (position == 0) {
            fragment = DetailInfoFragment_.builder().mCartonBean(detailBean.carton).build();
        } else if (position == 1) {
            fragment = DetailCategoryFragment_.builder().chapters(chapterList).cid
                    (comic.getCid()).id(comic.getId()).build();
        } else if (position == 2) {
            DetailRelativeFragment_.FragmentBuilder_ builder = DetailRelativeFragment_
                    .builder();
            ArrayList<CartonBean> relatedList = new ArrayList<>();
            // detailBean.related must not be null here, because addAll throws on a null
            // collection.
            relatedList.addAll(detailBean.related);
            fragment = builder.list(relatedList).build();
        } else {
            fragment = DetailRelativeFragment_.builder().build();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The pager shows exactly tabTitles.length pages. getPageTitle indexes the same array, so
        // every position it receives is below this length.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
