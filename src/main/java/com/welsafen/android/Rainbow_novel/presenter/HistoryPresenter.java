/*
 * Loads and deletes the user's reading history through one BookModel for a fragment-hosted view.
 * Both requests are bound to the fragment's DESTROY event. Both report failure the same way: the
 * description and extra object go to getDataErr, and the description is then shown as a toast. The
 * type string goes to the model unchanged for both reading and deleting.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ReadHistoryBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IHistoryView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class HistoryPresenter extends BaseGeneralPresenter<IHistoryView>{

    BookModel bookModel=new BookModel();

    /**
     * The bean reaches showReadHistory as received, with no null check, so a null result is passed
     * on to the view.
     */
    public void getReadHistory(String type){
        bookModel.getReadHistory(type,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ReadHistoryBean>(DialogPyte.NO) {


            @Override
            public void onGSuccess(ReadHistoryBean user) {
                getView().showReadHistory(user);
            }

            @Override
            public void onGFailure(String desc, Object o) {
                getView().getDataErr(desc,o);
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
     * ids is forwarded unchanged as one string alongside type. Success is reported only through
     * delReadHistorySuc, which receives the raw BaseBean, and a failure never calls that method.
     */
    public void delReadHistory(String type,String ids){
        bookModel.delReadHistory(type, ids, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {


            @Override
            public void onGSuccess(BaseBean user) {
                getView().delReadHistorySuc(user);
            }

            @Override
            public void onGFailure(String desc, Object o) {
                getView().getDataErr(desc,o);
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
