/*
 * Fetches the unread-message summary and a user's info for a NotificationsToMeView through one
 * shared MsgModel, with each request bound to the fragment's DESTROY event. Both methods talk to
 * the view only on success with a non-null bean. Failures are swallowed, so the view gets no error
 * callback or toast from here.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.NotificationsToMeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 消息
 */

public class NotificationsPresenter extends BaseGeneralPresenter<NotificationsToMeView> {
    /**
     * Shared by both requests.
     */
    MsgModel msgModel = new MsgModel();

    public void getUnRead() {
        msgModel.getUnread(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnreadMessageBean>() {
                    @Override
                    public void onGSuccess(UnreadMessageBean b) {
                        if (b != null) {
                            getView().showUnRead(b);
                        }
                    }

                    // A failed fetch leaves the view unchanged, so callers that need to know about
                    // failures must track them themselves.
                    @Override
                    public void onGFailure(String msg, Object obj) {
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }
    public void getUser(String userId) {
        // The userId is passed through unchecked; a null bean and a failure both end with no call
        // to getUser on the view.
        msgModel.getUser(userId,getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UserInfoBean>() {
                    @Override
                    public void onGSuccess(UserInfoBean b) {
                        if (b != null) {
                            getView().getUser(b);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }

}
