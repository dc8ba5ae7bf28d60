/*
 * Maps BookNewRecordBean reading positions to rows of the BOOK_NEW_RECORD_BEAN SQLite table
 * through greenDAO's AbstractDao, one row per book, keyed by the book id string. The column order
 * bookId, chapterId, chapterNumber, chapterPos, pageReadingProgress is shared by the Properties
 * ordinals, createTable, the 1-based bind positions and the cursor offsets in readEntity, so all
 * four must change together.
 */
package com.welsafen.android.Rainbow_novel.reader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;

/** 
 * DAO for table "BOOK_NEW_RECORD_BEAN".
*/
public class BookNewRecordBeanDao extends AbstractDao<BookNewRecordBean, String> {

    /**
     * Must match the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_NEW_RECORD_BEAN";

    /**
     * Properties of entity BookNewRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only BookId is marked as the primary key, so a second record for the same book replaces
         * or collides with the first rather than adding a row.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property ChapterId = new Property(1, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterNumber = new Property(2, int.class, "chapterNumber", false, "CHAPTER_NUMBER");
        public final static Property ChapterPos = new Property(3, int.class, "chapterPos", false, "CHAPTER_POS");
        /**
         * The float field maps to a REAL column, which SQLite stores as a double.
         */
        public final static Property PageReadingProgress = new Property(4, float.class, "pageReadingProgress", false, "PAGE_READING_PROGRESS");
    }


    public BookNewRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookNewRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table and its rows are left as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only BOOK_ID may be NULL-checked by the caller; every other column is NOT NULL because
        // its field is a primitive that always holds a value.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_NEW_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 1: chapterId
                "\"CHAPTER_NUMBER\" INTEGER NOT NULL ," + // 2: chapterNumber
                "\"CHAPTER_POS\" INTEGER NOT NULL ," + // 3: chapterPos
                "\"PAGE_READING_PROGRESS\" REAL NOT NULL );"); // 4: pageReadingProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_NEW_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookNewRecordBean entity) {
        // Clearing first keeps a null bookId from reusing the previous record's id on a reused
        // statement; the NOT NULL key then rejects the insert.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getChapterNumber());
        stmt.bindLong(4, entity.getChapterPos());
        // The float is widened to double for binding; readEntity narrows it back with getFloat, so
        // a stored 0.5 reads back as 0.5.
        stmt.bindDouble(5, entity.getPageReadingProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookNewRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getChapterNumber());
        stmt.bindLong(4, entity.getChapterPos());
        stmt.bindDouble(5, entity.getPageReadingProgress());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text column at the given offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookNewRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so offset plus 4 is the progress value; chapterId,
        // chapterNumber and chapterPos are all int, so a swap here would not be caught by the
        // compiler.
        BookNewRecordBean entity = new BookNewRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // chapterId
            cursor.getInt(offset + 2), // chapterNumber
            cursor.getInt(offset + 3), // chapterPos
            cursor.getFloat(offset + 4) // pageReadingProgress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookNewRecordBean entity, int offset) {
        // Refreshes an existing object in place with every column of the row.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.getInt(offset + 1));
        entity.setChapterNumber(cursor.getInt(offset + 2));
        entity.setChapterPos(cursor.getInt(offset + 3));
        entity.setPageReadingProgress(cursor.getFloat(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookNewRecordBean entity, long rowId) {
        // The SQLite row id is discarded; the record's key stays the book id set before inserting.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(BookNewRecordBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookNewRecordBean entity) {
        // A record counts as keyed only when its bookId is set.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored records may be updated in place by book id.
        return true;
    }
    
}
