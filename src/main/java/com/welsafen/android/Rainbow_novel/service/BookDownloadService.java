/*
 * Downloads the chapters of queued books, saves each chapter, and reports progress as
 * DownProgressEvent objects on RxBus. Tasks come from two places: the stored download list, read
 * on each start command, and DownloadTaskBean objects posted on RxBus. Both go through
 * addToExecutor to a single-thread executor. Each task requests all of its chapters at once and
 * saves each chapter as it returns. When the stream ends, the task is removed from the stored list
 * and the new head is started, so queued books run one after another. mRunning and
 * mDownloadTaskList are shared between onStartCommand and that completion callback.
 */
package com.welsafen.android.Rainbow_novel.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.tool.Transformer;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.DownloadTaskBean;
import com.welsafen.android.Rainbow_novel.reader.download.DownProgressEvent;
import com.welsafen.android.Rainbow_novel.reader.download.RxBus;
import com.welsafen.android.Rainbow_novel.reader.helper.BookDownloadHelper;
import com.welsafen.android.Rainbow_novel.reader.utils.BookSaveUtils;
import com.welsafen.android.Rainbow_novel.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookDownloadService extends BaseService {

    /**
     * Result codes for loadChapter's loadResult holder; it starts as LOAD_NORMAL and becomes
     * LOAD_ERROR when the request fails.
     */
    private static final int LOAD_ERROR = -1;
    private static final int LOAD_NORMAL = 0;
    /**
     * Reloaded from BookDownloadHelper on each start command and again after each task finishes,
     * so it reflects the stored queue and not a private copy.
     */
    List<DownloadTaskBean> mDownloadTaskList;

    /**
     * 单一的线程池实现
     */
    private final ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();

    /**
     * True while a task of the queue runs; a start command then leaves the queue to it.
     */
    private boolean mRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each task posted on RxBus is forwarded on the main thread straight to addToExecutor,
        // without checking or setting mRunning.
        addDisposable(RxBus.getInstance().toObservable(DownloadTaskBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            addToExecutor(bean);
        }));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command picks up the head of the stored queue unless a task runs; that task
        // starts the next head when it finishes. Tasks posted on RxBus arrive through the
        // subscription made in onCreate.
        mDownloadTaskList = BookDownloadHelper.getsInstance().getBookDownloadList();

        // A null or empty list starts nothing and leaves mRunning unchanged.
        if (!mRunning && mDownloadTaskList != null && mDownloadTaskList.size() > 0) {
            mRunning = true;
            addToExecutor(mDownloadTaskList.get(0));
        }

        return super.onStartCommand(intent, flags, startId);
    }

    final void addToExecutor(DownloadTaskBean downloadTaskBean) {
        executeTask(downloadTaskBean);
    }

    private void executeTask(DownloadTaskBean downloadTaskBean) {

        // The runnable only builds and subscribes the chain; the chapter requests run on the
        // schedulers the chain names, so the executor orders setup rather than whole downloads.
        Runnable downloadRunnable = () -> {

            List<BookChapterBean> bookChapterBeanList = downloadTaskBean.getBookChapters();

            ArrayList<ChapterContentBean> chapterBeanList = new ArrayList<>();

            // A one-element array so the anonymous callback can update the count; both saved
            // chapters and errors raise it.
            final int[] progress = {0};

            Observable.fromIterable(bookChapterBeanList)
                    .flatMap(bookChapterBean -> ReadModel.getZipReadList(Integer.parseInt(bookChapterBean.getId()), bookChapterBean.getNumber(), Integer.parseInt(bookChapterBean.getBookId())), true)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new ApiCallback() {

                        @Override
                        protected void onSuccess(Object model) {
                            // ApiCallback hands over an Object, and the cast assumes each item
                            // from getZipReadList is a ChapterContentBean.
                            ChapterContentBean chapterContentBean = (ChapterContentBean) model;

                            onChapterDownloaded(chapterContentBean);

                        }

                        protected void onChapterDownloaded(ChapterContentBean chapterContentBean) {

                            // A response without data is skipped entirely: nothing is saved, the
                            // count is not raised and no event is posted.
                            if (chapterContentBean != null && chapterContentBean.getData() != null) {
                                Logger.i("chapter:" + chapterContentBean.getData().getChapterId() + "下载完成");
                                // The chapter is stored under the task's book id and the chapter
                                // id from the response, with its data serialized as JSON.
                                BookSaveUtils.getInstance().saveChapterInfo(downloadTaskBean.getBookId(), chapterContentBean.getData().getChapterId() + "", GsonUtil.GsonString(chapterContentBean.getData()));

                                progress[0]++;

                                DownProgressEvent event = new DownProgressEvent();
                                event.setNovelId(downloadTaskBean.getBookId());
                                event.setChapterId(chapterContentBean.getData().getChapterId() + "");
                                event.setStatus(1);
                                // Status 1 means one chapter was saved; for a 10-chapter task, the
                                // third saved chapter posts progress 3 with chapterSize 10.
                                event.setProgress(progress[0]);
                                event.setChapterSize(bookChapterBeanList.size());
                                RxBus.getInstance().post(event);

                                chapterBeanList.add(chapterContentBean);
                            }

                        }

                        @Override
                        protected void showError(String errorMsg, int errorType) {
                            // Errors also advance the count, so progress can reach chapterSize
                            // even when some chapters failed; status 2 is posted without a chapter
                            // id.
                            progress[0]++;
                            DownProgressEvent event = new DownProgressEvent();
                            event.setNovelId(downloadTaskBean.getBookId());
                            event.setStatus(2);
                            event.setChapterSize(bookChapterBeanList.size());
                            event.setProgress(progress[0]);
                            RxBus.getInstance().post(event);
                        }

                        @Override
                        protected void onFinish() {
                            DownProgressEvent event = new DownProgressEvent();
                            event.setNovelId(downloadTaskBean.getBookId());
                            // Status 3 marks the end of the task and carries the final count.
                            event.setStatus(3);
                            event.setProgress(progress[0]);
                            event.setChapterSize(bookChapterBeanList.size());
                            RxBus.getInstance().post(event);

                            // The finished task must leave the stored list before it is reread;
                            // otherwise the head would be this same task and it would start again.
                            BookDownloadHelper.getsInstance().removeDownloadTask(downloadTaskBean.getBookId());

                            mDownloadTaskList = BookDownloadHelper.getsInstance().getBookDownloadList();

                            // Each finishing task starts the next one, and mRunning is cleared
                            // only when the stored list is empty.
                            if (mDownloadTaskList != null && mDownloadTaskList.size() > 0) {
                                addToExecutor(mDownloadTaskList.get(0));
                            } else {
                                mRunning = false;
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription with addDisposable ties it to the
                            // service's disposable tracking.
                            addDisposable(d);
                        }
                    });
        };
        mSingleExecutor.execute(downloadRunnable);
    }

    /**
     * Downloads one chapter and saves it under novelId and the chapter bean's id. It posts a
     * status 1 event on success, or a status 0 event with an empty chapter id on failure, and then
     * sets loadResult to LOAD_ERROR. The returned disposable is also registered through
     * addDisposable.
     */
    private Disposable loadChapter(String novelId, BookChapterBean bc, int chapterSize) {
        Logger.i("下载章节：" + bc.getId());
        final int[] loadResult = {LOAD_NORMAL};
        Disposable disposable = ReadModel.getZipReadList(Integer.parseInt(bc.getId()), bc.getNumber(), Integer.parseInt(bc.getBookId()))
                .compose(Transformer.switchSchedulers())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapterContentBean -> {
                    if (chapterContentBean != null && chapterContentBean.getData() != null) {
                        Logger.i("chapter:" + chapterContentBean.getData().getChapterId() + "下载完成");
                        BookSaveUtils.getInstance().saveChapterInfo(novelId, bc.getId(), GsonUtil.GsonString(chapterContentBean.getData()));
                    }

                    DownProgressEvent event = new DownProgressEvent();
                    event.setNovelId(bc.getBookId());
                    event.setChapterId(chapterContentBean.getData().getChapterId() + "");
                    event.setStatus(1);
                    event.setChapterSize(chapterSize);
                    RxBus.getInstance().post(event);

                }, throwable -> {
                    DownProgressEvent event = new DownProgressEvent();
                    event.setNovelId(bc.getBookId());
                    event.setChapterId("");
                    event.setStatus(0);
                    event.setChapterSize(chapterSize);
                    RxBus.getInstance().post(event);
                    loadResult[0] = LOAD_ERROR;
                });
        addDisposable(disposable);
        return disposable;
    }


    /**
     * A task posted here comes back through the RxBus subscription made in onCreate and is sent on
     * to addToExecutor.
     */
    private void post(DownloadTaskBean bean) {
        RxBus.getInstance().post(bean);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running runnable and drops any queued ones before the base
        // class does its own teardown.
        mSingleExecutor.shutdownNow();
        super.onDestroy();
    }
}
