/*
 * Shows the user's favourite comics in a three-column grid with pull-to-refresh and an edit mode
 * for deleting several at once. The list is fetched from the repository with signed parameters on
 * first layout, on onShow and on refresh. Each entry is then filled with reading progress from
 * ComicManager before going to the adapter. Edit mode, toggled by the edit icon, makes item taps
 * toggle a checked flag instead of opening the detail page, and the delete control's state follows
 * whether any entry is checked. Deleting sends the checked ids in one signed request and removes
 * them from the adapter when the server reports success.
 */
package com.lanvolio.app.ui.bookshelf;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobius.icartoon.model.Comic;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerFragmentComponent;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.app.ui.adapter.BookShelfFavoriteAdapter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.refresh.SwipeRefresh;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.event.BookShelfMoveEvent;
import com.lanvolio.data.event.HomeIndexEvent;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.ResponseList;
import com.lanvolio.data.http.body.FavoriteBody;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * //@Description: 收藏
 */

@EFragment(R.layout.fragment_collection)
public class CollectionFragment extends BaseFragment {

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_select_all)
    DrawableCenterCheckView tvSelectAll;
    @ViewById(R.id.tv_delete)
    DrawableCenterCheckView tvDelete;
    @ViewById(R.id.ll_option)
    LinearLayout llOption;
    @ViewById(R.id.iv_edit)
    ImageView vEdit;
    @ViewById(R.id.swipe_refresh)
    SwipeRefresh swipeRefresh;

    @Inject
    CartoonRepository mCartoonRepository;
    @Inject
    UserService mUserService;
    @Inject
    ComicManager mComicManager;

    /**
     * Backing list of the favourites. Item clicks index into it by adapter position, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<CartonBean> list = new ArrayList<>();
    private BookShelfFavoriteAdapter adapter;
    /**
     * True while edit mode is on. _edit flips it, and edit copies it into each entry's editable
     * flag.
     */
    boolean editing = false;

    private void _initEmptyView() {
        // Tapping the empty-state link switches MainActivity to its first page and posts a
        // HomeIndexEvent when the user is logged in, or opens the login screen otherwise. The cast
        // assumes the host activity is MainActivity.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_history, null);
        emptyView.findViewById(R.id.tv_history_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserService.isLogined()) {
                    ((MainActivity) getActivity()).switchViewPager(0);
                    EventBus.post(new HomeIndexEvent());
                } else {
                    getNavigator().gotoLoginActivity(getActivity());
                }
            }
        });
        adapter.setEmptyView(emptyView);
    }

    private void _requestFavorite() {
        // A TreeMap keeps the keys in sorted order. The signature is computed over the map before
        // the sign entry itself is added.
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", SignUtil.getAccessId());
        params.put("appid", DataConstants.Http.APP_ID);
        // Milliseconds since the epoch.
        params.put("time", System.currentTimeMillis());
        params.put("type", DataConstants.Http.BOOK_SHELF_FAVORITE);
        params.put("uid", mUserService.getUserId());
        params.put("sign", SignUtil.getSign(params));
        mCartoonRepository.requestHistory(params).subscribe(new UiSubscriber<ResponseList<CartonBean>>() {
            @Override
            protected void onNext(ResponseList<CartonBean> listResponse, int requestCode) {
                setRefreshing(false);
                // When the reply fails or carries no data, the previous list stays on screen and
                // only the refresh indicator is stopped.
                if (listResponse.isSuccessAndHasData()) {
                    _updateEdit();
                    list.clear();
                    list.addAll(listResponse.getData());
                    _updateComic(list);
                    adapter.setNewData(list);

                    // Uses GONE to hide the edit icon when the list is empty, whereas the move
                    // event handler below uses INVISIBLE.
                    vEdit.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected void onError(LiveException e, int index, int errorCount) {
                setRefreshing(false);
            }
        });
    }

    @Override
    protected void setRefreshing(boolean loading) {
        // Only the end of loading is acted on. A true argument is ignored, and false finishes the
        // indicator as a success even when called from onError.
        if (!loading) {
            swipeRefresh.completeFreshSuccess();
        }
    }

    @Click(R.id.fl_delete)
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.fl_delete:
                _delete();
                break;
        }
    }

    private void _updateComic(List<CartonBean> beanList) {
        Comic comic;
        for (CartonBean bean : beanList) {
            // Looks up or creates a local record keyed by source and the comic id as a string.
            // Entries whose record comes back null keep whatever chapter text the server sent.
            comic = mComicManager.loadOrCreate(DataConstants.Http.CARTON_SOURCE, String.valueOf(bean.cid));
            if (comic != null) {
                // A stored chapter is shown as is; with none stored, the not-read label is used.
                bean.current_chapetr = comic.getChapter() == null ? "未閱讀": comic.getChapter();
                // For example, a chapter count of 12 yields "12話", while a null count gives the
                // unknown label.
                bean.last_chapter = comic.getChapterCount() != null ? comic.getChapterCount() + "話" : "未知";
            }
        }
    }

    @Click(R.id.iv_edit)
    public void editClicked() {
        _edit();
    }

    @CheckedChange(R.id.tv_select_all)
    public void checked(DrawableCenterCheckView v, boolean enable) {
        // Select-all sets every entry to the box's new state. Because edit() calls
        // setChecked(false) on the box when entering edit mode, that also lands here and clears
        // all checks whenever the box was on.
        for (CartonBean bean : list) {
            bean.checkable = enable;
        }
        adapter.notifyDataSetChanged();
        _updateDelete();
    }

    private void _edit() {
        // Each tap flips the mode, swaps the icon between close and edit, and applies the mode to
        // the option bar and entries.
        editing = !editing;
        _updateEditView();
        edit(editing);
    }

    private void _updateEditView() {
        vEdit.setImageResource(editing ? R.drawable.nav_btn_close : R.drawable.nav_btn_eidt);
    }

    private void _updateDelete() {
        // The delete control is shown as checked as soon as one entry is checked, and the loop
        // stops at the first match.
        boolean checked = false;
        for (CartonBean bean : list) {
            if (bean.checkable) {
                checked = true;
                break;
            }
        }
        tvDelete.setChecked(checked);
    }

    private void _updateEdit() {
    }

    private void _delete() {
        // Makes two passes over the list: the first counts checked entries so the id array can be
        // sized exactly, the second fills it in list order. With nothing checked, no request is
        // sent. Example: for entries with ids 5, 9 and 12 where 5 and 12 are checked, total is 2
        // and cids is {5, 12}.
        if (list != null && list.size() > 0) {
            int total = 0;
            for (CartonBean bean : list) {
                if (bean.checkable) {
                    total++;
                }
            }
            if (total == 0) return;
            int[] cids = new int[total];
            int add = 0;
            for (CartonBean bean : list) {
                if (bean.checkable) {
                    cids[add++] = bean.cid;
                }
            }

            FavoriteBody body = new FavoriteBody();
            body.access_id = "YOUR_ACCESS_ID";
            body.appid = DataConstants.Http.APP_ID;
            body.cids = cids;
            body.time = System.currentTimeMillis();
            body.type = DataConstants.Http.BOOK_SHELF_FAVORITE;
            body.uid = String.valueOf(mUserService.getUserId());
            // The signature is taken over the body's own string form, computed after the other
            // fields are filled.
            body.sign = SignUtil.getSign(body.getString());
            mCartoonRepository.delete(body)
                    .subscribe(new UiSubscriber<Response<String>>() {
                        @Override
                        protected void onNext(Response<String> response, int requestCode) {
                            // A reply that reports failure only shows a message; the entries stay
                            // listed and checked.
                            if (response.isSuccess()) {
                                deleteSuccess(cids);
                                Snackbar.make(tvDelete, "刪除成功", Snackbar.LENGTH_SHORT).show();
                            } else {
                                Snackbar.make(tvDelete, "刪除失敗", Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onError(LiveException e, int index, int errorCount) {
                            // Request errors end in deleteFailure, which shows a failure message
                            // and re-evaluates the delete control without touching the checks.
                            deleteFailure();
                        }
                    }.showProgress(getActivity(), false).showProgress(true));
        }
    }

    private void deleteSuccess(int[] cids) {
        // Removes each deleted id from the adapter one at a time, then re-evaluates the delete
        // control.
        for (int cid : cids) {
            adapter.removeItemById(cid);
        }
        _updateDelete();
        _updateEdit();
    }

    private void deleteFailure() {
        Snackbar.make(tvDelete, "刪除失敗", Snackbar.LENGTH_SHORT).show();

        _updateDelete();
        _updateEdit();
    }

    @Override
    protected void initComponent() {
        // The repository, user service and comic manager used by the requests in this class come
        // from this injection.
        DaggerFragmentComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        // Pull-to-refresh reloads the favourites, while the load-more callback does nothing.
        swipeRefresh.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                _requestFavorite();
            }

            @Override
            public void onLoading() {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BookShelfFavoriteAdapter();
        recyclerView.addItemDecoration(adapter.getItemDecoration());
        recyclerView.setAdapter(adapter);
        // Must follow the adapter's creation, since it attaches the empty view to that adapter.
        _initEmptyView();

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // The adapter position is used directly as an index into list.
                CartonBean bean = list.get(position);
                // In edit mode a tap toggles the entry's check; otherwise it opens the comic's
                // detail page by its id.
                if (bean.editable) {
                    bean.checkable = !bean.checkable;
                    adapter.notifyItemChanged(position);
                    _updateDelete();
                } else {
                    // 跳转到漫画详情页面
                    getNavigator().gotoCartoonDetailActivity(getActivity(), bean.cid);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // Child clicks are taken to come from the entry's checkbox, and the entry's
                // checked flag is set to match the box.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) v;
                CartonBean bean = list.get(position);
                bean.checkable = checkBox.isChecked();
                adapter.notifyItemChanged(position);
                _updateDelete();
            }
        });

        // The first load starts as soon as the layout is set up, and onShow loads again each time
        // the page is shown.
        _requestFavorite();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onShow() {
        _requestFavorite();
    }

    @Subscribe
    public void subscribeBookShelfMoveEvent(BookShelfMoveEvent event) {
        // Hides the edit icon with INVISIBLE while the bookshelf pager is moving (show is false).
        // After the pager settles, it shows the icon again only when the adapter holds entries.
        vEdit.setVisibility((event.show && adapter.getDataCount() > 0) ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isShowEdit() {
        // True when the favourites list has at least one entry, and false for an empty list.
        return list != null && list.size() > 0;
    }

    public void edit(boolean edit) {
        // The view fields are null after onDestroyView and the adapter is null before initLayout,
        // so each is checked before use; the entry flags are updated either way.
        if (llOption != null) {
            if (edit) {
                tvSelectAll.setChecked(false);
                llOption.setVisibility(View.VISIBLE);
            } else {
                llOption.setVisibility(View.GONE);
            }
        }
        for (CartonBean bean : list) {
            bean.editable = edit;
            // Leaving edit mode clears every check, so the next edit session starts with nothing
            // selected.
            if (!edit) {
                bean.checkable = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
