/*
 * Wraps the feedback requests: the list of feedback questions, submitting a FeedBackRe with a from
 * value, and fetching feedback entries from a caller-built RequestBody. Each call composes the
 * caller's lifecycle transformer, subscribes on a new thread and delivers to the ApiCallback on
 * the Android main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.FeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.FeedBackRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class FeedbackModel {

    /**
     * 功能：获取反馈问题列表
     * key:feedback
     */
    public void getFeedbackQuestion(LifecycleTransformer<ConfigBean> transformer, ApiCallback<ConfigBean> subscriber){
        // The key is hard-coded, so callers cannot request another set, and the result is the same
        // ConfigBean type that ConfigModel.getCommonConfig yields.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getFeedbackQuestion("feedback")
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：反馈问题
     */
    public void addFeedback(FeedBackRe feedBackRe, String from, LifecycleTransformer<FeedbackBean> transformer, ApiCallback<FeedbackBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .addFeedback(feedBackRe, from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：反馈列表
     */
    public void getFeedback(RequestBody requestBody, LifecycleTransformer<UpdateFeedbackBean> transformer, ApiCallback<UpdateFeedbackBean> subscriber){
        // Unlike addFeedback, this takes a raw okhttp3 RequestBody, so the caller is responsible
        // for its content and media type.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getFeedback(requestBody)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
