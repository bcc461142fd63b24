/*
 * Shows home category cells. Each icon is found by name: the category's url string is resolved as
 * a drawable in the app's own package. The Resources object is fetched on the first bind and
 * cached, and every cell is inset 15 px on each side.
 */
package com.lanvolio.app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.entity.HomeCategory;

public class HomeCategoryGridAdapter extends BaseSingleAdapter<HomeCategory> {
    public HomeCategoryGridAdapter(Context context) {
        super(R.layout.item_home_category);
        // The package name is read once from the constructor's context and reused for every
        // drawable lookup.
        packageName = context.getPackageName();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                outRect.set(15, 15, 15, 15);
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCategory category) {
        // Resources is cached lazily from the first holder's context, and later binds reuse it.
        if (resource == null) {
            resource = holder.getContext().getResources();
        }
        // getIdentifier returns 0 when no drawable has that name, and this id goes straight to
        // setImageResource.
        int id = resource.getIdentifier(category.getUrl(), "drawable", packageName);
        holder.setText(R.id.tvName, category.getName());
        holder.setImageResource(R.id.ivUrl, id);
    }

    private Resources resource;
    private final String packageName;
}
