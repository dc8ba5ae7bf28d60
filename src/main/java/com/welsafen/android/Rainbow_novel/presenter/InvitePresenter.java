/*
 * Reads invite information and claims an invite reward through one InviteModel. Each request is
 * bound to the hosting fragment's DESTROY event. A result reaches the view only when it is
 * non-null, through showInviteInfo or getInviteRewardSuc. A failure calls getDataErr and then
 * shows the description as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.model.InviteModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IInviteView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class InvitePresenter extends BaseGeneralPresenter<IInviteView> {

    InviteModel inviteModel = new InviteModel();

    /**
     * invo is passed straight to the model, and the same value is the first argument of
     * getInviteReward.
     */
    public void getInviteInfo(String invo) {
        inviteModel.getInviteInfo(invo, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InviteBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(InviteBean userBean) {
                if (userBean != null) getView().showInviteInfo(userBean);
            }

            @Override
            public void onGFailure(String desc, Object o) {
                getView().getDataErr(desc, 0);
                getView().showToast(desc);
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
     * The two strings are forwarded in the order invo then invu. A null reward bean is ignored,
     * and no callback reaches the view.
     */
    public void getInviteReward(String invo, String invu) {
        inviteModel.getInviteReward(invo, invu, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                if (baseBean != null) getView().getInviteRewardSuc(baseBean);
            }

            @Override
            public void onGFailure(String desc, Object o) {
                getView().getDataErr(desc, o);
                getView().showToast(desc);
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
