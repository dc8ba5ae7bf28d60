/*
 * Wraps the download and batch-unlock requests: checking whether a novel can be downloaded,
 * recording a download, unlocking a list of chapters, and checking and then performing a batch
 * chapter download. Every method forwards its arguments to the matching ApiServices call, applies
 * the caller's lifecycle transformer, runs on a new thread and reports to the ApiCallback on the
 * main thread. The class keeps no state, so pairing a check with its follow-up action is the
 * caller's job.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.UnlockChaptersBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DownLoadModel {

    /**
     * 功能：检测是否下载
     */
    public void checkDownload(int novelId, LifecycleTransformer<CheckDownloadBean> transformer, ApiCallback<CheckDownloadBean> subscriber){
        // Takes a single novelId, while batchDownloadCheck takes a chapterIds string, yet both
        // yield CheckDownloadBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .checkDownload(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：为用户添加下载小说记录
     */
    public void toDownload(int novelId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .toDownload(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：批量解锁章节
     */
    public void unlockChapters(int novelId, List<Integer> chapterIds, LifecycleTransformer<UnlockChaptersBean> transformer, ApiCallback<UnlockChaptersBean> subscriber){
        // chapterIds is passed as a List<Integer>, unlike batchDownloadCheck and batchDownload,
        // which take the ids as one String; an empty list is forwarded as is.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .unlockChapters(novelId, chapterIds)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：检测用户能否下载章节
     */
    public void batchDownloadCheck(String chapterIds, LifecycleTransformer<CheckDownloadBean> transformer, ApiCallback<CheckDownloadBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .batchDownloadCheck(chapterIds)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：用于用户下载章节
     */
    public void batchDownload(String chapterIds, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        // Nothing here calls batchDownloadCheck first; the two take the same String form of
        // chapterIds, so the caller can reuse one string for both requests.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .batchDownload(chapterIds)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
