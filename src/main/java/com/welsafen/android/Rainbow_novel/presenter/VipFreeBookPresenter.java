/*
 * Presenter that loads pages of the VIP book list for a fragment view and hands each response to a
 * LomeApiCallback from its base class.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipFreeBookView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class VipFreeBookPresenter extends BaseLomePresenter<IVipFreeBookView, BaseListRe> {
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(BaseListRe re) {
        // Page index and size come from the request object, and the request stays bound only until
        // the fragment's DESTROY event.
        bookModel.getVipBookList(re.getPageIndex(),re.getPageSize(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }
}
