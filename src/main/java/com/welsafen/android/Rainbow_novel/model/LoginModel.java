/*
 * Drives account operations, each as one RxJava request from ApiServices that runs on a new thread
 * and reports to the caller's ApiCallback on the Android main thread. These cover registration,
 * login, third-party login, profile reads and edits, password change and reset, email sending,
 * logout and a reward check. The two login paths add a side step: once a login response carries
 * data, they fire a separate user-info request with its access token and store the result through
 * SPUtils. That side request is not part of the stream the callback observes. The class holds no
 * fields.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.RegistSucBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.checkFissionRewardBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class LoginModel {

    /**
     * The request body is sent as the caller built it. The RegistSucBean response is only passed
     * on, and nothing is stored here.
     */
    public void register(RequestBody body, LifecycleTransformer<RegistSucBean> lifecycleTransformer, ApiCallback<RegistSucBean> apiCallback) {

        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .register(body)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * apiCallback receives the LoginBean itself, not the user info. The user info is saved on a
     * separate subscription whose timing is independent of the callback.
     */
    public void login(RequestBody body, LifecycleTransformer<LoginBean> lifecycleTransformer, ApiCallback<LoginBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .login(body)
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(LoginBean loginBean) throws Exception {

                        // Both null checks gate only the side request. A response whose getData()
                        // is null skips the getUser call and is still passed on to the callback.
                        if (loginBean != null) {
                            if (loginBean.getData() != null) {
                                // The access token from the login data authorizes getUser. This
                                // subscription is not composed with the lifecycle transformer, so
                                // it keeps running even if the lifecycle ends the login stream.
                                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                        .getUser(loginBean.getData().getAccessToken())
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<UserInfoBean>() {
                                            @Override
                                            public void accept(UserInfoBean userInfoBean) throws Exception {

                                                if (userInfoBean != null) {
                                                    // Only a non-null UserInfoBean is written to
                                                    // SPUtils, so an empty result leaves any stored user
                                                    // info as it was.
                                                    SPUtils.getInstance(MyApplication.getContext()).setUserInfo(userInfoBean);
                                                }
                                            }
                                        });
                            }
                        }

                        return Observable.just(loginBean);
                    }
                })
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Same flow as login, with one difference in order. compose(lifecycleTransformer) sits before
     * flatMap, so the transformer wraps the thirdLogin request while the flatMap side step runs
     * after it.
     */
    public void thirdLogin(RequestBody body, LifecycleTransformer<LoginBean> lifecycleTransformer, ApiCallback<LoginBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .thirdLogin(body)
                .compose(lifecycleTransformer)
                .flatMap(loginBean -> {
                    if (loginBean != null) {
                        if (loginBean.getData() != null) {
                            // As in login, user info fetched with the new access token is saved
                            // through SPUtils on its own subscription. apiCallback does not wait
                            // for it.
                            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                    .getUser(loginBean.getData().getAccessToken())
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<UserInfoBean>() {
                                        @Override
                                        public void accept(UserInfoBean userInfoBean) throws Exception {

                                            if (userInfoBean != null) {
                                                SPUtils.getInstance(MyApplication.getContext()).setUserInfo(userInfoBean);
                                            }
                                        }
                                    });
                        }
                    }

                    // Re-emits the unchanged response, so apiCallback gets the thirdLogin result.
                    return Observable.just(loginBean);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Unlike the login side request, this getUser result goes to apiCallback and is not saved to
     * SPUtils here.
     */
    public void getUser(String token, LifecycleTransformer<UserInfoBean> lifecycleTransformer, ApiCallback<UserInfoBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getUser(token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The caller-built requestBody and token are passed to changePwd as they are, and only a
     * BaseBean comes back.
     */
    public void changePwd(RequestBody requestBody, String token, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .changePwd(requestBody, token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * changeUserInfoRe is sent as a body object rather than a raw RequestBody. The user info
     * stored through SPUtils is not refreshed by this method.
     */
    public void changeUserInfo(ChangeUserInfoRe changeUserInfoRe, String token, LifecycleTransformer<BaseBean> lifecycleTransformer
            , ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .changeUserInfo(changeUserInfoRe, token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Only the server call is made here. Local login state in SPUtils is not cleared by this
     * method.
     */
    public void logout(String token, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .logout(token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * resetPwd and sendEmail each take just an email string and return a BaseBean. They differ
     * only in the ApiServices endpoint they call.
     */
    public void resetPwd(String email, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .resetPwd(email)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void sendEmail(String email, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .sendEmail(email)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Takes no token or arguments, and the checkFissionRewardBean response is passed straight to
     * apiCallback.
     */
    public void checkFissionReward(LifecycleTransformer<checkFissionRewardBean> lifecycleTransformer, ApiCallback<checkFissionRewardBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .checkFissionReward()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }


}
