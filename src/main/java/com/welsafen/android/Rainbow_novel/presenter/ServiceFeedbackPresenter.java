/*
 * Backs the service feedback screen with three MsgModel requests: loading notes for an account,
 * sending a message body and loading a user's info. Each request is bound to the fragment's
 * DESTROY event, and only non-null results reach the view. Only the send path reports failures,
 * through getDataErr plus a toast. Failures of getNotes and getUser leave the view unchanged, so
 * the screen must handle a missing reply on its own.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IServiceFeedback;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class ServiceFeedbackPresenter extends BaseGeneralPresenter<IServiceFeedback> {
    /**
     * One MsgModel instance serves all three requests of this presenter.
     */
    MsgModel msgModel = new MsgModel();

    public void getNotes(int accountId) {
        msgModel.getNotes(accountId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ServiceFeedbackBean>() {
            @Override
            public void onGSuccess(ServiceFeedbackBean data) {
                if (data != null) {
                    getView().showNotes(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }
    public void SendOutService(RequestBody requestBody) {
        // The caller-built request body is passed through untouched. Its reply, typed as
        // InboxReadBean, goes to the view method that shares this method's name.
        msgModel.SendOutService(requestBody, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxReadBean>() {
            @Override
            public void onGSuccess(InboxReadBean data) {
                if (data != null) {
                    getView().SendOutService(data);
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
    public void getUser(String id) {
        // The user id is a String here, whereas getNotes takes an int account id.
        msgModel.getUser(id,getView().bindUntilEvent(FragmentEvent.DESTROY),new GeneralApiCallback<UserInfoBean>() {
            @Override
            public void onGSuccess(UserInfoBean data) {
                if (data != null) {
                    getView().getUser(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {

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
