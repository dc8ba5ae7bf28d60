package com.welsafen.android.Rainbow_novel.reader.bean;

import com.welsafen.android.Rainbow_novel.reader.gen.BookChapterBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 下载任务
 * A queued download of one book: the chapters to fetch are the chapters whose taskName is this
 * task's name.
 */
@Entity
public class DownloadTaskBean {

    /**
     * 任务名
     */
    @Id
    private String taskName;

    /**
     * 书籍id
     */
    private String bookId;

    @ToMany(referencedJoinProperty = "taskName")
    private List<BookChapterBean> bookChapters;

    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    @Generated
    public DownloadTaskBean(String taskName, String bookId) {
        this.taskName = taskName;
        this.bookId = bookId;
    }

    @Generated
    public DownloadTaskBean() {
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * The chapters set on this task, or, for a task loaded from the database, its stored chapters
     * (read on first access). A new task with no chapters set returns null.
     */
    public List<BookChapterBean> getBookChapters() {
        if (bookChapters == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            List<BookChapterBean> bookChaptersNew = targetDao._queryDownloadTaskBean_BookChapters(taskName);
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
