/*
 * Sends a password change, built as a JSON body with oldPass and newPass plus the token, and
 * reports the outcome to the IChangePwdView.
 */
package com.welsafen.android.Rainbow_novel.presenter.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.login.IChangePwdView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdPresenter extends BaseGeneralPresenter<IChangePwdView> {
    private LoginModel mLoginModel = new LoginModel();

    public ChangePwdPresenter() {
    }

    /**
     * Needs an attached view, because getView() is used to bind the request to the fragment's
     * DESTROY event. No loading dialog is shown, since the callback uses DialogPyte.NO.
     */
    public void changePwd(String oldPwd, String newPwd, String token) {

        Map map = new HashMap();
        map.put("oldPass", oldPwd);
        map.put("newPass", newPwd);

        mLoginModel.changePwd(getDufRequestBody(map), token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean result) {

                getView().changeSuccess();
                // Toasts the server's message from the 200 response after changeSuccess.
                getView().showToast(result.getMessage());
            }

            @Override
            public void onGFailure(String message, Object errno) {
                // Failures, including non-200 statuses, both notify the view and toast the
                // message.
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
