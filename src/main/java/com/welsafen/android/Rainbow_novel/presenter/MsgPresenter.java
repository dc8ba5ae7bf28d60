/*
 * Fetches three kinds of message data (the inbox, unread messages and the read inbox) through one
 * MsgModel and passes each non-null result to the IMsgView. Each request ties its stream to the
 * view with bindUntilEvent(FragmentEvent.DESTROY), so RxLifecycle ends the stream when the
 * fragment is destroyed. All three callbacks are built with DialogPyte.NO and leave their
 * subscribe, failure and finish hooks empty, so the view learns only about successful, non-null
 * responses.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.InboxBean;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMsgView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MsgPresenter extends BaseGeneralPresenter<IMsgView> {

    /**
     * Created with the presenter and reused by all three requests, so calls made at the same time
     * share one model instance.
     */
    MsgModel msgModel = new MsgModel();

    public void getInbox() {
        // getView() is called when the request starts, so a view must be attached before getInbox
        // runs.
        msgModel.getInbox(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable subscribe) {
            }

            @Override
            public void onGSuccess(InboxBean data) {
                // A null payload skips showInbox, so the view gets no call at all for that
                // response.
                if (data != null)
                    getView().showInbox(data);
            }

            @Override
            public void onGFailure(String e, Object errData) {

            }

            @Override
            public void onGFinish() {

            }


        });
    }

    public void getUnreadMessage() {
        msgModel.getUnreadMessage(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnreadMessageBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable subscribe) {
            }

            @Override
            public void onGSuccess(UnreadMessageBean data) {
                // The same null rule holds as for the inbox: showUnreadMessage is called only with
                // a real object.
                if (data != null)
                    getView().showUnreadMessage(data);
            }

            @Override
            public void onGFailure(String e, Object errData) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getReadInbox() {
        // Follows the same pattern as getInbox, but its response type is InboxReadBean.
        msgModel.getReadInbox(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxReadBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable subscribe) {
            }

            @Override
            public void onGSuccess(InboxReadBean data) {
                if (data != null)
                    getView().showReadInbox(data);
            }

            @Override
            public void onGFailure(String e, Object errData) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
