/*
 * Sends a location statistics event to the API and reports the outcome through a callback. The
 * request runs on a new thread under the caller's lifecycle transformer, and the result arrives on
 * the main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class BuriedPointModel {
    /**
     * No body is built or checked here, so the content type and payload are decided entirely by
     * the caller.
     */
    public void locationStatistics(RequestBody body, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .locationStatistics(body)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
