/*
 * Issues two HTTP calls through ApiServices: one fetches categories and one submits the user's
 * liked tags. Both use the same pipeline. The request runs on a new thread, the lifecycle
 * transformer is applied, and the result goes to the ApiCallback on the Android main thread.
 * Neither call keeps any state.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class LikeModel {

    /**
     * Needs no token, and the CategoryBean response goes straight to apiCallback.
     */
    public void getCategories(LifecycleTransformer<CategoryBean> lifecycleTransformer, ApiCallback<CategoryBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getCategories()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);

    }

    /**
     * requestBody, flag and token are forwarded to setUserLikeTag in that order without
     * inspection. Errors from the request go to apiCallback as the subscriber rather than being
     * thrown here.
     */
    public void setUserLikeTag(RequestBody requestBody, int flag, String token, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .setUserLikeTag(requestBody, flag, token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
