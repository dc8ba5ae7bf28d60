/*
 * Builds one greenDAO session over a database. It copies the per-DAO configurations it is given,
 * gives each copy its own identity scope of the requested type, creates the six entity DAOs on
 * those copies and registers each one under its entity class. The getters hand out those DAO
 * instances, and clear() empties every identity scope at once. Because the configs are cloned, the
 * identity scopes created here belong to this session alone, and the entries in the map are left
 * unchanged.
 */
package com.welsafen.android.Rainbow_novel.reader.gen;

import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.bean.BookRecordBean;
import com.welsafen.android.Rainbow_novel.reader.bean.CollBookBean;
import com.welsafen.android.Rainbow_novel.reader.bean.ComicRecordBean;
import com.welsafen.android.Rainbow_novel.reader.bean.DownloadTaskBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, kept as fields because each holds the identity scope that clear()
     * later empties.
     */
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookNewRecordBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig comicRecordBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;

    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookNewRecordBeanDao bookNewRecordBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final ComicRecordBeanDao comicRecordBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each lookup must find its DAO class in the map; a missing entry yields null and the
        // clone call throws NullPointerException. Cloning before initIdentityScope keeps the scope
        // off the shared config.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookNewRecordBeanDaoConfig = daoConfigMap.get(BookNewRecordBeanDao.class).clone();
        bookNewRecordBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        comicRecordBeanDaoConfig = daoConfigMap.get(ComicRecordBeanDao.class).clone();
        comicRecordBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, and each receives this session
        // so it can reach back to it.
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookNewRecordBeanDao = new BookNewRecordBeanDao(bookNewRecordBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        comicRecordBeanDao = new ComicRecordBeanDao(comicRecordBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);

        // Mapping each entity class to its DAO lets the generic entity methods inherited from
        // AbstractDaoSession, such as insert or load by class, find the right DAO.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookNewRecordBean.class, bookNewRecordBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(ComicRecordBean.class, comicRecordBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
    }
    
    /**
     * Drops cached entities from all six identity scopes without touching database rows, so later
     * loads read from the database again.
     */
    public void clear() {
        bookChapterBeanDaoConfig.clearIdentityScope();
        bookNewRecordBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        comicRecordBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call for the life of this session.
     */
    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookNewRecordBeanDao getBookNewRecordBeanDao() {
        return bookNewRecordBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public ComicRecordBeanDao getComicRecordBeanDao() {
        return comicRecordBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

}
