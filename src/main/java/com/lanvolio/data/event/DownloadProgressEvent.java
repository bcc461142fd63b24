/*
 * Event reporting download progress for the item with id cid, as progress out of max.
 */
package com.lanvolio.data.event;

public class DownloadProgressEvent {

    public long cid;
    public int progress;
    public int max;

    public DownloadProgressEvent(long cid, int progress, int max) {
        this.cid = cid;
        this.progress = progress;
        this.max = max;
    }
}
