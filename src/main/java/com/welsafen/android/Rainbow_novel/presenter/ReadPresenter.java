/*
 * Drives the reading screen's server calls: read-time reporting, first-purchase guidance, the
 * reading challenge, a rating box, favourite books, a limited-time free novel and book details.
 * Each method hands a GeneralApiCallback to ReadModel or BookModel, bound to the activity's
 * DESTROY event, and forwards the result to a matching IReadView method. Only getBookDetails
 * checks for null data and passes DialogPyte.Always; the others forward whatever arrives and pass
 * DialogPyte.NO. Every failure shows a toast, and three methods also call getDataErr.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.FirstPurchaseBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleRatingBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LimitFreeBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateReadTimeBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.SignUtil;
import com.welsafen.android.Rainbow_novel.view.iview.IReadView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ReadPresenter extends BaseGeneralPresenter<IReadView> {

    /**
     * Serves every request in this class except book details.
     */
    ReadModel readModel = new ReadModel();

    /**
     * Used only by getBookDetails.
     */
    BookModel bookModel = new BookModel();

    /**
     * Builds a signed body for one novel's read time. The body holds duration, novelId and a
     * timestamp read from the device clock at call time. The timestamp argument is not put into
     * the body; it goes to the model separately, together with duration.
     */
    public void updateReadDuration(long duration, String timestamp, int novelId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("duration", duration);
        stringObjectMap.put("novelId", novelId);
        stringObjectMap.put("timestamp", System.currentTimeMillis());
        // verifySign is called before the sign entry exists, so it sees only duration, novelId and
        // timestamp; any entry put after this line is not part of what was passed to it.
        stringObjectMap.put("sign", SignUtil.verifySign(stringObjectMap, "YOUR_SIGN_SECRET"));
        // duration and timestamp reach the model both as arguments and, for duration, inside the
        // signed body.
        readModel.updateReadDuration(getDufRequestBody(stringObjectMap), duration, timestamp, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UpdateReadTimeBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UpdateReadTimeBean data) {
                // No null check here, so updateReadDurationSuc may receive null.
                getView().updateReadDurationSuc(data);
            }

            @Override
            public void onGFailure(String msg, Object data) {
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

    public void firstPurchaseGuide() {
        // Takes no input; the view gets the FirstPurchaseBean exactly as returned, null included.
        readModel.firstPurchaseGuide(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<FirstPurchaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(FirstPurchaseBean data) {
                getView().showFirstPurchaseBean(data);
            }

            @Override
            public void onGFailure(String msg, Object data) {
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

    public void doActivityReadingChallenge() {
        // Same pattern: the result goes to the view unchecked, and a failure only toasts.
        readModel.doActivityReadingChallenge(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<HomeActivityDoBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(HomeActivityDoBean data) {
                getView().showActivityReadingChallengeBean(data);
            }

            @Override
            public void onGFailure(String msg, Object data) {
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

    public void getGoogleRatingBox() {
        // The rating box data is forwarded unchecked, and a failure only shows a toast.
        readModel.getGoogleRatingBox(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GoogleRatingBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GoogleRatingBean data) {
                getView().showGoogleRatingBean(data);
            }

            @Override
            public void onGFailure(String msg, Object data) {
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


    public void getReadingFavorite(int limit) {
        // limit is passed to the model with no range check, so zero or a negative value goes
        // through as is.
        readModel.getReadingFavorite(limit,
                getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(BookListBean data) {
                        getView().showReadingFavoriteBooks(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // Here the toast comes before getDataErr, the reverse of the other two
                        // methods that report errors both ways.
                        getView().showToast(msg);
                        getView().getDataErr(msg, data);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {
                    }
                });

    }

    public void limitedTimeFreeNovel(int activityId) {
        // activityId is forwarded unchanged, and showLimitFreeBean is called even when the result
        // is null.
        readModel.limitedTimeFreeNovel(activityId,
                getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<LimitFreeBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(LimitFreeBean data) {
                        getView().showLimitFreeBean(data);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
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

    /**
     * 获取图书详情
     */
    public void getBookDetails(int novelId,String type) {
        bookModel.getBookDetails(novelId, type,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(BookDetailsBean data) {
                // Null data is ignored: the view gets neither details nor an error callback.
                if (data != null)
                    getView().showBookDetails(data);
            }

            @Override
            public void onGFailure(String err, Object data) {
                getView().getDataErr(err, data);
                getView().showToast(err);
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
