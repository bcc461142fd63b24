/*
 * Builds an AppCompat alert dialog from a layout offering a title bar, text or custom content, a
 * logo image, and either a two-button or a three-button row. createBuild inflates the layout,
 * caches its views, hides all of them and gives the layout to the builder. Chained setters reveal
 * and fill parts and return the helper, then build creates the dialog, applies the cancel flags
 * and stores the dialog for the button callbacks. String-resource overloads resolve their text
 * through the application object from AppModel rather than the dialog's context.
 * setOnDismissListener must be called before build, because it configures the builder and not the
 * dialog.
 */
package com.lanvolio.component.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolio.component.R;
import com.lanvolio.core.AppModel;

/**
 * Each instance wraps one inflated dialog_common layout, and its view fields stay null until
 * createBuild fills them.
 */
public class CommonAlertDialogHelper {

    private AlertDialog.Builder mBuilder;
    /**
     * Set by build(). The click wrappers read it only when a click happens.
     */
    private AlertDialog mAlertDialog;
    private LinearLayout mTitleLayout;
    private TextView mTitleTextView;
    private LinearLayout mContentLayout;
    private ImageView mDialogLogoImg;
    private TextView mContentTextView;

    private LinearLayout mThirdButtonLayout;
    private TextView mThirdSureButton;
    private TextView mThirdNeutralButton;
    private TextView mThirdCancelButton;
    private LinearLayout mCustomContent;
    private LinearLayout mDoubleButtonLayout;
    private TextView mDoubleSureButton;
    private TextView mDoubleCancelButton;

    /**
     * Exposes the three-button confirm view so a caller can adjust it directly, for example its
     * enabled state, after the helper has configured it.
     */
    public TextView getmThirdSureButton() {
        return mThirdSureButton;
    }

    /**
     * Exposes the two-button confirm view for the same direct adjustments.
     */
    public TextView getmDoubleSureButton() {
        return mDoubleSureButton;
    }

    /**
     * Hands each listener the built dialog, so the listener can dismiss it.
     */
    public interface OnClickListener {
        void onClick(View v, AlertDialog dialog);
    }

    /**
     * The implicit default constructor leaves the view fields null, and this method is the only
     * path that fills them.
     */
    public static CommonAlertDialogHelper createBuild(Context context) {
        CommonAlertDialogHelper helper = new CommonAlertDialogHelper();
        helper.mBuilder = helper.getAlertDialog(context);
        return helper;
    }

    private AlertDialog.Builder getAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        ViewGroup contentView = (ViewGroup) getContentView(context);
        // findViews has to run first, because goneAllViews uses every field that findViews sets.
        findViews(contentView);
        goneAllViews();
        builder.setView(contentView);
        return builder;
    }

    private View getContentView(Context context) {
        // Inflating with a null parent means the root's XML layout params are ignored.
        return LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
    }

    /**
     * Every part starts hidden, the logo included, so the dialog shows only what setters reveal.
     */
    private void goneAllViews() {
        mTitleLayout.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mContentTextView.setVisibility(View.GONE);
        mCustomContent.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.GONE);
        mThirdSureButton.setVisibility(View.GONE);
        mThirdNeutralButton.setVisibility(View.GONE);
        mThirdCancelButton.setVisibility(View.GONE);
        mDoubleButtonLayout.setVisibility(View.GONE);
        mDoubleSureButton.setVisibility(View.GONE);
        mDoubleCancelButton.setVisibility(View.GONE);
        mDialogLogoImg.setVisibility(View.GONE);
    }

    private void findViews(ViewGroup contentView) {
        mDialogLogoImg = (ImageView) contentView.findViewById(R.id.dialogLogoImg);
        mTitleLayout = (LinearLayout) contentView.findViewById(R.id.titleLayout);
        mTitleTextView = (TextView) contentView.findViewById(R.id.titleTextView);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.contentLayout);
        mContentTextView = (TextView) contentView.findViewById(R.id.contentTextView);
        mCustomContent = (LinearLayout) contentView.findViewById(R.id.customContent);
        mThirdButtonLayout = (LinearLayout) contentView.findViewById(R.id.thirdButtonLayout);
        mThirdSureButton = (TextView) contentView.findViewById(R.id.thirdSureButton);
        mThirdNeutralButton = (TextView) contentView.findViewById(R.id.thirdNeutralButton);
        mThirdCancelButton = (TextView) contentView.findViewById(R.id.thirdCancelButton);
        mDoubleButtonLayout = (LinearLayout) contentView.findViewById(R.id.doubleButtonLayout);
        mDoubleSureButton = (TextView) contentView.findViewById(R.id.doubleSureButton);
        mDoubleCancelButton = (TextView) contentView.findViewById(R.id.doubleCancelButton);
    }

    /**
     * The cancel flags go on the created dialog. Storing it in mAlertDialog lets the click
     * wrappers pass it on, and setters still change the shown views afterwards because the dialog
     * holds the same inflated layout.
     */
    public AlertDialog build(boolean canceledOnTouchOutside, boolean cancelable) {
        AlertDialog dialog = mBuilder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        mAlertDialog = dialog;
        return dialog;
    }

    /**
     * Reveals the title bar and its text. A later setWithOutTitle or setContentLayoutWithNoTitle
     * hides the bar again.
     */
    public CommonAlertDialogHelper setTitleText(@StringRes int resId) {
        mTitleLayout.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(resId);
        return this;
    }

    /**
     * Changes gravity only. The text stays hidden until setContentText or appendContentText
     * reveals it.
     */
    public CommonAlertDialogHelper setContentGravity(int gravity) {
        mContentTextView.setGravity(gravity);
        return this;
    }

    public CommonAlertDialogHelper setContentText(@StringRes int resId) {
        // Looks the string up through the application object instead of the dialog's context, then
        // delegates to the String overload.
        return setContentText(AppModel.getApplication().getString(resId));
    }

    /**
     * Replaces any earlier text, including text added by appendContentText.
     */
    public CommonAlertDialogHelper setContentText(String text) {
        mContentLayout.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(text);
        return this;
    }

    /**
     * Appends after the current text instead of replacing it. For example, setContentText followed
     * by appendContentText with a span shows both in that order. LinkMovementMethod is installed
     * so that clickable spans in the text respond to taps.
     */
    public CommonAlertDialogHelper appendContentText(SpannableString text) {
        mContentLayout.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.append(text);
        mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * Adds to mCustomContent without clearing it first, so repeated calls stack views in call
     * order.
     */
    public CommonAlertDialogHelper setContentLayout(View contentView) {
        mContentLayout.setVisibility(View.VISIBLE);
        mCustomContent.setVisibility(View.VISIBLE);
        mCustomContent.addView(contentView);
        return this;
    }
    /**
     * Reveals the logo, which goneAllViews hid.
     */
    public CommonAlertDialogHelper setDialogLogoImage(@DrawableRes int resId){
        mDialogLogoImg.setVisibility(View.VISIBLE);
        mDialogLogoImg.setImageResource(resId);
        return this;
    }

    /**
     * Works like setContentLayout but also hides the title bar. A later setTitleText shows the bar
     * again, so call order decides whether it appears.
     */
    public CommonAlertDialogHelper setContentLayoutWithNoTitle(View contentView) {
        mContentLayout.setVisibility(View.VISIBLE);
        mCustomContent.setVisibility(View.VISIBLE);
        mCustomContent.addView(contentView);
        mTitleLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides the two-button row and shows the three-button row, so the row kind set last is the one
     * that stays visible. For example, setDoubleSureButton followed by setThirdSureButton leaves
     * only the three-button row. A null listener keeps any click listener the view already had.
     */
    public CommonAlertDialogHelper setThirdSureButton(@StringRes int resId, final OnClickListener listener) {
        mDoubleButtonLayout.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.VISIBLE);
        mThirdSureButton.setVisibility(View.VISIBLE);
        mThirdSureButton.setText(resId);
        if (listener != null) {
            // The wrapper reads mAlertDialog on click instead of capturing it here, where it may
            // still be null.
            mThirdSureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Fills the neutral slot of the three-button row and makes the same row switch as
     * setThirdSureButton.
     */
    public CommonAlertDialogHelper setThirdNeutralButton(@StringRes int resId, final OnClickListener listener) {
        mDoubleButtonLayout.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.VISIBLE);
        mThirdNeutralButton.setVisibility(View.VISIBLE);
        mThirdNeutralButton.setText(resId);
        if (listener != null) {
            mThirdNeutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Fills the cancel slot of the three-button row and makes the same row switch.
     */
    public CommonAlertDialogHelper setThirdCancelButton(@StringRes int resId, final OnClickListener listener) {
        mDoubleButtonLayout.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.VISIBLE);
        mThirdCancelButton.setVisibility(View.VISIBLE);
        mThirdCancelButton.setText(resId);
        if (listener != null) {
            mThirdCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    public CommonAlertDialogHelper setDoubleSureButton(@StringRes int resId, final OnClickListener listener) {
        // Resolves the text through the application object and delegates to the String overload.
        return  setDoubleSureButton(AppModel.getApplication().getString(resId), listener);
    }

    /**
     * Hides the three-button row. When this is mixed with setThird* calls, only the row chosen
     * last stays visible.
     */
    public CommonAlertDialogHelper setDoubleSureButton(String text, final OnClickListener listener) {
        mThirdButtonLayout.setVisibility(View.GONE);
        mDoubleButtonLayout.setVisibility(View.VISIBLE);
        mDoubleSureButton.setVisibility(View.VISIBLE);
        mDoubleSureButton.setText(text);
        if (listener != null) {
            mDoubleSureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Unlike setDoubleSureButton, this takes only a resource id and sets it on the view directly.
     * It makes the same row switch.
     */
    public CommonAlertDialogHelper setDoubleCancelButton(@StringRes int resId, final OnClickListener listener) {
        mThirdButtonLayout.setVisibility(View.GONE);
        mDoubleButtonLayout.setVisibility(View.VISIBLE);
        mDoubleCancelButton.setVisibility(View.VISIBLE);
        mDoubleCancelButton.setText(resId);
        if (listener != null) {
            mDoubleCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * The listener is stored on the builder, so it reaches only dialogs created by a later build()
     * call.
     */
    public CommonAlertDialogHelper setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mBuilder.setOnDismissListener(listener);
        return this;
    }


    /**
     * Hides only the title bar and leaves the title text view's own visibility as it was. A later
     * setTitleText reveals the bar again.
     */
    public CommonAlertDialogHelper setWithOutTitle() {
        mTitleLayout.setVisibility(View.GONE);
        return this;
    }


}
