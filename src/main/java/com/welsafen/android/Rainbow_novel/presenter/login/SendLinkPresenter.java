/*
 * Sends either a password reset or an email for a given address through LoginModel and reports to
 * ISendLinkView. Both requests handle results the same way: success passes the BaseBean to
 * sendLinkSuc, and failure goes to getDataErr and is toasted.
 */
package com.welsafen.android.Rainbow_novel.presenter.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.login.ISendLinkView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SendLinkPresenter  extends BaseGeneralPresenter<ISendLinkView>{
    private LoginModel mLoginModel = new LoginModel();

    public void resetPwd(String email){

        // DialogPyte.Always is set explicitly, so the loading dialog shows on every call, unlike
        // the NO used by sendEmail on the login and register screens.
        mLoginModel.resetPwd(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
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

    public void sendEmail(String email){
        // Follows the same flow as resetPwd but calls the sendEmail endpoint. The view must be
        // attached, because getView() binds the request to the DESTROY event.
        mLoginModel.sendEmail(email, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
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
}
