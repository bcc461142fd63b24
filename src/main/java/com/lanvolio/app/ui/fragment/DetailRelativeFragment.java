/*
 * Lists related CartonBean entries in a vertical RecyclerView with dividers and opens an entry's
 * detail screen when it is tapped. The list arrives as a serialized fragment argument, through
 * either newInstance or the subclass builder. initLayout builds the adapter, installs an empty
 * view and the click handler, then hands the list to the adapter.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.adapter.DetailRelativeAdapter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.ui.compoment.DividerDecoration;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.http.bean.CartonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_detail_relative)
public class DetailRelativeFragment extends BaseFragment {

    /**
     * Reuses the subclass key so that newInstance writes the list exactly where the subclass's
     * argument injection reads it.
     */
    private static final String ARG_RELATIVE = DetailRelativeFragment_.LIST_ARG;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @FragmentArg
    ArrayList<CartonBean> list = new ArrayList<>();

    private DetailRelativeAdapter mAdapter;

    public static DetailRelativeFragment newInstance(List<CartonBean> list) {
        // Instantiates the subclass so that view binding and argument injection take place. The
        // list must be Serializable for the cast, and injection reads it back as an ArrayList.
        DetailRelativeFragment fragment = new DetailRelativeFragment_();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RELATIVE, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration());
        mAdapter = new DetailRelativeAdapter();
        recyclerView.setAdapter(mAdapter);
        // Inflated with no parent; the adapter shows it while its data is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_relative,null);
        mAdapter.setEmptyView(emptyView);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resolves the tapped entry from the adapter by position and opens the detail
                // activity for its cid.
                getNavigator().gotoCartoonDetailActivity(getActivity(), mAdapter.getItem(position).cid);
            }
        });
        // Data is set last, after the adapter, empty view and click listener are already in place.
        mAdapter.setNewData(list);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

    }
}
