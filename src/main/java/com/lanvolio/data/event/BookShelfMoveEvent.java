/*
 * Event object carrying a single show flag set at construction.
 */
package com.lanvolio.data.event;

public class BookShelfMoveEvent {

    public boolean show;

    public BookShelfMoveEvent(boolean show) {
        this.show = show;
    }
}
