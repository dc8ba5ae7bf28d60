/*
 * Wraps the book-related API calls: details, comments and replies, the bookshelf (collection),
 * reading history, catalogue downloads, recommendation and promotional lists, and sharing. Almost
 * every method builds an ApiServices proxy for AppConfig.IP_ADDRESS and composes the caller's
 * LifecycleTransformer, so emissions stop when that lifecycle ends. The request subscribes on a
 * fresh thread and hands its result to the callback on the main thread. Two methods do more: one
 * fans out a catalogue request per book, and the other zips banners with the bookshelf while
 * caching the shelf size.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.google.gson.Gson;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookBannerBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.BookRecommendBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.ReadHistoryBean;
import com.welsafen.android.Rainbow_novel.bean.ReadingCountDownBean;
import com.welsafen.android.Rainbow_novel.bean.SelectedCommentsBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.ThemeSectionBookListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.iview.IBookDetailsView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no fields. Each method builds its own request chain, so calls do not depend on each other
 * or on the order they are made in.
 */
public class BookModel {

    /**
     * Emits a BookDetailsBean for novelId, with token sent along. Failures reach the callback's
     * onError on the main thread.
     */
    public void getBookDetails(int novelId, String token, LifecycleTransformer<BookDetailsBean> sc, ApiCallback<BookDetailsBean> callback) {
        // compose(sc) wraps the network Observable with the lifecycle transformer. subscribeOn
        // keeps the request off the main thread, and observeOn moves delivery back to it so the
        // callback can touch views.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getBookDetails(novelId, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getCommentStar(int novelId, String token, LifecycleTransformer<CommentStat> sc, ApiCallback<CommentStat> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getCommentStar(novelId)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards body, type, novelId, token and key to getBookComments in that order. Reordering
     * these parameters changes what the service receives.
     */
    public void getBookComments(BaseListRe body, int type, int novelId, String token, int key, LifecycleTransformer<BookCommentBean> sc, ApiCallback<BookCommentBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getBookComments(body, type, novelId, token, key)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * commentId is a boxed Integer, so a null is passed through to getAllReply rather than
     * rejected here.
     */
    public void getAllReply(BaseListRe body,int pageNum,Integer commentId,String token,LifecycleTransformer<CommentReplyBean> sc,ApiCallback<CommentReplyBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getAllReply(body,pageNum,commentId,token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Chapter comments are keyed by chapterId alone, not novelId, and come back in the same
     * BookCommentBean shape as book comments.
     */
    public void getBookChapterComments(BaseListRe body, int chapterId, String token, LifecycleTransformer<BookCommentBean> sc, ApiCallback<BookCommentBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getBookChapterComments(body, chapterId, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The comment content is built entirely by the caller in CreateCommentRe. The service's answer
     * arrives as a CreateCommentSucBean.
     */
    public void createComment(CreateCommentRe body, String token, LifecycleTransformer<CreateCommentSucBean> sc, ApiCallback<CreateCommentSucBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .createComment(body, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same flow as createComment, but for a reply, using CreateReplyRe and CreateReplySucBean.
     */
    public void createReply(CreateReplyRe body, String token, LifecycleTransformer<CreateReplySucBean> sc, ApiCallback<CreateReplySucBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .createReply(body, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * No local check guards against repeated votes: every call issues a request carrying
     * commentId, voteType and userId.
     */
    public void addCommentVote(int commentId, int voteType, int userId, String token, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .addCommentVote(commentId, voteType, userId, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches one page of the bookshelf. The second argument to getCollection is fixed at 0, the
     * same value getBookBannersAndList passes.
     */
    public void getCollection(String token, int pageNum, int pageSize, LifecycleTransformer<BookListBean> sc, ApiCallback<BookListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getCollection(token, 0, pageNum, pageSize)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * novelId is boxed, so a null goes straight into addCollection.
     */
    public void addCollection(Integer novelId, String token, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .addCollection(novelId, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Removes the books named in the novelIDs string in a single request. The string is sent
     * exactly as the caller built it.
     */
    public void delCollection(String token, String novelIDs, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .delCollection(token, novelIDs)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * History is requested without paging parameters, and the second argument is fixed at 0.
     */
    public void getReadHistory(String token, LifecycleTransformer<ReadHistoryBean> sc, ApiCallback<ReadHistoryBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getReadHistory(token, 0)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Mirrors delCollection: one String of IDs, one request.
     */
    public void delReadHistory(String token, String novelIDs, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .delReadHistory(token, novelIDs)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getChapterCommentNum(int novelId, String token, LifecycleTransformer<ChapterCommentNumBean> sc, ApiCallback<ChapterCommentNumBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getChapterCommentNum(novelId, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 图书分享信息
     */
    public void getSharePath(int novelId, LifecycleTransformer<ShareInfoBean> sc, ApiCallback<ShareInfoBean> callback) {
        // Only novelId is sent. No token accompanies this request.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getSharePath(novelId)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 根据书籍ID获取续读信息
     */
    public void getContinuedInfoByNovelId(int novelId, LifecycleTransformer<ChapterBrokenBean> sc, ApiCallback<ChapterBrokenBean> callback) {
        // Like getSharePath, this is keyed by novelId only and sent without a token.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getContinuedInfoByNovelId(novelId)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取最新更新的书籍列表
     */
    public void getLatestUpdate(BaseListRe body, LifecycleTransformer<BookListPageBean> sc, ApiCallback<BookListPageBean> callback) {
        // The caller controls paging through body, while the extra argument is fixed at 0.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getLatestUpdate(body, 0)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * getRecommendBook yields a BookRecommendBean, while getRecommendBooks below yields a
     * BookListBean. The two call different service methods and are not interchangeable.
     */
    public void getRecommendBook(LifecycleTransformer<BookRecommendBean> sc, ApiCallback<BookRecommendBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRecommendBook()
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getRecommendBooks(LifecycleTransformer<BookListBean> sc, ApiCallback<BookListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getRecommendBooks()
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Arguments go to notificationSwitch as status then id, so callers must not swap them.
     */
    public void notificationSwitch(int status,int id ,LifecycleTransformer<BaseBean> sc,ApiCallback<BaseBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .notificationSwitch(status,id)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取所有的下载章节
     */
    public void getAllDownloadChapters(List novelIds, String token, LifecycleTransformer<ChapterBean> sc, ApiCallback<ChapterBean> callback) {
        // Turns each entry of novelIds into its own catalogue request and merges the responses.
        // flatMap emits each ChapterBean as its request finishes, so results reach the callback in
        // completion order, not list order. An empty list completes with no ChapterBean, and the
        // first failing request ends the whole stream with onError. Unlike the other methods, sc
        // is applied after the schedulers here.
        Observable.fromIterable(novelIds)
                .flatMap(novelId -> {
                    // A fresh body is built for each book. It asks for page 1, ascending, with
                    // pageSize Integer.MAX_VALUE (2147483647), so the single page requested is as
                    // large as an int allows.
                    Map<String, Object> body_map = new HashMap<>();
                    body_map.put("page", 1);
                    body_map.put("pageSize", Integer.MAX_VALUE);
                    body_map.put("orderBy", OrderByType.ASC);
                    // Gson serialises the map into the JSON request body, sent with media type
                    // application/json.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json")
                            , new Gson().toJson(body_map));
                    // novelIds is a raw List, so each element arrives as an Object. The (int) cast
                    // unboxes it, and an element that is not an Integer throws ClassCastException,
                    // which flatMap delivers as onError.
                    return ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                            .getBookCatalogue(body, (int) novelId, token);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(sc)
                .subscribe(callback);
    }

    /**
     * Sends novelId and pageSize only. There is no page argument.
     */
    public void getVipBookList(int novelId, int pageSize, LifecycleTransformer<BookListPageBean> sc, ApiCallback<BookListPageBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getVipBookList(novelId, pageSize)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls collectionPrompt on the service and reads its response as a ReadingCountDownBean.
     */
    public void getReadingCountDown(LifecycleTransformer<ReadingCountDownBean> sc, ApiCallback<ReadingCountDownBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .collectionPrompt()
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Both page and pageSize are supplied by the caller here, unlike getVipBookList.
     */
    public void getNovelFirstLookList(int page, int pageSize, LifecycleTransformer<BookListPageBean> sc, ApiCallback<BookListPageBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .novelFirstLookList(page, pageSize)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getNovelVipMembershipFreeList(LifecycleTransformer<NovelVipMembershipFreeListBean> sc, ApiCallback<NovelVipMembershipFreeListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .novelVipMembershipFreeList()
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * id is passed unchanged to getThemeSectionBookList.
     */
    public void getThemeSectionBookList(int id, LifecycleTransformer<ThemeSectionBookListBean> sc, ApiCallback<ThemeSectionBookListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getThemeSectionBookList(id)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Builds one list with banner items first and bookshelf items after, and separately caches the
     * shelf size for the logged-in user. data is created fresh on each call and filled only inside
     * the zip function.
     */
    public void getBookBannersAndList(String token, int page, int pageSize, LifecycleTransformer<BookListBean> sc, ApiCallback<BookListBean> callback) {
        List<BookItemBean> data = new ArrayList<>();
        Observable<BookBannerBean> request_banners = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getBookBanners();
        // request_collection is subscribed twice: once by the caching chain below and once by zip.
        // The two subscriptions are independent of each other.
        Observable<BookListBean> request_collection = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getCollection(token, 0, page, pageSize);
        // 缓存当前用户的书架数量
        request_collection.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // Stores the shelf size under "cache:user_book_size" plus the stored
                    // "cache:user_id". For example, user id 42 with 7 books gives key
                    // cache:user_book_size42 and value 7. If getData() is null, size() throws, and
                    // RxJava routes that exception to the error handler below.
                    SPUtils.getInstance(MyApplication.getContext(), "login_info")
                            .put("cache:user_book_size" + SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:user_id"), item.getData().size());
                }, throwable -> {
                    // A failed shelf request, or an exception in the success handler, records 0
                    // for this user. This chain is not composed with sc and its Disposable is not
                    // kept, so it is not tied to the caller's lifecycle.
                    SPUtils.getInstance(MyApplication.getContext(), "login_info")
                            .put("cache:user_book_size" + SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:user_id"), 0);
                });

        // zip pairs the banner response with the shelf response. If either request errors, the
        // combined stream errors and the callback gets onError instead of a partial list.
        Observable.zip(request_banners, request_collection, new BiFunction<BookBannerBean, BookListBean, BookListBean>() {
            @Override
            public BookListBean apply(BookBannerBean bookBannerBean, BookListBean bookListBean) throws Exception {
                BookListBean bean = new BookListBean();
                // Each banner item's id is overwritten with -1 before it joins data, so its
                // original id is lost downstream.
                if (bookBannerBean != null && bookBannerBean.getData() != null && bookBannerBean.getData().size() > 0) {
                    for (BookItemBean item : bookBannerBean.getData()) {
                        item.setId(-1);
                        data.add(item);
                    }
                }
                // Shelf items follow the banners unchanged. A missing or empty shelf list adds
                // nothing.
                if (bookListBean != null && bookListBean.getData() != null && bookListBean.getData().size() > 0) {
                    for (BookItemBean item : bookListBean.getData()) {
                        data.add(item);
                    }
                }
                bean.setData(data);
                // Status is set only when both responses exist, and it takes the shelf's status
                // and message only when neither response is 200. For example, banners 500 with
                // shelf 401 gives 401 and the shelf message, while banners 500 with shelf 200
                // gives 200.
                if (bookBannerBean != null && bookListBean != null) {
                    if (bookBannerBean.getStatus() != 200 && bookListBean.getStatus() != 200) {
                        bean.setStatus(bookListBean.getStatus());
                        bean.setMessage(bookListBean.getMessage());
                    } else bean.setStatus(200);
                }
                // If either response is null, status is left at BookListBean's default.
                return bean;
            }
        })
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Unlike its neighbours, this subscribes on Schedulers.io(). It also requires the presenter's
     * GeneralApiCallback bound to IBookDetailsView rather than a plain ApiCallback.
     */
    public void getSelectComments(int book_id, LifecycleTransformer<SelectedCommentsBean> sc, BaseGeneralPresenter<IBookDetailsView>.GeneralApiCallback<SelectedCommentsBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getSelectedComments(book_id)
                .compose(sc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends commentId, replyId and token together to deleteOwnerCommentReply.
     */
    public void deleteOwnerCommentReply(int commentId,int replyId,String token, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .deleteOwnerCommentReply(commentId, replyId,token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The report content comes entirely from the caller's CreateCommentReport.
     */
    public void commentReport(CreateCommentReport body, String token, LifecycleTransformer<BaseBean> sc, ApiCallback<BaseBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .commentReport(body, token)
                .compose(sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
