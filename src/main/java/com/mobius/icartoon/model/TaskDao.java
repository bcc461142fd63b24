/*
 * Maps Task objects to rows of the TASK table for greenDAO's AbstractDao, which runs the insert,
 * load, update and delete calls through the overrides here. The Properties ordinals 0 to 7, the
 * bind indexes 1 to 8 and the cursor offsets offset+0 to offset+7 must agree. Only id, title and
 * cid are nullable: they are bound only when set and come back as null from NULL columns. key,
 * path and the int fields are always bound.
 */
package com.mobius.icartoon.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK".
 */
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key and maps to "_id"; the transient source, checked and editable
         * fields have no Property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, Long.class, "key", false, "KEY");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Progress = new Property(4, int.class, "progress", false, "PROGRESS");
        public final static Property Max = new Property(5, int.class, "max", false, "MAX");
        public final static Property Cid = new Property(6, String.class, "cid", false, "CID");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing TASK table is left alone; with false, the statement
        // fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns are KEY, PATH and the three int fields; TITLE, CID and the
        // auto-assigned _id may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" INTEGER NOT NULL ," + // 1: key
                "\"PATH\" TEXT NOT NULL ," + // 2: path
                "\"TITLE\" TEXT," + // 3: title
                "\"PROGRESS\" INTEGER NOT NULL ," + // 4: progress
                "\"MAX\" INTEGER NOT NULL ," + // 5: max
                "\"CID\" TEXT," + // 6: cid
                "\"STATE\" INTEGER NOT NULL );"); // 7: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Clearing stops a reused statement from carrying a previous task's id, title or cid into
        // this entity's null fields.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null so AUTOINCREMENT picks the id on insert.
            stmt.bindLong(1, id);
        }
        // getKey() is unboxed here, so a Task with a null key throws NullPointerException before
        // the statement runs.
        stmt.bindLong(2, entity.getKey());
        // Bound with no null check, which depends on path being set.
        stmt.bindString(3, entity.getPath());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // progress and max are stored as plain integers, with no check that progress stays within
        // max.
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getMax());

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(7, cid);
        }
        stmt.bindLong(8, entity.getState());
    }

    /**
     * Same binding as the DatabaseStatement overload for the platform SQLiteStatement; keep the
     * two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getKey());
        stmt.bindString(3, entity.getPath());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getMax());

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(7, cid);
        }
        stmt.bindLong(8, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset+0, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // The offset is where the TASK columns begin in the cursor row. key and path are read with
        // no null check because their columns are NOT NULL. The resulting Task has source 0 since
        // that field is not stored.
        Task entity = new Task( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // key
                cursor.getString(offset + 2), // path
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.getInt(offset + 4), // progress
                cursor.getInt(offset + 5), // max
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cid
                cursor.getInt(offset + 7) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Refreshes an existing Task in place with the same offsets; source, checked and editable
        // keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.getLong(offset + 1));
        entity.setPath(cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProgress(cursor.getInt(offset + 4));
        entity.setMax(cursor.getInt(offset + 5));
        entity.setCid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // Writes the SQLite row id back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Task entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // Dereferences the entity directly; true once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update TASK rows.
        return true;
    }

}
