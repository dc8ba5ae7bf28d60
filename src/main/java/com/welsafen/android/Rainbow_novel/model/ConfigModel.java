/*
 * Groups app-level requests: common config by category, splash, update info, guide tags, an
 * ad-driven jump, an ad record upload, token refresh and fetch, the user preference list and its
 * save, app configuration and tourist login. Every method is a one-shot request of the same shape:
 * get ApiServices from ApiClient at AppConfig.IP_ADDRESS, compose the caller's lifecycle
 * transformer, subscribe on a new thread and observe on the Android main thread, so the
 * ApiCallback runs where the UI can be updated. No state is kept between calls and no method
 * returns a value, so any ordering between these requests is up to the caller.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigurationBean;
import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.bean.GuideRmdTagBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.SplashBean;
import com.welsafen.android.Rainbow_novel.bean.UserLikeListBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ConfigModel {

    /**
     * 功能：获取各种类型的config
     */
    public void getCommonConfig(String category, LifecycleTransformer<ConfigBean> transformer, ApiCallback<ConfigBean> subscriber){
        // category is forwarded unchanged; FeedbackModel.getFeedbackQuestion yields the same
        // ConfigBean type but through its own service method with a fixed string.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getCommonConfig(category)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：获取闪屏信息
     */
    public void getSplashInfo(LifecycleTransformer<SplashBean> transformer, ApiCallback<SplashBean> subscriber){
        // getSplashInfo always receives a fixed 0 here, and callers have no way to change it.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getSplashInfo(0)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：更新功能
     */
    public void getUpdateInfo(LifecycleTransformer<CustomUpdateBean> transformer, ApiCallback<CustomUpdateBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getUpdateInfo()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：获取引导推荐标签
     */
    public void getGuideRmdTags(LifecycleTransformer<GuideRmdTagBean> transformer, ApiCallback<GuideRmdTagBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getGuideRmdTags()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：广告拉起的底层跳转
     */
    public void appAdS2sJump(RequestBody requestBody, LifecycleTransformer<S2sJumpBean> transformer, ApiCallback<S2sJumpBean> subscriber){
        // The caller builds the okhttp3 RequestBody, including its media type; this method only
        // forwards it.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .appAdS2sJump(requestBody)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：广告数据上传
     */
    public void facebookPengdingLinkRec(RequestBody requestBody, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        // The public name is facebookPengdingLinkRec while the service method is
        // facebookPengdingLinkRecord; the caller again supplies the whole RequestBody and gets
        // back a plain BaseBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .facebookPengdingLinkRecord(requestBody)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：刷新token
     */
    public void refreshTokenAsyn(String userId, String ruToken, String version, LifecycleTransformer<LoginBean> transformer, ApiCallback<LoginBean> subscriber){
        // userId, ruToken and version are forwarded in that order; the LoginBean reply is not
        // stored here, so any saving of it happens in the callback.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .refreshTokenAsyn(userId, ruToken, version)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：获取刷新token
     */
    public void getRefreshToken(LifecycleTransformer<LoginBean> transformer, ApiCallback<LoginBean> subscriber){
        // Takes no token input and also yields a LoginBean; this and refreshTokenAsyn are
        // independent requests, and nothing here chains one into the other.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRefreshToken()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：获取用户喜好列表
     */
    public void queryUserLikeList(LifecycleTransformer<UserLikeListBean> transformer, ApiCallback<UserLikeListBean> subscriber){
        // The public name is queryUserLikeList while the service method is getUserLikeList.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getUserLikeList()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：保存用户的喜好
     */
    public void saveUserLike(String likeIds, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        // likeIds is sent as one String, and no splitting or joining happens here, so how several
        // ids are combined is set by the caller.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .saveUserLike(likeIds)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：获取app配置信息
     */
    public void getConfiguration(LifecycleTransformer<ConfigurationBean> transformer, ApiCallback<ConfigurationBean> subscriber){
        // Yields ConfigurationBean, a different type from getCommonConfig's ConfigBean, and takes
        // no category argument.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getConfiguration()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：游客登录
     */
    public void tourist(LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber){
        // Takes no arguments and yields only a BaseBean, unlike the token methods, which yield a
        // LoginBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .tourist()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
