/*
 * Supplies pages of recently updated books to a fragment-hosted view by forwarding the list
 * request body to BookModel.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILatestUpdateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class LatestUpdatePresenter extends BaseLomePresenter<ILatestUpdateView, BaseListRe>{

    BookModel bookModel=new BookModel();

    /**
     * Implements the base presenter's list hook. A new LomeApiCallback handles each response, and
     * the request is bound to the fragment's DESTROY event.
     */
    @Override
    public void getListData(BaseListRe bodyBase) {
        bookModel.getLatestUpdate(bodyBase,getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }
}
