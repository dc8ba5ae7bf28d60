/*
 * Gives single-instance access to the comic record table through the session's ComicRecordBeanDao.
 * Saves insert or replace a bean, while lookups and single deletes filter on the integer NovelId
 * column, and one call empties the table. getsInstance() must run first because it fills the
 * static DAO field the other methods read.
 */
package com.welsafen.android.Rainbow_novel.reader.helper;

import com.welsafen.android.Rainbow_novel.reader.bean.ComicRecordBean;
import com.welsafen.android.Rainbow_novel.reader.gen.ComicRecordBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class ComicRecordHelper {

    private static volatile ComicRecordHelper sInstance;
    private static DaoSession daoSession;
    private static ComicRecordBeanDao comicRecordBeanDao;

    /**
     * sInstance is checked twice, outside and inside the class lock, so that only the first caller
     * creates the instance and fetches the DAO.
     */
    public static ComicRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (ComicRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new ComicRecordHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    comicRecordBeanDao = daoSession.getComicRecordBeanDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存记录
     */
    public void saveRecordComic(ComicRecordBean bean) {
        // An existing row with the same primary key is overwritten instead of raising a conflict.
        comicRecordBeanDao.insertOrReplace(bean);
    }


    /**
     * 删除记录
     */
    public void removeComic(int novelId) {
        QueryBuilder<ComicRecordBean> builder = comicRecordBeanDao.queryBuilder()
                .where(ComicRecordBeanDao.Properties.NovelId.eq(novelId));
        DeleteQuery<ComicRecordBean> bookChapterBeanDeleteQuery = builder.buildDelete();
        // Deletes matching rows in the database only; entities already cached in the identity
        // scope are not detached. If no row matches, nothing is deleted.
        bookChapterBeanDeleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除全部记录
     */
    public void removeAllComic() {
        // The builder has no where clause, so the delete covers every row in the table.
        QueryBuilder<ComicRecordBean> builder = comicRecordBeanDao.queryBuilder();
        DeleteQuery<ComicRecordBean> bookChapterBeanDeleteQuery = builder.buildDelete();
        bookChapterBeanDeleteQuery.executeDeleteWithoutDetachingEntities();
    }


    /**
     * 获取单个记录
     */
    public ComicRecordBean findComicRecordById(int novelId) {
        // Returns null when no row has this NovelId, and throws if more than one row does.
        return (ComicRecordBean) comicRecordBeanDao.queryBuilder()
                .where(ComicRecordBeanDao.Properties.NovelId.eq(novelId))
                .unique();
    }
}
