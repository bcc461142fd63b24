/*
 * Event object carrying one isCheck flag given at construction.
 */
package com.lanvolio.data.event;

public class DetailSortCategoryEvent {

    public boolean isCheck;

    public DetailSortCategoryEvent(boolean check) {
        this.isCheck = check;
    }
}
