/*
 * Fetches two book rankings, one by gifts and one by votes, through a RankModel and hands each
 * result to the IRankListView. Both requests are bound to the fragment's DESTROY event through
 * RxLifecycle, so they stop when the fragment is destroyed. A failure reports the error to the
 * view and then shows it as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.model.RankModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IRankListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class RankListPresenter extends BaseGeneralPresenter<IRankListView> {

    /**
     * One model instance per presenter, shared by both ranking requests.
     */
    RankModel rankModel = new RankModel();

    /**
     * 按礼物排名 - Ranking by gifts
     */
    public void getRankByGiftList() {
        rankModel.getRankByGiftList(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListBean data) {
                // A null body is dropped silently: the view gets neither a list nor an error
                // callback.
                if (data != null) getView().showRankListByGift(data);
            }

            @Override
            public void onGFailure(String err, Object data) {
                // getDataErr runs before showToast, so the view receives the error payload before
                // the message appears.
                getView().getDataErr(err, data);
                getView().showToast(err);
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
     * 按投票排名 - Ranking by votes
     */
    public void getRankByVoteList() {
        rankModel.getRankByVoteList(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListBean data) {
                // Same null rule as the gift ranking: null data produces no view call at all.
                if (data != null) getView().showRankListByVote(data);
            }

            @Override
            public void onGFailure(String err, Object data) {
                getView().getDataErr(err, data);
                getView().showToast(err);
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
