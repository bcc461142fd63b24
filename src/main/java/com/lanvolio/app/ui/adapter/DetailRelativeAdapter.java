/*
 * Shows related-comic rows with name, author and tag text. It also shows a popularity label
 * followed by the click count, and a centre-cropped cover with a placeholder while loading.
 */
package com.lanvolio.app.ui.adapter;

import android.widget.ImageView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.base.image.ImageLoader;
import com.lanvolio.data.http.bean.CartonBean;

public class DetailRelativeAdapter extends BaseSingleAdapter<CartonBean> {

    public DetailRelativeAdapter() {
        super(R.layout.item_detail_relative);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartonBean data) {
        holder.setText(R.id.tv_name, data.name);
        holder.setText(R.id.tv_author, data.author);
        holder.setText(R.id.tv_hot, mContext.getString(R.string.detail_title_popular) + data
                .click);
        ImageView imageView = holder.getView(R.id.iv_image);
        // Here the image load is bound to the adapter's context, whereas the history rows bind
        // their load to the image view itself.
        ImageLoader.with(mContext).load(data.icon).placeholder(R.drawable.place_list).centerCrop()
                .into(imageView);
        holder.setText(R.id.tv_tags, data.tag);

    }
}
