/*
 * Saves collected books together with their chapter lists through the single session that
 * DaoDbHelper opens.
 */
package com.welsafen.android.Rainbow_novel.reader.helper;

import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.CollBookBean;
import com.welsafen.android.Rainbow_novel.reader.gen.BookChapterBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.CollBookBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;

import java.util.List;

public class CollBookHelper {

    private static volatile CollBookHelper sInstance;
    private static DaoSession daoSession;
    private static CollBookBeanDao collBookBeanDao;
    private static BookChapterBeanDao bookChapterBeanDao;

    /**
     * The first call creates the instance and caches the session and the two DAOs in static fields
     * that saveBook uses.
     */
    public static CollBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollBookHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    collBookBeanDao = daoSession.getCollBookBeanDao();
                    bookChapterBeanDao = daoSession.getBookChapterBeanDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存一本书籍
     * Writes the book over any stored row with the same id, together with its chapters (each
     * tagged with the book's id), in one transaction.
     */
    public void saveBook(CollBookBean bean) {
        // One transaction means the book and all its chapters are written together, or, on an
        // exception, none of them are.
        daoSession.runInTx(() -> {
            List<BookChapterBean> chapters = bean.getBookChapters();
            if (chapters != null) {
                for (BookChapterBean chapter : chapters) {
                    // Tagging each chapter with the book's _id links it to this book; a null
                    // chapter list skips this step and stores the book alone.
                    chapter.setBookId(bean.get_id());
                }
                // Old chapters are not deleted first, so stored chapters missing from the new list
                // remain; those with a matching key are replaced.
                bookChapterBeanDao.insertOrReplaceInTx(chapters);
            }
            collBookBeanDao.insertOrReplace(bean);
        });
    }
}
