/*
 * Builds a centred dialog from a layout in two steps: the Builder inflates the content view, wires
 * listeners and text into it, and collects size, style and touch-outside settings, then build
 * creates the dialog. The settings are applied only in onCreate, when the dialog is first shown,
 * so the window width and height are set there.
 */
package com.lanvolio.app.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvolio.core.utils.DensityUtils;

public class CustomDialog extends Dialog {
    private int width;
    private int height;
    private View view;
    private boolean cancelTouchout;
    private Context context;

    /**
     * Private, so instances come only from Builder.build, which chooses between the two
     * constructors.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelTouchout = builder.cancelTouchout;
        this.view = builder.view;
    }

    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelTouchout = builder.cancelTouchout;
        this.view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is the one inflated by Builder.view; it is null if that was never called.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // A size of 0 is the unset default and means wrap the content; any other value is used as
        // pixels.
        if (height != 0) {
            params.height = height;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (width != 0) {
            params.width = width;
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        win.setAttributes(params);
    }

    public static final class Builder {
        private Context context;
        private int height;
        private int width;
        private boolean cancelTouchout;
        private View view;
        /**
         * -1 marks that no style was chosen, so build uses the constructor without a theme.
         */
        private int resStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must run before any of the add or enableAnimation methods, which all look up children in
         * this view and would throw a NullPointerException otherwise.
         */
        public Builder view(int resView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the layout's root size attributes do not decide the
            // window size; onCreate does.
            view = inflater.inflate(resView, null);
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder heightdp(int val) {
            // Converts density-independent units to pixels for the current screen before storing.
            height = DensityUtils.dp2px(context, val);
            return this;
        }

        public Builder widthdp(int val) {
            width = DensityUtils.dp2px(context, val);
            return this;
        }

        public Builder heightDimenRes(int resid) {
            // getDimensionPixelOffset truncates the resolved dimension to a whole pixel count.
            height = context.getResources().getDimensionPixelOffset(resid);
            return this;
        }

        public Builder widthDimenRes(int resid) {
            width = context.getResources().getDimensionPixelOffset(resid);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            // Defaults to false, so a tap outside does not close the dialog unless this is set.
            cancelTouchout = val;
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder addViewCheck(int viewRes, CompoundButton.OnCheckedChangeListener listener) {
            ((CompoundButton) view.findViewById(viewRes)).setOnCheckedChangeListener(listener);
            return this;
        }

        /**
         * 默认 设置 idRes 按钮被选中
         */
        public Builder addRadioGroupCheck(int group, int idRes, RadioGroup.OnCheckedChangeListener listener) {
            AppCompatRadioButton radioButton = ((AppCompatRadioButton) view.findViewById(idRes));
            // The button is checked before the listener is attached, so this initial selection
            // does not fire the listener.
            radioButton.setChecked(true);
            ((RadioGroup) view.findViewById(group)).setOnCheckedChangeListener(listener);
            return this;
        }

        public Builder enableAnimation(int viewId, boolean enable) {
            ImageView imgAnim = (ImageView) view.findViewById(viewId);
            // The view's background must be an AnimationDrawable, or the cast throws a
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgAnim.getBackground();
            if (enable) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
            return this;
        }

        public Builder addMessage(int viewId, String msg) {
            TextView textView = (TextView) view.findViewById(viewId);
            textView.setText(msg);
            return this;
        }

        public CustomDialog build() {
            if (resStyle != -1) {
                return new CustomDialog(this, resStyle);
            } else {
                return new CustomDialog(this);
            }
        }
    }
}
