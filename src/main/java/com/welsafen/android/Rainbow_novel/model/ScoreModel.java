/*
 * Requests the user's score, sign-in, daily-mission and sp data from the API, one Retrofit call
 * per method, each built through ApiClient.newInstance at AppConfig.IP_ADDRESS. All methods but
 * scoreExpirePrompt take the login token from the caller and forward it unchanged. Every call
 * composes the caller's lifecycle transformer and subscribes on a new thread. It then delivers its
 * single bean or error to the ApiCallback on the Android main thread. No state is shared between
 * methods, so each may be called alone and in any order.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.DailyMissionsBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreAndDurationBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreExpireBean;
import com.welsafen.android.Rainbow_novel.bean.SignInListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.SpDetailBean;
import com.welsafen.android.Rainbow_novel.bean.SpRecordBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScoreModel {
    /**
     * The token is used as given; unlike RecommendNovelModel.getReadContent, this class never
     * reads it from preferences, so the caller must supply it.
     */
    public void getScoreAndDuration(String token, LifecycleTransformer<ScoreAndDurationBean> transformer, ApiCallback<ScoreAndDurationBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getScoreAndDuration(token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Returns the sign-in list as a SignInListBean; it only reads, while toSignIn below sends the
     * sign-in request.
     */
    public void getSignInData(String token, LifecycleTransformer<SignInListBean> transformer, ApiCallback<SignInListBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getSignInData(token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Token-only request; the reply is a DailyMissionsBean.
     */
    public void getDailyMissions(String token, LifecycleTransformer<DailyMissionsBean> transformer, ApiCallback<DailyMissionsBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getDailyMissions(token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Each call sends a new toSignIn request, so calling it twice sends two; the reply comes back
     * as SignInSucBean.
     */
    public void toSignIn(String token, LifecycleTransformer<SignInSucBean> transformer, ApiCallback<SignInSucBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .toSignIn(token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Token-only request for the sp detail, answered with an SpDetailBean.
     */
    public void getMySpDetail(String token, LifecycleTransformer<SpDetailBean> transformer, ApiCallback<SpDetailBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getMySpDetail(token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //sp记录
    public void getSpRecords(BaseListRe jsonObject, int page, String token,
                                                 LifecycleTransformer<SpRecordBean> transformer,
                                                 ApiCallback<SpRecordBean> apiCallback) {
        // The request body jsonObject and the page number go out with the token in one call; this
        // method keeps no page counter, so the caller chooses which page to ask for.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getSpRecords(jsonObject, page, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Unlike every other method here, no token is passed; scoreExpirePrompt is called with no
     * arguments.
     */
    public void scoreExpirePrompt(LifecycleTransformer<ScoreExpireBean> transformer, ApiCallback<ScoreExpireBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .scoreExpirePrompt()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
