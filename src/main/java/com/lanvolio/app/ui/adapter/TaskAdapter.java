/*
 * Binds each Task to an item_task row: a progress bar and progress/max text, the title, a state
 * label and color, and a checkbox whose visibility and check follow the task's editable and
 * checked fields. Tasks are looked up and removed by id by scanning the data list.
 */
package com.lanvolio.app.ui.adapter;

import android.graphics.Color;
import android.widget.ProgressBar;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.base.BaseSingleAdapter;
import com.lanvolio.app.util.widget.BaseViewHolder;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.mobius.icartoon.model.Task;

import java.util.List;

/**
 * Download tasks of one comic: title, state, progress, and a checkbox while editing (its clicks
 * are child clicks).
 */
public class TaskAdapter extends BaseSingleAdapter<Task> {

    public TaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder holder, Task data) {
        ProgressBar progressBar = holder.getView(R.id.pb_task);
        // Max is set before progress, because ProgressBar clamps progress to the current max and a
        // stale smaller max would cut it.
        progressBar.setMax(data.getMax());
        progressBar.setProgress(data.getProgress());
        holder.setText(R.id.tv_task_title, data.getTitle())
                .setText(R.id.tv_task_progress, data.getProgress() + "/" + data.getMax())
                .setText(R.id.tv_task_state, stateToString(data.getState()))
                .setTextColor(R.id.tv_task_state, Color.parseColor(data.getState() == DownloadState.STATE_FINISH ? "#999999"
                        : data.getState() == DownloadState.STATE_ERROR ? "#E53935"
                        : data.getState() == DownloadState.STATE_PAUSE ? "#FF7C48" : "#34c325"));
        holder.setVisible(R.id.cb_task, data.editable);
        holder.setChecked(R.id.cb_task, data.checked);
        // The checkbox tap is reported as a child click for the adapter's listener to handle.
        holder.addOnClickListener(R.id.cb_task);
    }

    private String stateToString(int state) {
        switch (state) {
            case DownloadState.STATE_FINISH:
                return "下载完成";
            case DownloadState.STATE_PAUSE:
                return "下载暂停";
            case DownloadState.STATE_PARSE:
                return "解析中";
            case DownloadState.STATE_DOING:
                return "下载中";
            case DownloadState.STATE_WAIT:
                return "等待中";
            default:
                // Any state not listed above falls to this label, including STATE_ERROR.
                return "下载失败";
        }
    }

    /** The position of the task with that id, -1 when there is none. */
    public int getPositionById(long id) {
        // Linear scan; if ids repeat, the first match wins.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void removeById(List<Long> idList) {
        // Each id is looked up again after earlier removals, because every remove shifts later
        // positions by one; ids that are not found are skipped.
        for (Long id : idList) {
            int position = getPositionById(id);
            if (position != -1) {
                remove(position);
            }
        }
    }
}
