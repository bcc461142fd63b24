/*
 * Shows update notes in a dialog whose behaviour depends on the isForce argument. When forced, the
 * cancel icon is hidden and back or outside taps do not close the dialog; otherwise the icon and
 * both cancel paths work. The recommend button opens the store page for this app's package through
 * the navigator.
 */
package com.lanvolio.app.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseDialog;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_update)
public class UpdateDialogFragment extends BaseDialog {

    @ViewById(R.id.cancelUpdate)
    ImageView ivCancelUpdate;

    @ViewById(R.id.updateContent)
    TextView tvUpdateContent;

    @FragmentArg
    String updateContent;

    @FragmentArg
    boolean isForce;

    @Override
    protected void initLayout() {
        tvUpdateContent.setText(updateContent);
        // INVISIBLE rather than GONE keeps the icon's space in the layout. With isForce false,
        // which is the default when no argument is given, the icon is shown.
        ivCancelUpdate.setVisibility(isForce ? View.INVISIBLE : View.VISIBLE);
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
        if (dialog != null) {
            // Example: with isForce true, both calls receive false, so neither back nor an outside
            // tap closes the dialog.
            dialog.setCanceledOnTouchOutside(!isForce);
            dialog.setCancelable(!isForce);
        }
    }

    @Click(R.id.cancelUpdate)
    void cancelUpdateClicked() {
        dismiss();
    }

    @Click(R.id.updateRecommend)
    void updateRecommendClicked() {
        // Passes the host activity's package name, so the store page opened is the one for this
        // app.
        getNavigator().gotoMarket(getActivity(), getActivity().getPackageName());
    }
}
