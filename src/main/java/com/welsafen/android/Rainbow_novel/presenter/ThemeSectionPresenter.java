/*
 * Fetches the book list for one theme-section category from BookModel and hands it to an
 * IThemeSectionView. The request is bound with FragmentEvent.DESTROY, so it stops when the
 * fragment is destroyed. Data comes only through getThemeSectionListData, because the inherited
 * getListData hook has an empty body here.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.ThemeSectionBookListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IThemeSectionView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class ThemeSectionPresenter extends BaseLomePresenter<IThemeSectionView, BaseListRe>{

    BookModel bookModel;

    public ThemeSectionPresenter() {
        bookModel = new BookModel();
    }

    @Override
    public void getListData(BaseListRe re) {

    }

    /**
     * categoryId is forwarded unchanged. A null bean leads to no view call at all. A failure
     * reports getDataErr first and then shows the same message as a toast.
     */
    public void getThemeSectionListData(int categoryId){
        bookModel.getThemeSectionBookList(categoryId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ThemeSectionBookListBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ThemeSectionBookListBean bean) {
                if (null!=bean){
                    getView().getThemeSectionListData(bean);
                }
            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                getView().getDataErr(errMsg,data);
                getView().showToast(errMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
