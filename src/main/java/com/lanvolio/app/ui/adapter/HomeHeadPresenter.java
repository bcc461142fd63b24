/*
 * Binds a home section header. The title text gets a left drawable taken from the bean and a fixed
 * more icon on the right.
 */
package com.lanvolio.app.ui.adapter;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.ItemPresenter;
import com.lanvolio.app.util.widget.BaseViewHolder;

public class HomeHeadPresenter extends ItemPresenter<HomeHeadPresenter.HomeHeadBean> {
    @Override
    public void convert(BaseViewHolder holder, HomeHeadBean data) {
        holder.setText(R.id.tv_header, data.headTitle)
                .setDrawableLeft(R.id.tv_header, data.res)
                .setDrawableRight(R.id.tv_header, R.drawable.home_more_icon);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_head;
    }

    public static class HomeHeadBean {
        public String headTitle;
        public int res;

        /**
         * Two headers are equal when their titles are equal, and res plays no part. hashCode uses
         * the same title, so equal beans hash alike. headTitle must be non-null on both sides,
         * since equals and hashCode call it directly.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HomeHeadBean that = (HomeHeadBean) o;

            return headTitle.equals(that.headTitle);

        }

        @Override
        public int hashCode() {
            return headTitle.hashCode();
        }
    }
}
