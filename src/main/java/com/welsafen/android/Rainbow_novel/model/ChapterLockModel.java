/*
 * Wraps three chapter-lock requests: reading a novel's auto-unlock status, setting it, and
 * unlocking one chapter. Each method builds a service from ApiClient, applies the caller's
 * lifecycle transformer, subscribes on a new thread and hands the ChapterAutoUnLockStatusBean or
 * UnLockChapterSuc result to the ApiCallback on the main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChapterLockModel {

    /**
     * 功能：查看是否自动解锁
     */
    public void getChapterAutoStatus(int novelId, String from, LifecycleTransformer<ChapterAutoUnLockStatusBean> transformer, ApiCallback<ChapterAutoUnLockStatusBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getChapterAutoStatus(novelId, from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：设置自动解锁的状态
     */
    public void setChapterAutoStatus(int novelId, String from, LifecycleTransformer<ChapterAutoUnLockStatusBean> transformer, ApiCallback<ChapterAutoUnLockStatusBean> subscriber){
        // Takes the same arguments and yields the same bean type as getChapterAutoStatus; no
        // status value is passed, only novelId and from.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .setChapterAutoStatus(novelId, from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：解锁章节
     */
    public void goToUnlockChapter(int novelId, int chapterId, int unlockMode, String from, LifecycleTransformer<UnLockChapterSuc> transformer, ApiCallback<UnLockChapterSuc> subscriber){
        // novelId, chapterId, unlockMode and from pass through unchanged, with a fixed 1 inserted
        // as the fourth argument before from.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .goToUnlockChapter(novelId, chapterId, unlockMode, 1,from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
