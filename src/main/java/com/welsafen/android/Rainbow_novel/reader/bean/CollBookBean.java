package com.welsafen.android.Rainbow_novel.reader.bean;

import com.welsafen.android.Rainbow_novel.reader.gen.BookChapterBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 收藏的书籍
 * A book the page reader opens, with its catalogue (the chapters whose bookId is this _id).
 */
@Entity
public class CollBookBean {

    /**
     * 书籍id
     */
    @Id
    private String _id;

    /**
     * 是否有更新
     */
    private boolean isUpdate;

    /**
     * 最后阅读时间
     */
    private String lastRead;

    @ToMany(referencedJoinProperty = "bookId")
    private List<BookChapterBean> bookChapters;

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    @Generated
    public CollBookBean(String _id, boolean isUpdate, String lastRead) {
        this._id = _id;
        this.isUpdate = isUpdate;
        this.lastRead = lastRead;
    }

    @Generated
    public CollBookBean() {
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getLastRead() {
        return this.lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    /**
     * The chapters set on this book, or, for a book loaded from the database, its stored chapters
     * (read on first access). A new book with no chapters set returns null.
     */
    public List<BookChapterBean> getBookChapters() {
        if (bookChapters == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            List<BookChapterBean> bookChaptersNew = targetDao._queryCollBookBean_BookChapters(_id);
            synchronized (this) {
                if (bookChapters == null) {
                    bookChapters = bookChaptersNew;
                }
            }
        }
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
