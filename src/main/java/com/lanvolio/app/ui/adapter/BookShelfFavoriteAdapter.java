/*
 * Shows favourited comics on the bookshelf. Each row gets a cover, a name, a click count followed
 * by a unit string, and the current and last chapter. The edit icon and checkbox toggle the same
 * way as on the download shelf. An item is removed by its cid or by equals, through the base
 * class's positional remove.
 */
package com.lanvolio.app.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.http.bean.CartonBean;

public class BookShelfFavoriteAdapter extends BaseSingleAdapter<CartonBean> {
    public BookShelfFavoriteAdapter() {
        super(R.layout.item_bookshelf_favorite);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                // These are the same pixel insets as the download shelf, so stacked items sit 90
                // px apart.
                outRect.set(30, 30, 30, 60);
            }
        };
    }

    /**
     * The loop stops at the first matching cid. Returning at once means the for-each loop never
     * goes on over the list it just modified, and an unknown cid leaves the list as it is.
     */
    public void removeItemById(int cid) {
        for (CartonBean bean : mData) {
            if (cid == bean.cid) {
                remove(bean);
                return;
            }
        }
    }

    public boolean remove(CartonBean carton) {
        int i = mData.indexOf(carton);
        if (i != -1) {
            remove(i);
            return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder holder, CartonBean data) {
        holder.setImageUrl(R.id.ivUrl, data.icon);
        holder.setText(R.id.tvName, data.name);
        holder.setText(R.id.tv_click_num, data.click + mContext.getString
                (R.string.common_unit_w));
        // The text reads as current over last, for example 12 / 40.
        holder.setText(R.id.tv_read, data.current_chapetr + " / " + data.last_chapter);
        ImageView editIcon = holder.getView(R.id.iv_edit);
        AppCompatCheckBox checkbox = holder.getView(R.id.cb_edit);
        if (data.editable) {
            editIcon.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.VISIBLE);
            // The check state is re-applied on every bind, because a recycled row still holds the
            // previous item's check state.
            checkbox.setChecked(data.checkable);
        } else {
            editIcon.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.cb_edit);
    }
}
