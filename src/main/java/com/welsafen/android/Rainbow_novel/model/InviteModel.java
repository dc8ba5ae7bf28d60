/*
 * Wraps the invite-task requests and the lookup for the "my page" banner jump. Each method
 * forwards its arguments to ApiServices through ApiClient, composes the caller's lifecycle
 * transformer, subscribes on a new thread and passes the result to apiCallback on the Android main
 * thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.bean.MineBannerJumpBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteModel {

    /**
     * 功能：获取邀请列表
     */
    public void getInviteInfo(String from, LifecycleTransformer<InviteBean> transformer, ApiCallback<InviteBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getInviteInfo(from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * 功能：确认是否完成邀请任务
     */
    public void checkInviteReward(String from, LifecycleTransformer<InviteBean> transformer, ApiCallback<InviteBean> apiCallback){
        // Takes the same from argument and yields the same InviteBean type as getInviteInfo, so
        // one callback type can handle both replies.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .checkInviteReward(from)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * 功能：完成邀请任务后获取奖励
     */
    public void getInviteReward(String from, String inviteCode, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback){
        // from and inviteCode are forwarded as given, with no empty check here, and the reply is a
        // plain BaseBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getInviteReward(from, inviteCode)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * 功能：“我的页面”轮播图点击定义跳转
     */
    public void getMineBannerJump(LifecycleTransformer<MineBannerJumpBean> transformer, ApiCallback<MineBannerJumpBean> apiCallback){
        // Takes no arguments and, unlike the other three methods, sends no from value.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getMineBannerJump()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
