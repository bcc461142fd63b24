/*
 * Paints a solid divider beside list items and reserves room for it through item offsets, skipping
 * header items and the item just before a footer. The side comes from a Gravity value.
 * getItemOffsets and onDraw share shouldDrawDivider, so offsets and painting apply to the same
 * items.
 */
package com.lanvolio.app.ui.compoment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private int mGravity = Gravity.BOTTOM; // 分割线显示在哪边
    /**
     * Used directly as a pixel thickness in both the offsets and the rectangles.
     */
    private int mHeightDp;

    public DividerDecoration(int color, int heightDp) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mHeightDp = heightDp;
    }

    public DividerDecoration() {
        // The default is black at alpha 0x33 (51 of 255) with a thickness of 1.
        this(Color.argb(0x33, 0, 0, 0), 1);
    }

    /**
     * Returns this so calls can be chained. Sides are tested as bit masks, so TOP | BOTTOM with
     * thickness 2 reserves (0, 2, 0, 2). onDraw, however, paints only the first matching side in
     * the order bottom, top, left, right, which here is the bottom.
     */
    public DividerDecoration setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldDrawDivider(view, parent, state))
            outRect.set(drawLeft() ? mHeightDp : 0, drawTop() ? mHeightDp : 0, drawRight() ? mHeightDp : 0, drawBottom() ? mHeightDp : 0);
        else
            outRect.setEmpty();
    }

    private boolean drawLeft() {
        return (mGravity & Gravity.LEFT) == Gravity.LEFT;
    }

    private boolean drawRight() {
        return (mGravity & Gravity.RIGHT) == Gravity.RIGHT;
    }

    private boolean drawTop() {
        return (mGravity & Gravity.TOP) == Gravity.TOP;
    }

    private boolean drawBottom() {
        return (mGravity & Gravity.BOTTOM) == Gravity.BOTTOM;
    }

    // no divider on a header, nor before a footer
    private boolean shouldDrawDivider(View view, RecyclerView parent, RecyclerView.State state) {
        // An item at or beyond the state's item count gets neither a divider nor an offset. This
        // check comes first, so the adapter is never asked about such an item.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        return position < state.getItemCount() && parent.getAdapter().getItemViewType(position) != BaseQuickAdapter.HEADER_VIEW
                && parent.getAdapter().getItemViewType(position + 1) != BaseQuickAdapter.FOOTER_VIEW;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited. Because this is onDraw rather than onDrawOver, the
        // dividers are painted beneath the items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shouldDrawDivider(child, parent, state)) {
                if (drawBottom()) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeightDp, mPaint);
                } else if (drawTop()) {
                    c.drawRect(child.getLeft(), child.getTop() - mHeightDp, child.getRight(), child.getTop(), mPaint);
                } else if (drawLeft()) {
                    c.drawRect(child.getLeft() - mHeightDp, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
                } else if (drawRight()) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHeightDp, child.getBottom(), mPaint);
                }
            }
        }
    }
}
