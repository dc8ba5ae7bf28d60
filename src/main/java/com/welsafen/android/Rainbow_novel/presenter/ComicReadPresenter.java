/*
 * Connects a comic reading screen to its backend, one request per public method. Each method
 * gathers its arguments, calls one of five models, and turns the reply into calls on the attached
 * IComicReadView. Every request is tied to the view's fragment DESTROY event, so it stops
 * delivering once that fragment is gone. The three unlock paths (direct unlock, bulk unlock and ad
 * unlock) and the three-chapter reading task also send analytics after a successful reply. The
 * view receives failures through getDataErr, and some methods also show a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.FacebookStdEvent;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserStage;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.ChapterLockModel;
import com.welsafen.android.Rainbow_novel.model.DownLoadModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.model.TaskModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IComicReadView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * getView() is called while each request is being built, so a view must already be attached before
 * any public method runs.
 */
public class ComicReadPresenter extends BaseGeneralPresenter<IComicReadView> {

    /**
     * The five model fields are created once in the constructor and kept for the presenter's
     * lifetime, so every request shares the same model instances.
     */
    ReadModel readModel;

    BookModel bookModel;

    TaskModel taskModel;

    ChapterLockModel chapterLockModel;

    DownLoadModel downLoadModel;

    public ComicReadPresenter() {
        readModel = new ReadModel();
        bookModel = new BookModel();
        taskModel = new TaskModel();
        chapterLockModel = new ChapterLockModel();
        downLoadModel = new DownLoadModel();
    }

    /**
     * Fetches one catalogue page but delivers it as a list rather than a bare bean. chapterNumber
     * is sent as the "page" key, not as a chapter number. The body goes through getDufRequestBody,
     * unlike getCurrentContent, which serialises its own.
     */
    public void getAllBookCatalogue(int chapterNumber, int pageSize, OrderByType orderByType, final int novelId, String google_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", chapterNumber);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderByType);

        // The list is final so the anonymous callback can fill it, and it is created fresh for
        // each call, so results never carry over between calls.
        final List<ChapterContentDataBean> list = new ArrayList<>();
        readModel.getAllBookCatalogue(getDufRequestBody(map), novelId, google_id,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterContentBean> (DialogPyte.Always) {
                    @Override
                    public void onGSubscribe(Disposable d) {
                    }

                    @Override
                    public void onGSuccess(ChapterContentBean result) {
                        // The inner data object is added as is, so a reply whose getData() is null
                        // puts a null element in the list.
                        list.add(result.getData());
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {
                        // The list is handed over at finish rather than at success, so if finish
                        // is reached without a success, the view gets an empty list after its
                        // getDataErr call.
                        getView().showAllBookCatalogue(list);
                    }
                });
    }

    /**
     * Same request parameters as getAllBookCatalogue, but it builds the callback with
     * DialogPyte.NO instead of DialogPyte.Always and passes the whole ChapterBean straight to
     * showCatalogue on success.
     */
    public void getBookCatalogue(int chapterNumber, int pageSize, OrderByType orderByType, final int novelId, String google_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", chapterNumber);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderByType);
        readModel.getBookCatalogue(getDufRequestBody(map), novelId, google_id,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterBean result) {
                        getView().showCatalogue(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }


    /**
     * Asks for one chapter's content by id, chapter number and novel. For chapter 42, number 7 and
     * novel 3, the JSON body carries those three values plus a progress of 0.
     */
    public void getCurrentContent(int chapterId, int currentChapterNumber, int novelId, String google_id) {

        Map<String, Object> map = new HashMap<>();

        map.put("chapterId", chapterId);

        map.put("currentChapterNumber", currentChapterNumber);

        map.put("novelId", novelId);

        // The reading progress is always sent as 0, whatever position the reader is at.
        map.put("pageReadingProgress", 0);

        // The body is serialised here with Gson as application/json instead of going through
        // getDufRequestBody, so any change to the shared body helper does not reach this request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        readModel.getReadContent(body,
                google_id,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterContentBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterContentBean result) {

                        getView().showCurrentContent(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {

                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Loads the comment count for one chapter and passes the bean to showChapterCommentNum
     * unchanged; chapterId is final but is only used to build the request.
     */
    public void getChapterCommentNum(final int chapterId, String google_id) {

        bookModel.getChapterCommentNum(chapterId, google_id,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterCommentNumBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterCommentNumBean result) {
                        getView().showChapterCommentNum(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Fetches share data for the novel and hands it to showSharePath as received.
     */
    public void getSharePath(int novelId) {
        bookModel.getSharePath(novelId,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ShareInfoBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ShareInfoBean result) {
                        getView().showSharePath(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Fetches the continuation info for a novel; the result reaches the view as showChapterBroken.
     */
    public void getContinuedInfoByNovelId(int novelId) {
        bookModel.getContinuedInfoByNovelId(novelId,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBrokenBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterBrokenBean result) {
                        getView().showChapterBroken(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * The second argument to the model is the fixed value 2, so callers cannot vary it; only
     * novelId changes between calls.
     */
    public void getRecommendBook(int novelId) {
        readModel.getRecommendBook(novelId,
                2,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<RecommendBookBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(RecommendBookBean result) {
                        getView().showRecommendBooks(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    public void getChapterAutoStatus(int novelId, String token) {
        // TextUtils.isEmpty is true for both null and "", so with no token the method returns
        // without a request and without any view callback, not even getDataErr.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        chapterLockModel.getChapterAutoStatus(novelId, token,
                        getView().bindUntilEvent(FragmentEvent.DESTROY),
                        new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO) {

                            @Override
                            public void onGSubscribe(Disposable d) {
                            }

                            @Override
                            public void onGSuccess(ChapterAutoUnLockStatusBean result) {
                                getView().showChapterAutoStatus(result);
                            }

                            @Override
                            public void onGFailure(String errMsg, Object originData) {
                                getView().getDataErr(errMsg, originData);
                            }

                            @Override
                            public void onGFinish() {

                            }
                        });
    }

    /**
     * Unlike getChapterAutoStatus, there is no empty-token guard here, so a null or empty token is
     * still sent to the model.
     */
    public void setChapterAutoStatus(int novelId, final String token) {
        chapterLockModel.setChapterAutoStatus(novelId, token,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable d) {
                    }

                    @Override
                    public void onGSuccess(ChapterAutoUnLockStatusBean result) {
                        getView().setChapterAutoStatusSuc(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                        // Failures here reach the view twice, through getDataErr and as a toast of
                        // the same message.
                        getView().showToast(errMsg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Unlocks a single chapter. The view is told first, and the analytics calls follow inside the
     * same success callback, so an exception thrown by unLockChapterSuc would skip the analytics.
     */
    public void goToUnlockChapter(final int novelId, final int chapterNumber, int chapterId, String google_id) {
        chapterLockModel.goToUnlockChapter(novelId,
                chapterNumber,
                chapterId,
                google_id,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable d) {
                    }

                    @Override
                    public void onGSuccess(UnLockChapterSuc result) {
                        getView().unLockChapterSuc(result);
                        // The click label joins novel and chapter number with a hyphen; novelId 12
                        // and chapterNumber 5 give "12-5". Both are final so the callback can read
                        // them.
                        EventClickBean eventClickBean = new EventClickBean("UNLOCK_CHAPTER_BEHAVIOR",
                                TargetType.CHAPTER.name(),
                                novelId +"-" + chapterNumber);
                        // The same bean is passed first to the click analytics and then to the
                        // spend-credits event, so both record the same label.
                        EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);

                        //facebook unlockChapter event
                        FacebookStdEvent.logSpendCreditsEvent(eventClickBean);

                        //union unlock chapter analytics
                        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE,
                                UserStage.FOUND_INTEREST.getUserStage());
                        // Sets the user stage to FOUND_INTEREST and records the first-unlock event
                        // keyed by the novel id as text; unlockMoreDo sends the same pair after a
                        // bulk unlock.
                        UserEventAnalytics.analyticsUserFirstEvent(
                                new UserEventBean(AnalyticsConstants.FL_FIRST_UNLOCK, novelId +"", null));

                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                        getView().showToast(errMsg);
                    }

                    @Override
                    public void onGFinish() {
                    }
                });
    }

    /**
     * Sends the novel view count. Success, failure and finish are all empty, so the caller gets no
     * result and errors are dropped silently.
     */
    public void addNovelCount(int novelId) {

        readModel.addNovelCount(novelId,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean result) {

                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    //read 3 chs suc callback
    public void readChapters(final int novelId, int chapterNumber, String googleId) {
        // Reports how far the reader has got and passes every successful reply to
        // showReadThreeChapter, even when the task is not complete.
        readModel.readChapters(novelId,
                chapterNumber,
                googleId,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ReadThreeChaptersBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ReadThreeChaptersBean result) {
                        getView().showReadThreeChapter(result);
                            // The task analytics fire only when getData1() is non-null. When it is
                            // null, the view is still updated, but no analytics are sent.
                            if (result.getData1() != null) {
                                EventClickBean eventClickBean = new EventClickBean("COMPLETE_THREE_CHAPTER_TASK",
                                        TargetType.BOOK.name(),
                                        novelId + "");
                                EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);

                                //facebook analytics
                                FacebookStdEvent.logUnlockAchievementEvent(eventClickBean);

                                //analytics
                                UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE,
                                        UserStage.SHOW_POTENTIAL.getUserStage());

                                UserEventAnalytics.analyticsUserFirstEvent(
                                        new UserEventBean(AnalyticsConstants.FL_FIRST_3_CHS, novelId + "", null));

                            }
                    }


                    // Failures are ignored here, with no getDataErr and no toast, so a failed
                    // progress report leaves the screen unchanged.
                    @Override
                    public void onGFailure(String errMsg, Object originData) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Only asks for the bulk-unlock figures for the novel and chapter and shows them; nothing is
     * unlocked and no analytics are sent. The unlocking itself is done by unlockMoreDo.
     */
    public void unlockMoreCalculation(int novelId, int chapterNumber) {
        readModel.unlockMoreCalculation(novelId,
                chapterNumber,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnlockMoreInfoBean>(DialogPyte.NO) {

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(UnlockMoreInfoBean result) {

                        getView().showUnlockMoreInfoBean(result);
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Performs the bulk unlock of unlockChapterNum chapters starting from chapterNumber. novelId
     * is final because the success callback uses it for analytics.
     */
    public void unlockMoreDo(final int novelId, int chapterNumber, int unlockChapterNum) {
        readModel.unlockMoreDo(novelId,
                chapterNumber,
                unlockChapterNum,
            getView().bindUntilEvent(FragmentEvent.DESTROY),
        new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean result) {
                getView().showUnlockMoreDoBean(result);
                    // The stage and first-unlock analytics are identical to goToUnlockChapter's,
                    // so a bulk unlock counts as the same first-unlock milestone.
                    UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE,
                            UserStage.FOUND_INTEREST.getUserStage());
                    UserEventAnalytics.analyticsUserFirstEvent(
                            new UserEventBean(AnalyticsConstants.FL_FIRST_UNLOCK, novelId +"", null));
            }

            @Override
            public void onGFailure(String errMsg, Object originData) {
                getView().getDataErr(errMsg, originData);
                getView().showToast(errMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Unlocks a chapter through the task model's ad path. Only the novel and chapter number are
     * sent, without a chapter id or Google id, unlike goToUnlockChapter.
     */
    public void unLockChapterByAd(int novelId, int chapterNumber) {
        taskModel.unLockChapterByAd(novelId,
                chapterNumber,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(UnLockChapterSuc result) {
                        getView().showUnLockChapterByAdSuc(result);
                        // hideNetDialog is called only on success. On failure only getDataErr
                        // runs, so any dialog the view opened around this request is left to the
                        // view to close.
                        getView().hideNetDialog();
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    public void queryFissionUserActivityTask() {
        readModel.queryFissionUserActivityTask(
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<FissionUserActivityTaskBean>() {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(FissionUserActivityTaskBean result) {
                        // A null result is skipped without any view call, so the view gets neither
                        // data nor an error in that case.
                        if (result != null) {
                            getView().queryFissionUserActivityTask(result);
                        }

                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * The status passed to the view comes from the caller, not from the reply; the reply is only
     * checked for null before status is echoed back.
     */
    public void fissionUserActivityReward(int rewardId, final int status) {
        readModel.fissionUserActivityReward(
                rewardId,
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean result) {
                        if (result != null) {
                            // With a null result nothing reaches the view, so the caller's status
                            // is not applied and no error is reported.
                            getView().fissionUserActivityReward(status);
                        }
                    }

                    @Override
                    public void onGFailure(String errMsg, Object originData) {
                        getView().getDataErr(errMsg, originData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}
