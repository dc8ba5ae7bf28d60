/*
 * Requests recommended novels for a given index through RecommendNovelModel and passes the result
 * to the IRecommendNovelView. The request is bound to the fragment's DESTROY event.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.model.RecommendNovelModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IRecommendNovelView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class RecommendNovelPresenter extends BaseGeneralPresenter<IRecommendNovelView> {

    RecommendNovelModel recommendNovelModel = new RecommendNovelModel();

    /**
     * 获取推荐
     */
    public void getRecommendBooks(int index) {
        // index goes to the model unchanged; no bounds are checked here.
        recommendNovelModel.getRecommendBooks(index,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<RecommendNovelsBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(RecommendNovelsBean data) {
                        // Forwarded without a null check, so showRecommendBooks may receive null.
                        getView().showRecommendBooks(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // A failure only shows a toast; the view gets no error callback that could
                        // end a loading state.
                        getView().showToast(msg);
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
