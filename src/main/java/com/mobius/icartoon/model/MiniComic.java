/*
 * Lightweight view of a Comic for a shelf row, copying id, cid, title and cover once at
 * construction, so later changes to the Comic are not seen here. downLoadState, checkable and
 * editable are public UI flags set outside the constructor.
 */
package com.mobius.icartoon.model;

/**
 * What a shelf row shows of a comic. Equal when the comic row ids are equal.
 */
public class MiniComic {

    private Long id;
    private String cid;
    private String title;
    private String cover;
    public int downLoadState;
    public boolean checkable;
    public boolean editable;

    public MiniComic(Comic comic) {
        this.id = comic.getId();
        this.cid = comic.getCid();
        this.title = comic.getTitle();
        this.cover = comic.getCover();
    }

    public Long getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by row id only, and treats two null ids as equal.
        return o instanceof MiniComic && (id == null ? ((MiniComic) o).id == null : id.equals(((MiniComic) o).id));
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal objects hash alike, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
