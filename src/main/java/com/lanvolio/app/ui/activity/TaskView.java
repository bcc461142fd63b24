/*
 * Callbacks a task presenter uses to report to its screen: the comic detail, loading the task
 * list, per-task download progress and state changes, adding tasks, the last-read chapter id, and
 * deleting tasks.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.data.http.bean.DetailBean;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of the task presenter, on the main thread. Ids are task ids.
 */
public interface TaskView {

    void _updateDetail(DetailBean detailBean, Comic comic);

    void onTaskLoadSuccess(List<Task> taskList);

    void onTaskLoadFail();

    void onTaskProcess(long id, int progress, int max);

    void onTaskPause(long id);

    void onTaskParse(long id);

    void onTaskError(long id);

    void onTaskAdd(List<Task> taskList);

    void onTaskAddSuccess(ArrayList<Task> taskList);

    void onTaskAddFail();

    void onLastChange(String cid);

    void onTaskDeleteSuccess(List<Long> idList);

    void onTaskDeleteFail();
}
