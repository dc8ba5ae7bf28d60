/*
 * Sends a ChangeUserInfoRe for the given user id through LoginModel and reports the outcome to
 * IGenderView, either as selectGenderSuc or as an error followed by a toast. The request is cut
 * off when the fragment is destroyed.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IGenderView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class GenderPresenter extends BaseGeneralPresenter<IGenderView> {
    LoginModel loginModel = new LoginModel();

    public void changUserInfo(ChangeUserInfoRe body,String userId){
        loginModel.changeUserInfo(body, userId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean userInfoRes) {
                if (userInfoRes != null){
                    // The whole BaseBean is passed on for the view to read; a null body calls
                    // nothing on the view.
                    getView().selectGenderSuc(userInfoRes);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                // getDataErr runs before the toast, so the view can update its own error state
                // from msg and data before the message appears.
                getView().getDataErr(msg, data);
                getView().showToast(msg);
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
