/*
 * Shows the reading history as a list that can be refreshed, reopened, continued or cleared.
 * Dependencies come from the Dagger component built in initComponent. HistoryFragment_ binds the
 * views, and initLayout then sets up the adapter, the empty view and click handling. Each onShow
 * or pull-to-refresh calls the presenter's load. Its onComicLoadSuccess refills comicList, which
 * backs both the adapter and the position lookups in the click handlers. Clearing goes through a
 * confirmation dialog that calls the presenter's clear. Continuing to read first checks
 * MobiusUtils.watchCartonByMobile and, if that fails, shows a dialog that can turn the setting on.
 */
package com.lanvolio.app.ui.bookshelf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerBookHistoryComponent;
import com.lanvolio.app.di.module.BookHistoryModule;
import com.lanvolio.app.ui.activity.MainActivity;
import com.lanvolio.app.ui.adapter.BookShelfHistoryAdapter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.refresh.SwipeRefresh;
import com.lanvolio.app.util.widget.CustomDialog;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.event.BookShelfMoveEvent;
import com.lanvolio.data.event.HomeIndexEvent;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.PrefUtils;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_history)
public class HistoryFragment extends BaseFragment implements HistoryView {
    /**
     * Created in initLayout; the methods that use it assume initLayout has already run.
     */
    private BookShelfHistoryAdapter adapter;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    HistoryPresenter mPresenter;
    @ViewById(R.id.tv_clean)
    TextView tvClean;
    @ViewById(R.id.swipe_refresh)
    SwipeRefresh swipeRefresh;
    @Inject
    UserService mUserService;
    /**
     * Created on the first showMobileDataDialog call and reused after that.
     */
    CustomDialog alertDialog;
    /**
     * 清空弹窗
     */
    private CustomDialog cleanAlert;

    /**
     * The adapter receives this same list instance, so click positions index into the rows that
     * are shown.
     */
    private List<Comic> comicList = new ArrayList<>();


    /**
     * Inflated with no parent. When the user is logged in, the link switches MainActivity to page
     * 0 and posts HomeIndexEvent; otherwise it opens login. The cast assumes MainActivity hosts
     * this fragment.
     */
    private void _initEmptyView() {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.empty_history, null);
        View view = root.findViewById(R.id.tv_history_click);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserService.isLogined()) {
                    ((MainActivity) getActivity()).switchViewPager(0);//跳转到首页
                    EventBus.post(new HomeIndexEvent());
                } else {
                    getNavigator().gotoLoginActivity(getActivity());
                }
            }
        });
        adapter.setEmptyView(root);
    }

    private void _requestHistory() {
        mPresenter.load();
    }

    @Override
    public void onComicLoadSuccess(List<Comic> comics) {
        setRefreshing(false);
        // Clears and refills the list in place, so the adapter and the click handlers keep sharing
        // one reference.
        comicList.clear();
        comicList.addAll(comics);
        adapter.setNewData(comicList);
        // With an empty history the clean button is GONE.
        tvClean.setVisibility(adapter.getDataCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onComicLoadFail() {
        setRefreshing(false);
        // A failed load also closes the clear-confirmation dialog if it is open.
        if (cleanAlert != null && cleanAlert.isShowing()) {
            cleanAlert.dismiss();
        }
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        // Only false has an effect: it ends the refresh animation. Passing true does nothing.
        if (!refreshing) {
            swipeRefresh.completeFreshSuccess();
        }
    }

    @Override
    public void onExecuteFail() {
    }

    @Override
    public void onContinueRead(String cid, Long id, ArrayList<Chapter> chapters) {
        // If the check fails, the type-0 dialog is shown. If it passes with null or empty
        // chapters, nothing happens.
        if (MobiusUtils.watchCartonByMobile()) {
            if (null != chapters && chapters.size() > 0) {
                getNavigator().gotoReaderActivity(getActivity(), cid, id, chapters);
            }
        } else {
            showMobileDataDialog(0);
        }
    }

    @Override
    public void onHistoryClearSuccess() {
        Toaster.showNative("歷史記錄已清空");
        adapter.clearDatas();
    }

    @Click(R.id.tv_clean)
    void cleanClicked() {
        cleanHistory();
    }

    public void showMobileDataDialog(int type) {
        // type 0 picks the reading message; any other value picks the download message. The same
        // test picks the preference key below.
        String msg = type == 0 ? "為保護您的流量，需要打開2G\n/3G/4G流量開關才能閱讀" : "為保護您的流量，需要打開2G\n/3G/4G流量開關才能下載";
        // The dialog is built only while alertDialog is null and is reused afterwards.
        if (alertDialog == null) {
            alertDialog = new CustomDialog.Builder(getActivity())
                    .style(R.style.AppTheme_Dialog)
                    .heightdp(123)
                    .widthdp(260)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_mobile)
                    .addMessage(R.id.confirm_message, msg)
                    .addViewOnclick(R.id.confirm_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Toaster.showNative("已開啟");
                            // Confirming stores true under the key chosen by type.
                            PrefUtils.putBoolean(type == 0 ? "preference:setting_watch" : "preference:setting_download", true);
                        }
                    }).addViewOnclick(R.id.confirm_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    }).build();
        }
        alertDialog.show();
    }

    public void cleanHistory() {
        _showCleanDialog();
    }

    public boolean isShowEdit() {
        // True when the last loaded history has at least one comic.
        return (comicList != null && comicList.size() > 0);
    }

    public void resumeStatus() {
        // Closes the clear-confirmation dialog if it is showing.
        if (cleanAlert != null && cleanAlert.isShowing()) {
            cleanAlert.dismiss();
        }
    }

    private void _showCleanDialog() {
        if (cleanAlert == null) {
            cleanAlert = new CustomDialog.Builder(getActivity())
                    .style(R.style.AppTheme_Dialog)
                    .heightdp(123)
                    .widthdp(260)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_confirm)
                    .addMessage(R.id.confirm_message, "清空閱讀歷史")
                    .addViewOnclick(R.id.confirm_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cleanAlert.dismiss();
                        }
                    }).addViewOnclick(R.id.confirm_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // clear is requested before the dialog closes; the result arrives
                            // through onHistoryClearSuccess.
                            mPresenter.clear();
                            cleanAlert.dismiss();
                        }
                    }).build();
        }
        if (cleanAlert != null) {
            cleanAlert.show();
        }
    }

    @Override
    protected void initComponent() {
        // BookHistoryModule receives this fragment, and inject fills mPresenter and mUserService.
        DaggerBookHistoryComponent.builder().appComponent(getAppComponent())
                .bookHistoryModule(new BookHistoryModule(this))
                .build().inject(this);
    }

    @Override
    protected void initLayout() {
        // onLoading is empty, so only pull-to-refresh reloads.
        swipeRefresh.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                _requestHistory();
            }

            @Override
            public void onLoading() {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new BookShelfHistoryAdapter();
        recyclerView.setAdapter(adapter);
        // Must follow adapter creation, because _initEmptyView sets the empty view on the adapter.
        _initEmptyView();

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClick() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cid is parsed as an int; for example "1024" opens detail 1024, and a
                // non-numeric cid throws NumberFormatException.
                getNavigator().gotoCartoonDetailActivity(getActivity(), Integer.parseInt(comicList.get(position).getCid()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view asks the presenter to continue reading; the answer comes
                // back through onContinueRead.
                mPresenter.continueRead(Integer.parseInt(comicList.get(position).getCid()));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onShow() {
        // Reloads every time the fragment is shown.
        _requestHistory();
    }


    @Subscribe
    public void subscribeBookShelfMoveEvent(BookShelfMoveEvent event) {
        // The button is visible only when event.show is true and data exists. Otherwise it is
        // INVISIBLE and keeps its space, unlike the GONE set in onComicLoadSuccess.
        tvClean.setVisibility(event.show && adapter.getDataCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
