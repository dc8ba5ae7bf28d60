/*
 * Drives the login screen through LoginModel: logging in with email and password, sending an
 * email, and checking the fission reward flag. Each request binds to the fragment's DESTROY event
 * and hands results to ILoginView. By the time these overrides run, GeneralApiCallback has already
 * filtered out detached views, null results and non-200 statuses.
 */
package com.welsafen.android.Rainbow_novel.presenter.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.checkFissionRewardBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.login.ILoginView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseGeneralPresenter<ILoginView> {
    private LoginModel mLoginModel = new LoginModel();

    public LoginPresenter() {
    }

    /**
     * Uses the no-argument callback, so the loading dialog shows on subscribe and hides on finish
     * (DialogPyte.Always). The view must be attached when this is called.
     */
    public void Login(String email, String password) {

        Map map = new HashMap();
        map.put("email", email);
        map.put("password", password);
        // The body is a JSON object with email and password fields.
        mLoginModel.login(getDufRequestBody(map), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LoginBean>() {
            @Override
            public void onGSuccess(LoginBean result) {
                getView().login(result);
            }

            @Override
            public void onGFailure(String message, Object errno) {
                getView().getDataErr(message, errno);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    public void sendEmail(String email) {
        // Shows no loading dialog. A failure is only toasted, whereas Login passes it to
        // getDataErr.
        mLoginModel.sendEmail(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean result) {
                getView().sendLinkSuc(result);
            }

            @Override
            public void onGFailure(String message, Object errno) {
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 检查分裂奖励
     */
    public void checkFissionReward() {

        // Shows the loading dialog (Always). Failures are ignored, so the view hears only about a
        // successful check and receives the boolean from isData.
        mLoginModel.checkFissionReward( getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<checkFissionRewardBean>() {
            @Override
            public void onGSuccess(checkFissionRewardBean result) {
            if(result!=null){
                getView().checkFissionReward(result.isData());
            }
            }

            @Override
            public void onGFailure(String message, Object errno) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }
}
