/*
 * Maps Comic objects to rows of the COMIC table for greenDAO's AbstractDao, which runs the insert,
 * load, update and delete calls through the overrides here. Column positions are fixed in three
 * places that must agree. The Properties ordinals run 0 to 12. The bind indexes in both bindValues
 * methods run 1 to 13, one higher because SQL parameters count from 1. The cursor offsets in both
 * readEntity methods run offset+0 to offset+12. Nullable fields are bound only when set and come
 * back as null from NULL columns, while primitive fields and cid are always bound.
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
 * DAO for table "COMIC".
 */
public class ComicDao extends AbstractDao<Comic, Long> {

    /**
     * Unquoted name of the table; createTable and dropTable write it in quotes.
     */
    public static final String TABLENAME = "COMIC";

    /**
     * Properties of entity Comic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is the primary key, and it maps to the "_id" column rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Source = new Property(1, int.class, "source", false, "SOURCE");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property Highlight = new Property(5, boolean.class, "highlight", false, "HIGHLIGHT");
        public final static Property ChapterCount = new Property(6, Integer.class, "chapterCount", false, "CHAPTER_COUNT");
        public final static Property Chapter = new Property(7, String.class, "chapter", false, "CHAPTER");
        public final static Property Last = new Property(8, String.class, "last", false, "LAST");
        public final static Property Page = new Property(9, int.class, "page", false, "PAGE");
        public final static Property History = new Property(10, Long.class, "history", false, "HISTORY");
        public final static Property Download = new Property(11, Long.class, "download", false, "DOWNLOAD");
        public final static Property Update = new Property(12, long.class, "update", false, "UPDATE");
    }

    public ComicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op on an existing table. With false, as
        // DaoMaster.OpenHelper.onCreate passes, it fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is quoted, which lets the column named UPDATE, an SQL keyword, be used as a
        // column name. The NOT NULL columns are exactly the primitive fields plus CID.
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOURCE\" INTEGER NOT NULL ," + // 1: source
                "\"CID\" TEXT NOT NULL ," + // 2: cid
                "\"TITLE\" TEXT," + // 3: title
                "\"COVER\" TEXT," + // 4: cover
                "\"HIGHLIGHT\" INTEGER NOT NULL ," + // 5: highlight
                "\"CHAPTER_COUNT\" INTEGER," + // 6: chapterCount
                "\"CHAPTER\" TEXT," + // 7: chapter
                "\"LAST\" TEXT," + // 8: last
                "\"PAGE\" INTEGER NOT NULL ," + // 9: page
                "\"HISTORY\" INTEGER," + // 10: history
                "\"DOWNLOAD\" INTEGER," + // 11: download
                "\"UPDATE\" INTEGER NOT NULL );"); // 12: update
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Comic entity) {
        // Clears earlier bindings first, so a statement reused for several entities cannot carry
        // an old value into a parameter left unbound for a null field. Unbound parameters are NULL
        // in SQLite.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so on insert the AUTOINCREMENT key assigns a new id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSource());
        // Bound with no null check, which depends on cid being set.
        stmt.bindString(3, entity.getCid());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        // The boolean is stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getHighlight() ? 1L : 0L);

        Integer chapterCount = entity.getChapterCount();
        if (chapterCount != null) {
            stmt.bindLong(7, chapterCount);
        }

        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(8, chapter);
        }

        String last = entity.getLast();
        if (last != null) {
            stmt.bindString(9, last);
        }
        stmt.bindLong(10, entity.getPage());

        Long history = entity.getHistory();
        if (history != null) {
            stmt.bindLong(11, history);
        }

        Long download = entity.getDownload();
        if (download != null) {
            stmt.bindLong(12, download);
        }
        stmt.bindLong(13, entity.getUpdate());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Comic entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSource());
        stmt.bindString(3, entity.getCid());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        stmt.bindLong(6, entity.getHighlight() ? 1L : 0L);

        Integer chapterCount = entity.getChapterCount();
        if (chapterCount != null) {
            stmt.bindLong(7, chapterCount);
        }

        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(8, chapter);
        }

        String last = entity.getLast();
        if (last != null) {
            stmt.bindString(9, last);
        }
        stmt.bindLong(10, entity.getPage());

        Long history = entity.getHistory();
        if (history != null) {
            stmt.bindLong(11, history);
        }

        Long download = entity.getDownload();
        if (download != null) {
            stmt.bindLong(12, download);
        }
        stmt.bindLong(13, entity.getUpdate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, offset+0, and comes back as null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Comic readEntity(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor row, 0 for a plain query on
        // COMIC. HIGHLIGHT is read with getShort, and any nonzero value becomes true; for example,
        // a stored 1 gives highlight true.
        Comic entity = new Comic( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // source
                cursor.getString(offset + 2), // cid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
                cursor.getShort(offset + 5) != 0, // highlight
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // chapterCount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapter
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last
                cursor.getInt(offset + 9), // page
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // history
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // download
                cursor.getLong(offset + 12) // update
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Comic entity, int offset) {
        // Overwrites every field of an existing Comic from the row, including id, using the same
        // offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.getInt(offset + 1));
        entity.setCid(cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHighlight(cursor.getShort(offset + 5) != 0);
        entity.setChapterCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setChapter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPage(cursor.getInt(offset + 9));
        entity.setHistory(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDownload(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUpdate(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(Comic entity, long rowId) {
        // Writes the SQLite row id back into the entity so later update or delete calls can find
        // the row. For example, the first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Comic entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Comic entity) {
        // A non-null id tells AbstractDao the entity already has a row. Unlike getKey, this method
        // dereferences the entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao issue UPDATE statements for Comic rows.
        return true;
    }

}
