/*
 * Reports task and ad-related actions to the API: claiming a task by id, checking video-ad rewards
 * and unlocking a chapter by ad. Each method is a single Retrofit call through
 * ApiClient.newInstance at AppConfig.IP_ADDRESS. It subscribes on a new thread with the caller's
 * lifecycle transformer and delivers on the Android main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskModel {
    /**
     * taskId and token are forwarded unchanged; the reply is a plain BaseBean.
     */
    public void getValueTasks(int taskId, String token, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getValueTasks(taskId, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Takes no arguments, not even a token, and answers with a BaseBean.
     */
    public void checkVideoAdRewards(LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .checkVideoAdRewards()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * novelId and chapterId are sent together as ints with no token argument, and the caller gets
     * an UnLockChapterSuc or an error.
     */
    public void unLockChapterByAd(int novelId, int chapterId, LifecycleTransformer<UnLockChapterSuc> transformer, ApiCallback<UnLockChapterSuc> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .unLockChapterByAd(novelId, chapterId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
