/*
 * Redeems a gift code through MainModel and passes the reward or the error to IGiftView. Unlike
 * the fragment presenters, it binds to ActivityEvent.DESTROY, so its view must supply an activity
 * lifecycle.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.GiftRewardBean;
import com.welsafen.android.Rainbow_novel.model.MainModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IGiftView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class GiftPresenter extends BaseGeneralPresenter<IGiftView> {
    MainModel mainModel = new MainModel();

    public void getGiftReward(String giftCode){
        mainModel.getGiftReward(giftCode, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GiftRewardBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GiftRewardBean giftRewardBean) {
                // There is no null check here, so a null reward still reaches showGiftReward and
                // the view has to handle it.
                getView().showGiftReward(giftRewardBean);
            }

            @Override
            public void onGFailure(String msg, Object data) {
                // Failures call getDataErr and then the toast, in the same order as
                // GenderPresenter.
                getView().getDataErr(msg,data);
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
