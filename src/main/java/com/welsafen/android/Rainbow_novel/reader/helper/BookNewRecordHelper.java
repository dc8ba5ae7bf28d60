/*
 * Gives single-instance access to the new-book record table through the session's
 * BookNewRecordBeanDao. Saves insert or replace a bean, while lookups and single deletes filter on
 * the BookId column, and one call empties the table. getsInstance() must run first because it
 * fills the static DAO field the other methods read.
 */
package com.welsafen.android.Rainbow_novel.reader.helper;

import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.gen.BookNewRecordBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class BookNewRecordHelper {

    private static volatile BookNewRecordHelper sInstance;
    private static DaoSession daoSession;
    private static BookNewRecordBeanDao bookNewRecordBeanDao;

    /**
     * sInstance is checked twice, outside and inside the class lock, so that only the first caller
     * creates the instance and fetches the DAO.
     */
    public static BookNewRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookNewRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookNewRecordHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookNewRecordBeanDao = daoSession.getBookNewRecordBeanDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存记录
     */
    public void saveRecordBook(BookNewRecordBean bean) {
        // An existing row with the same primary key is overwritten instead of raising a conflict.
        bookNewRecordBeanDao.insertOrReplace(bean);
    }


    /**
     * 删除记录
     */
    public void removeBook(String bookId) {
        QueryBuilder<BookNewRecordBean> builder = bookNewRecordBeanDao.queryBuilder()
                .where(BookNewRecordBeanDao.Properties.BookId.eq(bookId));
        DeleteQuery<BookNewRecordBean> bookChapterBeanDeleteQuery = builder.buildDelete();
        // Deletes matching rows in the database only; entities already cached in the identity
        // scope are not detached. If no row matches, nothing is deleted.
        bookChapterBeanDeleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除全部记录
     */
    public void removeAllBook() {
        // The builder has no where clause, so the delete covers every row in the table.
        QueryBuilder<BookNewRecordBean> builder = bookNewRecordBeanDao.queryBuilder();
        DeleteQuery<BookNewRecordBean> bookChapterBeanDeleteQuery = builder.buildDelete();
        bookChapterBeanDeleteQuery.executeDeleteWithoutDetachingEntities();
    }


    /**
     * 获取单个记录
     */
    public BookNewRecordBean findBookRecordById(String unique_id) {
        // Returns null when no row has this BookId, and throws if more than one row does.
        return bookNewRecordBeanDao.queryBuilder()
                .where(BookNewRecordBeanDao.Properties.BookId.eq(unique_id))
                .unique();
    }
}
