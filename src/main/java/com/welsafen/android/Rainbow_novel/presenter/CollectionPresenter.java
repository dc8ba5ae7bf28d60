/*
 * Drives the library tab's network work. Each public method starts one request (two for the
 * recommendations) through one of five models and passes a callback whose DialogPyte decides when
 * the network dialog shows; the reply then goes to the ICollectionView. Nothing is stored between
 * calls: values a reply needs, such as novelId, status or the id list, are captured as final
 * parameters and handed back to the view with the result. Every failure shows a toast; the shelf,
 * sign-in, download and removal requests also pass the server's payload to getDataErr. Each
 * callback calls getView() when the reply arrives, without checking it for null.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.BookRecommendBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.ReadingCountDownBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.DownLoadModel;
import com.welsafen.android.Rainbow_novel.model.MainModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.model.ScoreModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ICollectionView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the library tab (BookFragment): the shelf with its banners, the recommendations,
 * the reading countdown, the check-in header and the single-book sheet (catalogue, download,
 * notifications, remove). Every request ends with the fragment's DESTROY event.
 */
public class CollectionPresenter extends BaseGeneralPresenter<ICollectionView> {

    /**
     * All five models are created with the presenter and reused by every call. bookModel serves
     * the shelf, recommendations, countdown, download catalogues, notifications and removal;
     * readModel the catalogue; mainModel the check-in state; scoreModel the check-in itself;
     * downloadModel the download check and the batch download.
     */
    BookModel bookModel = new BookModel();
    ReadModel readModel = new ReadModel();
    MainModel mainModel = new MainModel();
    ScoreModel scoreModel = new ScoreModel();
    DownLoadModel downloadModel = new DownLoadModel();

    /**
     * Banners (id -1) followed by the shelf books. queryType goes to the server as is, sortType is
     * 1 recent read, 2 update time, 3 title, 4 added time. The network dialog only shows for the
     * first load of this presenter; later reloads (each resume) run silently.
     */
    public void getBannerAndCollection(String token, int queryType, int sortType) {
        // queryType and sortType are forwarded untouched; nothing checks that sortType is within 1
        // to 4.
        bookModel.getBookBannersAndList(token, queryType, sortType, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BookListBean>(DialogPyte.FRIST) {
                    // Nothing needs doing when the request starts, and onGFinish below is empty
                    // too, because each outcome is handled in its own branch.
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BookListBean data) {
                        getView().showCollectionList(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // The view gets the message together with the server's payload, then the
                        // same message as a toast.
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * The single recommended book of the header and the recommendation grid, two requests.
     */
    public void getRecommendBook() {
        // The two requests run independently. Either reply may come first, and one failing doesn't
        // stop the other, so a double failure shows two toasts.
        bookModel.getRecommendBook(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BookRecommendBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BookRecommendBean data) {
                        getView().showBookRecommendBean(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
        bookModel.getRecommendBooks(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BookListBean data) {
                        getView().showRecommendBookListBean(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * The free-reading countdown row. A reply without data is not passed on, since the view reads
     * its fields directly.
     */
    public void getReadingCountDown() {
        bookModel.getReadingCountDown(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ReadingCountDownBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ReadingCountDownBean data) {
                        // When getData() is null the view is not called, so the countdown row
                        // keeps whatever it showed before.
                        if (data.getData() != null) {
                            getView().showReadingCountDown(data);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Today's check-in state for the header.
     */
    public void indexSignIn() {
        // On failure there is only a toast, so the header keeps its previous check-in state.
        mainModel.indexSignIn(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<IndexSignIn>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(IndexSignIn data) {
                        getView().showIndexSignData(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    public void toSignIn(String token) {
        // The token says who checks in. DialogPyte.Always shows the dialog for this user action,
        // unlike the silent header check above.
        scoreModel.toSignIn(token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<SignInSucBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(SignInSucBean data) {
                        // indexSignIn is not re-run here, so refreshing the header from the
                        // sign-in reply is left to the view.
                        getView().signInSuccess(data);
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
     * The whole catalogue of one book. novelId and isSilence travel back with the reply: a silent
     * request only caches the catalogue, a visible one opens the book's sheet, so only the latter
     * shows the network dialog.
     */
    public void getBookCatalogue(int page, int pageSize, OrderByType orderByType, final int novelId, String token, final boolean isSilence) {
        // page and pageSize pick the slice. The OrderByType value goes into the map as is and is
        // converted with the rest by getDufRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderByType);
        // novelId and token are passed beside the body, not inside it.
        readModel.getBookCatalogue(getDufRequestBody(map), novelId, token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(isSilence ? DialogPyte.NO : DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterBean data) {
                        // novelId comes back with the catalogue so the view can match it to its
                        // book without keeping its own record.
                        getView().showBookCatalogue(data, novelId, isSilence);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // A silent request fails without a toast. In neither case is
                        // showBookCatalogue called, so a failed visible request leaves the sheet
                        // unopened.
                        if (!isSilence) {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * novelIds is a comma-separated id list; it goes back to the view with the check result.
     */
    public void batchDownloadCheck(final String novelIds) {
        // Example: the string "12,15" is sent, and that same string reaches showCheckDownloadBean
        // next to the result, ready to be reused for batchDownload.
        downloadModel.batchDownloadCheck(novelIds, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CheckDownloadBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(CheckDownloadBean data) {
                        getView().showCheckDownloadBean(data, novelIds);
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

    public void batchDownload(String novelIds) {
        // Unlike the check, the ids are not handed back; the view receives only the base reply.
        downloadModel.batchDownload(novelIds, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean data) {
                        getView().showBatchDownloadSuc(data);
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
     * One catalogue per book. They are collected as they arrive and handed to the view together
     * when all have come (an empty list when none did).
     */
    public void getAllDownloadChapters(List<Integer> novelIds, String token) {
        // The list is local to this call, so overlapping calls each fill their own list.
        final List<ChapterBean> list = new ArrayList<>();
        bookModel.getAllDownloadChapters(novelIds, token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterBean data) {
                        // Catalogues are added in the order the replies reach onGSuccess.
                        list.add(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // A failed book only adds the error and a toast, so the list lacks that
                        // book's catalogue.
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                        getView().showAllDownloadChapters(list);
                    }
                });
    }

    /**
     * status 1 turns the book's update notifications on, 0 off; both go back to the view with the
     * result.
     */
    public void notificationSwitch(final int status, final int novelId) {
        // Example: notificationSwitch(1, 42) asks to turn on updates for book 42; on success the
        // view gets the reply with 1 and 42 and can set that book's switch.
        bookModel.notificationSwitch(status, novelId, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean data) {
                        getView().showNotificationSwitch(data, status, novelId);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // On failure the view learns nothing beyond the toast, so a switch it has
                        // already moved is not reset here.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Removes one book from the library. BookModel.delCollection sends its first argument as the
     * ids, so the ids go first.
     */
    public void delSingleCollection(String novelId, String token) {
        // The id string is passed whole; for a single book it holds one id, such as "42".
        bookModel.delCollection(novelId, token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean data) {
                        getView().delCollectionSuc(data);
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
