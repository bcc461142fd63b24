/*
 * Toolbar-based title bar that routes the TitleView calls to its own child views instead of
 * Toolbar's built-in title and navigation button. onFinishInflate binds the centre title, an
 * avatar, and left and right groups that each hold an icon and a text. So the view must be
 * inflated from a layout that contains those ids; if it is built in code, those fields stay null.
 * The left group serves navigation and the right group serves actions, and each group becomes
 * visible when content is set on it. After the children are drawn, a one-pixel line is painted
 * along the bottom edge.
 */
package com.lanvolio.app.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvolio.app.util.ResourceUtils;
import com.lanvolio.app_base.R;

public class ToolbarTitleView extends Toolbar implements TitleView {

    /**
     * Paint for the bottom line, created in onFinishInflate.
     */
    private Paint mPaint;
    private SimpleDraweeView mHeadView;
    private TextView mCustomLeftText, mTitleTxv;
    private TextView mCustomRightText;
    private ImageView mCustomLeftIcon;
    private ImageView mCustomRightIcon;

    /**
     * Left and right clickable groups. Listeners are set on the whole group, so the icon and text
     * in it share one click target.
     */
    private ViewGroup mCustomLeft, mCustomRight;


    public ToolbarTitleView(Context context) {
        super(context);
    }

    public ToolbarTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drawing after super puts the line over the children, on the last pixel row, from y = height
     * - 1 to height.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mPaint);
    }

    /**
     * Left empty so Toolbar's own title never shows; titles go through setTitleText to the custom
     * TextView.
     */
    @Override
    public void setTitle(CharSequence title) {

    }

    /**
     * Children exist only once inflation finishes, so the lookups happen here rather than in the
     * constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.frame_color_bbbbbb));

        mHeadView = (SimpleDraweeView) findViewById(R.id.toolbar_head);
        mTitleTxv = (TextView) findViewById(R.id.toolbar_custom_title);

        mCustomLeft = (ViewGroup) findViewById(R.id.toolbar_custom_left);
        mCustomLeftIcon = (ImageView) findViewById(R.id.toolbar_custom_left_icon);
        mCustomLeftText = (TextView) findViewById(R.id.toolbar_custom_left_text);

        mCustomRight = (ViewGroup) findViewById(R.id.toolbar_custom_right);
        mCustomRightIcon = (ImageView) findViewById(R.id.toolbar_custom_right_icon);
        mCustomRightText = (TextView) findViewById(R.id.toolbar_custom_right_text);
    }

    @Override
    public void setNavigationTitle(CharSequence title) {
        mCustomLeft.setVisibility(VISIBLE);
        mCustomLeftText.setText(title);
    }

    @Override
    public void setNavigationTitleColor(@ColorInt int color) {
        mCustomLeftText.setTextColor(color);
    }

    @Override
    public void setNavigationTitleSize(float sp) {
        mCustomLeftText.setTextSize(sp);
    }

    /**
     * The stub leaves the hierarchy once inflated, so only the first call inflates and later calls
     * return null. The cast is unchecked, so T must match the root type of the layout.
     */
    @Override
    public <T extends View> T setNavigationCenterView(@LayoutRes int layoutId) {
        View content = null;
        ViewStub stub = (ViewStub) findViewById(R.id.stub_center);
        if (stub != null) {
            stub.setLayoutResource(layoutId);
            content = stub.inflate();
        }
        return (T) content;
    }

    /**
     * Looks up the back icon through the theme attribute iconBack and sets it, with the listener,
     * on the left group.
     */
    @Override
    public void setupBackNavIcon(View.OnClickListener listener) {
        setNavigationIcon(ResourceUtils.getResId(getContext(), R.attr.iconBack));
        setNavigationOnClickListener(listener);
    }

    /**
     * Overrides Toolbar's method so the icon goes into the custom left group and not into the
     * built-in navigation button.
     */
    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        mCustomLeft.setVisibility(VISIBLE);
        mCustomLeftIcon.setImageDrawable(icon);
    }

    @Override
    public void setNavigationIcon(@DrawableRes int iconResId) {
        mCustomLeft.setVisibility(VISIBLE);
        mCustomLeftIcon.setImageResource(iconResId);
    }

    /**
     * The listener sits on the left group, so it also fires for clicks on the navigation text.
     */
    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        mCustomLeft.setOnClickListener(listener);
    }

    @Override
    public void addLeftTitleMenu(TitleMenu menu, OnClickListener listener) {

    }

    @Override
    public void setPositionOnClickListener(OnClickListener listener) {
        mCustomRight.setOnClickListener(listener);
    }

    @Override
    public void setPositionIcon(@Nullable Drawable icon) {
        mCustomRight.setVisibility(VISIBLE);
        mCustomRightIcon.setImageDrawable(icon);
    }

    @Override
    public void setPositionIcon(@DrawableRes int iconResId) {
        mCustomRight.setVisibility(VISIBLE);
        mCustomRightIcon.setImageResource(iconResId);
    }

    @Override
    public void setPositionTitle(CharSequence title) {
        mCustomRight.setVisibility(VISIBLE);
        mCustomRightText.setText(title);
    }

    @Override
    public void setPositionTitleColor(@ColorInt int color) {
        mCustomRightText.setTextColor(color);
    }

    @Override
    public void setPositionTitleSize(float sp) {
        mCustomRightText.setTextSize(sp);
    }

    /**
     * Changes only the right text view's enabled state; the right icon and the group's click
     * listener are untouched.
     */
    @Override
    public void setPositionEnable(boolean enable) {
        mCustomRightText.setEnabled(enable);
    }

    @Override
    public void setTitleText(CharSequence title) {
        mTitleTxv.setText(title);
    }

    /**
     * bold false resets to the default typeface, so it also undoes an earlier bold call.
     */
    @Override
    public void setTitleText(CharSequence title, boolean bold) {
        mTitleTxv.setText(title);
        mTitleTxv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void setTitleText(@StringRes int resId) {
        mTitleTxv.setText(resId);
    }

    @Override
    public void setTitleTextSize(int unit, float size) {
        mTitleTxv.setTextSize(unit, size);
    }

    /**
     * Returns this, since the title bar is itself the Toolbar.
     */
    @Override
    public Toolbar getToolbar() {
        return this;
    }

    @Override
    public ImageView getNavigationIconView() {
        return mCustomLeftIcon;
    }

    /**
     * Shows the avatar in place of the left icon. Any exception from setImageURI is caught and
     * printed, so a bad url does not end the call with an exception.
     */
    @Override
    public void setHeadUrl(String url) {
        mCustomLeft.setVisibility(VISIBLE);
        mCustomLeftIcon.setVisibility(View.GONE);
        mHeadView.setVisibility(VISIBLE);
        try {
            mHeadView.setImageURI(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addRightTitleMenu(TitleMenu menu, OnClickListener listener) {
        // A View that already has a parent makes addView throw IllegalStateException. Without a
        // View the menu is inflated from its layout.
        mCustomRight.setVisibility(VISIBLE);
        // A given View takes precedence over a layout id; with neither, only the right group is
        // shown. The menu's icon, text and tag are not read here, and each call appends another
        // view.
        if (null != menu.getView()) {
            mCustomRight.addView(menu.getView(), menu.getView().getLayoutParams());
            menu.getView().setOnClickListener(listener);
        } else if (0 != menu.getViewLayoutRes()) {
            // Inflated with the group as parent but not attached, so its XML layout parameters are
            // resolved against the group before addView.
            View view = LayoutInflater.from(getContext()).inflate(menu.getViewLayoutRes(), mCustomRight, false);
            mCustomRight.addView(view);
            view.setOnClickListener(listener);
        }
    }

    @Override
    public TitleMenu newTitleMenu() {
        return new TitleMenu();
    }

    /**
     * Overrides Toolbar's title color so it applies to the custom centre title.
     */
    @Override
    public void setTitleTextColor(@ColorInt int color) {
        mTitleTxv.setTextColor(color);
    }
}
