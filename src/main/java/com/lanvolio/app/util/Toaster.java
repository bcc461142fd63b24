/*
 * Shows short messages either as a full-width colored banner at the top of the screen or as a
 * centered system toast. The static entry points resolve resource ids, optionally delay, and move
 * work to the main thread through UiHandler. Each banner message builds a new Toaster, which
 * inflates its own view. Its MyToast widens the toast window by reflection, with a fallback sizing
 * if that fails.
 */
package com.lanvolio.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvolio.app_base.R;
import com.lanvolio.core.AppModel;
import com.lanvolio.core.utils.AppUtils;
import com.lanvolio.core.utils.DensityUtils;
import com.lanvolio.core.utils.ScreenUtils;
import com.lanvolio.core.utils.UiHandler;

import java.lang.reflect.Field;

public class Toaster {

    /**
     * The type selects the banner background in the constructor. Any other value keeps the
     * layout's own background.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_ALERT = 1;

    private Context mContext;
    private FrameLayout mView;
    private TextView mTextView;
    private MyToast mToast;

    /**
     * A positive delay posts to the UI handler. Zero or less shows at once, still through the
     * main-thread check.
     */
    public static void showText(final int resId, long delay) {
        if (delay > 0) {
            UiHandler.postDelayed(() -> showText(resId), delay);
        } else {
            showText(resId);
        }
    }

    public static void showText(final String text, long delay) {
        if (delay > 0) {
            UiHandler.postDelayed(() -> showText(text), delay);
        } else {
            showText(text);
        }
    }

    public static void showText(int resId) {
        showText(AppModel.getApplicationContext().getString(resId));
    }

    /**
     * Banners must be built on the main thread. Off-thread callers are posted there, while
     * main-thread callers show synchronously.
     */
    public static void showText(final String text) {
        if (AppUtils.isMainThread()) {
            showTextImpl(text);
        } else {
            UiHandler.post(() -> showTextImpl(text));
        }
    }

    /**
     * A new Toaster is built for every message, so messages share no view.
     */
    private static void showTextImpl(String text) {
        Context context = AppModel.getApplicationContext();
        Toaster toaster = new Toaster(context, TYPE_INFO);
        toaster.setText(text);
        toaster.show();
    }

    public static void showAlert(final String text, long delay) {
        if (delay > 0) {
            UiHandler.postDelayed(() -> showAlert(text), delay);
        } else {
            showAlert(text);
        }
    }

    /**
     * With a delay, the string resource is resolved only when the posted runnable runs.
     */
    public static void showAlert(int resId, long delay) {
        if (delay > 0) {
            UiHandler.postDelayed(() -> showAlert(resId), delay);
        } else {
            showAlert(resId);
        }
    }

    public static void showAlert(String text) {
        if (AppUtils.isMainThread()) {
            showAlertImpl(text);
        } else {
            UiHandler.post(() -> showAlertImpl(text));
        }
    }

    private static void showAlertImpl(String text) {
        Context context = AppModel.getApplicationContext();
        Toaster toaster = new Toaster(context, TYPE_ALERT);
        toaster.setText(text);
        toaster.show();
    }

    public static void showAlert(int resId) {
        showAlert(AppModel.getApplicationContext().getString(resId));
    }

    /**
     * Always posts, even from the main thread, so the toast appears on a later loop pass. It is
     * shown centered with white 14sp text.
     */
    public static void showNative(final String text) {
        UiHandler.post(() -> {
            Context context = AppModel.getApplicationContext();
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            View rootView = toast.getView();
            int padding = DensityUtils.dp2px(context, 20f);
            // Horizontal padding is 20dp and vertical padding is half that. At 3x density this
            // gives 60px and 30px.
            // A text toast has no view of its own on newer hosts; it then shows unstyled.
            if (rootView != null) {
                rootView.setPadding(padding, padding >> 1, padding, padding >> 1);
            }
            // A null root fails both type checks in findTextView, so the text styling is skipped
            // as well.
            TextView textView = findTextView(rootView);
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }


    /**
     * Checks only the root and its direct children and returns the first TextView found. Deeper
     * text views are not found.
     */
    private static TextView findTextView(View rootView) {
        if (rootView instanceof TextView) {
            return (TextView) rootView;
        } else if (rootView instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) rootView;
            for (int i = 0, count = g.getChildCount(); i < count; i++) {
                if (g.getChildAt(i) instanceof TextView) {
                    return (TextView) g.getChildAt(i);
                }
            }
        }
        return null;
    }

    public static void showNative(int resId) {
        showNative(AppModel.getApplication().getString(resId));
    }

    /**
     * Reads the anchor's on-screen position and shows at once, so it must be called on the main
     * thread after the anchor is laid out.
     */
    public static void showOnView(int resId, View anchor) {
        Rect anchorRect = new Rect();
        anchor.getGlobalVisibleRect(anchorRect);
        Toast toast = Toast.makeText(anchor.getContext(), resId, Toast.LENGTH_LONG);
        // getGlobalVisibleRect is in the window's coordinates, so the offset is the anchor's
        // center minus 30px, measured from the window's top.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, anchorRect.centerY() - 30);
        toast.show();
    }

    /**
     * The banner is inflated without a parent, so any layout params on its root in the XML are not
     * applied here.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private Toaster(Context context, int type) {
        mContext = context;
        mView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_top_toast, null, false);

        switch (type) {
            case TYPE_INFO:
                mView.setBackgroundResource(R.color.toaster_info);
                break;
            case TYPE_ALERT:
                mView.setBackgroundResource(R.color.toaster_alert);
                break;
        }

        mTextView = (TextView) mView.findViewById(R.id.toast_text);
    }

    /**
     * A new MyToast is created on every call. init must come after setView, because it pads the
     * view that getView returns.
     */
    public void show() {
        MyToast toast = new MyToast(mContext);
        toast.setView(mView);
        toast.init(mContext);
        toast.show();
        mToast = toast;
    }

    /**
     * Sets the toast text, parsed as HTML.
     */
    public void setText(String text) {
        // Because of the HTML parsing, plain text containing '<' or '&' must be escaped before it
        // is passed in.
        mTextView.setText(Html.fromHtml(text));
    }

    /**
     * An inner class, so it can reach the Toaster's mView, mTextView and mContext.
     */
    private class MyToast extends Toast {

        public MyToast(Context context) {
            super(context);
        }

        // Stretches the toast window across the top of the screen, below the status bar
        public void init(Context context) {
            int statusBarHeight = getStatusBarHeight();
            // The height is a 44dp bar plus the status bar. At 3x density with a 72px status bar,
            // that is 132 + 72 = 204px.
            int height = DensityUtils.dp2px(context, 44f) + statusBarHeight;
            // Reflection reads Toast's declared field mTN and its mParams to make the window
            // top-anchored, full width and untouchable. Top padding then keeps the text below the
            // status bar.
            try {
                //noinspection JavaReflectionMemberAccess
                Field mTN = Toast.class.getDeclaredField("mTN");
                mTN.setAccessible(true);
                Object obj = mTN.get(this);
                Field mParams = obj.getClass().getDeclaredField("mParams");
                mParams.setAccessible(true);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams.get(obj);
                params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.TOP;
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = height;
                getView().setPadding(0, statusBarHeight, 0, 0);
                setGravity(Gravity.TOP, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
                // If reflection fails, the window keeps its default size, so the text view itself
                // is sized to the screen width and banner height.
                setGravity(Gravity.TOP, 0, 0);
                mTextView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context), height));
            }
        }

        /**
         * Besides the normal cancel, the banner view is removed from the window manager.
         */
        @Override
        public void cancel() {
            super.cancel();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(mView);
        }

        /**
         * Reads the platform's status bar height dimension, or 0 when that identifier is not
         * found.
         */
        private int getStatusBarHeight() {
            int height = 0;
            int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                height = Resources.getSystem().getDimensionPixelSize(id);
            }
            return height;
        }
    }

}
