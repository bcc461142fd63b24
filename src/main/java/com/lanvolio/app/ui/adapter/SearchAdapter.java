/*
 * Binds each CartonBean into the item_home_grid cell: icon image, name, and the click count
 * followed by a unit string.
 */
package com.lanvolio.app.ui.adapter;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.http.bean.CartonBean;

/**
 * Search results and hot comics, in the home feed's grid cell.
 */
public class SearchAdapter extends BaseSingleAdapter<CartonBean> {

    public SearchAdapter() {
        super(R.layout.item_home_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartonBean data) {
        // The count is shown as stored, with the common_unit_w text appended; no scaling happens
        // here.
        holder.setImageUrl(R.id.ivUrl, data.icon)
                .setText(R.id.tvName, data.name)
                .setText(R.id.tv_click_num, data.click + mContext.getString(R.string.common_unit_w));
    }
}
