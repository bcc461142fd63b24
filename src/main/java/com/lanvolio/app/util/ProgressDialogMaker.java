/*
 * Builds and shows a cancelable or fixed progress dialog from a layout and style. It returns the
 * dialog already showing. The dialog is styled to look the same on every SDK version.
 */
package com.lanvolio.app.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvolio.app_base.R;

/**
 * 提供一个能在所有sdk版本显示的 Progress dialog
 */
public class ProgressDialogMaker {
    public static AlertDialog make(Context context, String msg, boolean cancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ProgressDialogStyle);
        builder.setView(R.layout.base_progress_dialog).setCancelable(cancelable);

        // The dialog is shown before findViewById, because its content views exist only once it
        // has been created. Touching outside never cancels it.
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        // A null or empty message hides the text view, leaving only the spinner.
        if (!TextUtils.isEmpty(msg)) {
            text.setText(msg);
        } else {
            text.setVisibility(View.GONE);
        }

        // Before Lollipop, the spinner drawable is tinted with the theme's accent color by
        // multiply. Newer versions are left as the layout styles them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress);
            Drawable d = progressBar.getIndeterminateDrawable();
            if (d != null) {
                d.setColorFilter(ResourceUtils.getColorByAttr(context, R.attr.colorAccent), PorterDuff.Mode.MULTIPLY);
            }
        }
        return dialog;
    }
}
