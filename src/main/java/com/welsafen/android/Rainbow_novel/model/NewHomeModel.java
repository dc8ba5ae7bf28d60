/*
 * Fetches the home screen data (module list, per-module data, daily updates and head banner) from
 * the server at AppConfig.IP_ADDRESS. Every method takes the same path: it builds a client,
 * creates the ApiServices proxy, calls one endpoint, applies the caller's lifecycle transformer,
 * subscribes on a new thread and delivers the result or error to the callback on the Android main
 * thread. The class keeps no state, so methods may be called in any order and repeatedly, and each
 * call sends its own request. None of them returns a Disposable, so stopping a request early
 * depends on the transformer.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.GetNewHomeModuleBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeHeadBannerBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class NewHomeModel {

    /**
     * The transformer is applied before the schedulers so that the lifecycle binding wraps the
     * whole request. Results reach apiCallback on the main thread, where views can be touched,
     * while the subscription runs on a thread created for this call alone.
     */
    public void getNewHomeModule(LifecycleTransformer<GetNewHomeModuleBean> transformer, ApiCallback<GetNewHomeModuleBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getNewHomeModule()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The RequestBody is sent exactly as given, and this method neither builds nor checks it.
     */
    public void getNewHomeModuleData(RequestBody params, LifecycleTransformer<NewHomeModuleDataBean> transformer, ApiCallback<NewHomeModuleDataBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getNewHomeModuleData(params)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getNewHomeDailyUpdates(RequestBody params, LifecycleTransformer<NewHomeDailyUpdatesBean> transformer, ApiCallback<NewHomeDailyUpdatesBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getNewHomeDailyUpdates(params)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getHomeHeadBanner(LifecycleTransformer<NewHomeHeadBannerBean> transformer, ApiCallback<NewHomeHeadBannerBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getHomeHeadBanner()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
