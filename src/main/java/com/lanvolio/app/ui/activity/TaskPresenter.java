/*
 * Presenter contract for the task screen: loading tasks and comic detail, marking downloaded
 * chapters, adding and deleting tasks, changing task state and recording the last-read chapter.
 */
package com.lanvolio.app.ui.activity;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Task;

import java.util.List;

public interface TaskPresenter {
    void detachView();

    void load(long id, boolean is_position_seq);

    void loadDetail(int cartoonId, String userId);

    void updateChapterList(List<Chapter> list);

    void addTask(List<Chapter> totalList, List<Chapter> list);

    void deleteTask(List<Chapter> list, boolean delete_comic);

    void updateTaskState(List<Task> list, int state);

    void updateTaskState(Task task);

    void updateLastRead(Chapter chapter);
}
