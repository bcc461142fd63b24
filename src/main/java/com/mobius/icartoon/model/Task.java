/*
 * Database entity for one chapter download, stored in the TASK table by TaskDao and also passed
 * between Android components as a Parcelable. The eight persistent fields match TaskDao's eight
 * columns. source, checked and editable are @Transient, so none are stored, and a Task loaded from
 * the database has source 0. The parcel carries source as well, written last and read last after
 * the eight persistent fields. checked and editable are not parceled.
 */
package com.mobius.icartoon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvolio.data.config.DataConstants;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Transient;

/**
 * The download of one chapter (path, title) of the comic whose row id is key. progress of max
 * images are fetched. state: 0 finish, 1 pause, 2 parse, 3 doing, 4 wait, 5 error.
 */
@Entity
public class Task implements Parcelable {

    /**
     * Null until insert; TaskDao.updateKeyAfterInsert writes the row id back.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Declared boxed but NOT NULL in the table. TaskDao binds it by unboxing, so a null key makes
     * insert or update throw NullPointerException.
     */
    @NotNull
    private Long key;
    /**
     * Bound with no null check into a NOT NULL column, so it must be set before saving.
     */
    @NotNull
    private String path;
    private String title;
    private int progress;
    private int max;
    private String cid;
    private int state;

    /**
     * Kept only in memory and in the parcel, never in the database.
     */
    @Transient
    private int source;
    /**
     * UI flags that neither the database nor the parcel keeps.
     */
    @Transient
    public boolean checked;
    @Transient
    public boolean editable;

    public Task(Long id, @NotNull Long key, @NotNull String path, String title, int progress, int max,
                String cid, int state) {
        this.id = id;
        this.key = key;
        this.path = path;
        this.title = title;
        this.progress = progress;
        this.max = max;
        this.cid = cid;
        this.state = state;
    }

    protected Task(Parcel source) {
        // id and key go through readValue so null values survive the round trip. The order here
        // must match writeToParcel exactly.
        this((Long) source.readValue(Long.class.getClassLoader()), (Long) source.readValue(Long.class.getClassLoader()),
                source.readString(), source.readString(), source.readInt(), source.readInt(), source.readString(),
                source.readInt());
        // Read after the delegated constructor because this(...) must be the first statement; it
        // matches source being written last.
        this.source = source.readInt();
    }

    public boolean isFinish() {
        // True only when state equals DataConstants.DownloadState.STATE_FINISH.
        return state == DataConstants.DownloadState.STATE_FINISH;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null for the boxed id and key, where writeLong would unbox them and
        // throw.
        dest.writeValue(id);
        dest.writeValue(key);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeInt(progress);
        dest.writeInt(max);
        dest.writeString(cid);
        dest.writeInt(state);
        // Written after the eight persistent fields, so the parcel constructor reads it last.
        dest.writeInt(source);
    }

    /**
     * Parcelable requires this public static CREATOR field so Android can rebuild Task objects and
     * arrays from a parcel.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
