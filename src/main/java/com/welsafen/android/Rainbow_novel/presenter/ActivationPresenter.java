/*
 * Sends an activation email for the given address through LoginModel and passes the server's reply
 * to the view. Failures surface only as a toast, and the call is bound to the fragment lifecycle
 * until DESTROY.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IActivationView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class ActivationPresenter extends BaseGeneralPresenter<IActivationView> {
    LoginModel mLoginModel = new LoginModel();

    public void activate(String email) {
        mLoginModel.sendEmail(email,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                // A null body is dropped silently, so the view hears nothing when a success
                // carries no data.
                if (data != null) {
                    getView().activate(data);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
