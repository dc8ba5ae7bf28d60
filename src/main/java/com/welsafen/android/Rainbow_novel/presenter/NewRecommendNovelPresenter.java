/*
 * Drives a recommended-novels fragment: it fetches the recommendation list, reports a position
 * statistic and adds a novel to the bookshelf. Each call goes to its own model, all three created
 * with the presenter, and is bound to the fragment's DESTROY event. Results flow back only through
 * the view, and failures are shown as toasts.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.BuriedPointModel;
import com.welsafen.android.Rainbow_novel.model.RecommendNovelModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.INewRecommendNovelView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class NewRecommendNovelPresenter extends BaseGeneralPresenter<INewRecommendNovelView> {
    RecommendNovelModel recommendNovelModel = new RecommendNovelModel();
    BuriedPointModel buriedPointModel = new BuriedPointModel();
    BookModel bookModel = new BookModel();

    public void getRecommendBooks() {
        // Unlike the other two calls, this callback is built with DialogPyte.NO. On failure only a
        // toast is shown, with no getDataErr call.
        recommendNovelModel.getRecommendBooksV2(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<RecommendNovelsBean>(DialogPyte.NO) {

                    @Override
                    public void onGSuccess(RecommendNovelsBean b) {
                        // Forwarded without a null check, so showRecommendBooks must accept a null
                        // bean.
                        getView().showRecommendBooks(b);
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                }
        );
    }

    //位置统计
    public void locationStatistics(Map<String,Object> param) {
        // The caller's map is sent as getDufRequestBody builds it. Success is ignored, so only a
        // failure reaches the view, through getDataErr and a toast.
        buriedPointModel.locationStatistics(getDufRequestBody(param),
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {

                    @Override
                    public void onGSuccess(BaseBean b) {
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
    //小说加入书架
    public void addCollection(Integer novelId,String novelName) {
        // Sends the novel id and name straight to BookModel. A successful BaseBean goes to
        // addCollectionSuc without a null check, and failures take the same error-and-toast path
        // as the statistics call.
        bookModel.addCollection(novelId, novelName,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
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
