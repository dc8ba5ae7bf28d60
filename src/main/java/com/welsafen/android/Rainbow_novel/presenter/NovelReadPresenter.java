/*
 * Fetches and submits data for the novel reading screen: each public method sends one request
 * through one of five model objects and passes the typed result, or the error, to the
 * INovelReadView. No method returns a value. Results arrive later in GeneralApiCallback overrides,
 * and each override calls getView() at that moment rather than holding a view reference. Every
 * request is tied to the fragment through bindUntilEvent(FragmentEvent.DESTROY), so it stops once
 * the fragment is destroyed. The methods do not depend on each other and need no call order; the
 * presenter keeps no state besides the model instances. Most failures go to getDataErr, and the
 * unlock and reading-task success paths also log analytics events.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.selvenor.tool.ToastUtil;
import com.google.gson.Gson;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.FirstLookChapterBean;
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
import com.welsafen.android.Rainbow_novel.view.iview.INovelReadView;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadDataParam;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for INovelReadView. Every method follows one pattern: build the arguments, call a
 * model method with the view's lifecycle binding, and pass the outcome from the callback to a
 * matching view method.
 */
public class NovelReadPresenter extends BaseGeneralPresenter<INovelReadView> {

    /**
     * Each presenter instance creates its own five models when it is constructed. The presenter
     * reads no state from them; every call goes straight through to a model method.
     */
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();
    TaskModel taskModel = new TaskModel();
    ChapterLockModel chapterLockModel = new ChapterLockModel();
    DownLoadModel downloadModel = new DownLoadModel();

    /**
     * Loads one page of a book's chapter list and hands the ChapterBean to showCatalogue. A
     * failure goes only to getDataErr, so the view cannot tell which page failed.
     */
    public void getBookCatalogue(int pageNum,int pageSize,OrderByType orderBy,int bookId,String sign)
    {
        // The raw map carries the paging keys "page" and "pageSize" plus the OrderByType enum
        // object under "orderBy". getDufRequestBody turns this map into the request body, and
        // bookId and sign are passed to the model separately.
        Map map = new HashMap();
        map.put("page",pageNum);
        map.put("pageSize",pageSize);
        map.put("orderBy",orderBy);
        RequestBody body = getDufRequestBody(map);
        // bindUntilEvent(FragmentEvent.DESTROY) ends the request stream when the fragment is
        // destroyed, so a late response is not delivered after that point. The presenter does no
        // other cancellation.
        readModel.getBookCatalogue(body, bookId,sign, getView().bindUntilEvent(FragmentEvent.DESTROY) , new GeneralApiCallback<ChapterBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ChapterBean chapterBean) {
                getView().showCatalogue(chapterBean);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            // onGFinish and onGSubscribe are empty in every request here. The Disposable is not
            // stored, so this class has no way to cancel a request by hand.
            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 通过书籍id 获取目录
     * */
    public void getBookCatalogueNew(int pageNum, int pageSize, OrderByType orderBy, int bookId, String sign, final boolean isRefresh)
    {
        // Uses the same paging map as getBookCatalogue but calls a different model endpoint, which
        // returns FirstLookChapterBean.
        Map map = new HashMap();
        map.put("page",pageNum);
        map.put("pageSize",pageSize);
        map.put("orderBy",orderBy);
        RequestBody body = getDufRequestBody(map);
        // isRefresh is final so the anonymous callback can capture it. It is passed unchanged to
        // both the success and the failure view calls, which lets the view tell a refresh apart
        // from a page load.
        readModel.getBookCatalogueNew(body, bookId,sign, getView().bindUntilEvent(FragmentEvent.DESTROY) , new GeneralApiCallback<FirstLookChapterBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(FirstLookChapterBean firstLookChapterBean) {
                getView().showCatalogueNew(firstLookChapterBean,isRefresh);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                // On failure the view gets two calls: the general getDataErr, then
                // showBookCatalogueError with the error code, the fixed value 100 and the
                // isRefresh flag.
                getView().getDataErr(errorCode,errorMsg);
                getView().showBookCatalogueError(errorCode,100,isRefresh);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 章节评论数
     */
    public void getChapterCommentNum(int novelId,String signCode)
    {
        // Sends novelId and signCode to the book model and passes the count bean straight to
        // showChapterCommentNum.
        bookModel.getChapterCommentNum(novelId, signCode, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterCommentNumBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ChapterCommentNumBean chapterCommentNumBean) {
                getView().showChapterCommentNum(chapterCommentNumBean);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 获取分享
     */
    public void getSharePath(int novelId)
    {
        // Requests the share information for novelId. The result goes unchanged to showSharePath.
        bookModel.getSharePath(novelId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ShareInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ShareInfoBean shareInfoBeans) {
                getView().showSharePath(shareInfoBeans);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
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
     * Requests the ChapterBrokenBean for novelId and shows it through showChapterBroken. A failure
     * is reported only through getDataErr.
     */
    public void getContinuedInfoByNovelId(int novelId)
    {
        bookModel.getContinuedInfoByNovelId(novelId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBrokenBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ChapterBrokenBean chapterBrokenBean) {
                getView().showChapterBroken(chapterBrokenBean);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 获取阅读章节内容
     */
    public void getReadContent(Map bodyMap, String chapterId, final boolean autoChange)
    {
        // Unlike the catalogue calls, this builds the JSON body directly with Gson from the
        // caller's map. For example, a map {chapterNo=3} becomes the body {"chapterNo":3}, sent
        // with media type application/json. chapterId travels separately to the model.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bodyMap));
        readModel.getReadContent(body, chapterId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterContentBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ChapterContentBean chapterContentBean) {
                // autoChange is captured so showReadContent knows whether this load came from an
                // automatic chapter change.
                getView().showReadContent(chapterContentBean,autoChange);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
                // The toast shows errorCode, not errorMsg, and uses the application context, so it
                // does not depend on the fragment still being attached.
                ToastUtil.show(MyApplication.getContext(),errorCode);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 获取阅读章节内容
     */
    public void getNewReadContent(final LoadDataParam param)
    {
        // The whole LoadDataParam is passed to the model. param is final because the failure
        // callback reads param.tag from it.
        readModel.getNewReadContent(param, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LoadChapterNetDataBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(LoadChapterNetDataBean loadChapterNetDataBean) {
                getView().showNewReadContent(loadChapterNetDataBean);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                // Failure skips getDataErr. It calls showNewReadContentError with param.tag
                // instead, so the view can match the error to the load request that caused it.
                getView().showNewReadContentError(errorCode,param.tag);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 获取推荐书籍
     */
    public void getRecommendBook(int novelId)
    {
        // Passes the constant 1 to the model as its second argument next to novelId. The
        // RecommendBookBean goes unchanged to showRecommendBooks.
        readModel.getRecommendBook(novelId,1, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RecommendBookBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(RecommendBookBean bookBeans) {
                getView().showRecommendBooks(bookBeans);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /***
     * 获取章节自解锁状态
     */
    public void getChapterAutoStatus(int bookId,String chapterId)
    {
        // Reads the chapter auto-unlock status for bookId and chapterId. The bean is shown through
        // showChapterAutoStatus.
        chapterLockModel.getChapterAutoStatus(bookId, chapterId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ChapterAutoUnLockStatusBean autoUnLockStatusBean) {
                getView().showChapterAutoStatus(autoUnLockStatusBean);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        }) ;
    }

    /***
     * 改变章节自解锁状态
     */
    public void setChapterAutoStatus(int bookId,String chapterId)
    {
        // Uses the same arguments as getChapterAutoStatus but calls the model's set method. The
        // returned status bean goes to setChapterAutoStatusSuc, and a failure is also toasted
        // through the view.
        chapterLockModel.setChapterAutoStatus(bookId, chapterId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ChapterAutoUnLockStatusBean autoUnLockStatusBean) {
                getView().setChapterAutoStatusSuc(autoUnLockStatusBean);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
                getView().showToast(errorCode);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 去解锁
     */
    public void goToUnlockChapter(final int novelId, final int chapterId, int payNum, String token)
    {
        // novelId and chapterId are final because the success callback uses them to build
        // analytics IDs. payNum and token go only to the model.
        chapterLockModel.goToUnlockChapter(novelId, chapterId, payNum,token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UnLockChapterSuc unLockChapterSuc) {
                // The view is updated first, and analytics are logged after it. The target ID
                // joins both IDs with a dash: novelId 12 and chapterId 345 give "12-345".
                getView().unLockChapterSuc(unLockChapterSuc);
                EventClickBean eventClickBean = new EventClickBean("UNLOCK_CHAPTER_BEHAVIOR",TargetType.CHAPTER.name(),novelId+"-"+chapterId);
                EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                FacebookStdEvent.logSpendCreditsEvent(eventClickBean);
                // Sets the user-stage property to FOUND_INTEREST, then logs FL_FIRST_UNLOCK with
                // the novel ID as a string and null as the third argument. unlockMoreDo logs the
                // same pair.
                UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.FOUND_INTEREST.getUserStage());
                UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(
                        AnalyticsConstants.FL_FIRST_UNLOCK,
                        novelId+"",
                        null));
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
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
     * Sends the request and ignores the result: every callback is empty, so neither success nor
     * failure reaches the view.
     */
    public void addNovelCount(int bookId)
    {
        readModel.addNovelCount(bookId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {

            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /***
     * 阅读数
     */
    public void readChapters(final int novelId,int chapterId,String signCode)
    {
        // The view always receives the returned bean. The analytics block runs only when
        // getData1() is non-null. Failures are silent here and are not passed to getDataErr.
        readModel.readChapters(novelId, chapterId, signCode, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ReadThreeChaptersBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ReadThreeChaptersBean readThreeChaptersBean) {
                getView().showReadThreeChapter(readThreeChaptersBean);
                if (readThreeChaptersBean.getData1() != null){
                    // The target ID is just the novel ID; for example, 12 becomes "12". This logs
                    // the COMPLETE_THREE_CHAPTER_TASK click, a Facebook achievement event and the
                    // SHOW_POTENTIAL stage with FL_FIRST_3_CHS.
                    EventClickBean eventClickBean = new EventClickBean("COMPLETE_THREE_CHAPTER_TASK",TargetType.BOOK.name(),novelId+"");
                    EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                    FacebookStdEvent.logUnlockAchievementEvent(eventClickBean);
                    UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.SHOW_POTENTIAL.getUserStage());
                    UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(
                            AnalyticsConstants.FL_FIRST_3_CHS,
                            novelId+"",
                            null));
                }
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 解锁更多遮详情
     */
    public void unlockMoreCalculation(int novelId,final int chapterId)
    {
        // chapterId is final and is passed back with the UnlockMoreInfoBean, so the view knows
        // which chapter the calculation belongs to. novelId is used only in the request.
        readModel.unlockMoreCalculation(novelId, chapterId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnlockMoreInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UnlockMoreInfoBean unlockMoreInfoBean) {
                getView().showUnlockMoreInfoBean(unlockMoreInfoBean,chapterId);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 解锁更多
     */
    public void unlockMoreDo(final int novelId, int count,int oneGold)
    {
        // Unlike most requests here, this callback is built with DialogPyte.Always. count and
        // oneGold go to the model unchanged.
        readModel.unlockMoreDo(novelId, count, oneGold, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                getView().showUnlockMoreDoBean(baseBean);
                // On success it logs the same FOUND_INTEREST stage and FL_FIRST_UNLOCK event as
                // goToUnlockChapter. It logs no click or Facebook spend event, however.
                UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.FOUND_INTEREST.getUserStage());
                UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(
                        AnalyticsConstants.FL_FIRST_UNLOCK,
                        novelId+"",
                        null));
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
                // The error code is sent to getDataErr and is also toasted through the view.
                getView().showToast(errorCode);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /***
     * 广告任务成功
     */
    public void unLockChapterByAd(final int novelId, int count)
    {
        // The success path calls hideNetDialog after showUnLockChapterByAdSuc. The failure path
        // calls only getDataErr and does not call hideNetDialog.
        taskModel.unLockChapterByAd(novelId, count, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UnLockChapterSuc unLockChapterSuc) {
                getView().showUnLockChapterByAdSuc(unLockChapterSuc);
                getView().hideNetDialog();
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /***
     * 批量购买章节检查
     */
    public void batchDownloadCheck(final String batchIds)
    {
        // batchIds is passed to the model as a single string and is final so it can be returned
        // with the CheckDownloadBean. The view can then act on the same IDs it checked. This
        // callback uses DialogPyte.Always.
        downloadModel.batchDownloadCheck(batchIds, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CheckDownloadBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(CheckDownloadBean checkDownloadBean) {
                getView().showCheckDownloadBean(checkDownloadBean,batchIds);
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode,errorMsg);
                // A failure is reported to getDataErr and is also toasted with the error code.
                getView().showToast(errorCode);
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
     * 查询裂变活动的任务，-- 阅读器
     */
    public void queryFissionUserActivityTask() {
        // This callback uses the no-argument GeneralApiCallback constructor, unlike the DialogPyte
        // argument passed everywhere above.
        readModel.queryFissionUserActivityTask(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FissionUserActivityTaskBean>() {
            @Override
            public void onGSuccess(FissionUserActivityTaskBean userActivityTaskBeans) {
                // A null result is dropped without telling the view. Only a non-null bean reaches
                // queryFissionUserActivityTask.
                if (userActivityTaskBeans != null) {
                    getView().queryFissionUserActivityTask(userActivityTaskBeans);
                }
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode, errorMsg);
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
     * 领取裂变好友奖励，-- 阅读器
     */
    public void fissionUserActivityReward(int userActivityId, final int requestCode) {
        // Also uses the no-argument callback constructor. userActivityId goes only to the model,
        // while requestCode is captured for the view.
        readModel.fissionUserActivityReward(userActivityId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // The BaseBean is used only as a non-null check and is not forwarded. The view
                // gets back only the caller's requestCode, which lets it match the reward to the
                // request that caused it.
                if (baseBean != null) {
                    getView().fissionUserActivityReward(requestCode);
                }
            }

            @Override
            public void onGFailure(String errorCode, Object errorMsg) {
                getView().getDataErr(errorCode, errorMsg);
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
