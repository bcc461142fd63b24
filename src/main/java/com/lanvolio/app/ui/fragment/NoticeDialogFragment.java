/*
 * Shows a notice text, passed as an argument, in a dialog that cannot be cancelled by back or by
 * an outside tap. Its close button finishes the whole host activity rather than just the dialog.
 */
package com.lanvolio.app.ui.fragment;

import android.app.Dialog;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseDialog;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_notice)
public class NoticeDialogFragment extends BaseDialog {

    @ViewById(R.id.tv_close)
    TextView tvClose;

    @ViewById(R.id.tv_content)
    TextView tvContent;

    @FragmentArg
    String content;

    @Override
    protected void initLayout() {
        tvContent.setText(content);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog, so the
        // settings apply only when one exists.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Click(R.id.tv_close)
    public void tvCloseClicked() {
        // If the fragment is already detached, getActivity is null and the click does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
