/*
 * Requests the pack reward from the server at AppConfig.IP_ADDRESS on a new thread and hands the
 * result or error to the callback on the Android main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.GetPackRewardBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewUserRegisterDialogModel {

    /**
     * Since nothing is returned, the caller's transformer is the only way to end this request
     * early.
     */
    public void getPackReward(LifecycleTransformer<GetPackRewardBean> transformer, ApiCallback<GetPackRewardBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getPackReward()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
