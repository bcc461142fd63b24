/*
 * Database entity for one saved search keyword, stored by SearchHistoryDao in the SEARCH_HISTORY
 * table. Its id is null until insert, when the new row id is written back.
 */
package com.mobius.icartoon.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword the user entered.
 */
@Entity
public class SearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private String content;

    public SearchHistory(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
