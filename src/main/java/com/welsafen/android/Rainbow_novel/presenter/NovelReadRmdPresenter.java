/*
 * Loads recommended books and adds a chosen novel to the bookshelf for an INovelReadRmdView, using
 * a ReadModel and a BookModel created with the presenter. Both requests are bound to the
 * activity's DESTROY event, and results go back only through the view.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.INovelReadRmdView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * @description: 小说阅读页推荐书籍
 */
public class NovelReadRmdPresenter extends BaseGeneralPresenter<INovelReadRmdView> {
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();

    /**
     * n goes to the model as its first argument, followed by a fixed 0. The callback uses
     * DialogPyte.Always, and a failure reaches the view only through getDataErr, with no toast.
     */
    public void getRecommendBook(int n) {
        readModel.getRecommendBook(n,0,getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<RecommendBookBean>(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(RecommendBookBean b) {
                        // No null check: showRecommendBooks receives whatever bean the callback
                        // hands over.
                        getView().showRecommendBooks(b);
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        getView().getDataErr(msg, obj);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }
    //小说加入书架
    public void addCollection(Integer novelId,String novelName) {
        // Same flow as the fragment-side bookshelf call: success goes unchecked to
        // addCollectionSuc, and failure goes to getDataErr and then a toast.
        bookModel.addCollection(novelId, novelName,
                getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {
                    @Override
                    public void onGSuccess(BaseBean b) {
                        getView().addCollectionSuc(b);
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        getView().getDataErr(msg, obj);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }
}
