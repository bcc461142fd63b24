/*
 * Builds an AppCompat alert dialog from one inflated layout through chained setters. createBuild
 * inflates the layout, caches its child views in fields, hides the optional ones and hands the
 * layout to the builder. Each setter then reveals and fills only the parts a caller asks for and
 * returns the helper for chaining. build creates the dialog, applies the cancel flags and stores
 * the dialog so button callbacks can hand it to listeners. A helper must come from createBuild,
 * since every setter reads fields that only getAlertDialog fills.
 */
package com.lanvolio.component.uikit.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolio.component.R;

/**
 * Each instance wraps one inflated dialog_base layout, and its view fields stay null until
 * createBuild fills them.
 */
public class AlertDialogHelper {
    private AlertDialog.Builder mBuilder;
    private ImageView mTitleImageView;
    private LinearLayout mWindowLayout;
    private LinearLayout mContentLayout;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private LinearLayout mButtonLayout;
    private TextView mSureButton;
    private TextView mCancelButton;
    private CheckBox mNoTipsCheckBox;
    /**
     * Null until build() runs. The click wrappers read it only when a click happens, so they pass
     * the dialog from the latest build().
     */
    private AlertDialog mAlertDialog;
    private LinearLayout mThirdButtonLayout;
    private TextView mThirdSureButton;
    private TextView mThirdNeutralButton;
    private TextView mThirdCancelButton;

    /**
     * Receives the clicked view together with the built dialog, so a listener can dismiss the
     * dialog without keeping its own reference.
     */
    public interface OnClickListener {
        void onClick(View v, AlertDialog dialog);
    }

    /**
     * The implicit default constructor leaves every view field null, and getAlertDialog is the
     * only code that fills them. A helper made any other way fails on its first setter.
     */
    public static AlertDialogHelper createBuild(Context context) {
        AlertDialogHelper helper = new AlertDialogHelper();
        helper.mBuilder = helper.getAlertDialog(context);
        return helper;
    }

    /**
     * Writes the value into the window layout's existing layout params instead of assigning new
     * params. The value is in pixels, or a LayoutParams constant such as MATCH_PARENT (-1).
     */
    public AlertDialogHelper setDialogWidth(int width) {
        mWindowLayout.getLayoutParams().width = width;
        return this;
    }

    /**
     * Reveals mContentLayout together with the title text. setContentText does the same, and that
     * layout stays visible once either of them has run.
     */
    public AlertDialogHelper setTitleText(@StringRes int resId) {
        mContentLayout.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(resId);
        return this;
    }

    /**
     * Changes gravity only. The content text stays hidden until setContentText reveals it.
     */
    public AlertDialogHelper setContentGravity(int gravity) {
        mContentTextView.setGravity(gravity);
        return this;
    }

    public AlertDialogHelper setContentText(@StringRes int resId) {
        mContentLayout.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(resId);
        return this;
    }

    public AlertDialogHelper setContentText(String text) {
        mContentLayout.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(text);
        return this;
    }

    /**
     * Reveals the two-button row but leaves the three-button row as it is. A later setThird* call
     * hides this row again. With a null listener the button keeps whatever click listener it
     * already had, which on a fresh helper is none.
     */
    public AlertDialogHelper setSureButton(@StringRes int resId, final OnClickListener listener) {
        mButtonLayout.setVisibility(View.VISIBLE);
        mSureButton.setVisibility(View.VISIBLE);
        mSureButton.setText(resId);
        if (listener != null) {
            // The wrapper reads mAlertDialog at click time rather than capturing it now, because
            // it is still null before build().
            mSureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Switches to the three-button row by hiding the two-button row. For example, setSureButton
     * followed by setThirdSureButton leaves only the three-button row visible, while the reverse
     * order shows both rows.
     */
    public AlertDialogHelper setThirdSureButton(@StringRes int resId, final OnClickListener listener) {
        mButtonLayout.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.VISIBLE);
        mThirdSureButton.setVisibility(View.VISIBLE);
        mThirdSureButton.setText(resId);
        if (listener != null) {
            mThirdSureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Performs the same row switch as setThirdSureButton, for the neutral slot of the three-button
     * row.
     */
    public AlertDialogHelper setThirdNeutralButton(@StringRes int resId, final OnClickListener listener) {
        mButtonLayout.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.VISIBLE);
        mThirdNeutralButton.setVisibility(View.VISIBLE);
        mThirdNeutralButton.setText(resId);
        if (listener != null) {
            mThirdNeutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Performs the same row switch as setThirdSureButton, for the cancel slot. A null listener
     * keeps any click listener the view already had.
     */
    public AlertDialogHelper setThirdCancelButton(@StringRes int resId, final OnClickListener listener) {
        mButtonLayout.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.VISIBLE);
        mThirdCancelButton.setVisibility(View.VISIBLE);
        mThirdCancelButton.setText(resId);
        if (listener != null) {
            mThirdCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Shares the two-button row with setSureButton, so any setThird* call made afterwards hides
     * it.
     */
    public AlertDialogHelper setCancelButton(@StringRes int resId, final OnClickListener listener) {
        mButtonLayout.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
        mCancelButton.setText(resId);
        if (listener != null) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClick(v, mAlertDialog);
                    }
                }
            });
        }
        return this;
    }

    /**
     * setChecked runs before the listener is attached, so a listener passed here is not told about
     * this initial state, while one attached by an earlier call would be. A null listener leaves
     * any earlier listener in place.
     */
    public AlertDialogHelper setNoTipsCheckBox(boolean checked,
                                               CompoundButton.OnCheckedChangeListener listener) {
        mNoTipsCheckBox.setVisibility(View.VISIBLE);
        mNoTipsCheckBox.setChecked(checked);
        if (listener != null) {
            mNoTipsCheckBox.setOnCheckedChangeListener(listener);
        }
        return this;
    }

    /**
     * Does not change visibility. goneAllViews never hides the title image, so it keeps the
     * visibility the layout gives it.
     */
    public AlertDialogHelper setTitleImage(@DrawableRes int resId){
        mTitleImageView.setImageResource(resId);
        return this;
    }

    /**
     * Clears every child of mContentLayout before adding the view. Whatever that layout held is
     * dropped, and after repeated calls only the latest view remains.
     */
    public AlertDialogHelper setContentView(View view){
        mContentLayout.removeAllViews();
        mContentLayout.setVisibility(View.VISIBLE);
        mContentLayout.addView(view);
        return this;
    }

    /**
     * The cancel flags go on the created dialog, not on the builder. Storing the dialog is what
     * lets the click wrappers pass it on. Setters still take effect after build, because the
     * dialog shows the same inflated views.
     */
    public AlertDialog build(boolean canceledOnTouchOutside, boolean cancelable) {
        AlertDialog dialog = mBuilder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        mAlertDialog = dialog;
        return dialog;
    }

    private AlertDialog.Builder getAlertDialog(Context context) {
        // No title, message or buttons are set on the builder, so the inflated layout is all the
        // dialog shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        ViewGroup contentView = (ViewGroup) getContentView(context);
        // findViews must run before goneAllViews, which dereferences every field that findViews
        // assigns.
        findViews(contentView);
        goneAllViews();
        builder.setView(contentView);
        return builder;
    }

    /**
     * Sets the starting state: each optional part is hidden, so the dialog shows only what setters
     * reveal. The title image and the window layout are left untouched.
     */
    private void goneAllViews() {
        mContentLayout.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        mContentTextView.setVisibility(View.GONE);
        mButtonLayout.setVisibility(View.GONE);
        mSureButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
        mNoTipsCheckBox.setVisibility(View.GONE);
        mThirdButtonLayout.setVisibility(View.GONE);
        mThirdSureButton.setVisibility(View.GONE);
        mThirdNeutralButton.setVisibility(View.GONE);
        mThirdCancelButton.setVisibility(View.GONE);
    }

    private View getContentView(Context context) {
        // Inflating with a null parent ignores the root's XML layout params. The cast requires the
        // layout's root to be a FrameLayout.
        return (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_base, null);
    }

    private void findViews(ViewGroup contentView) {
        mTitleImageView = (ImageView) contentView.findViewById(R.id.titleImageView);
        // This is the view whose width setDialogWidth changes.
        mWindowLayout = (LinearLayout) contentView.findViewById(R.id.window_lillayout);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.contentLayout);
        mTitleTextView = (TextView) contentView.findViewById(R.id.titleTextView);
        mContentTextView = (TextView) contentView.findViewById(R.id.contentTextView);
        mButtonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
        mSureButton = (TextView) contentView.findViewById(R.id.sureButton);
        mCancelButton = (TextView) contentView.findViewById(R.id.cancelButton);
        mNoTipsCheckBox = (CheckBox) contentView.findViewById(R.id.noTipsCheckBox);

        mThirdButtonLayout = (LinearLayout) contentView.findViewById(R.id.thirdButtonLayout);
        mThirdSureButton = (TextView) contentView.findViewById(R.id.thirdSureButton);
        mThirdNeutralButton = (TextView) contentView.findViewById(R.id.thirdNeutralButton);
        mThirdCancelButton = (TextView) contentView.findViewById(R.id.thirdCancelButton);
    }

}
