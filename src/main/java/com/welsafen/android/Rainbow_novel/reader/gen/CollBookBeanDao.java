/*
 * Maps a collected book to the COLL_BOOK_BEAN table, with a text _id key, an isUpdate flag stored
 * as 0 or 1, and a nullable lastRead text. The bind methods write an entity into greenDAO's insert
 * and update statements in column order. The read methods rebuild entities from a cursor in that
 * same order. attachEntity gives each attached entity the session this DAO was created with, which
 * is kept only when the two-argument constructor is used.
 */
package com.welsafen.android.Rainbow_novel.reader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.welsafen.android.Rainbow_novel.reader.bean.CollBookBean;

/** 
 * DAO for table "COLL_BOOK_BEAN".
*/
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        /**
         * Declared as a boolean property but stored in an INTEGER column; the bind and read
         * methods convert between the two.
         */
        public final static Property IsUpdate = new Property(1, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property LastRead = new Property(2, String.class, "lastRead", false, "LAST_READ");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * every entity.
     */
    private DaoSession daoSession;


    public CollBookBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAST_READ is the only column without NOT NULL, so a null lastRead is stored as NULL
        // while the other two must be present.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 1: isUpdate
                "\"LAST_READ\" TEXT);"); // 2: lastRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        // true is written as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(2, entity.getIsUpdate() ? 1L: 0L);
 
        // Left unbound when null; after clearBindings the parameter stays NULL, which the nullable
        // LAST_READ column accepts.
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(3, lastRead);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        stmt.bindLong(2, entity.getIsUpdate() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(3, lastRead);
        }
    }

    /**
     * Runs when the base class attaches an entity after a load or insert; the base step comes
     * first, then the entity receives this DAO's session through __setDaoSession.
     */
    @Override
    protected final void attachEntity(CollBookBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort and compared to zero, so a stored 1 becomes true and 0
        // becomes false, the reverse of the 1L/0L bind.
        CollBookBean entity = new CollBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // isUpdate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lastRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        // Refreshes an existing entity in place, column by column, in the same order as the
        // constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsUpdate(cursor.getShort(offset + 1) != 0);
        entity.setLastRead(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        // The text _id is the key, so the row id SQLite returns is not used.
        return entity.get_id();
    }
    
    @Override
    public String getKey(CollBookBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollBookBean entity) {
        // A null _id means the entity cannot be addressed by key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
