/*
 * Wraps four redeem-code endpoints: a winners list, code redemption, the user's own redeem list
 * and a redeem URL. Each is one Retrofit call built through ApiClient.newInstance at
 * AppConfig.IP_ADDRESS, run on a new thread and delivered on the Android main thread to the given
 * ApiCallback. The methods share no state, so they can be called in any order.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeListBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeResultBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeUrlBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeUserListBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedeemModel {
    /**
     * The transformer is the raw ObservableTransformer type, so the compiler does not check that
     * its element type matches the bean; the callback receives one RedeemCodeListBean or an error.
     */
    public void getRedeemWinner(ObservableTransformer transformer, ApiCallback<RedeemCodeListBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getRedeemWinner()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * redeemCode is forwarded unchanged to toRedeemCode with no check for null or empty, so any
     * such value reaches the service call as given.
     */
    public void toRedeemCode(String redeemCode, ObservableTransformer transformer, ApiCallback<RedeemCodeResultBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .toRedeemCode(redeemCode)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Takes no user argument; the list returned is whatever getUserRedeemList on the service
     * yields for this client.
     */
    public void getUserRedeemList(ObservableTransformer transformer, ApiCallback<RedeemCodeUserListBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUserRedeemList()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Result arrives as a RedeemCodeUrlBean on the main thread.
     */
    public void getRedeemCodeUrl(ObservableTransformer transformer, ApiCallback<RedeemCodeUrlBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getRedeemCodeUrl()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
