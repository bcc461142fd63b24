/*
 * Shows downloaded comics in a three-column grid, with an edit mode for selecting and deleting
 * them. Loading and deleting go to an injected DownLoadPresenter, which reports back through the
 * DownLoadView callbacks. The fragment keeps its own miniComics list, and each comic's editable
 * and checkable flags are state shared with the adapter. initComponent must inject the presenter
 * before any load. initLayout creates the adapter, which the load and delete callbacks then use
 * without a null check. Loads run when the fragment is shown, on pull-to-refresh, and on each
 * DownloadTaskStateEvent.
 */
package com.lanvolio.app.ui.bookshelf;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobius.icartoon.model.MiniComic;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerBookDownloadComponent;
import com.lanvolio.app.di.module.BookDownloadModule;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.app.ui.adapter.BookShelfDownLoadAdapter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.refresh.SwipeRefresh;
import com.lanvolio.app.util.widget.CustomDialog;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.lanvolio.data.event.BookShelfMoveEvent;
import com.lanvolio.data.event.DownloadTaskStateEvent;
import com.lanvolio.data.event.HomeIndexEvent;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_down_load)
public class DownLoadFragment extends BaseFragment implements DownLoadView {

    /**
     * These views are set when the view is created and reset to null when it is destroyed, so they
     * can only be used between those two points.
     */
    @ViewById(R.id.recyclerView) RecyclerView recyclerView;
    @ViewById(R.id.ll_option) LinearLayout llOption;
    @ViewById(R.id.tv_select_all) DrawableCenterCheckView tvSelectAll;
    @ViewById(R.id.tv_delete) DrawableCenterCheckView tvDelete;
    @ViewById(R.id.iv_edit) ImageView vEdit;
    @ViewById(R.id.swipe_refresh) SwipeRefresh swipeRefresh;

    /**
     * Holds the grid's items. Item-click positions index into this list, and the comics' checkable
     * flags decide which ones are deleted.
     */
    List<MiniComic> miniComics = new ArrayList<>();

    BookShelfDownLoadAdapter adapter;

    @Inject UserService mUserService;

    /**
     * editing flips on each tap of the edit icon and picks the icon. mEdit holds the mode last
     * passed to edit(), and item clicks and newly loaded comics read it.
     */
    boolean editing = false;

    private boolean mEdit = false;

    @Inject DownLoadPresenter mPresenter;

    /**
     * Builds the view shown when the adapter has no data. Its link sends a logged-in user to pager
     * page 0 and posts HomeIndexEvent; otherwise it opens login. The cast means the host activity
     * must be a MainActivity.
     */
    private void _initEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_history, null);
        view.findViewById(R.id.tv_history_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserService.isLogined()) {
                    ((MainActivity) getActivity()).switchViewPager(0);
                    EventBus.post(new HomeIndexEvent());
                } else {
                    getNavigator().gotoLoginActivity(getActivity());
                }
            }
        });
        adapter.setEmptyView(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With no presenter there is nothing to detach, so the check lets onDetach finish either
        // way.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onComicLoadSuccess(List<MiniComic> comics) {
        setRefreshing(false);
        // Replaces the list instead of appending, so every load is a full reload; _showEdit then
        // hides the edit icon when nothing is left. Reloaded items keep the current edit mode.
        miniComics.clear();
        miniComics.addAll(comics);
        for (MiniComic comic : comics) {
            comic.editable = mEdit;
        }
        adapter.setNewData(miniComics);
        _showEdit();
    }

    @Override
    public void onComicLoadFail() {
        setRefreshing(false);
    }

    @Override
    public void onDownloadDeleteSuccess(List<Long> ids) {
        // Removes the deleted ids from the adapter one at a time, then refreshes once. The delete
        // button is then re-checked, since the checked items may be gone, and the edit icon is
        // hidden if the list is now empty.
        for (long id : ids) {
            adapter.removeItemById(id);
        }
        adapter.notifyDataSetChanged();
        _updateDelete();
        _showEdit();
    }

    @Override
    public void onDownloadDeleteFail() {
        // A failed delete removes nothing, but the delete button and edit icon are still refreshed
        // from the current state.
        _updateDelete();
        _showEdit();
    }

    @Override
    public void onDownloadAdd(MiniComic comic) {
        // Comics the adapter already holds are skipped, so repeated add events don't duplicate
        // rows. New comics go to the top, shown as downloading.
        if (!adapter.exist(comic)) {
            comic.downLoadState = DownloadState.STATE_DOING;
            miniComics.add(0, comic);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadStateUpdate(MiniComic comic) {
    }

    @Click(R.id.fl_delete)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.fl_delete:
                // Counts the checked comics. The confirm dialog opens only if at least one is
                // checked; with 0 of 5 checked, the tap does nothing. The delete itself runs
                // later, from the dialog's OK button.
                int count = 0;
                for (MiniComic miniComic : miniComics) {
                    if (miniComic.checkable) {
                        count++;
                    }
                }
                if (count != 0) {
                    _showCleanDialog();
                    _updateDelete();
                }
                break;
        }
    }

    @Click(R.id.iv_edit)
    public void editClicked() {
        _edit();
    }

    /**
     * Sets every comic's checkable flag to the box's state, so unchecking select-all also clears
     * any single selections.
     */
    @CheckedChange(R.id.tv_select_all)
    public void check(DrawableCenterCheckView v, boolean checked) {
        for (MiniComic miniComic : miniComics) {
            miniComic.checkable = checked;
        }
        adapter.notifyDataSetChanged();
        _updateDelete();
    }

    /**
     * editing is flipped first, and the icon and edit() both follow the new value. For example,
     * false becomes true, which shows the close icon and the option bar.
     */
    private void _edit() {
        editing = !editing;
        _updateEditView();
        edit(editing);
    }

    private void _updateEditView() {
        vEdit.setImageResource(editing ? R.drawable.nav_btn_close : R.drawable.nav_btn_eidt);
    }

    private void _showEdit() {
        vEdit.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The delete button lights up when at least one comic is checked; the loop stops at the first
     * one it finds.
     */
    private void _updateDelete() {
        boolean checked = false;
        for (MiniComic miniComic : miniComics) {
            if (miniComic.checkable) {
                checked = true;
                break;
            }
        }
        tvDelete.setChecked(checked);
    }

    /**
     * Entering edit mode unchecks select-all and shows the option bar. If the box was checked, its
     * change listener runs check() and clears every selection. Leaving edit mode clears every
     * checkable flag, so no selection carries into the next session. The null checks let this run
     * before the views or adapter exist, and the comic flags are still updated.
     */
    public void edit(boolean editable) {
        mEdit = editable;
        if (llOption != null) {
            if (editable) {
                tvSelectAll.setChecked(false);
                llOption.setVisibility(View.VISIBLE);
            } else {
                llOption.setVisibility(View.GONE);
            }
        }
        for (MiniComic miniComic : miniComics) {
            miniComic.editable = editable;
            if (!editable) {
                miniComic.checkable = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Built on first use and reused for every later delete.
     */
    private CustomDialog cleanAlert;

    /**
     * Collects the ids of checked comics in list order and passes them to the presenter.
     * onDownloadDeleteSuccess and onDownloadDeleteFail are the callbacks that then update the
     * grid.
     */
    private void _delete() {
        List<Long> ids = new ArrayList<>();
        for (MiniComic miniComic : miniComics) {
            if (miniComic.checkable) {
                ids.add(miniComic.getId());
            }
        }
        mPresenter.deleteComic(ids);
    }

    private void _showCleanDialog() {
        if (cleanAlert == null) {
            cleanAlert = new CustomDialog.Builder(getActivity())
                    .style(R.style.AppTheme_Dialog)
                    .heightdp(123)
                    .widthdp(260)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_confirm)
                    .addMessage(R.id.confirm_message, getString(R.string.download_delete_confirm))
                    .addViewOnclick(R.id.confirm_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cleanAlert.dismiss();
                        }
                    })
                    .addViewOnclick(R.id.confirm_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete runs before the dialog closes; the ids come from the
                            // checkable flags at the moment OK is pressed.
                            _delete();
                            cleanAlert.dismiss();
                        }
                    }).build();
        }
        if (cleanAlert != null) {
            cleanAlert.show();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setRefreshing(boolean show) {
        // Only hiding the indicator is handled here; passing true does nothing.
        if (!show) {
            swipeRefresh.completeFreshSuccess();
        }
    }

    @Override
    protected void initComponent() {
        DaggerBookDownloadComponent.builder()
                .appComponent(getAppComponent())
                .bookDownloadModule(new BookDownloadModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        // Pull-to-refresh reloads the whole list through the presenter; onLoading does nothing.
        swipeRefresh.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.load();
            }

            @Override
            public void onLoading() {

            }
        });

        recyclerView.setHasFixedSize(true);
        // With no item animator, the frequent notifyDataSetChanged calls from selection redraw
        // without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BookShelfDownLoadAdapter();
        recyclerView.addItemDecoration(adapter.getItemDecoration());
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because the empty view is attached to the
        // adapter.
        _initEmptyView();

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // In edit mode a tap toggles that comic's selection; otherwise it opens the task
                // screen with the comic's id, title and cid. The position indexes miniComics
                // directly, so the list and the adapter must stay in the same order.
                if (mEdit) {
                    miniComics.get(position).checkable = !miniComics.get(position).checkable;
                    adapter.notifyDataSetChanged();
                } else {
                    getNavigator().gotoTaskActivity(getActivity(), miniComics.get(position).getId(),
                            miniComics.get(position).getTitle(), miniComics.get(position).getCid());
                }
                _updateDelete();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // The clicked child is cast to a checkbox, so only checkbox children can report
                // child clicks. Its state is copied into the comic, and only that row is redrawn.
                AppCompatCheckBox checkboxItem = (AppCompatCheckBox) v;
                boolean check = checkboxItem.isChecked();
                miniComics.get(position).checkable = check;
                adapter.notifyItemChanged(position);
                _updateDelete();
            }
        });
    }

    @Override
    protected void onShow() {
        // Reloads every time the fragment is shown, replacing the list through onComicLoadSuccess.
        mPresenter.load();
    }

    @Subscribe
    public void subscribeDownloadTaskStateEvent(DownloadTaskStateEvent event) {
        // Any download task state change triggers a full reload, not an update of one item.
        mPresenter.load();
    }

    @Subscribe
    public void subscribeBookShelfMoveEvent(BookShelfMoveEvent event) {
        // Uses INVISIBLE rather than GONE, so the icon keeps its space. It shows only when the
        // event allows it and the adapter has data.
        vEdit.setVisibility(event.show && adapter.getDataCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

}
