/*
 * Drives a download screen by sending four requests through two models and routing each reply back
 * to the attached IDownloadView. The chapter catalogue goes through ReadModel, while starting a
 * download, checking download state and unlocking chapters go through DownLoadModel. Each request
 * is bound with bindUntilEvent(FragmentEvent.DESTROY), so it stops delivering once the fragment is
 * destroyed. Successes go to a matching show method and failures to getDataErr. Only the catalogue
 * request also shows a toast and filters out empty replies.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.UnlockChaptersBean;
import com.welsafen.android.Rainbow_novel.model.DownLoadModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IDownloadView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class DownloadPresenter extends BaseGeneralPresenter<IDownloadView> {
    DownLoadModel downloadModel = new DownLoadModel();
    ReadModel readModel = new ReadModel ();
    /**
     * 获取目录列表
     */
    public void getBookCatalogue(int pageNum, int pageSize, OrderByType orderBy, int bookId, String token) {
        // Only paging and sort order go into the body map; bookId and token are handed to the
        // model as separate arguments.
        Map<String, Object> map = new HashMap ();
        map.put ("page", pageNum);
        map.put ("pageSize", pageSize);
        map.put ("orderBy", orderBy);
        readModel.getBookCatalogue (getDufRequestBody (map), bookId, token,
                getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean> (DialogPyte.NO) {
                    @Override
                    public void onGSuccess(ChapterBean chapterBeans) {
                        // A reply is shown only when both the bean and its data are non-null;
                        // otherwise the view receives neither showBookCatalogue nor getDataErr for
                        // this request.
                        if (chapterBeans != null && null != chapterBeans.getData ()) {
                            getView ().showBookCatalogue (chapterBeans);
                        }
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                        getView ().showToast (message);
                    }

                    // The finish and subscribe hooks are empty, so no Disposable is kept here and
                    // the only cancellation visible is the lifecycle binding.
                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Unlike the catalogue call, this uses the callback's no-argument constructor and forwards the
     * result to showToDownload without a null check; failures go only to getDataErr, with no
     * toast.
     */
    public void toDownload(int bookId) {
        downloadModel.toDownload (bookId,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean> () {
                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        getView ().showToDownload (baseBean);
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void checkDownload(int bookId) {
        downloadModel.checkDownload (bookId,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<CheckDownloadBean> () {
                    @Override
                    public void onGSuccess(CheckDownloadBean baseBean) {
                        getView ().showCheckDownload (baseBean);
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * The ids list is handed to the model unchanged, with no check here for null, empty or
     * repeated entries; the reply goes to showUnlockChapters.
     */
    public void unlockChapters(int bookId, List<Integer> ids) {
        downloadModel.unlockChapters (bookId, ids,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<UnlockChaptersBean> () {
                    @Override
                    public void onGSuccess(UnlockChaptersBean baseBean) {
                        getView ().showUnlockChapters (baseBean);
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }
}
