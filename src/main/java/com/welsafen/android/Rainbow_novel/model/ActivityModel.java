/*
 * Loads activity data over the API: a paged list of activity records and a single request
 * returning a LotteryActivityDoBean. Both methods build an ApiServices proxy for
 * AppConfig.IP_ADDRESS and apply the caller's lifecycle transformer. Each request runs on a new
 * thread, and the result reaches the callback on the Android main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.ActivityListBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivityModel {

    /**
     * body carries the list request, and key is passed unchanged as the second argument of
     * getActivityRecords.
     */
    public void getActivityList(BaseListRe body, int key, LifecycleTransformer<ActivityListBean> lt, ApiCallback<ActivityListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getActivityRecords(body,key)
                .compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    public void getSingleActivity(LifecycleTransformer<LotteryActivityDoBean> sc,ApiCallback<LotteryActivityDoBean> callback){

        // This method takes no request parameters. The service method behind it is
        // singlesReceiveAwardDo.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .singlesReceiveAwardDo()
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
