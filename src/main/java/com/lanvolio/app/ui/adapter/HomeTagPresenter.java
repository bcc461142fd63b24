/*
 * Fills a row of four ranking labels from a HomeTagBean. Each label is registered for child clicks
 * on its own id.
 */
package com.lanvolio.app.ui.adapter;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.ItemPresenter;
import com.lanvolio.app.util.widget.BaseViewHolder;

public class HomeTagPresenter extends ItemPresenter<HomeTagPresenter.HomeTagBean> {
    @Override
    public void convert(BaseViewHolder holder, HomeTagBean data) {
        holder.setText(R.id.tvHotTop, data.hot)
                .setText(R.id.tvNewTop, data.newTop)
                .setText(R.id.tvPopulerTop, data.popular)
                .setText(R.id.tvEndTop, data.end);
        holder.addOnClickListener(R.id.tvHotTop)
                .addOnClickListener(R.id.tvNewTop)
                .addOnClickListener(R.id.tvPopulerTop)
                .addOnClickListener(R.id.tvEndTop);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_tag;
    }

    public static class HomeTagBean {
        public String hot;
        public String newTop;
        public String popular;
        public String end;

        /**
         * Equality and hash depend only on hot, so two beans with the same hot text but different
         * other labels compare equal. hot must be non-null for both calls.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HomeTagBean that = (HomeTagBean) o;
            return hot.equals(that.hot);
        }

        @Override
        public int hashCode() {
            return hot.hashCode();
        }
    }
}
