/*
 * Shows the detail screen for one comic and lets the user favorite it, read it or queue chapters
 * for download. It loads or creates the local comic record from the cid extra, then fetches its
 * details with a signed request. The reply fills the header views and a three-tab pager. Then the
 * comic's web page is scraped to report a changed serialization status. Reading and downloading
 * are gated by mobile-data preferences through a cached dialog. Chapters chosen in the chapter
 * list come back through onActivityResult, are saved as waiting tasks together with the comic, and
 * are passed to the download service. mComic is set in loadDetail and is read by almost every
 * later handler.
 */
package com.lanvolio.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.Task;
import com.lanvolio.app.R;
import com.lanvolio.app.core.Download;
import com.lanvolio.app.core.Storage;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.adapter.DetailPageAdapter;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.LoginUtils;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.app.util.widget.CustomDialog;
import com.lanvolio.app.util.widget.CustomViewPager;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.DrawableCenterTextView;
import com.lanvolio.data.base.image.ImageLoader;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.event.DetailSortCategoryEvent;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.body.FavoriteBody;
import com.lanvolio.data.http.body.UpdateStatusBody;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.PrefUtils;
import com.lanvolio.data.utils.rxjava.RxSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The annotation processor generates a subclass that binds the layout, the views, the extra and
 * the click handler declared here.
 */
@EActivity(R.layout.activity_detail)
public class DetailActivity extends BaseActivity {

    /**
     * The value -1 means no comic id was passed; initData then skips loadDetail, and the screen
     * stays unfilled.
     */
    @Extra
    int cid = -1;
    @ViewById(R.id.toolbar)
    Toolbar mToolbar;
    @ViewById(R.id.profile_image)
    ImageView mProfileImage;
    @ViewById(R.id.appbar)
    AppBarLayout mAppbar;
    @ViewById(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @ViewById(R.id.viewPager)
    CustomViewPager mViewPager;
    @ViewById(R.id.tabLayout)
    TabLayout mTablayout;
    @ViewById(R.id.title_container)
    RelativeLayout titleContainer;
    @ViewById(R.id.profile_backdrop)
    ImageView profileBackdrop;
    @ViewById(R.id.tv_carton_name)
    TextView tvCartonName;
    @ViewById(R.id.tv_author_name)
    TextView tvAuthorName;
    @ViewById(R.id.tv_collect_num)
    TextView tvCollectNum;
    @ViewById(R.id.tv_click_num)
    TextView tvClickNum;
    @ViewById(R.id.tv_start_read)
    DrawableCenterTextView tvStartRead;
    @ViewById(R.id.tv_down_load)
    TextView tvDownLoad;
    @ViewById(R.id.cb_collect)
    DrawableCenterCheckView cbCollect;

    @Inject
    UserService mUserService;
    @Inject
    CartoonRepository mCartoonRepository;
    @Inject
    ComicManager mComicManager;
    @Inject
    TaskManager mTaskManager;
    private int mMaxScrollSize;
    private int uid;
    public DetailBean detailBean;
    /**
     * Tab titles by index: 0 info, 1 category, 2 related. Index 1 gets the custom sort view and
     * the recoloring in the page listener.
     */
    private String[] tabTitles = new String[3];
    /**
     * Filled from the detail reply in _updateDetail. The same instance goes to the page adapter,
     * the reader, the chapter list and the download index.
     */
    private ArrayList<Chapter> chapterList = new ArrayList<>();
    private Comic mComic;
    /**
     * The dialog is kept between calls and rebuilt only when a different type is asked for;
     * alertDialogType records which type the current one was built with.
     */
    private CustomDialog alertDialog;
    // type the cached dialog was built for
    private int alertDialogType = -1;
    /**
     * This is the check view inside the category tab. It stays null until _getTabView runs, which
     * is why the page listener checks it first.
     */
    DrawableCenterCheckView mCategoryCheckView;
    /**
     * The tab click reads this to choose between switching to the category page and toggling the
     * sort order.
     */
    private int selectedPageIndex = 0;//当前viewpage的坐标
    private RxPermissions rxPermissions;

    @Override
    protected void initComponent() {
        // Builds the activity component on top of the app component and fills the @Inject fields
        // of this activity.
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.common_icon_back);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mMaxScrollSize = mAppbar.getTotalScrollRange();
        // The user id is read once here. A login later on this screen does not change the uid sent
        // by loadDetail.
        uid = mUserService.getUserId();
        tabTitles[0] = getResources().getString(R.string.detail_info);
        tabTitles[1] = getResources().getString(R.string.detail_category);
        tabTitles[2] = getResources().getString(R.string.detail_relative);
    }

    @Override
    protected void initData() {
        // The permission helper is bound to this activity; the download click requests storage
        // access through it.
        rxPermissions = new RxPermissions(this);
        if (cid != -1) {
            loadDetail(cid, uid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * loadOrCreate returns the stored comic or a new one whose id is null until it is inserted in
     * onNext. The TreeMap keeps the request keys sorted by name, so they reach SignUtil in a fixed
     * order.
     */
    public void loadDetail(int cartoonId, int userId) {
        mComic = mComicManager.loadOrCreate(DataConstants.Http.CARTON_SOURCE, String.valueOf(cartoonId));
        Map<String, Object> map = new TreeMap<>();
        map.put("access_id", "YOUR_ACCESS_ID");
        map.put("time", System.currentTimeMillis());
        map.put("cid", cartoonId);
        map.put("uid", userId);
        map.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        // The signature is computed over the five entries above before "sign" itself is put in, so
        // the sign is not part of its own input.
        map.put("sign", SignUtil.getSign(map));
        mCartoonRepository.getCartonDetail(map)
                .subscribe(new UiSubscriber<Response<DetailBean>>() {
                    @Override
                    protected void onNext(Response<DetailBean> data, int id) {
                        // Nothing is shown unless the reply succeeds, carries data and has a
                        // carton. The chapter count falls back to 0 when the reply has no chapter
                        // list.
                        if (data.isSuccessAndHasData()) {
                            if (data.getData().carton != null) {
                                mComic.setTitle(data.getData().carton.name);
                                mComic.setCover(data.getData().carton.icon);
                                mComic.setHighlight(false);
                                mComic.setChapterCount(data.getData().chapters != null ? data.getData().chapters.size() : 0);
                                // The comic is inserted only when it has no id yet, so a comic
                                // that is already stored is not added twice.
                                if (mComic.getId() == null) {
                                    mComicManager.insert(mComic);
                                }
                                // The order matters here: _updateDetail stores detailBean, and
                                // checkCartoonStatus later reads detailBean.carton.status through
                                // matchCartoonStatus.
                                _updateDetail(data.getData(), mComic);
                                checkCartoonStatus(data.getData().carton);
                            }
                        }
                    }
                }.showProgress(this, false).showProgress(true));
    }

    /**
     * 这里是检测连载状态
     *
     * @param cartonBean
     */
    private void checkCartoonStatus(CartonBean cartonBean) {
        // Downloads the comic's own page. When matchCartoonStatus reports a change it posts a
        // signed status update; otherwise the stream completes empty. The subscriber ignores the
        // result.
        mCartoonRepository.loadUrl(cartonBean.url).flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call(ResponseBody responseBody) {
                String html = null;
                try {
                    // The page is decoded as Big5 text. A read failure ends this step with an
                    // empty stream, so no update is sent.
                    html = new String(responseBody.bytes(), "BIG5");
                } catch (IOException e) {
                    e.printStackTrace();
                    return Observable.empty();
                }
                String status = matchCartoonStatus(html);
                if (!TextUtils.isEmpty(status)) {
                    UpdateStatusBody statusBody = new UpdateStatusBody();
                    statusBody.access_id = "YOUR_ACCESS_ID";
                    statusBody.cartoon_id = String.valueOf(cartonBean.cid);
                    statusBody.status = status;
                    statusBody.time = System.currentTimeMillis();
                    // This request is signed over the body's toString form, not over a sorted map
                    // as in loadDetail.
                    statusBody.sign = SignUtil.getSign(statusBody.toString());
                    return mCartoonRepository.updateCartoonStatus(statusBody);
                }
                return Observable.empty();
            }
        }).subscribe(new RxSubscriber<ResponseBody>() {
            @Override
            protected void onNext(ResponseBody responseBody, int id) {

            }
        });
    }

    /**
     * Both patterns come from the config bean and are compiled on every call. Example: stored
     * status 1, the page matches the end pattern but not the serialize pattern, and the result is
     * "2". Stored status 2 with only the serialize pattern matching gives "1". When both patterns
     * match, or neither does, the result is null and no update is made.
     */
    private String matchCartoonStatus(String html) {
        String endRegex = getConfigBean().endRegex;
        String serializeRegex = getConfigBean().serializeRegex;
        Pattern patternFinish = Pattern.compile(endRegex);
        Matcher matcherFinish = patternFinish.matcher(html);
        boolean isFinish = matcherFinish.find();
        Pattern patternSerialize = Pattern.compile(serializeRegex);
        Matcher matcherSerialize = patternSerialize.matcher(html);
        boolean isSerialize = matcherSerialize.find();
        if (detailBean.carton.status == 1 && isFinish && !isSerialize) {
            return "2";
        } else if (detailBean.carton.status == 2 && !isFinish && isSerialize) {
            return "1";
        }
        return null;
    }

    /**
     * The bean is stored before the null check, so a null argument clears detailBean and leaves
     * the views unchanged. The start button shows the comic's last chapter when it has one, and
     * the default start text otherwise.
     */
    public void _updateDetail(DetailBean detailBean, Comic comic) {
        this.detailBean = detailBean;
        if (this.detailBean == null) return;
        // The favorite box is checked only when the carton's collect flag equals 1.
        cbCollect.setChecked(this.detailBean.carton.collect == 1);
        if (comic != null) {
            tvStartRead.setText(comic.getChapter() == null ? getString(R.string.detail_start_read) : comic.getChapter());
        }
        tvCartonName.setText(detailBean.carton.name);
        tvAuthorName.setText(detailBean.carton.author);
        // The count follows the label directly, for example the favorite label followed by 120.
        tvCollectNum.setText(getString(R.string.detail_title_favorite) + detailBean.carton.favorite);
        tvClickNum.setText(getString(R.string.detail_title_popular) + detailBean.carton.click);
        ImageLoader.with(this)
                .load(detailBean.carton.icon)
                .placeholder(R.drawable.place_list)
                .roundedCorners(5)
                .into(mProfileImage);
        // Each chapter bean becomes a Chapter built from its title and its chid as a string,
        // appended to chapterList.
        List<DetailBean.ChaptersBean> list = this.detailBean.chapters;
        if (list != null && list.size() > 0) {
            for (DetailBean.ChaptersBean chaptersBean : list) {
                Chapter chapter = new Chapter(chaptersBean.title, String.valueOf(chaptersBean.chid));
                chapterList.add(chapter);
            }
        }
        // Download flags are set from the saved tasks before the list is shared with the adapter.
        updateChapterList(chapterList);
        mViewPager.setPagingEnabled(true);
        // With three pages, a limit of 3 keeps every page alive while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        DetailPageAdapter detailPageAdapter = new DetailPageAdapter(getSupportFragmentManager(), this.detailBean, chapterList, comic, tabTitles);
        mViewPager.setAdapter(detailPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The category tab text turns accent-colored on page 1 and gray on the other
                // pages.
                selectedPageIndex = position;
                if (mCategoryCheckView != null) {
                    mCategoryCheckView.setTextColor(position == 1 ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.black_6));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom view on
        // tab 1 has to be set after it.
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.getTabAt(1).setCustomView(_getTabView());
    }

    /**
     * Builds the category tab view. A tap while another page is shown only moves the pager to page
     * 1. A tap on page 1 flips the check and posts a DetailSortCategoryEvent carrying the new
     * state.
     */
    private View _getTabView() {
        View tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab_detail_sort, null);
        mCategoryCheckView = (DrawableCenterCheckView) tabView.findViewById(R.id.cb_collect);
        mCategoryCheckView.setTextColor(getResources().getColor(R.color.black_6));
        tabView.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPageIndex != 1) {
                    mViewPager.setCurrentItem(1);
                    return;
                }
                mCategoryCheckView.setChecked(!mCategoryCheckView.isChecked());
                EventBus.post(new DetailSortCategoryEvent(mCategoryCheckView.isChecked()));
            }
        });
        // The view is made to fill the whole tab, so the click area covers the full tab.
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tabView;
    }

    /**
     * 通过任务更新章节列表
     *
     * @param list
     */
    public void updateChapterList(List<Chapter> list) {
        // Tasks are indexed by path; if two tasks share a path, the later one wins. A chapter
        // whose path matches a task gets the download flag, the task's progress as its count, and
        // its finish state. When no tasks exist, the chapters are left as they are.
        Map<String, Task> map = new HashMap<>();
        List<Task> taskList = mTaskManager.list(mComic.getId());
        for (Task task : taskList) {
            map.put(task.getPath(), task);
        }
        if (!map.isEmpty()) {
            for (Chapter chapter : list) {
                Task task = map.get(chapter.getPath());
                if (task != null) {
                    chapter.setDownload(true);
                    chapter.setCount(task.getProgress());
                    chapter.setComplete(task.isFinish());
                }
            }
        }
    }

    @Click({R.id.fl_check, R.id.tv_start_read, R.id.tv_down_load})
    void click(View v) {
        // One handler covers the favorite frame, the start-read button and the download button,
        // told apart by view id.
        switch (v.getId()) {
            case R.id.fl_check:
                if (mUserService.isLogined()) {
                    // The box is toggled before the request is sent. The callbacks in
                    // _collectOrDeleteCarton set it back when the server call fails.
                    cbCollect.setChecked(!cbCollect.isChecked());
                    _collectOrDeleteCarton(cbCollect.isChecked());
                } else {
                    // Asks for login, then goes on with this same click.
                    LoginUtils.doAfterLogin(() -> click(v));
                }
                break;
            case R.id.tv_start_read:
                // When mobile reading is allowed, the reader opens and a history entry is saved;
                // otherwise the read-permission dialog (type 0) is shown.
                if (MobiusUtils.watchCartonByMobile()) {
                    // The value -1 is passed as the comic id when the comic was never stored.
                    onContinueRead(mComic.getCid(), mComic.getId() != null ? mComic.getId() : -1);
                    addToHistory();
                } else {
                    showMobileDataDialog(0);
                }
                break;
            case R.id.tv_down_load:
                // There are four outcomes. Granted and download allowed with details loaded opens
                // the chapter list. Granted and allowed without details shows a fetch-failure
                // toast. Granted but not allowed shows dialog type 1. Denied shows a permission
                // toast.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            String preMessage;
                            if (granted) {
                                if (MobiusUtils.downloadCartonByMobile()) {
                                    // Download flags are refreshed so the chapter list shows what
                                    // has already been queued.
                                    updateChapterList(chapterList);
                                    if (detailBean != null) {
                                        getNavigator().gotoChapterList(this, chapterList, detailBean.carton.name);
                                        return;
                                    } else {
                                        preMessage = "資源拉取失敗";
                                    }
                                } else {
                                    showMobileDataDialog(1);
                                    return;
                                }
                            } else {
                                preMessage = "下載需要該權限";
                            }
                            Toaster.showNative(preMessage);
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 继续阅读
     */
    public void onContinueRead(String cartoonCid, long comicId) {
        // Nothing happens while no chapters have been loaded.
        if (chapterList.size() > 0) {
            getNavigator().gotoReaderActivity(this, cartoonCid, comicId, chapterList);
        }
    }

    /**
     * 添加到阅读记录
     */
    public void addToHistory() {
        // The current time is stored as the history stamp, and updateOrInsert saves the comic
        // whether or not it has an id yet.
        mComic.setHistory(System.currentTimeMillis());
        mComicManager.updateOrInsert(mComic);
    }

    /**
     * Type 0 is the read prompt and any other value is the download prompt. For example, calls
     * with types 0, 1, 1 build, rebuild, then reuse the dialog. The confirm listener uses the type
     * of the call that built the dialog, which always matches alertDialogType.
     */
    public void showMobileDataDialog(int type) {
        String message = getString(type == 0 ? R.string.common_read_switch_tip : R.string.common_down_switch_tip);
        if (alertDialog == null || alertDialogType != type) {
            alertDialogType = type;
            alertDialog = new CustomDialog.Builder(DetailActivity.this)
                    .style(R.style.AppTheme_Dialog)
                    .heightdp(123).widthdp(260)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_mobile)
                    .addMessage(R.id.confirm_message, message)
                    .addViewOnclick(R.id.confirm_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            Toaster.showNative(getString(R.string.common_switch_open));
                            // Confirming turns on the watch or download preference, matching the
                            // dialog's type.
                            PrefUtils.putBoolean(type == 0 ? "preference:setting_watch" : "preference:setting_download", true);
                        }
                    })
                    .addViewOnclick(R.id.confirm_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    })
                    .build();
        }
        alertDialog.show();
    }


    /**
     * The body names the cid extra, not mComic, and is signed over its getString form. Adding and
     * removing use the same body and differ only in the endpoint.
     */
    private void _collectOrDeleteCarton(boolean isCollect) {
        FavoriteBody body = new FavoriteBody();
        body.access_id = "YOUR_ACCESS_ID";
        body.appid = DataConstants.Http.APP_ID;
        body.cids = new int[]{cid};
        body.time = System.currentTimeMillis();
        body.type = DataConstants.Http.BOOK_SHELF_FAVORITE;
        body.uid = String.valueOf(mUserService.getUserId());
        body.sign = SignUtil.getSign(body.getString());
        // On an add that fails or errors, the box is unchecked again. On a delete that fails, it
        // is checked again and a failure snackbar is shown.
        if (isCollect) {
            mCartoonRepository.favorite(body)
                    .subscribe(new RxSubscriber<Response<String>>() {
                        @Override
                        protected void onError(LiveException exception, int index, int errorCount) {
                            cbCollect.setChecked(false);
                        }

                        @Override
                        protected void onNext(Response<String> response, int id) {
                            if (response.isSuccess()) {
                                showSuccess();
                            } else {
                                cbCollect.setChecked(false);
                            }
                        }
                    });
        } else {
            mCartoonRepository.delete(body)
                    .subscribe(new RxSubscriber<Response<String>>() {
                        @Override
                        protected void onError(LiveException exception, int index, int errorCount) {
                            cbCollect.setChecked(true);
                            Snackbar.make(tvAuthorName, R.string.detail_cancle_faile, Snackbar.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void onNext(Response<String> response, int id) {
                            if (response.isSuccess()) {
                                Snackbar.make(tvAuthorName, R.string.detail_cancle_suc, Snackbar.LENGTH_SHORT).show();
                            } else {
                                cbCollect.setChecked(true);
                                Snackbar.make(tvAuthorName, R.string.detail_cancle_faile, Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void showSuccess() {
        Snackbar.make(tvAuthorName, R.string.detail_favorite_suc, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Runs on the io scheduler. It builds waiting tasks for the chosen chapters and stamps the
     * comic's download time. In one transaction it saves the comic, then inserts each task keyed
     * to it. It then writes the comic index with the full chapter list, and on the main thread
     * hands the tasks to the download service. Any error goes to onTaskAddFail.
     */
    public void addTask(List<Chapter> chapterList, List<Chapter> downloadList) {
        Observable.create(new Observable.OnSubscribe<ArrayList<Task>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Task>> subscriber) {
                final ArrayList<Task> result = getTaskList(downloadList);
                mComic.setDownload(System.currentTimeMillis());
                mComicManager.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // The comic is saved before the loop, so that getId returns the id the
                        // tasks are keyed with, even for a comic stored for the first time.
                        mComicManager.updateOrInsert(mComic);
                        for (Task task : result) {
                            task.setKey(mComic.getId());
                            mTaskManager.insert(task);
                        }
                    }
                });
                // The index is written from the full chapterList, not only the chapters chosen for
                // download.
                Download.updateComicIndex(getContentResolver(), Storage.initRoot(DetailActivity.this, null), chapterList, mComic);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<Task>>() {
                    @Override
                    public void call(ArrayList<Task> tasks) {
                        onTaskAddSuccess(tasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onTaskAddFail();
                    }
                });
    }

    /**
     * Builds one task per chapter with the chapter's path and title, the comic's cid and source,
     * and the waiting state. The result list is sized to the input, and an empty input gives an
     * empty list.
     */
    private ArrayList<Task> getTaskList(List<Chapter> list) {
        ArrayList<Task> result = new ArrayList<>(list.size());
        for (Chapter chapter : list) {
            // The -1L key is replaced with the comic id by setKey in addTask before the task is
            // inserted.
            Task task = new Task(null, -1L, chapter.getPath(), chapter.getTitle(), 0, 0, mComic.getCid(), 0);
            task.setSource(mComic.getSource());
            task.setState(DataConstants.DownloadState.STATE_WAIT);
            result.add(task);
        }
        return result;
    }


    public void onTaskAddSuccess(ArrayList<Task> result) {
        getNavigator().gotoDownloadService(this, result);
    }

    public void onTaskAddFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored, so a cancelled chapter list queues nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The chapter list answers this request with the chapters selected for download.
                case ChapterActivity.REQUEST_CODE_DOWNLOAD:
                    // The chapters selected in the chapter list are queued as tasks; the whole
                    // loaded chapterList is passed along for the index update.
                    ArrayList<Chapter> chapters = data.getParcelableArrayListExtra(ChapterActivity.EXTRA_CHAPTER);
                    addTask(chapterList, chapters);
                    break;
            }
        }
    }
}
