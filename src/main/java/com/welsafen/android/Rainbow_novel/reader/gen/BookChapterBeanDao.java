/*
 * Maps BookChapterBean objects to rows of the BOOK_CHAPTER_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the chapter's own string id rather than a generated row id. One column
 * order, id through discount, ties together the Properties ordinals, the createTable column list,
 * the 1-based bind positions in bindValues and the cursor offsets in readEntity, so a column added
 * or moved must change in all four places. Two lazily built queries, one filtering on BOOK_ID and
 * one on TASK_NAME, load the chapter lists that CollBookBean and DownloadTaskBean fetch on first
 * access.
 */
package com.welsafen.android.Rainbow_novel.reader.gen;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;

/** 
 * DAO for table "BOOK_CHAPTER_BEAN".
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, String> {

    /**
     * Must stay equal to the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index: readEntity reads it at offset plus this index
         * and bindValues binds it at this index plus one, so Id is offset 0 and bind position 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property TaskName = new Property(2, String.class, "taskName", false, "TASK_NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Translator = new Property(4, String.class, "translator", false, "TRANSLATOR");
        public final static Property Number = new Property(5, int.class, "number", false, "NUMBER");
        public final static Property IsPayment = new Property(6, int.class, "isPayment", false, "IS_PAYMENT");
        public final static Property PaymentAmount = new Property(7, int.class, "paymentAmount", false, "PAYMENT_AMOUNT");
        /**
         * Stored as INTEGER 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property UnlockStatus = new Property(8, boolean.class, "unlockStatus", false, "UNLOCK_STATUS");
        public final static Property IsDiscount = new Property(9, int.class, "isDiscount", false, "IS_DISCOUNT");
        public final static Property OriginalPaymentAmount = new Property(10, int.class, "originalPaymentAmount", false, "ORIGINAL_PAYMENT_AMOUNT");
        public final static Property Discount = new Property(11, int.class, "discount", false, "DISCOUNT");
    }

    /**
     * Each query is built once per DAO, on first use, with a placeholder where value that every
     * call overwrites.
     */
    private Query<BookChapterBean> collBookBean_BookChaptersQuery;
    private Query<BookChapterBean> downloadTaskBean_BookChaptersQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already there, so it can
        // run on every open without touching stored rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text columns may hold NULL but ID may not, so a chapter whose id is null fails to
        // insert; every numeric column is NOT NULL because its Java field is a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"TASK_NAME\" TEXT," + // 2: taskName
                "\"TITLE\" TEXT," + // 3: title
                "\"TRANSLATOR\" TEXT," + // 4: translator
                "\"NUMBER\" INTEGER NOT NULL ," + // 5: number
                "\"IS_PAYMENT\" INTEGER NOT NULL ," + // 6: isPayment
                "\"PAYMENT_AMOUNT\" INTEGER NOT NULL ," + // 7: paymentAmount
                "\"UNLOCK_STATUS\" INTEGER NOT NULL ," + // 8: unlockStatus
                "\"IS_DISCOUNT\" INTEGER NOT NULL ," + // 9: isDiscount
                "\"ORIGINAL_PAYMENT_AMOUNT\" INTEGER NOT NULL ," + // 10: originalPaymentAmount
                "\"DISCOUNT\" INTEGER NOT NULL );"); // 11: discount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // The statement is reused from row to row, so clearing first is what makes a skipped null
        // string land as NULL instead of the previous row's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(3, taskName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String translator = entity.getTranslator();
        if (translator != null) {
            stmt.bindString(5, translator);
        }
        // Numbers are bound from position 6 on because positions 1 to 5 are the five text columns
        // above.
        stmt.bindLong(6, entity.getNumber());
        stmt.bindLong(7, entity.getIsPayment());
        stmt.bindLong(8, entity.getPaymentAmount());
        // A boolean becomes 1 or 0, matching the getShort check in readEntity.
        stmt.bindLong(9, entity.isUnlockStatus() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDiscount());
        stmt.bindLong(11, entity.getOriginalPaymentAmount());
        stmt.bindLong(12, entity.getDiscount());
    }

    /**
     * Same binding for the platform statement type; both overloads must bind the same columns at
     * the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(3, taskName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String translator = entity.getTranslator();
        if (translator != null) {
            stmt.bindString(5, translator);
        }
        stmt.bindLong(6, entity.getNumber());
        stmt.bindLong(7, entity.getIsPayment());
        stmt.bindLong(8, entity.getPaymentAmount());
        stmt.bindLong(9, entity.isUnlockStatus() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDiscount());
        stmt.bindLong(11, entity.getOriginalPaymentAmount());
        stmt.bindLong(12, entity.getDiscount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the row start partway into a wider cursor, so the key is the first
        // column after that offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, so offset plus 3 is title and offset plus
        // 8 is unlockStatus; a mismatch here silently swaps fields of the same type.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // translator
            cursor.getInt(offset + 5), // number
            cursor.getInt(offset + 6), // isPayment
            cursor.getInt(offset + 7), // paymentAmount
            cursor.getShort(offset + 8) != 0, // unlockStatus
            cursor.getInt(offset + 9), // isDiscount
            cursor.getInt(offset + 10), // originalPaymentAmount
            cursor.getInt(offset + 11) // discount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Overwrites every field of an existing object with the row's values, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTranslator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.getInt(offset + 5));
        entity.setIsPayment(cursor.getInt(offset + 6));
        entity.setPaymentAmount(cursor.getInt(offset + 7));
        // Any nonzero value, not only 1, reads as unlocked.
        entity.setUnlockStatus(cursor.getShort(offset + 8) != 0);
        entity.setIsDiscount(cursor.getInt(offset + 9));
        entity.setOriginalPaymentAmount(cursor.getInt(offset + 10));
        entity.setDiscount(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // The row id SQLite assigns is ignored: the key is the id the caller set before inserting.
        return entity.getId();
    }
    
    @Override
    public String getKey(BookChapterBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        // Only a non-null id counts as a key, and only such an entity can be stored, since the ID
        // column rejects NULL.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored chapters may be updated in place by key.
        return true;
    }
    
    /** Internal query to resolve the "bookChapters" to-many relationship of CollBookBean. */
    public List<BookChapterBean> _queryCollBookBean_BookChapters(String bookId) {
        // The lock on the DAO keeps two threads from building and assigning the query at the same
        // time; the null in eq is only a placeholder.
        synchronized (this) {
            if (collBookBean_BookChaptersQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                collBookBean_BookChaptersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so setting the parameter here cannot
        // change a list another thread is reading.
        Query<BookChapterBean> query = collBookBean_BookChaptersQuery.forCurrentThread();
        // Parameter 0 is the single BOOK_ID condition; a null bookId matches no row, because SQL
        // equality with NULL is never true, so the list comes back empty.
        query.setParameter(0, bookId);
        // No sort order is set, so callers get rows in whatever order SQLite returns and cannot
        // rely on chapter number order.
        return query.list();
    }

    /** Internal query to resolve the "bookChapters" to-many relationship of DownloadTaskBean. */
    public List<BookChapterBean> _queryDownloadTaskBean_BookChapters(String taskName) {
        // Same lazy, locked build as the BOOK_ID query, but filtering on TASK_NAME.
        synchronized (this) {
            if (downloadTaskBean_BookChaptersQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TaskName.eq(null));
                downloadTaskBean_BookChaptersQuery = queryBuilder.build();
            }
        }
        Query<BookChapterBean> query = downloadTaskBean_BookChaptersQuery.forCurrentThread();
        // A null taskName matches no row and gives an empty list, not the chapters that have no
        // task.
        query.setParameter(0, taskName);
        return query.list();
    }

}
