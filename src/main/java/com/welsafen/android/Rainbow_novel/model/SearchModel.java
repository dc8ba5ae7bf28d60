/*
 * Sends search-related requests: a keyword search, recording a search, bumping a popular entry's
 * count, reading popular searches and a search by type. Each builds a Retrofit service through
 * ApiClient.newInstance at AppConfig.IP_ADDRESS, applies the caller's lifecycle transformer and
 * runs on a new thread. It then reports to the ApiCallback on the Android main thread. Several
 * calls add fixed arguments that callers cannot change.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.PopularSearchBean;
import com.welsafen.android.Rainbow_novel.bean.SearchResultBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchModel {

    /**
     * The keyword goes out with a fixed second argument of 0; a caller needing another value would
     * have to change it here.
     */
    public void search(String keyword, LifecycleTransformer<SearchResultBean> transformer, ApiCallback<SearchResultBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .search(keyword, 0)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * hotId is an int here, but addSearchData below takes it as a String, so a caller holding one
     * form must convert it for the other.
     */
    public void addSearchDataCount(int hotId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addSearchDataCount(hotId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Besides keyword, hotId and token, a fixed 1 is passed as the third argument to
     * addSearchData.
     */
    public void addSearchData(String keyword, String hotId, String token, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addSearchData(keyword, hotId, 1, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * popularSearch always receives 0 as its only argument.
     */
    public void popularSearch(LifecycleTransformer<PopularSearchBean> transformer, ApiCallback<PopularSearchBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .popularSearch(0)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * type is forwarded with the fixed arguments 1 and 300, so every call sends the same values
     * for those two parameters.
     */
    public void collectionSearch(String type, LifecycleTransformer<SearchResultBean> transformer, ApiCallback<SearchResultBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .collectionSearch(type, 1, 300)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
