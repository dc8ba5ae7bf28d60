/*
 * Asks the NewUserRegisterDialogModel for the new-user pack reward and shows it in the dialog's
 * view. The request is bound to the fragment's DESTROY event, and the callback is built with
 * DialogPyte.Always.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.GetPackRewardBean;
import com.welsafen.android.Rainbow_novel.model.NewUserRegisterDialogModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IDialogNewUserRegisterView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class DialogNewUserRegisterPresenter extends BaseGeneralPresenter<IDialogNewUserRegisterView> {

    NewUserRegisterDialogModel newUserRegisterDialogModel = new NewUserRegisterDialogModel();

    public void getPackReward() {
        newUserRegisterDialogModel.getPackReward(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<GetPackRewardBean>(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(GetPackRewardBean data) {
                        // Both the response and its inner getData() must be non-null before the
                        // view is called. If either is null, the view gets neither success nor
                        // error.
                        if (null != data && data.getData() != null) {
                            getView().showPackReward(data);
                        }
                    }

                    @Override
                    public void onGFailure(String code, Object data) {
                        // No toast here, unlike the comment presenters: the view alone decides how
                        // to present the code and data.
                        getView().getDataErr(code, data);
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
