/*
 * Contract for a screen's title bar: a centre title, a left navigation area that can show an icon,
 * text or an avatar, a right action area, and extra menu views built from TitleMenu. Several
 * methods share their signatures with View or Toolbar, so a Toolbar subclass meets them by
 * inheriting or overriding them. Examples are setVisibility, setBackgroundColor,
 * setTitleTextColor, setNavigationIcon and setNavigationOnClickListener.
 */
package com.lanvolio.app.ui.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public interface TitleView {


    void setTitleTextColor(@ColorInt int color);

    void setBackgroundColor(@ColorInt int color);

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, as View.setVisibility does.
     */
    void setVisibility(int visibility);

    /**
     * 返回Toolbar自己
     */
    Toolbar getToolbar();

    <T extends View> T setNavigationCenterView(@LayoutRes int layoutId);

    void setupBackNavIcon(View.OnClickListener listener);

    /**
     * 设置头像
     */
    void setHeadUrl(String url);

    /**
     * 设置导航标题
     */
    void setNavigationTitle(CharSequence title);

    /**
     * 设置导航标题的颜色
     */
    void setNavigationTitleColor(@ColorInt int color);

    /**
     * 设置导航标题的大小
     */
    void setNavigationTitleSize(float sp);

    /**
     * 设置导航图标
     */
    void setNavigationIcon(@Nullable Drawable icon);

    void setNavigationIcon(@DrawableRes int iconResId);

    /**
     * 设置导航空间的点击事件
     */
    void setNavigationOnClickListener(View.OnClickListener listener);

    /**
     * 添加导航上的菜单
     */
    void addLeftTitleMenu(TitleMenu menu, View.OnClickListener listener);

    /**
     * 设置右边的点击事件
     */
    void setPositionOnClickListener(View.OnClickListener listener);

    /**
     * 设置右边图标
     */
    void setPositionIcon(@Nullable Drawable icon);

    void setPositionIcon(@DrawableRes int iconResId);

    /**
     * 设置右边的标题
     */
    void setPositionTitle(CharSequence title);

    /**
     * 设置右边的标题颜色
     */
    void setPositionTitleColor(@ColorInt int color);

    /**
     * 设置右边的标题的大小
     */
    void setPositionTitleSize(float sp);

    void setPositionEnable(boolean enable);

    /**
     * 设置标题
     */
    void setTitleText(CharSequence title);

    /**
     * In ToolbarTitleView, bold chooses between the default bold typeface and the default
     * typeface.
     */
    void setTitleText(CharSequence title, boolean bold);

    /**
     * 设置标题
     */
    void setTitleText(@StringRes int resId);

    /**
     * unit is a TypedValue unit, passed on as TextView.setTextSize(int, float) takes it.
     */
    void setTitleTextSize(int unit, float size);

    ImageView getNavigationIconView();


    /**
     * 添加右侧标题栏按钮
     */
    void addRightTitleMenu(TitleMenu menu, View.OnClickListener listener);

    /**
     * Returns a new, empty TitleMenu to be filled with its chained setters.
     */
    TitleMenu newTitleMenu();

    /**
     * Plain builder: each setter stores one value and returns this for chaining. Unset ints stay 0
     * and unset references stay null.
     */
    class TitleMenu {

        private int icon;
        private CharSequence text;
        private String tag;
        /**
         * Layout to inflate for the menu; 0 means none.
         */
        private int mViewLayoutRes;
        /**
         * A ready-made view; in ToolbarTitleView it takes precedence over the layout and must not
         * already have a parent.
         */
        private View view;

        /**
         * Two overloads: one takes a layout id, the other a finished view.
         */
        public TitleMenu setView(@LayoutRes int layoutId) {
            this.mViewLayoutRes = layoutId;
            return this;
        }

        public TitleMenu setView(View view) {
            this.view = view;
            return this;
        }

        public TitleMenu setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public TitleMenu setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public TitleMenu setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getIcon() {
            return icon;
        }

        public CharSequence getText() {
            return text;
        }

        public String getTag() {
            return tag;
        }

        public View getView() {
            return view;
        }

        public int getViewLayoutRes() {
            return mViewLayoutRes;
        }
    }

}
