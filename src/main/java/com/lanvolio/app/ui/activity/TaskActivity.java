/*
 * Screen that lists the download tasks of one comic and lets the user start, pause, read, select
 * and delete them. initData asks the presenter to load the tasks for id. onTaskLoadSuccess fills
 * the adapter and binds DownloadService once, handing it the current task list. Taps and the
 * all-start toggle change task states, send waiting tasks to the service through the navigator and
 * persist states through the presenter; the presenter's callbacks for progress, pause, add and
 * delete update the adapter. The download-more action fetches the comic's chapters and opens the
 * chapter list, and onActivityResult turns the chosen chapters into new tasks.
 */
package com.lanvolio.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.MiniComic;
import com.mobius.icartoon.model.Task;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerTaskComponent;
import com.lanvolio.app.di.module.TaskModule;
import com.lanvolio.app.ui.adapter.TaskAdapter;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.ui.service.DownloadService;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.widget.CustomDialog;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.PrefUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_task)
public class TaskActivity extends BaseActivity implements TaskView {
    /**
     * Comic id; it stays -1 if the starter supplies none, and it is passed to load, to the reader
     * and into the Comic built in updateAdapter.
     */
    @Extra
    long id = -1;
    /**
     * Comic id as text; the download-more action skips the detail load when it is empty.
     */
    @Extra
    String cid;
    @Extra
    String title;
    @Inject
    TaskPresenter mPresenter;
    @Inject
    UserService mUserService;
    @ViewById(R.id.coordinator_recycler_view)
    RecyclerView mRecyclerView;

    @ViewById(R.id.ll_option)
    LinearLayout llOption;
    @ViewById(R.id.ll_option_edit)
    LinearLayout llOptionEdit;
    @ViewById(R.id.tv_all_begin)
    DrawableCenterCheckView tvAllBegin;
    @ViewById(R.id.tv_delete)
    DrawableCenterCheckView tvDelete;

    @ViewById(R.id.fl_all_begin)
    FrameLayout flAllBegin;
    TaskAdapter taskAdapter;

    /**
     * Null until onServiceConnected runs, so every service call checks it first; removals
     * attempted before binding completes are skipped.
     */
    private DownloadService.DownloadServiceBinder mBinder;
    /**
     * Created on the first successful load only, so the service is bound once; onDestroy unbinds
     * only when it is set.
     */
    private ServiceConnection mConnection;

    private RxPermissions rxPermissions;
    /**
     * Chapters from the latest detail load, kept so onActivityResult can pass them to addTask
     * together with the chosen ones.
     */
    private ArrayList<Chapter> chapterList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // unbindService is called only when a connection was created, since it throws for a
        // connection that was never registered.
        if (mConnection !=null)
            unbindService(mConnection);
    }

    @Override
    protected void initComponent() {
        // Injects mPresenter and mUserService; TaskModule is built with this activity.
        DaggerTaskComponent.builder()
                .appComponent(getAppComponent())
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {

        getTitleView().setTitleText(title);
        getTitleView().setupBackNavIcon(v -> finish());
        getTitleView().setPositionIcon(R.drawable.nav_btn_eidt);
        // The right title icon toggles edit mode.
        getTitleView().setPositionOnClickListener(v -> editTask());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        mRecyclerView.setItemAnimator(null);
        taskAdapter = new TaskAdapter();

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(taskAdapter);

        ItemClickSupport.addTo(mRecyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClick() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        itemClick(adapter, view, position);
                    }

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        itemChildClick(adapter, view, position);
                    }
                });
    }

    @Override
    protected void initData() {
        mPresenter.load(id, true);
        // Must exist before the download-more click uses it.
        rxPermissions = new RxPermissions(this);

    }

    @Click({R.id.fl_all_begin, R.id.fl_delete, R.id.tv_down_more})
    public void click(final View view){
        switch (view.getId()){

            case R.id.fl_all_begin://全部操作
                // The toggle flips first, and its new value decides between start and pause.
                tvAllBegin.setChecked(!tvAllBegin.isChecked());
                boolean allBegin=tvAllBegin.isChecked();
                // allAction runs first: it moves paused or failed tasks to waiting and sends them to
                // the service. updateAdapter then overwrites every unfinished task with doing
                // (start) or paused (pause).
                allAction(allBegin);
                updateAdapter(allBegin);
                break;

            case R.id.fl_delete://删除任务
                // This local list shadows the field of the same name; it carries each checked
                // task's title, path and id for deletion.
                List<Chapter> chapterList = new ArrayList<>();
                for (Task task : taskAdapter.getData()) {
                    if (task.checked) {
                        chapterList.add(new Chapter(task.getTitle(), task.getPath(), task.getId()));
                        // Each checked task is stopped in the service, once bound, before its
                        // record is deleted.
                        if (mBinder != null) mBinder.getService().removeDownload(task.getId());
                    }
                }
                if (chapterList.size() > 0) {
                    // The flag is true only when every task in the adapter is checked; nothing is
                    // sent when none is checked.
                    mPresenter.deleteTask(chapterList, chapterList.size()==taskAdapter.getData().size());
                }
                break;

            case R.id.tv_down_more:
                    // Both storage permissions must be granted; a denial only shows a toast.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                         .subscribe(
                                 granted -> {
                                     if (granted) {
                                         // When downloading over mobile data is not allowed, the
                                         // dialog opens with state 1, which selects the download
                                         // tip and preference key, and the action stops; the user
                                         // has to tap again afterwards.
                                         if (!MobiusUtils.downloadCartonByMobile()) {
                                             showMobileDataDialog(1);
                                             return;
                                         }
                                         if (!TextUtils.isEmpty(cid)){
                                             // cid must hold a decimal int, or parseInt throws
                                             // NumberFormatException.
                                             mPresenter.loadDetail(Integer.parseInt(cid),String.valueOf(mUserService.getUserId()));
                                         }
                                    }else {
                                         Toaster.showNative("下載需要該權限");
                                     }
                                 });
                    break;


        }
    }

    @CheckedChange(R.id.tv_select_all)
    public void check(DrawableCenterCheckView view, boolean checked) {
        // Selects or clears every task, then refreshes the delete button from the result.
        List<Task> taskList = taskAdapter.getData();
        for (Task task : taskList) {
            task.checked = checked;
        }
        taskAdapter.notifyDataSetChanged();
        _updateDelete();
    }

    @Override
    public void _updateDetail(DetailBean detailBean, Comic comic) {
        // A null detail leaves the stored chapters and the screen unchanged.
        if (detailBean == null) return;
        // The field is cleared and rebuilt on each detail load, so onActivityResult sees only the
        // latest chapters; a detail with no chapters leaves it empty but still opens the chapter
        // list.
        chapterList.clear();
        List<DetailBean.ChaptersBean> chapters = detailBean.chapters;
        if (chapters != null && chapters.size() > 0) {
            for (DetailBean.ChaptersBean chaptersBean : chapters) {
                Chapter chapter = new Chapter(chaptersBean.title,
                        String.valueOf(chaptersBean.chid));
                chapterList.add(chapter);
            }
        }
        mPresenter.updateChapterList(chapterList);
        getNavigator().gotoChapterList(this, chapterList, detailBean.carton.name);
    }

    @CheckedChange(R.id.tv_all_begin)
    public void allBeginCheck(DrawableCenterCheckView view, boolean checked) {
        // The label follows the toggle: a checked toggle means the button now offers to pause
        // everything.
        tvAllBegin.setText(checked ? "全部暫停" : "全部開始");
    }

    /**
     * Edit-mode flag flipped by the title icon; while it is set, row taps toggle selection instead
     * of starting or pausing.
     */
    boolean editing = false;

    private void editTask() {
        editing = !editing;
        getTitleView().setPositionIcon(editing ? R.drawable.nav_btn_close : R.drawable.nav_btn_eidt);
        for (Task task : taskAdapter.getData()) {
            task.editable = editing;
            // Leaving edit mode clears every selection, so the next edit starts with nothing
            // selected.
            if (!editing)
                task.checked = false;
        }
        taskAdapter.notifyDataSetChanged();
        // The normal and edit option bars are shown one at a time.
        llOption.setVisibility(editing ? View.GONE : View.VISIBLE);
        llOptionEdit.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    /**
     * The delete button is checked while at least one task is selected; the loop stops at the
     * first selected task it finds.
     */
    private void _updateDelete() {
        boolean delete = false;
        for (Task task : taskAdapter.getData()) {
            if (task.checked) {
                delete = true;
                break;
            }
        }
        tvDelete.setChecked(delete);
    }

    /**
     * Sets paused or failed tasks to waiting and hands them to the download service; finished
     * tasks are skipped, and nothing is sent if no task qualifies.
     */
    private void initTask() {
        ArrayList<Task> tasks = new ArrayList<>();
        for (Task task : taskAdapter.getData()) {
            if (task.getState() == DownloadState.STATE_FINISH) {
                continue;
            }
            if (task.getState() == DownloadState.STATE_PAUSE || task.getState() == DownloadState.STATE_ERROR) {
                task.setState(DownloadState.STATE_WAIT);
                tasks.add(task);
            }
        }
        if (tasks.size() > 0) {
            getNavigator().gotoDownloadService(this, tasks);
        }
    }


    private void notifyItemChanged(int position) {
        // RecyclerView throws if notified while it computes layout, so the update is skipped in
        // that case and the row shows its new values on its next bind.
        if (!mRecyclerView.isComputingLayout()) {
            taskAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onTaskLoadSuccess(List<Task> taskList) {
        // The adapter takes the new list first, so the toggle is recomputed from it.
        taskAdapter.setNewData(taskList);

        updateAllBeginState();
        if (mConnection == null) {

            mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    mBinder = (DownloadService.DownloadServiceBinder) iBinder;
                    // The service receives the adapter's list as it stands when the connection
                    // completes, which may already reflect a later load.
                    mBinder.getService().initTask(taskAdapter.getData());
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            };
            // BIND_AUTO_CREATE starts the service if it is not already running.
            bindService(new Intent(TaskActivity.this, DownloadService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onTaskLoadFail() {
    }

    @Override
    public void onTaskProcess(long id, int progress, int max) {
        // -1 means the id is not in the adapter, and the update is ignored.
        int position = taskAdapter.getPositionById(id);
        if (position != -1) {

            Task task = taskAdapter.getItem(position);
            task.setMax(max);
            task.setProgress(progress);

            // Example: max 10, progress 10 → finished; progress 4 → doing. max 0 → doing. A
            // negative max leaves the state unchanged.
            if (max > 0) {
                task.setState(max == progress ? DownloadState.STATE_FINISH : DownloadState.STATE_DOING);
            } else if (max == 0) {
                task.setState(DownloadState.STATE_DOING);
            }
            // The new max, progress and state are persisted before the row is redrawn.
            mPresenter.updateTaskState(task);
            notifyItemChanged(position);

        }
    }

    public void showMobileDataDialog(int state) {
        // State 0 picks the watching tip and preference key; any other value picks the download
        // ones.
        String tip = state == 0 ? getResources().getString(R.string.common_read_switch_tip) : getResources().getString(R.string.common_down_switch_tip);
        // The dialog is built on the first call and reused afterwards, tip and confirm action
        // included.
        if (alertDialog == null) {
            alertDialog = new CustomDialog.Builder(this)
                    .style(R.style.AppTheme_Dialog)
                    .heightdp(123)
                    .widthdp(260)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_mobile)
                    .addMessage(R.id.confirm_message, tip)
                    .addViewOnclick(R.id.confirm_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            Toaster.showNative("已开启");
                            PrefUtils.putBoolean(state == 0 ? "preference:setting_watch" : "preference:setting_download", true);

                        }
                    })
                    .addViewOnclick(R.id.confirm_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    }).build();

        }
        alertDialog.show();
    }

    CustomDialog alertDialog;

    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data directly.
        Task task = taskAdapter.getData().get(position);
        if (editing) {
            task.checked = !task.checked;
            _updateDelete();
        } else {
            switch (task.getState()) {
                case DownloadState.STATE_FINISH://阅读
                    // A finished task opens the reader.
                    startReader(task);
                    break;
                case DownloadState.STATE_PAUSE:
                case DownloadState.STATE_ERROR://开始下載
                    // A paused or failed task waits again, and is handed to the download service.
                    task.setState(DownloadState.STATE_WAIT);
                    ArrayList<Task> taskList = new ArrayList<>();
                    taskList.add(task);
                    getNavigator().gotoDownloadService(this, taskList);
                    mPresenter.updateTaskState(task);
                    break;
                case DownloadState.STATE_PARSE:
                case DownloadState.STATE_DOING:
                case DownloadState.STATE_WAIT://暂停
                    // A parsing, doing or waiting task is paused, and is removed from the service
                    // once bound.
                    task.setState(DownloadState.STATE_PAUSE);
                    if (mBinder != null) mBinder.getService().removeDownload(task.getId());
                    mPresenter.updateTaskState(task);
                    break;
            }
        }
        // Every branch ends by redrawing the row and recomputing the all-start toggle.
        adapter.notifyItemChanged(position);
        updateAllBeginState();

    }

    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires the clicked child view to be an AppCompatCheckBox; its checked state
        // is copied to the task.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
        Task task = taskAdapter.getData().get(position);
        task.checked = checkBox.isChecked();
        adapter.notifyItemChanged(position);
        _updateDelete();
    }

    @Override
    public void onTaskPause(long id) {
        int position = taskAdapter.getPositionById(id);
        if (position != -1) {
            Task task = taskAdapter.getData().get(position);
            // Only the in-memory state changes here, then the row is redrawn.
            task.setState(DownloadState.STATE_PAUSE);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onTaskParse(long id) {
        taskAdapter.getPositionById(id);
    }


    @Override
    public void onTaskError(long id) {
        taskAdapter.getPositionById(id);
    }

    /**
     * all counts unfinished tasks that are not paused. No tasks, only finished ones, or only
     * paused ones → unchecked. One task parsing, doing, waiting or failed → checked.
     */
    private void updateAllBeginState() {
        int all = 0, pause = 0;
        for (Task task : taskAdapter.getData()) {
            if (task.getState() == DownloadState.STATE_FINISH)
                continue;
            if (task.getState() == DownloadState.STATE_PAUSE) {
                pause++;
                continue;
            }
            all++;
        }
        // checked while any unfinished task is not paused
        if (pause == 0 && all == 0) {
            tvAllBegin.setChecked(false);
        } else if (pause > 0 && all == 0) {
            tvAllBegin.setChecked(false);
        } else {
            tvAllBegin.setChecked(true);
        }
    }

    private void updateAdapter(boolean state) {
        int all = 0;
        for (Task task : taskAdapter.getData()) {
            if (task.getState() == DownloadState.STATE_FINISH)
                continue;

            // Every unfinished task gets the same state whatever its current one, failed and
            // waiting tasks included.
            task.setState(state ? DownloadState.STATE_DOING : DownloadState.STATE_PAUSE);

            all = state ? DownloadState.STATE_DOING : DownloadState.STATE_PAUSE;
        }
        Comic comic = new Comic(DataConstants.Http.CARTON_SOURCE, cid, "", "", 0L);
        comic.setId(id);
        MiniComic miniComic = new MiniComic(comic);
        miniComic.downLoadState = all;

        taskAdapter.notifyDataSetChanged();
    }

    /**
     * Start sets paused or failed tasks to waiting, persists them in one call and sends them to
     * the service; if none qualify, a snackbar appears and the toggle is unchecked again. Pause
     * acts only when the service is bound: each unfinished task is removed from it, paused and
     * persisted, and otherwise nothing changes here.
     */
    private void allAction(boolean state) {
        if (state) {//START
            ArrayList<Task> tasks = new ArrayList<>();
            for (Task task : taskAdapter.getData()) {
                if (task.getState() == DownloadState.STATE_FINISH) {
                    continue;
                }
                if (task.getState() == DownloadState.STATE_PAUSE || task.getState() == DownloadState.STATE_ERROR) {
                    task.setState(DownloadState.STATE_WAIT);
                    tasks.add(task);
                }
            }
            if (tasks.size() > 0) {
                mPresenter.updateTaskState(tasks, DownloadState.STATE_WAIT);
                getNavigator().gotoDownloadService(this, tasks);
            } else {
                Snackbar.make(tvAllBegin, "没有新的任务", Snackbar.LENGTH_SHORT).show();
                tvAllBegin.setChecked(false);
            }
        } else {//PAUSE
            if (mBinder != null) {
                List<Task> taskList = taskAdapter.getData();
                for (Task task : taskList) {
                    if (task.getState() != DownloadState.STATE_FINISH) {
                        mBinder.getService().removeDownload(task.getId());
                        task.setState(DownloadState.STATE_PAUSE);
                        mPresenter.updateTaskState(task);
                    }
                }
            }
        }
    }

    @Override
    public void onTaskAdd(List<Task> taskList) {
        // Added tasks are appended to the end of the list.
        taskAdapter.addData(taskList);
    }

    @Override
    public void onTaskAddSuccess(ArrayList<Task> taskList) {
        // Newly added tasks are handed straight to the download service.
        getNavigator().gotoDownloadService(this, taskList);
    }

    @Override
    public void onTaskAddFail() {

    }

    @Override
    public void onLastChange(String cid) {
    }

    @Override
    public void onTaskDeleteSuccess(List<Long> idList) {
        // Rows are removed by id only after the presenter reports that deletion succeeded.
        taskAdapter.removeById(idList);
        Toaster.showNative("刪除成功");
    }

    @Override
    public void onTaskDeleteFail() {
    }

    private void startReader(Task task) {
        // The chapter is built from the task's title, path, max and id, and is stored as last read
        // before the reader opens.
        Chapter chapter = new Chapter(task.getTitle(), task.getPath(), task.getMax(), true, true, task.getId());
        mPresenter.updateLastRead(chapter);
        getNavigator().gotoReaderActivity(this, cid,id, chapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Chosen chapters come back in the result extra and are added as tasks against the
            // stored chapter list; a result other than OK adds nothing.
            case ChapterActivity.REQUEST_CODE_DOWNLOAD://跳轉章節
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<Chapter> chapters = data.getParcelableArrayListExtra(ChapterActivity.EXTRA_CHAPTER);
                    mPresenter.addTask(chapterList, chapters);
                }
                break;

            }
    }

    @Override
    protected void onResumeFromPause() {//數據刷新
        // Reloads the tasks on return, and the toggle is recomputed from the adapter's current
        // data.
        mPresenter.load(id, true);
        updateAllBeginState();
    }
}
