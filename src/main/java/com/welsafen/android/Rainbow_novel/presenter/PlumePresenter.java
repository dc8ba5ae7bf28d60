/*
 * Loads a user's score and duration, sign-in list, daily missions, sign-in result, score-expiry
 * notice and video-ad reward check for one screen, and posts location statistics, using three
 * model objects. Each method gives its model a transformer from
 * getView().bindUntilEvent(FragmentEvent.DESTROY) and an anonymous GeneralApiCallback that passes
 * the parsed bean to a matching IPlumeView method. getView() is read both when the request starts
 * and inside each callback. Failures reach getDataErr, and every method except checkVideoAdRewards
 * then also shows the message as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.DailyMissionsBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreAndDurationBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreExpireBean;
import com.welsafen.android.Rainbow_novel.bean.SignInListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.model.BuriedPointModel;
import com.welsafen.android.Rainbow_novel.model.ScoreModel;
import com.welsafen.android.Rainbow_novel.model.TaskModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IPlumeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class PlumePresenter extends BaseGeneralPresenter<IPlumeView> {

    /**
     * Serves the five score and sign-in requests; each presenter creates and owns its own
     * instance.
     */
    ScoreModel scoreModel = new ScoreModel();
    /**
     * Used only by checkVideoAdRewards.
     */
    TaskModel taskModel=new TaskModel();
    /**
     * Used only by locationStatistics.
     */
    BuriedPointModel buriedPointModel=new BuriedPointModel();

    /**
     * This is the only request in the class built with DialogPyte.FRIST; the others pass
     * DialogPyte.NO or use the no-argument callback constructor.
     */
    public void getScoreAndDuration(String userId) {
        // The RxLifecycle transformer ends the request's stream once the fragment reaches DESTROY,
        // so a response arriving after that is not delivered here.
        scoreModel.getScoreAndDuration(userId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ScoreAndDurationBean>(DialogPyte.FRIST) {
            @Override
            public void onGSuccess(ScoreAndDurationBean scoreAndDurationBean) {
                getView().showScoreAndDuration(scoreAndDurationBean);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                // The same message goes first to getDataErr, together with the raw failure data,
                // and then to the toast.
                getView().getDataErr(errorMsg,data);
                    getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void getSignInData(String userId) {
        // Same flow as getScoreAndDuration, but the callback is built with DialogPyte.NO.
        scoreModel.getSignInData(userId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SignInListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(SignInListBean signInListBean) {
                getView().showSignInListBean(signInListBean);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg,data);
                    getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void getDailyMissions(String userId) {
        // The bean is forwarded without a null check, unlike the checks made in the other
        // presenters.
        scoreModel.getDailyMissions(userId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<DailyMissionsBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(DailyMissionsBean dailyMissionsBean) {
                getView().showDailyMissions(dailyMissionsBean);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg,data);
                    getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Performs the sign-in for userId and reports the returned SignInSucBean through signInSuccess
     * rather than through a show method.
     */
    public void toSignIn(String userId) {
        scoreModel.toSignIn(userId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SignInSucBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(SignInSucBean signInSucBean) {
            getView().signInSuccess(signInSucBean);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg,data);
                    getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void scoreExpirePrompt() {
        // Takes no user id; the model receives only the lifecycle transformer and the callback.
        scoreModel.scoreExpirePrompt(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ScoreExpireBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ScoreExpireBean scoreExpireBean) {
                getView().scoreExpirePrompt(scoreExpireBean);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg,data);
                    getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }



    //检查当天激励视频完成情况，看是否给予奖励
    public void checkVideoAdRewards() {
        // Success forwards the BaseBean and then calls hideNetDialog. Failure only calls
        // getDataErr, with no toast and no hideNetDialog call.
        taskModel.checkVideoAdRewards( getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean responseBody) {
                getView().showCheckVideoAdRewards(responseBody);
                getView().hideNetDialog();
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void locationStatistics(Map<String,Object> map){
        // The map is turned into a request body by the inherited getDufRequestBody before it is
        // sent. This callback uses the no-argument GeneralApiCallback constructor, with no
        // DialogPyte value.
        buriedPointModel.locationStatistics(getDufRequestBody(map), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {

            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg, data);
                getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }
}
