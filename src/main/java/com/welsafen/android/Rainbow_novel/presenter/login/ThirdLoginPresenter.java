package com.welsafen.android.Rainbow_novel.presenter.login;

import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.checkFissionRewardBean;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.login.IThirdLoginView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 第三方登录(Google / Facebook)
 * Bound to the activity's DESTROY event, unlike the email login presenters.
 */
public class ThirdLoginPresenter extends BaseGeneralPresenter<IThirdLoginView> {
    private LoginModel mLoginModel = new LoginModel();

    public ThirdLoginPresenter() {
    }

    /**
     * The map (email, headimg, name, openId, type, clientType, invitationCode,
     * invitedDeviceIdentification, sign) is sent as JSON. The dialog is shown while it runs.
     */
    public void thirdLogin(Map<String, Object> map) {
        mLoginModel.thirdLogin(getDufRequestBody(map), getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<LoginBean>() {
            @Override
            public void onGSuccess(LoginBean result) {
                getView().thirdLogin(result);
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

        // Failures are ignored; only a successful check reaches the view, as the boolean from
        // isData().
        mLoginModel.checkFissionReward(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<checkFissionRewardBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(checkFissionRewardBean result) {
                if (result != null) {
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
