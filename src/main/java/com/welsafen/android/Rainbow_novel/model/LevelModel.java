/*
 * Wraps three level-related HTTP calls as RxJava streams taken from the ApiServices proxy. Each
 * stream runs on a new thread, passes through the caller's lifecycle transformer so the bound
 * lifecycle can end it, and delivers its bean to the caller's ApiCallback on the Android main
 * thread. No state is kept between calls, and results arrive only through the callback.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LevelUpBean;
import com.welsafen.android.Rainbow_novel.bean.MineLevelBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LevelModel {


    /**
     * The authorization string is passed unchanged to getMineLevel. The method returns at once,
     * and the MineLevelBean reaches apiCallback later on the main thread.
     */
    public void getMineLevel(String authorization, LifecycleTransformer<MineLevelBean> lifecycleTransformer, ApiCallback<MineLevelBean> apiCallback) {

        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getMineLevel(authorization)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Takes no token, unlike getMineLevel, but uses the same thread and lifecycle wiring.
     */
    public void getLevelUpTask(LifecycleTransformer<LevelUpBean> lifecycleTransformer, ApiCallback<LevelUpBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getLevelUpTask()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * taskId and reward_code are forwarded as given, and the BaseBean response goes straight to
     * apiCallback.
     */
    public void getRewardScore(int taskId, String reward_code, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRewardScore(taskId, reward_code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
