/*
 * Shows the details of one CartonBean passed in as a fragment argument. initLayout fills the
 * expandable description, the update value after a label, a status string and the tag text.
 */
package com.lanvolio.app.ui.fragment;

import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.widget.ExpandableTextView;
import com.lanvolio.data.http.bean.CartonBean;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_detail_info)
public class DetailInfoFragment extends BaseFragment {

    @ViewById(R.id.tv_info_1)
    TextView tvInfo1;
    @ViewById(R.id.tv_tags)
    TextView tvTags;
    @ViewById(R.id.expand_text_view)
    ExpandableTextView expandTextView;

    @ViewById(R.id.tv_update)
    TextView tvUpdate;

    @ViewById(R.id.tv_status)
    TextView tvStatus;

    @FragmentArg
    CartonBean mCartonBean;

    @Override
    protected void initLayout() {
        // Without a bean, every view keeps what the layout defines.
        if (null != mCartonBean) {
            expandTextView.setText(mCartonBean.describ);
            // Keeps at most the first 10 characters. A 19-character value shows only its first 10,
            // while a value of 10 characters or fewer is shown whole.
            String update = mCartonBean.update.length() > 10 ? mCartonBean.update.substring(0, 10) : mCartonBean.update;
            tvUpdate.setText(getResources().getString(R.string.detail_info_update) + update);
            // Status 1 selects detail_info_lz; any other value, such as 0 or 2, selects
            // detail_info_wj.
            tvStatus.setText(getString(mCartonBean.status == 1 ? R.string.detail_info_lz : R.string.detail_info_wj));
            tvTags.setText(mCartonBean.tag);
        }
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }
}
