/*
 * Event reporting a download task's state for cid, where taskState is annotated to hold a
 * DataConstants.DownloadState value.
 */
package com.lanvolio.data.event;

import com.lanvolio.data.config.DataConstants;

public class DownloadTaskStateEvent {

    @DataConstants.DownloadState.Val
    public int taskState;
    public long cid;

    public DownloadTaskStateEvent(int taskState, long cid) {
        this.taskState = taskState;
        this.cid = cid;
    }
}
