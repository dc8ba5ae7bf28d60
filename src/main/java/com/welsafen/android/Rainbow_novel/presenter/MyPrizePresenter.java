/*
 * Loads one page of the user's prize-winning records through LuckDrawModel and shows it in the
 * IMyPrizeView. The request is tied to the fragment's DESTROY event and uses DialogPyte.NO.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.MyWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.model.LuckDrawModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyPrizeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyPrizePresenter extends BaseGeneralPresenter<IMyPrizeView> {
    LuckDrawModel luckDrawModel = new LuckDrawModel();

    public void loadMyPrize(int page) {
        // page is forwarded unchanged, and paging state is kept by the caller rather than by this
        // presenter.
        luckDrawModel.getMyWinningRecords(page, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<MyWinningRecordsBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable subscribe) {

            }

            @Override
            public void onGSuccess(MyWinningRecordsBean data) {
                // The data is passed on with no null check.
                getView().showMyPrizeData(data);
            }

            @Override
            public void onGFailure(String e, Object errData) {
                // Failure goes only to getDataErr, with no toast, unlike the voucher and comment
                // presenters.
                getView().getDataErr(e, errData);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
