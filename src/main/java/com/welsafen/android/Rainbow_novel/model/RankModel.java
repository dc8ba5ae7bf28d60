/*
 * Fetches ranking data: the rank-by-gift and rank-by-vote book lists, a book's fan list, the
 * available ranking types, and a ranking list chosen by a request body. Every method makes one
 * ApiServices call against AppConfig.IP_ADDRESS, composes the caller's lifecycle transformer,
 * subscribes on a new thread and delivers the result to the callback on the main thread. The class
 * holds no fields, so calls are independent and may be made in any order.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingTypesBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RankModel {


    /**
     * Both rank list methods pass a fixed 0 as their only argument and take nothing from the
     * caller, so every call sends the same request. Changing what is fetched means changing this
     * constant.
     */
    public void getRankByGiftList(LifecycleTransformer<BookListBean> transformer, ApiCallback<BookListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRankByGiftList(
                        0
                )
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getRankByVoteList(LifecycleTransformer<BookListBean> transformer, ApiCallback<BookListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRankByVoteList(
                        0
                )
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * book_uuid and token come from the caller unchanged, and the token is not read from stored
     * login data here.
     */
    public void getFansList(int book_uuid, String token, LifecycleTransformer<FansListBean> transformer, ApiCallback<FansListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getFansList(book_uuid, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getRankingTypes(LifecycleTransformer<RankingTypesBean> transformer, ApiCallback<RankingTypesBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRankingTypes()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * rankingListRe is an already built RequestBody that is sent as is, so the caller decides its
     * whole content.
     */
    public void getRankingList(RequestBody rankingListRe, LifecycleTransformer<RankingListBean> transformer, ApiCallback<RankingListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRankingList(
                        rankingListRe
                )
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
