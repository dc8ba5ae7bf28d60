/*
 * Maps a comic reading record to COMIC_RECORD_BEAN, with a long novelId as the INTEGER primary key
 * and a chapterId. Unlike the text-keyed DAOs, the key here is a primitive long. It is therefore
 * always bound, read without a null check and reported present for every entity. An INTEGER
 * PRIMARY KEY column is SQLite's row id, so the id returned after an insert is written back into
 * the entity.
 */
package com.welsafen.android.Rainbow_novel.reader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.welsafen.android.Rainbow_novel.reader.bean.ComicRecordBean;

/** 
 * DAO for table "COMIC_RECORD_BEAN".
*/
public class ComicRecordBeanDao extends AbstractDao<ComicRecordBean, Long> {

    public static final String TABLENAME = "COMIC_RECORD_BEAN";

    /**
     * Properties of entity ComicRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class rather than Long, so a record whose key was never set has novelId 0, not
         * null.
         */
        public final static Property NovelId = new Property(0, long.class, "novelId", true, "NOVEL_ID");
        public final static Property ChapterId = new Property(1, int.class, "chapterId", false, "CHAPTER_ID");
    }


    public ComicRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ComicRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_RECORD_BEAN\" (" + //
                "\"NOVEL_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"CHAPTER_ID\" INTEGER NOT NULL );"); // 1: chapterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComicRecordBean entity) {
        stmt.clearBindings();
        // Always bound because a primitive cannot be null; a novelId of 0 is stored as key 0.
        stmt.bindLong(1, entity.getNovelId());
        stmt.bindLong(2, entity.getChapterId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComicRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNovelId());
        stmt.bindLong(2, entity.getChapterId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The NOT NULL key column never holds NULL, so the value is read directly and boxed to
        // Long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ComicRecordBean readEntity(Cursor cursor, int offset) {
        ComicRecordBean entity = new ComicRecordBean( //
            cursor.getLong(offset + 0), // novelId
            cursor.getInt(offset + 1) // chapterId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComicRecordBean entity, int offset) {
        entity.setNovelId(cursor.getLong(offset + 0));
        entity.setChapterId(cursor.getInt(offset + 1));
     }
    
    /**
     * The row id is the NOVEL_ID value itself. For example, inserting novelId 42 returns rowId 42,
     * so setting it back leaves the entity unchanged and hands the base class the key it caches
     * under.
     */
    @Override
    protected final Long updateKeyAfterInsert(ComicRecordBean entity, long rowId) {
        entity.setNovelId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicRecordBean entity) {
        if(entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    /** The key is a primitive, so every entity has one. */
    @Override
    public boolean hasKey(ComicRecordBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
