/*
 * Wraps the gift and vote requests for one novel: listing gifts, giving a gift, reading gift and
 * vote data, and casting a vote. Each method forwards its arguments to ApiServices through
 * ApiClient, composes the caller's lifecycle transformer, subscribes on a new thread and delivers
 * the bean to the ApiCallback on the main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftVoteModel {


    /**
     * 功能：获取礼物
     */
    public void getGiftList(String from, int novelId, LifecycleTransformer<GiftListBean> transformer, ApiCallback<GiftListBean> subscriber){
        // Arguments go out as from then novelId, the same order as this method's own parameters.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getGiftList(from, novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：赠送礼物
     */
    public void giveGift(int giftId, int novelId, String from, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        // novelId, giftId and from are passed through, and the third argument is always 1.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .giveGift(novelId, giftId, 1, from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 功能：获取点赞或是红粉票
     */
    public void getGiftAndVote(int novelId, String from, LifecycleTransformer<GiftAndVoteBean> transformer, ApiCallback<GiftAndVoteBean> subscriber){
        // The public name is getGiftAndVote while the service method is getGiftAndVotes.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getGiftAndVotes(novelId, from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：赠送点赞或是红粉票
     */
    public void goToVote(int novelId, String from, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        // A fixed 1 is sent between novelId and from, as in giveGift, so callers cannot set that
        // value.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .goToVote(novelId, 1, from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
