/*
 * Handles logout for the settings screen. The access token is sent through LoginModel, bound to
 * the fragment's DESTROY event, and the view learns the outcome through logoutSuc on success or
 * through getDataErr plus a toast on failure.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISettingView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SettingPresenter extends BaseGeneralPresenter<ISettingView> {

    /**
     * LoginModel is used here only for the logout request.
     */
    LoginModel loginModel = new LoginModel();

    public void logout(String accessToken) {
        loginModel.logout(accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean data) {
                // A null body on success triggers no callback at all, so in that case the view
                // gets neither logoutSuc nor an error.
                if (data != null) {
                    getView().logoutSuc(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                getView().showToast(errorMgs);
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
