/*
 * Event carrying an int showIndex, with constants for the history, collection and download
 * choices.
 */
package com.lanvolio.data.event;

public class BookShelfIndexEvent {
    public static final int EVENT_SHOW_HISTORY = 141;
    public static final int EVENT_SHOW_COLLECTION = 142;
    public static final int EVENT_SHOW_DOWNLOAD = 143;

    public int showIndex;

    public BookShelfIndexEvent(int showIndex) {
        this.showIndex = showIndex;
    }
}
