/*
 * Binds a home grid cell with cover, name and click count, using the item_home_grid layout.
 */
package com.lanvolio.app.ui.adapter;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.ItemPresenter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.http.bean.CartonBean;

public class HomeGridPresenter extends ItemPresenter<CartonBean> {

    @Override
    public void convert(BaseViewHolder holder, CartonBean data) {
        // The count is joined with a literal suffix, not the common_unit_w string that the
        // favourite shelf uses.
        holder.setImageUrl(R.id.ivUrl, data.icon)
                .setText(R.id.tvName, data.name)
                .setText(R.id.tv_click_num, data.click + "万");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_grid;
    }
}
