/*
 * Supplies the reader's RecyclerView with one SimpleDraweeView per picture, held in a list that
 * callers replace, extend at either end and search by chapter and picture number. The two flags
 * given at construction decide how each view is sized. When paging, every view fills the list.
 * Otherwise each view spans the list across its scroll axis, starts at a fixed aspect ratio, and
 * takes the picture's own ratio once Fresco reports the final image.
 */
package com.lanvolio.app.ui.read;

import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mobius.icartoon.model.ImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's pictures, one view each: a whole screen per page when paging, else a strip as
 * wide (or as high) as the list, sized by the picture once it has loaded.
 */
class ReaderAdapter extends RecyclerView.Adapter<ReaderAdapter.ViewHolder> {

    /**
     * Width-to-height ratio a strip view holds until its picture has loaded, so an unloaded strip
     * view still gets a size.
     */
    private static final float PAGE_RATIO = 0.7f;

    private final List<ImageUrl> mData = new ArrayList<>();
    private final boolean mPaging;
    private final boolean mVertical;

    ReaderAdapter(boolean paging, boolean vertical) {
        mPaging = paging;
        mVertical = vertical;
    }

    void setData(List<ImageUrl> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    void addData(List<ImageUrl> list) {
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Every existing position moves up by list.size(), so positions a caller saved earlier no
     * longer point at the same picture.
     */
    void addDataFirst(List<ImageUrl> list) {
        mData.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    ImageUrl getItem(int position) {
        return mData.get(position);
    }

    /**
     * Position of the picture with that number in that chapter, or -1.
     */
    int getPosition(String chapter, int num) {
        // Linear scan that returns the first match. Two entries with the same number and chapter
        // can never both be found.
        for (int i = 0; i != mData.size(); ++i) {
            if (mData.get(i).getNum() == num && mData.get(i).getChapter().equals(chapter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
        int match = ViewGroup.LayoutParams.MATCH_PARENT, wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mPaging) {
            view.setLayoutParams(new RecyclerView.LayoutParams(match, match));
        } else {
            view.setLayoutParams(mVertical ? new RecyclerView.LayoutParams(match, wrap) : new RecyclerView.LayoutParams(wrap, match));
            // With width matched and height wrapped, the height comes out as width / 0.7. For a
            // 700 px wide list that is 1000 px, until onFinalImageSet replaces the ratio.
            view.setAspectRatio(PAGE_RATIO);
        }
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SimpleDraweeView view = holder.mDraweeView;
        // Passing the old controller lets Fresco reuse it when a recycled holder is bound to a new
        // URL.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(mData.get(position).getUrl())
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        // Paging views keep filling the screen. The height check avoids dividing
                        // by zero when no size is reported.
                        if (!mPaging && info != null && info.getHeight() > 0) {
                            // A picture 800 wide and 1200 high gives a ratio of 0.667, so a 1080
                            // px wide strip becomes 1620 px high.
                            view.setAspectRatio((float) info.getWidth() / info.getHeight());
                        }
                    }
                })
                .build());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView mDraweeView;

        ViewHolder(SimpleDraweeView view) {
            super(view);
            mDraweeView = view;
        }
    }
}
