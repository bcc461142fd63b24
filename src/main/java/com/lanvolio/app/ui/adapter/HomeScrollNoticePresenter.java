/*
 * Binds a scrolling notice row with its text, and registers the close icon as a child click.
 */
package com.lanvolio.app.ui.adapter;

import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.ItemPresenter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.http.bean.HomeScrollNoticeBean;

public class HomeScrollNoticePresenter extends ItemPresenter<HomeScrollNoticeBean> {
    @Override
    public void convert(BaseViewHolder holder, HomeScrollNoticeBean data) {
        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(data.content);
        // If the layout ellipsizes this text as a marquee, it scrolls only while selected or
        // focused, and these three calls supply that state on every bind.
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        holder.addOnClickListener(R.id.iv_close);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_item_scroll_notice;
    }
}
