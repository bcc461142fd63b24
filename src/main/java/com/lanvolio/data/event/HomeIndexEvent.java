/*
 * Event with no data, where the type alone is the signal.
 */
package com.lanvolio.data.event;

public class HomeIndexEvent {

    public HomeIndexEvent() {
    }
}
