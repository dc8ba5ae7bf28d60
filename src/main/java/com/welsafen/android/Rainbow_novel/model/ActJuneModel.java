/*
 * Fetches the June landing page data from the API and hands the result to the caller's callback,
 * running the request off the main thread and delivering it on the main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.JuneLandingPageBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActJuneModel {

    /**
     * sc is a raw ObservableTransformer, so any transformer compiles here, without the
     * element-type check that LifecycleTransformer gives the other models.
     */
    public void getJuneLandingPage(ObservableTransformer sc, ApiCallback<JuneLandingPageBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getJuneLandingPage()
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
