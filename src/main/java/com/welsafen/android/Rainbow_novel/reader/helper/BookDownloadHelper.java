/*
 * Stores the download queue: each task row plus the chapter rows tagged with that task's name,
 * kept in step inside greenDAO transactions. The first getsInstance call opens the shared session
 * through DaoDbHelper and caches the task and chapter DAOs in static fields that every method
 * uses. Saving a task first clears its old chapters. Removal by book id deletes each matching
 * task's chapters before the tasks. Clearing the queue deletes every chapter that carries any task
 * name.
 */
package com.welsafen.android.Rainbow_novel.reader.helper;

import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.DownloadTaskBean;
import com.welsafen.android.Rainbow_novel.reader.gen.BookChapterBeanDao;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;
import com.welsafen.android.Rainbow_novel.reader.gen.DownloadTaskBeanDao;

import java.util.List;

/**
 * 下载任务队列
 * Keeps the queued download tasks and the chapters of each task (tagged with the task's name).
 */
public class BookDownloadHelper {

    private static volatile BookDownloadHelper sInstance;
    private static DaoSession daoSession;
    private static DownloadTaskBeanDao downloadTaskBeanDao;
    private static BookChapterBeanDao bookChapterBeanDao;

    public static BookDownloadHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookDownloadHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookDownloadHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    downloadTaskBeanDao = daoSession.getDownloadTaskBeanDao();
                    bookChapterBeanDao = daoSession.getBookChapterBeanDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存下载任务
     * A task with the same name replaces the stored one, chapters included.
     */
    public void saveBookDownload(DownloadTaskBean bean) {
        // runInTx commits the chapter and task writes together, and an exception inside the block
        // rolls all of them back.
        daoSession.runInTx(() -> {
            List<BookChapterBean> chapters = bean.getBookChapters();
            // Deleting before inserting drops chapters that are no longer in the new list; a null
            // list still clears the old chapters and stores the task with none.
            deleteChapters(bean.getTaskName());
            if (chapters != null) {
                for (BookChapterBean chapter : chapters) {
                    // This tag is how deleteChapters and removeAllDownloadTask find these rows
                    // later.
                    chapter.setTaskName(bean.getTaskName());
                }
                // Replace lets a chapter already stored under the same key be overwritten instead
                // of failing the insert.
                bookChapterBeanDao.insertOrReplaceInTx(chapters);
            }
            downloadTaskBeanDao.insertOrReplace(bean);
        });
    }

    /**
     * 获取全部下载任务
     * In the order they were saved; the first one is the head of the queue.
     */
    public List<DownloadTaskBean> getBookDownloadList() {
        return downloadTaskBeanDao.loadAll();
    }

    /**
     * 删除一本书的下载任务
     */
    public void removeDownloadTask(String bookId) {
        daoSession.runInTx(() -> {
            // Several tasks can share a book id; when none match, both tables are left unchanged.
            List<DownloadTaskBean> tasks = downloadTaskBeanDao.queryBuilder()
                    .where(DownloadTaskBeanDao.Properties.BookId.eq(bookId))
                    .list();
            for (DownloadTaskBean task : tasks) {
                deleteChapters(task.getTaskName());
            }
            downloadTaskBeanDao.deleteInTx(tasks);
        });
    }

    /**
     * 删除全部下载任务
     */
    public void removeAllDownloadTask() {
        daoSession.runInTx(() -> {
            // Chapters with no task name are not part of the download queue and are kept.
            bookChapterBeanDao.deleteInTx(bookChapterBeanDao.queryBuilder()
                    .where(BookChapterBeanDao.Properties.TaskName.isNotNull())
                    .list());
            downloadTaskBeanDao.deleteAll();
        });
    }

    /**
     * Loads the chapters tagged with taskName and deletes them in one batch; when none match,
     * nothing is deleted.
     */
    private void deleteChapters(String taskName) {
        bookChapterBeanDao.deleteInTx(bookChapterBeanDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.TaskName.eq(taskName))
                .list());
    }
}
