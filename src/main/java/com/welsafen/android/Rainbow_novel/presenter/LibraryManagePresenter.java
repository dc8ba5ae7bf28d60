/*
 * Drives the network calls of the library management screen. Each public method hands a request to
 * BookModel or DownLoadModel, together with a lifecycle binder from the view and a
 * GeneralApiCallback that routes the outcome back to ILibraryManageView.
 * bindUntilEvent(FragmentEvent.DESTROY) ties each request to the fragment, so the request is
 * dropped once the fragment is destroyed. The two model instances are the only state kept across
 * calls. Nothing is cached here, so every call reaches a model again.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.DownLoadModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.iview.ILibraryManageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LibraryManagePresenter extends BaseGeneralPresenter<ILibraryManageView> {

    /**
     * Shared by delCollection, getAllDownloadChapters and getCollection, and created once with the
     * presenter.
     */
    BookModel bookModel = new BookModel();
    /**
     * Used only by batchDownloadCheck and batchDownload.
     */
    DownLoadModel downloadModel = new DownLoadModel();
    /**
     * Asks bookModel to delete the entry for bookId with the given token, and passes the returned
     * BaseBean unchanged to delCollectionSuc.
     */
    public void delCollection(final String bookId, String token){

        bookModel.delCollection(bookId, token,getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(BaseBean data) {
                        getView().delCollectionSuc(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // Failure goes to getDataErr and is also shown as a toast.
                        // batchDownloadCheck and batchDownload do only the first.
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Gathers every ChapterBean the request delivers into one list and gives the view a single
     * call, not one call per chapter.
     */
    public void getAllDownloadChapters(List<Integer> ids, String id){
        // A new list for each call, captured by the callback, so two overlapping requests never
        // mix their chapters.
        final List<ChapterBean> list = new ArrayList<>();
        bookModel.getAllDownloadChapters(ids, id,getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(ChapterBean data) {
                        // Each delivered chapter is only appended here. For example, three
                        // deliveries leave three entries for onGFinish to hand over.
                        list.add(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                        // The view receives whatever has been collected by this point, which may
                        // be an empty list.
                        getView().showAllDownloadChapters(list);
                    }
                });
    }


    /**
     * ids is final so the success callback can hand the same list back. The model gets it as the
     * single string built by StringUtils.listToString.
     */
    public void batchDownloadCheck(final List<Integer> ids) {
        downloadModel.batchDownloadCheck(StringUtils.listToString(ids), getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CheckDownloadBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(CheckDownloadBean data) {
                        // Returning ids with the result lets the view tell which books this check
                        // answered.
                        getView().showCheckDownloadBean(data, ids);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Follows the same steps as batchDownloadCheck but calls downloadModel.batchDownload. On
     * success the view receives the BaseBean and the original ids.
     */
    public void batchDownload(final List<Integer> ids) {
        downloadModel.batchDownload(StringUtils.listToString(ids), getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(BaseBean data) {
                        getView().showBatchDownloadSuc(data, ids);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Passes type, start and size unchanged to bookModel and forwards the resulting BookListBean
     * to showCollectionList.
     */
    public void getCollection(String type, int start, int size){
        bookModel.getCollection(type, start, size,getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(BookListBean data) {
                        getView().showCollectionList(data);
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
