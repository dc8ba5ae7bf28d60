/*
 * Backs the catalogue screen with three independent requests: a paged chapter list from ReadModel,
 * and continuation info and book details from BookModel. Each result goes to its own view method,
 * and failures go to the view's error hook and then a toast. Every request is bound to the
 * fragment's DESTROY event and passes DialogPyte.NO to its callback. No call depends on another,
 * so they may be made in any order.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ICatalogueView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CataloguePresenter extends BaseGeneralPresenter<ICatalogueView> {
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();

    /**
     * Paging and ordering travel in the request body, while bookId and date are separate
     * arguments. For example, page 2 with 50 chapters gives body keys page=2, pageSize=50 and
     * orderBy set to the orderByType value.
     */
    public void getBookCatalogue(int pageIndex, int pageSize, OrderByType orderByType, int bookId, String date) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderByType);
        readModel.getBookCatalogue(getDufRequestBody(map), bookId, date, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(ChapterBean data) {
                // The bean and its inner data must both be present; otherwise the success is
                // dropped and the view is not told.
                if (data != null && data.getData() != null) {
                    getView().showBookCatalogue(data);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getContinuedInfoByNovelId(int bookId) {
        bookModel.getContinuedInfoByNovelId(bookId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBrokenBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(ChapterBrokenBean data) {
                // A null result is ignored rather than shown.
                if (data != null) {
                    getView().showChapterBroken(data);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * date is handed to BookModel as given; this presenter does not parse or check it.
     */
    public void getBookDetails(int bookId, String date) {
        bookModel.getBookDetails(bookId, date, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BookDetailsBean data) {
                if (data != null) {
                    getView().showBookDetails(data);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });

    }
}
