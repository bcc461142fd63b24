/*
 * Fluent helpers for binding values to the child views of one list row, each returning this so
 * calls chain, and almost all resolving the target through the base class's getView. Some setters
 * catch and print any exception so a bad id or wrong view type leaves the row unchanged, while
 * others let it propagate. Child click ids live in an insertion-ordered set that this class only
 * records and exposes; it never attaches listeners itself.
 */
package com.lanvolio.app.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    /**
     * Insertion order is kept and duplicate ids are ignored; it is returned as the base type
     * because LinkedHashSet extends HashSet.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, @StringRes int value, Object... args) {
        TextView view = getView(viewId);
        // The format arguments fill the resource's placeholders, e.g. "%1$d items" with 3 gives "3
        // items".
        view.setText(view.getResources().getString(value, args));
        return this;
    }

    public BaseViewHolder setRating(int viewId, @StringRes int value, Object... args) {
        RatingBar view = getView(viewId);
        // The formatted string must parse as a float or a NumberFormatException propagates; "4.5"
        // gives a rating of 4.5.
        view.setRating(Float.parseFloat(view.getResources().getString(value, args)));
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }


    /**
     * 给 text 设置前景色, 范围为 start 到 (长度 - end)
     */
    public BaseViewHolder setForegroundColorSpan(int viewId, int value, int start, int end) {
        TextView view = getView(viewId);
        SpannableString ss = new SpannableString(view.getText().toString());
        // The span runs from start to length minus end, so end counts back from the tail: for
        // "Price: 42" (length 9), start 7 and end 0 colour "42". Any styling already on the text
        // is dropped because the span is built on its plain string.
        ss.setSpan(new ForegroundColorSpan(value), start, view.getText().toString().length() - end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(ss);
        return this;
    }

    public BaseViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public BaseViewHolder setFocusable(int viewId, boolean focusable) {
        View view = getView(viewId);
        view.setFocusable(focusable);
        return this;
    }

    public BaseViewHolder setFocusableInTouchMode(int viewId, boolean focusable) {
        View view = getView(viewId);
        view.setFocusableInTouchMode(focusable);
        return this;
    }

    /**
     * @param text html text, e.g. "<p>haha</p>"
     */
    public BaseViewHolder setHtmlText(int viewId, String text) {
        try {
            TextView view = getView(viewId);
            view.setText(Html.fromHtml(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseViewHolder setTextSize(int viewId, float sp) {
        TextView view = getView(viewId);
        // The single-argument TextView setter reads the value in sp.
        view.setTextSize(sp);
        return this;
    }

    public BaseViewHolder setTextSizeOfRes(int viewId, @DimenRes int textSizeRes) {
        TextView view = getView(viewId);
        // getDimension already returns pixels, so the unit is PX to avoid scaling the value a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(textSizeRes));
        return this;
    }

    public BaseViewHolder setInVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false hides the view but keeps its layout space, unlike GONE.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public Context getContext() {
        // Null when there is no convert view, which setTextColorRes passes straight to
        // ContextCompat.
        return this.getConvertView() != null ? this.getConvertView().getContext() : null;
    }

    public SimpleDraweeView getDraweeView(@IdRes int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setImageUrl(@IdRes int viewId, String url) {
        try {
            SimpleDraweeView view = getDraweeView(viewId);
            view.setImageURI(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseViewHolder setTextLines(@IdRes int viewId, int lines) {
        try {
            TextView view = getView(viewId);
            view.setLines(lines);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseViewHolder setImageRes(@IdRes int viewId, @DrawableRes int resId) {
        try {
            SimpleDraweeView view = getDraweeView(viewId);
            // Builds a resource URI for the drawee from the numeric id, e.g. resId 7 gives
            // "res:/7".
            view.setImageURI("res:/" + resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseViewHolder setDrawableLeft(@IdRes int viewId, @DrawableRes int resId) {
        try {
            TextView view = getView(viewId);
            // Resource id 0 means no drawable, so this also clears any top, right and bottom
            // drawables.
            view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseViewHolder setDrawableRight(@IdRes int viewId, @DrawableRes int resId) {
        try {
            TextView view = getView(viewId);
            // keeps the other sides' drawables (a header sets its left icon first)
            Drawable[] drawables = view.getCompoundDrawables();
            // getCompoundDrawables orders its array left, top, right, bottom; a resId of 0 removes
            // only the right drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                    resId == 0 ? null : ContextCompat.getDrawable(view.getContext(), resId), drawables[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public BaseViewHolder setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        if (view == null) {
            return this;
        }
        // Padding is saved first because a new background can replace the view's padding with the
        // drawable's own.
        int[] padding = new int[4];
        padding[0] = view.getPaddingTop();
        padding[1] = view.getPaddingLeft();
        padding[2] = view.getPaddingRight();
        padding[3] = view.getPaddingBottom();
        view.setBackgroundResource(backgroundRes);
        // The array was filled top, left, right, bottom, so the indices are reordered into
        // setPadding's left, top, right, bottom order.
        view.setPadding(padding[1], padding[0], padding[2], padding[3]);
        return this;
    }

    public BaseViewHolder setContentViewTag(Object value) {
        // Tags the whole row's root view rather than a child.
        this.convertView.setTag(value);
        return this;
    }

    public BaseViewHolder setContentViewTag(int key, Object value) {
        this.convertView.setTag(key, value);
        return this;
    }

    public BaseViewHolder setTextDrawables(int viewId, int left, int top, int right, int bottom) {
        TextView view = getView(viewId);
        // Uses the relative variant, so left and right act as start and end and swap in
        // right-to-left layouts; 0 means no drawable on that side.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    @Override
    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    @Override
    public BaseViewHolder addOnClickListener(final int viewId) {
        childClickViewIds.add(viewId);
        return this;
    }

    public BaseViewHolder removeOnClick(int viewId) {
        childClickViewIds.remove(viewId);
        return this;
    }

    public BaseViewHolder setEnabled(@IdRes int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setEnabled(boolean enabled) {
        // Applies to the row's item view as a whole, not to any child.
        itemView.setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setTextColorRes(@IdRes int viewId, int resId) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColorStateList(getContext(), resId));
        return this;
    }

    public BaseViewHolder setActivated(@IdRes int viewId, boolean activated) {
        View view = getView(viewId);
        view.setActivated(activated);
        return this;
    }

    /**
     * Views that do not implement Checkable are silently left unchanged instead of failing.
     */
    @Override
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // view may not be Checkable
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }
}
