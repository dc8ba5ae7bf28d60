/*
 * Runs the splash screen's network requests. Each public method starts one request and passes the
 * result to a matching ISplashView callback: locationStatistics goes through BuriedPointModel and
 * all the others go through ConfigModel. Every request is bound with
 * bindUntilEvent(ActivityEvent.DESTROY), so RxLifecycle ends the stream when the hosting activity
 * is destroyed. The only state the methods share is the models created in the constructor, and no
 * method reads anything another one left behind, so they can run in any order. getView() is called
 * when a request starts and again inside its callbacks, so the view must be reachable at both
 * points.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigurationBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.SplashBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.BuriedPointModel;
import com.welsafen.android.Rainbow_novel.model.ConfigModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISplashView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * getView() and getDufRequestBody() are not defined here and are inherited through
 * BaseGeneralPresenter.
 */
public class SplashPresenter extends BaseGeneralPresenter<ISplashView> {

    /**
     * Carries every request in this class except the location statistics call.
     */
    ConfigModel configModel;
    BookModel bookModel;
    /**
     * Only locationStatistics sends through this model.
     */
    BuriedPointModel buriedPointModel;

    public SplashPresenter() {
        configModel = new ConfigModel();
        bookModel = new BookModel();
        buriedPointModel = new BuriedPointModel();
    }

    /**
     * Fetches splash content. A non-null SplashBean goes to showSplashInfo, and a null one is
     * dropped without any view call. On failure the view gets getDataErr first and then a toast
     * with the same message.
     */
    public void getSplashInfo() {
        configModel.getSplashInfo(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<SplashBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(SplashBean bean) {
                if (null != bean) {
                    getView().showSplashInfo(bean);
                }
            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                getView().getDataErr(errMsg, data);
                getView().showToast(errMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Forwards the three credential strings unchanged to ConfigModel. The LoginBean goes to
     * showRefreshTokenAsyn without a null check. Failure calls only getDataErr, so no toast is
     * shown.
     */
    public void refreshTokenAsyn(String userId, String accessToken, String refreshToken) {
        configModel.refreshTokenAsyn(userId, accessToken, refreshToken, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(LoginBean bean) {
                getView().showRefreshTokenAsyn(bean);
            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                getView().getDataErr(errMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Takes no arguments and otherwise handles the response like refreshTokenAsyn: the LoginBean
     * reaches showRefreshToken without a null check, and a failure calls only getDataErr.
     */
    public void getRefreshToken() {
        configModel.getRefreshToken(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(LoginBean bean) {
                getView().showRefreshToken(bean);
            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                getView().getDataErr(errMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Builds the body from the map with getDufRequestBody. A successful response needs no view
     * update. A failure still reports getDataErr and a toast.
     */
    public void locationStatistics(Map<String, Object> map){
        buriedPointModel.locationStatistics(getDufRequestBody(map), getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean bean) {

            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                getView().getDataErr(errMsg, data);
                getView().showToast(errMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * A non-null ConfigurationBean is handed to the view's getConfiguration. A null bean produces
     * no call, so the view keeps whatever configuration it already had.
     */
    public void getConfiguration() {
        configModel.getConfiguration(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<ConfigurationBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(ConfigurationBean bean) {
                if (null!=bean) {
                    getView().getConfiguration(bean);
                }
            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                getView().getDataErr(errMsg, data);
                getView().showToast(errMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * The map goes through getDufRequestBody before ConfigModel receives it. On success, only a
     * non-null S2sJumpBean reaches showS2sJumpBean.
     */
    public void appAdS2sJump(Map s2sMap) {
        configModel.appAdS2sJump(getDufRequestBody(s2sMap), getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<S2sJumpBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(S2sJumpBean bean) {
                        if (null!=bean) {
                            getView().showS2sJumpBean(bean);
                        }
                    }

                    @Override
                    public void onGFailure(String errMsg, Object data) {
                        // showS2sJumpFaild runs before getDataErr and the toast, so any state it
                        // sets is already in place when those two run.
                        getView().showS2sJumpFaild();
                        getView().getDataErr(errMsg, data);
                        getView().showToast(errMsg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * The map goes through getDufRequestBody first. Each outcome ends in exactly one view call,
     * showFaceRecSuc or showFaceRecFaiid. The response bean, error message and data are not passed
     * on, and no toast is shown.
     */
    public void putFaceBookPengdingLinkRec(Map urlMap) {
        configModel.facebookPengdingLinkRec(getDufRequestBody(urlMap), getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(BaseBean bean) {
                        getView().showFaceRecSuc();
                    }

                    @Override
                    public void onGFailure(String errMsg, Object data) {
                        getView().showFaceRecFaiid();
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Starts the request and ignores the outcome. All four callbacks are empty, so the view is
     * never told whether the request worked.
     */
    public void tourist(){
        configModel.tourist(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(BaseBean bean) {

            }

            @Override
            public void onGFailure(String errMsg, Object data) {
            }

            @Override
            public void onGFinish() {

            }
        });
    }

}
