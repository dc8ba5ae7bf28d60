/*
 * Drives registration through LoginModel: registering from a field map the caller builds, sending
 * an email, logging in after signup, and checking the fission reward flag. Every request binds to
 * the fragment's DESTROY event and reports to IRegistView. Apart from checkFissionReward, every
 * failure both goes to getDataErr and is toasted.
 */
package com.welsafen.android.Rainbow_novel.presenter.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.RegistSucBean;
import com.welsafen.android.Rainbow_novel.bean.checkFissionRewardBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.login.IRegistView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegistPresenter extends BaseGeneralPresenter<IRegistView> {

    private LoginModel mLoginModel = new LoginModel();


    /**
     * The caller's map is serialized as is, and a null map sends {}. The loading dialog is shown
     * (Always).
     */
    public void register(Map map) {
        mLoginModel.register(getDufRequestBody(map), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RegistSucBean>() {
            @Override
            public void onGSuccess(RegistSucBean result) {
                getView().register(result);
                // Toasts the message returned by the server along with the register result.
                getView().showToast(result.getMessage());
            }

            @Override
            public void onGFailure(String message, Object errno) {
                getView().getDataErr(message, errno);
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

    public void sendEmail(String email) {
        // Shows no loading dialog; on success the whole BaseBean goes to sendLinkSuc.
        mLoginModel.sendEmail(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean result) {
                getView().sendLinkSuc(result);
            }

            @Override
            public void onGFailure(String message, Object errno) {
                getView().getDataErr(message, errno);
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
     * 开始登陆
     */
    public void Login(String email, String password) {

        Map map = new HashMap();
        map.put("email", email);
        map.put("password", password);
        // Sends the same request as LoginPresenter.Login, but here success also toasts the server
        // message and failure is toasted as well.
        mLoginModel.login(getDufRequestBody(map), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LoginBean>() {
            @Override
            public void onGSuccess(LoginBean result) {
                getView().login(result);
                getView().showToast(result.getMessage());
            }

            @Override
            public void onGFailure(String message, Object errno) {
                getView().getDataErr(message, errno);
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

        // Failures are silent; only a successful check reaches the view, as the boolean from
        // isData. The loading dialog is shown (Always).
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
