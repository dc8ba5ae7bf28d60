/*
 * Loads a page from VoucherModel's getUserChapterInterestList. Only the page index and size are
 * taken from the request object, and results flow through a new LomeApiCallback until the fragment
 * is destroyed.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.model.VoucherModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IAdvanceListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class AdvanceListPresenter extends BaseLomePresenter<IAdvanceListView,BaseListRe>{

    VoucherModel voucherModel = new VoucherModel();

    @Override
    public void getListData(BaseListRe getDataType) {
        voucherModel.getUserChapterInterestList(getDataType.getPageIndex(),getDataType.getPageSize(),getView().bindUntilEvent(FragmentEvent.DESTROY),new LomeApiCallback());
    }
}
