/*
 * Database entity for a comic kept on the device, mapped by greenDAO's @Entity to the COMIC table
 * that ComicDao reads and writes. The boxed fields (id, chapterCount, history, download) may be
 * null, and ComicDao stores null as SQL NULL. Primitive fields always carry a value and sit in NOT
 * NULL columns. The five-argument constructor starts a comic with no id, no highlight, no chapter
 * count, no chapter or last, page 0, and no history or download time. The database assigns the id
 * when the comic is inserted.
 */
package com.mobius.icartoon.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * A comic kept on this device: last chapter and page read, reading time (history), download time
 * and update time. A row is kept while its history or download time is set.
 */
@Entity
public class Comic {

    /**
     * Null until the first insert. ComicDao.updateKeyAfterInsert then writes the new row id back
     * here.
     */
    @Id(autoincrement = true)
    private Long id;
    private int source;
    /**
     * The CID column is NOT NULL, and ComicDao binds this field with no null check, so it must be
     * set before an insert or update.
     */
    @NotNull
    private String cid;
    private String title;
    private String cover;
    private boolean highlight;
    private Integer chapterCount;
    private String chapter;
    private String last;
    /**
     * A primitive, so it defaults to 0 and is always stored, even when nothing has been read yet.
     */
    private int page;
    private Long history;
    private Long download;
    /**
     * A primitive long in a NOT NULL column, so every comic needs an update value; the short
     * constructor takes it as an argument.
     */
    private long update;

    /**
     * The argument order matches the column order, 0 to 12, that ComicDao.readEntity passes when
     * it builds a Comic from a cursor row.
     */
    public Comic(Long id, int source, @NotNull String cid, String title, String cover, boolean highlight,
                 Integer chapterCount, String chapter, String last, int page, Long history, Long download,
                 long update) {
        this.id = id;
        this.source = source;
        this.cid = cid;
        this.title = title;
        this.cover = cover;
        this.highlight = highlight;
        this.chapterCount = chapterCount;
        this.chapter = chapter;
        this.last = last;
        this.page = page;
        this.history = history;
        this.download = download;
        this.update = update;
    }

    public Comic(int source, String cid, String title, String cover, long update) {
        this(null, source, cid, title, cover, false, null, null, null, 0, null, null, update);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Named get rather than is; ComicDao calls it under this name when it binds the HIGHLIGHT
     * column.
     */
    public boolean getHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Long getHistory() {
        return history;
    }

    public void setHistory(Long history) {
        this.history = history;
    }

    public Long getDownload() {
        return download;
    }

    public void setDownload(Long download) {
        this.download = download;
    }

    public long getUpdate() {
        return update;
    }

    public void setUpdate(long update) {
        this.update = update;
    }
}
