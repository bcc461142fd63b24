package com.mobius.icartoon.model;

/**
 * One page image of a chapter: its number in the chapter, its url, and whether it is loaded lazily.
 */
public class ImageUrl {

    private int num;
    private String url;
    private boolean lazy;
    private String chapter;

    public ImageUrl(int num, String url, boolean lazy) {
        this.num = num;
        this.url = url;
        this.lazy = lazy;
    }

    public int getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLazy() {
        return lazy;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
