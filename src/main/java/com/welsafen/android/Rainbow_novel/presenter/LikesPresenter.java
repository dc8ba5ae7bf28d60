/*
 * Fetches MsgVoteBean data for one id through a single MsgModel instance and shows it on
 * ILikesView. The request is bound to the fragment's DESTROY event.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.MsgVoteBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikesView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class LikesPresenter extends BaseGeneralPresenter<ILikesView> {

    MsgModel msgModel = new MsgModel();

    public void getMessagesVote(String id){
        msgModel.getMessagesVote(id, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<MsgVoteBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(MsgVoteBean data) {
                        // data is passed as is, with no null guard, unlike in LikeTagPresenter and
                        // LikeToMePresenter.
                        getView().showMsgVotes(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // Failure goes to getDataErr and is also shown as a toast.
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}
