/*
 * Holds one chapter's title, path, page count, download flags and task id, and carries them
 * between Android components as a Parcelable. Every constructor ends in the six-argument one,
 * which is the only place fields are assigned. The shorter constructors fill defaults: count 0,
 * not complete, not downloaded, and tid null in the two-argument form. The parcel constructor
 * reads fields in the same order writeToParcel writes them, so the two must change together.
 */
package com.mobius.icartoon.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chapter of a comic: title and path (the chapter id on the server), the page count, whether it
 * is downloaded and complete, and the id of its download task (tid).
 */
public class Chapter implements Parcelable {

    private String title;
    private String path;
    private int count;
    private boolean complete;
    private boolean download;
    /**
     * Boxed so it can be null, as the two- and three-argument constructors allow.
     */
    private Long tid;
    /**
     * Public and not written to the parcel, so a Chapter rebuilt from a parcel always has isNew
     * false.
     */
    public boolean isNew;

    public Chapter(String title, String path, int count, boolean complete, boolean download, Long tid) {
        this.title = title;
        this.path = path;
        this.count = count;
        this.complete = complete;
        this.download = download;
        this.tid = tid;
    }

    public Chapter(String title, String path, Long tid) {
        this(title, path, 0, false, false, tid);
    }

    public Chapter(String title, String path) {
        this(title, path, null);
    }

    protected Chapter(Parcel source) {
        // Booleans come back from single bytes, where any nonzero byte means true. tid uses
        // readValue so a null written by writeValue returns as null.
        this(source.readString(), source.readString(), source.readInt(), source.readByte() != 0,
                source.readByte() != 0, (Long) source.readValue(Long.class.getClassLoader()));
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public Long getTid() {
        return tid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeInt(count);
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeByte((byte) (download ? 1 : 0));
        // writeValue rather than writeLong, because writeLong would unbox tid and throw
        // NullPointerException when it is null.
        dest.writeValue(tid);
    }

    /**
     * Parcelable requires a public static field named exactly CREATOR, which Android uses to
     * rebuild Chapter objects and arrays.
     */
    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
