/*
 * Fills a paged list for an IVipAdvanceBookView with the results of
 * BookModel.getNovelFirstLookList. The request is bound with FragmentEvent.DESTROY, so it ends
 * when the fragment is destroyed.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipAdvanceBookView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class VipAdvanceBookPresenter extends BaseLomePresenter<IVipAdvanceBookView, BaseListRe> {

    BookModel bookModel;

    public VipAdvanceBookPresenter() {
        bookModel = new BookModel();
    }

    /**
     * Only the page index and page size are read from re. Delivery of results and errors is left
     * entirely to LomeApiCallback, which this class does not override.
     */
    @Override
    public void getListData(BaseListRe re) {
        bookModel.getNovelFirstLookList(re.getPageIndex(),re.getPageSize(),
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new LomeApiCallback());
    }
}
