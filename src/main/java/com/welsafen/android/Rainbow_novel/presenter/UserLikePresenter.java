/*
 * Runs three ConfigModel requests for an IUserLikeView: loading the list, saving chosen type ids,
 * and the ad S2S jump call. Each is bound with bindUntilEvent(ActivityEvent.DESTROY), so it ends
 * when the hosting activity is destroyed. Every failure handler reports getDataErr followed by a
 * toast with the same message, while success paths differ in how they treat a null bean.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.UserLikeListBean;
import com.welsafen.android.Rainbow_novel.model.ConfigModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IUserLikeView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UserLikePresenter extends BaseGeneralPresenter<IUserLikeView> {

    ConfigModel configModel;

    public UserLikePresenter() {
        configModel = new ConfigModel();
    }

    /**
     * A non-null UserLikeListBean is passed to the view's queryUserLikeList. A null bean is
     * dropped with no call, so the view is left waiting.
     */
    public void queryUserLikeList() {
        configModel.queryUserLikeList(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UserLikeListBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(UserLikeListBean bean) {
                if (null != bean) {
                    getView().queryUserLikeList(bean);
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
     * typeIds is sent as one string exactly as the caller built it; any joining of several ids
     * happens before this call. The view's saveUserLike takes no argument, so it learns only that
     * a non-null response arrived, not what it contained.
     */
    public void saveUserLike(String typeIds) {
        configModel.saveUserLike(typeIds, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean bean) {
                if (null != bean) {
                    getView().saveUserLike();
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
     * The map is sent through getDufRequestBody, as in SplashPresenter.appAdS2sJump. Here the bean
     * reaches showS2sJumpBean without a null check, and a failure has no separate showS2sJumpFaild
     * step.
     */
    public void appAdS2sJump(Map s2sMap) {
        configModel.appAdS2sJump(getDufRequestBody(s2sMap), getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<S2sJumpBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(S2sJumpBean bean) {
                            getView().showS2sJumpBean(bean);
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
}
