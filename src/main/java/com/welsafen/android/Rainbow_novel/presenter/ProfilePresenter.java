/*
 * Sends profile edits and loads the common configuration for the profile screen through a
 * LoginModel and a ConfigModel. Each request is bound to the fragment's DESTROY event. A success
 * reaches IProfileView only when the response body is non-null, and every failure goes to
 * getDataErr and then to a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.model.ConfigModel;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IProfileView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class ProfilePresenter extends BaseGeneralPresenter<IProfileView> {

    /**
     * Shared by changeUserInfo and changeName, which both call its changeUserInfo.
     */
    LoginModel loginModel=new LoginModel();
    ConfigModel configModel=new ConfigModel();

    /**
     * Sends the same request as changeName. The two differ only in the success method they call,
     * changeInfoSuc here and changeNameSuc there, and in the callback constructor: this one passes
     * DialogPyte.NO, changeName uses the no-argument one.
     */
    public void changeUserInfo(ChangeUserInfoRe changeUserInfoRe, String token){
        loginModel.changeUserInfo(changeUserInfoRe, token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean responseBody) {
              // A null body ends the request silently: the view gets neither a success nor an
              // error call.
              if (responseBody!=null){
                  getView().changeInfoSuc(responseBody);
              }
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

    public void getCommonConfig(String token){
        // Sends the token with the request; a non-null ConfigBean goes to showConfig.
        configModel.getCommonConfig(token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ConfigBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ConfigBean responseBody) {
                if (responseBody!=null){
                getView().showConfig(responseBody);
                }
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

    public void changeName(ChangeUserInfoRe changeUserInfoRe, String token) {
        // Uses the same model call and the same null check as changeUserInfo; only the view method
        // differs.
        loginModel.changeUserInfo(changeUserInfoRe, token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean responseBody) {
                if (responseBody != null) {
                    getView().changeNameSuc(responseBody);
                }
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
