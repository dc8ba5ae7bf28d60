/*
 * Fetches a fan list, a gift list and gift-and-vote data, and sends a gift, forwarding each reply
 * to an IFansListView. RankModel serves only the fan list; the three gift calls go through
 * GiftVoteModel. Every request is bound to the view until FragmentEvent.DESTROY, replies go to a
 * matching view method, and failures go to getDataErr. giveGift is the only call built with
 * DialogPyte.Always; the other three pass DialogPyte.NO.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.model.GiftVoteModel;
import com.welsafen.android.Rainbow_novel.model.RankModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IFansListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class FansListPresenter extends BaseGeneralPresenter<IFansListView> {
    RankModel rankModel = new RankModel ();
    GiftVoteModel giftVoteModel = new GiftVoteModel ();

    public void getFansList(int id, String token) {
        rankModel.getFansList (id, token,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<FansListBean> (DialogPyte.NO) {
                    @Override
                    public void onGSuccess(FansListBean baseBean) {
                        // Only the fan list checks for a null reply; a null bean is dropped
                        // without notifying the view at all.
                        if (baseBean != null) {
                            getView ().showFansList (baseBean);
                        }
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        // This is the only failure path in this class that also shows the message
                        // as a toast.
                        getView ().getDataErr (message, data);
                        getView ().showToast (message);
                    }

                    // The finish and subscribe hooks do nothing, here and in every other callback
                    // in this class.
                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

    public void getGiftList(int bookId) {
        // The first model argument is fixed at "1", so callers choose only the book; the reply
        // goes to showGiftList without a null check.
        giftVoteModel.getGiftList ("1",bookId,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<GiftListBean> (DialogPyte.NO) {
                    @Override
                    public void onGSuccess(GiftListBean baseBean) {
                        getView ().showGiftList (baseBean);
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Unlike the other methods, bookId arrives as a String and is passed to the model unchanged;
     * id and num are likewise forwarded without checks, and success reaches the view through
     * giveGiftSuc.
     */
    public void giveGift(int id, int num, String bookId) {
        giftVoteModel.giveGift (id, num, bookId,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean> (DialogPyte.Always) {
                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        getView ().giveGiftSuc (baseBean);
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Takes a token like getFansList, while the gift list and giveGift do not; the combined reply
     * goes to showGiftAndVotes without a null check.
     */
    public void getGiftAndVote(int bookId, String token) {
        giftVoteModel.getGiftAndVote (bookId, token,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<GiftAndVoteBean> (DialogPyte.NO) {
                    @Override
                    public void onGSuccess(GiftAndVoteBean baseBean) {
                        getView ().showGiftAndVotes (baseBean);
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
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
