/*
 * Builds the home page data by firing three index requests and zipping their results into one
 * HomeIndexBean. The combined bean takes its status and message from the first response only, then
 * passes through the caller's lifecycle transformer, a new-thread subscription and main-thread
 * delivery to the ApiCallback.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean1;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean2;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean3;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {

    /**
     * 功能：合并三个首页接口的结果，状态和消息取自第一个接口
     */
    public void getHomeIndex(Integer userId, LifecycleTransformer<HomeIndexBean> transformer, ApiCallback<HomeIndexBean> subscriber){
        // Only the first request gets userId, and all three take a fixed 0 as their first
        // argument.
        Observable<HomeIndexBean1> index1 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getHomeIndex1(0, userId);
        Observable<HomeIndexBean2> index2 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getHomeIndex2(0);
        Observable<HomeIndexBean3> index3 = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getHomeIndex3(0);

        // zip emits once all three sources have each emitted; if any one fails, the combined
        // stream errors and the callback gets that error instead of partial data.
        Observable.zip(index1, index2, index3, (index11, index21, index31) -> {
            HomeIndexBean homeIndexBean = new HomeIndexBean(index11, index21, index31);
            homeIndexBean.setStatus(index11.getStatus());
            homeIndexBean.setMessage(index11.getMessage());
            return homeIndexBean;
        })
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
