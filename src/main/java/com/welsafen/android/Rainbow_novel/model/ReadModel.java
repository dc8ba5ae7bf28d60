/*
 * Sends the reader's server requests and hands their results to callers. Every instance method
 * builds an ApiServices object from ApiClient at AppConfig.IP_ADDRESS and gets an Observable from
 * it. It applies the caller's LifecycleTransformer, subscribes on a background scheduler, and
 * delivers results and errors to the ApiCallback on the Android main thread. Some methods combine
 * several requests into one result. getAllBookCatalogue chains the catalogue into per-chapter
 * content, getZipReadList and getNewReadContent zip chapter content with its comment count and
 * unlock-cost info, and getBookCatalogueNew zips the catalogue with first-chapter status.
 * getNewReadContent also reads from and refills the BookSaveUtils chapter cache.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.EasterCheckBean;
import com.welsafen.android.Rainbow_novel.bean.EasterDoBean;
import com.welsafen.android.Rainbow_novel.bean.FirstLookChapterBean;
import com.welsafen.android.Rainbow_novel.bean.FirstPurchaseBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleRatingBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LimitFreeBean;
import com.welsafen.android.Rainbow_novel.bean.LookChapterOneBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateReadTimeBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.reader.utils.BookSaveUtils;
import com.welsafen.android.Rainbow_novel.util.GsonUtil;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.newreader.PageViewData;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadDataNetBean;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadDataParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no instance fields, so one instance can serve several screens. Each call creates its own
 * service object and subscription. The methods return void, so ending a request early depends on
 * the LifecycleTransformer the caller passes in.
 */
public class ReadModel {

    /**
     * 获取章节目录后，逐章获取全部章节内容
     * */
    public void getAllBookCatalogue(RequestBody value, int bookId, String token, LifecycleTransformer<ChapterContentBean> transformer, ApiCallback<ChapterContentBean> callBack){
        // The catalogue request uses the caller's body, book id and token. Only this first stage
        // uses value; the chapter requests build their own bodies.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<ChapterBean> getChapterCatalogue = apiServices.getBookCatalogue(value,bookId,token);
        // flatMap turns the single catalogue response into a stream of chapter contents. The
        // callback's onNext therefore fires once per chapter, not once for the whole book, and an
        // error from any chapter ends the whole stream with onError.
        getChapterCatalogue.flatMap(new Function<ChapterBean, Observable<ChapterContentBean>>() {
            @Override
            public Observable<ChapterContentBean> apply(ChapterBean chapterBean) throws Exception {
                // A null data or null list from the catalogue throws inside this mapper and
                // reaches the callback as onError. For a catalogue of 3 chapters, the code makes 1
                // catalogue request plus 3 content requests.
                return Observable.fromIterable(chapterBean.getData().getList()).flatMap(new Function<ChapterItemDataBean, ObservableSource<ChapterContentBean>>() {
                    @Override
                    public ObservableSource<ChapterContentBean> apply(ChapterItemDataBean item) throws Exception {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("chapterId", item.getId());
                        map.put("currentChapterNumber", item.getChapterNumber());
                        map.put("novelId", item.getNovelId());
                        // Progress is sent as 0 for every chapter, and the other three fields come
                        // from the catalogue item.
                        map.put("pageReadingProgress", 0);
                        //把json参数变成okhttp封装的body对象
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
                        // Each chapter gets a newly built service, and its request uses the same
                        // token as the catalogue call.
                        return ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getReadContent(body, token);
                    }
                });
            }
        }).compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 获取小说的章节目录列表
     * */
    public void getBookCatalogue(RequestBody value, int bookId, String token,LifecycleTransformer<ChapterBean> transformer,ApiCallback<ChapterBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<ChapterBean> getChapterCatalogue = apiServices.getBookCatalogue(value,bookId,token);
        // This is the shape every single-request method below follows. The transformer is applied
        // first, the request runs on a new thread, and the response or error reaches callBack on
        // the main thread.
        getChapterCatalogue.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 更新阅读进度
     */
    public void updateProgress(UpdateReadProgressRe value, String token, LifecycleTransformer<BaseBean> transformer,ApiCallback<BaseBean> callBack){
        // The progress body is the typed UpdateReadProgressRe object and is passed to the service
        // as it is, unlike the JSON maps built by hand for the content calls.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> observable = apiServices.updateProgress(value,token);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 更新阅读时长
     */
    public void updateReadDuration(RequestBody requestBody, long readDuration,String token, LifecycleTransformer<UpdateReadTimeBean> transformer,ApiCallback<UpdateReadTimeBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // readDuration is passed as its own argument next to requestBody, and both reach the
        // service unchanged.
        Observable<UpdateReadTimeBean> observable = apiServices.updateReadDuration(requestBody,readDuration,token);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    /**
     * 阅读-内容
     */
    public void getReadContent(RequestBody requestBody, String token,LifecycleTransformer<ChapterContentBean> transformer,ApiCallback<ChapterContentBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // No body is built here: the caller's requestBody is sent as given. The response is not
        // joined with comment count or unlock info, unlike in getZipReadList and
        // getNewReadContent.
        Observable<ChapterContentBean> observable = apiServices.getReadContent(requestBody,token);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 阅读-内容
     */
    public static Observable<ChapterContentBean> getZipReadList(int chapterId, int chapterNumber, int novelId){

        // Being static, this method reads the token from the "login_info" preferences under
        // "cache:token" instead of taking it as an argument. The token is read once, when the
        // Observable is built, not when it is subscribed.
        String token =  SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token") ;

        // The body has no pageReadingProgress field, unlike the per-chapter bodies in
        // getAllBookCatalogue.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("chapterId", chapterId);
        map.put("currentChapterNumber", chapterNumber);
        map.put("novelId", novelId);
        //把json参数变成okhttp封装的body对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        // The three requests are zipped, so a result comes out only after content, comment count
        // and unlock info have all arrived. An error in any one of them fails the whole result.
        List<Observable<?>> observables=new ArrayList<>();
        Observable<ChapterContentBean> chapterContentObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getReadContent(body,token);
        Observable<ChapterCommentNumBean>  chapterCommentNumObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getChapterCommentNum(chapterId,token);
        // The unlock-cost request takes only novelId and chapterId and sends no token.
        Observable<UnlockMoreInfoBean> unlockMoreInfoBeanObservable=ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).unlockMoreCalculation(novelId,chapterId);

        observables.add(chapterContentObservable);
        observables.add(chapterCommentNumObservable);
        observables.add(unlockMoreInfoBeanObservable);
        // The returned Observable has no scheduler or transformer and is not subscribed. The
        // caller must add these and subscribe.
        return Observable.zip(observables, new Function<Object[], ChapterContentBean>() {
            @Override
            public ChapterContentBean apply(Object[] objects) throws Exception {
                ChapterContentBean chapterContentBean=null;
                ChapterCommentNumBean ChapterCommentNumBean=null;
                UnlockMoreInfoBean unlockMoreInfoBean=null;
                // Results are matched by type, not by position, so the order in which the list
                // above was filled does not matter.
                for(Object object:objects){
                    if(object instanceof ChapterContentBean){
                        chapterContentBean=(ChapterContentBean)object;
                    }else if(object instanceof ChapterCommentNumBean){
                        ChapterCommentNumBean=(ChapterCommentNumBean)object;
                    }else if(object instanceof UnlockMoreInfoBean){
                        unlockMoreInfoBean=(UnlockMoreInfoBean)object;
                    }
                }

                // When the content response has no data, the comment count and unlock info have
                // nowhere to be stored and are dropped. The content bean is then returned as
                // received.
                if(chapterContentBean!=null&&chapterContentBean.getData()!=null){
                    chapterContentBean.getData().setChapterCommentNumBean(ChapterCommentNumBean);
                    chapterContentBean.getData().setUnlockMoreInfoBean(unlockMoreInfoBean);
                }
                return chapterContentBean;
            }
        });
    }


    /**
     * Passed unchanged as an argument to the fission task, product list and pay-prepare requests.
     */
    private static final int COUNT = 1;
    /**
     * 阅读-内容，有缓存且未锁定的章节直接使用缓存
     */
    public void getNewReadContent(LoadDataParam params, LifecycleTransformer<LoadChapterNetDataBean> transformer,ApiCallback<LoadChapterNetDataBean> callBack){

        // Holds one Observable per requested chapter, in the order of params.list. Each one emits
        // a single ChapterContentBean, either from the network or from the cache.
        List<Observable<? extends Object>> list=new ArrayList<>();
        for(LoadDataParam.ChapterParam chapterParam:params.list){

            // The cache read runs here on the caller's thread, while the loop is building the list
            // and before anything is subscribed. It returns null when the chapter was never saved.
            ChapterContentDataBean dataBean=BookSaveUtils.getInstance().getChapterContent(params.novelId, chapterParam.chapterId,ChapterContentDataBean.class);
            // lockPage is worked out from the chapter's catalogue item and the cached data, and
            // dataBean may still be null at this point.
            boolean lockPage=PageViewData.isCacheLockPage(chapterParam.chapterItemDataBean, dataBean);
            Logger.e("goToUnlockChapter lockPage="+lockPage+",chapterId="+chapterParam.chapterId+",currentChapterId="+params.currentChapterId+",currentChapterNumber="+params.chapterItemDataBean.getChapterNumber());
            // The network is used when there is no cached chapter, when the cached copy lacks a
            // comment count, or when lockPage is true; otherwise the cache is reused. Example: a
            // cached, unlocked chapter that has a comment count costs no request, while the same
            // chapter with lockPage true costs three.
            if(dataBean==null
                    ||dataBean.getChapterCommentNumBean()==null
                    ||lockPage){
                // The token is read again for each chapter that needs the network.
                String token =  SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token") ;

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("chapterId", chapterParam.chapterId);
                map.put("currentChapterNumber", chapterParam.chapterNumber);
                map.put("novelId", params.novelId);
                //把json参数变成okhttp封装的body对象
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

                List<Observable<?>> observables=new ArrayList<>();
                Observable<ChapterContentBean> chapterContentObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getReadContent(body,token);
                Observable<ChapterCommentNumBean>  chapterCommentNumObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getChapterCommentNum(chapterParam.chapterId,token);

                // This Observable is built for every fetched chapter, but it is only zipped when
                // lockPage is true.
                Observable<UnlockMoreInfoBean> unlockMoreCalculationObservable=ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).unlockMoreCalculation(params.novelId,chapterParam.chapterId);


                observables.add(chapterContentObservable);
                observables.add(chapterCommentNumObservable);
                // Without lockPage only two sources are zipped, so unlockMoreInfoBean stays null
                // and null is written onto the data. With lockPage, all three are zipped and the
                // unlock cost is attached.
                if(lockPage){
                    observables.add(unlockMoreCalculationObservable);
                }

                // Matches results by type exactly as getZipReadList does. Likewise, it drops the
                // comment count and unlock info when the content has no data.
                Observable<ChapterContentBean>observable=Observable.zip(observables, objects -> {
                    ChapterContentBean chapterContentBean=null;
                    ChapterCommentNumBean ChapterCommentNumBean=null;
                    UnlockMoreInfoBean unlockMoreInfoBean=null;
                    for(Object object:objects){
                        if(object instanceof ChapterContentBean){
                            chapterContentBean=(ChapterContentBean)object;
                        }else if(object instanceof ChapterCommentNumBean){
                            ChapterCommentNumBean=(ChapterCommentNumBean)object;
                        }else if(object instanceof UnlockMoreInfoBean){
                            unlockMoreInfoBean=(UnlockMoreInfoBean)object;
                        }
                    }

                    if(chapterContentBean!=null&&chapterContentBean.getData()!=null){
                        chapterContentBean.getData().setChapterCommentNumBean(ChapterCommentNumBean);
                        chapterContentBean.getData().setUnlockMoreInfoBean(unlockMoreInfoBean);
                    }
                    return chapterContentBean;
                });
                list.add(observable);
            }else{
                // The cached data is wrapped in a new ChapterContentBean, so cached and fetched
                // chapters reach the merge below in the same shape.
                ChapterContentBean chapterContentBean=new ChapterContentBean();
                chapterContentBean.setData(dataBean);
                Observable<ChapterContentBean>observable=Observable.just(chapterContentBean);
                list.add(observable);
            }
        }

        // LoadDataNetBean carries the chapter Observables together with a result holder built from
        // params. Wrapping it in just() and flatMap means the outer zip is only built once the
        // chain is subscribed.
        Observable.just(new LoadDataNetBean(list, new LoadChapterNetDataBean(params)))
                .flatMap(bean-> Observable.zip(bean.observableList, objs->{
                    for(Object obj:objs){
                        // The cast holds because every Observable in the list was typed to
                        // ChapterContentBean.
                        ChapterContentBean chapterContentBean=(ChapterContentBean)obj;
                        // The chapter is written to the cache before its content is rewritten on
                        // the next line, so the cache holds the content as the server returned it.
                        // Cached chapters pass through here too and are saved again. A bean
                        // without data is neither saved nor rewritten, but is still added.
                        if(chapterContentBean.getData()!=null){
                        // The cache key is the novel id and the chapter id taken from the returned
                        // data, both turned into text, and the stored value is the data as JSON.
                        BookSaveUtils.getInstance().saveChapterInfo(bean.loadChapterNetDataBean.loadDataParam.novelId+"",chapterContentBean.getData().getChapterId()+"", GsonUtil.GsonString(chapterContentBean.getData()));

                        chapterContentBean.getData().setContent(StringUtils.readerContent(chapterContentBean.getData().getContent(),chapterContentBean.getData().getNowTime()));
                        }
                        bean.loadChapterNetDataBean.list.add(chapterContentBean);
                    }
                    // The same holder collects every chapter and is the only item passed to
                    // callBack.
                    return bean.loadChapterNetDataBean;
                }))
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 获取推荐书籍
     */
    public void getRecommendBook(int categoryId,int isEnd,LifecycleTransformer<RecommendBookBean> transformer,ApiCallback<RecommendBookBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // categoryId and isEnd go straight to the service, and no token is sent with this request.
        Observable<RecommendBookBean> observable = apiServices.getRecommendBooks(categoryId,isEnd);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 阅读页-增加小说点击量
     */
    public void addNovelCount(int novelId,LifecycleTransformer<BaseBean> transformer,ApiCallback<BaseBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The click-count request takes only the novel id and sends no token.
        Observable<BaseBean> observable = apiServices.addNovelCount(novelId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 批量阅读3章-进入阅读页面
     */
    public void readChapters(int novelId, int chapterId, String token, LifecycleTransformer<ReadThreeChaptersBean> transformer,ApiCallback<ReadThreeChaptersBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The service takes the token first and then novelId and chapterId, which differs from
        // this method's parameter order.
        Observable<ReadThreeChaptersBean> observable = apiServices.readChapters(token,novelId,chapterId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 解锁更多_计算费用
     */
    public void unlockMoreCalculation(int novelId, int currentEndChapterId, LifecycleTransformer<UnlockMoreInfoBean> transformer,ApiCallback<UnlockMoreInfoBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // This is the same request that getZipReadList and getNewReadContent zip with chapter
        // content. Here it is made on its own, with the caller's end chapter id.
        Observable<UnlockMoreInfoBean> observable = apiServices.unlockMoreCalculation(novelId,currentEndChapterId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 解锁更多_解锁
     */
    public void unlockMoreDo(int novelId, int currentEndChapterId, int unlockCoins, LifecycleTransformer<BaseBean> transformer,ApiCallback<BaseBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // unlockCoins is passed on as given, next to the novel id and end chapter id, and is not
        // checked here.
        Observable<BaseBean> observable = apiServices.unlockMoreDo(novelId,currentEndChapterId,unlockCoins);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 彩蛋_判断当前彩蛋
     */
    public void easterEggCheck(int novelId, LifecycleTransformer<EasterCheckBean> transformer,ApiCallback<EasterCheckBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The check sends only the novel id and no token.
        Observable<EasterCheckBean> observable = apiServices.easterEggCheck(novelId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    /**
     * Sends the novel id to the easter-egg action request and delivers its EasterDoBean to
     * callBack on the main thread.
     */
    public void easterEggsDo(int novelId, LifecycleTransformer<EasterDoBean> transformer, ApiCallback<EasterDoBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<EasterDoBean> observable = apiServices.easterEggsDo(novelId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 阅读-首充引导
     */
    public void firstPurchaseGuide(LifecycleTransformer<FirstPurchaseBean> transformer,ApiCallback<FirstPurchaseBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Takes no arguments, so the request carries neither a token nor any ids.
        Observable<FirstPurchaseBean> observable = apiServices.firstPurchaseGuide();
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 阅读页面-阅读挑战活动
     */
    public void doActivityReadingChallenge(LifecycleTransformer<HomeActivityDoBean> transformer,ApiCallback<HomeActivityDoBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Like the first-purchase request, this call has no arguments.
        Observable<HomeActivityDoBean> observable = apiServices.doActivityReadingChallenge();
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 判断是否弹出谷歌评分框
     * */
    public void getGoogleRatingBox(LifecycleTransformer<GoogleRatingBean> transformer, ApiCallback<GoogleRatingBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The result only reaches callBack; whether a rating prompt appears is up to the caller.
        Observable<GoogleRatingBean> getGoogleRatingBox = apiServices.getGoogleRatingBox();

        getGoogleRatingBox.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Requests a BookListBean for the given novel id and hands it to callBack on the main thread,
     * following the same single-request shape as the methods above.
     */
    public void getReadingFavorite(int novelId, LifecycleTransformer<BookListBean> transformer, ApiCallback<BookListBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BookListBean> getReadingFavorite = apiServices.getReadingFavorite(novelId);

        getReadingFavorite.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 限时免费新书
     */
    public void limitedTimeFreeNovel(int novelId,LifecycleTransformer<LimitFreeBean> transformer,ApiCallback<LimitFreeBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Only the novel id is sent.
        Observable<LimitFreeBean> observable = apiServices.limitedTimeFreeNovel(novelId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 解锁第一章是否解锁
     * */
    public void lookChapterOne(int novelId, LifecycleTransformer<LookChapterOneBean> transformer, ApiCallback<LookChapterOneBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The same lookChapterOne request is zipped with the catalogue in getBookCatalogueNew.
        Observable<LookChapterOneBean> observable = apiServices.lookChapterOne(novelId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 同时获取章节目录和第一章解锁状态
     * */
    public void getBookCatalogueNew(RequestBody value, int bookId, String token,LifecycleTransformer<FirstLookChapterBean> transformer,ApiCallback<FirstLookChapterBean> callBack){

        // The catalogue and the first-chapter status are requested together and combined into one
        // FirstLookChapterBean.
        List<Observable<?>> list=new ArrayList<>();
        Observable<LookChapterOneBean> lookOneObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).lookChapterOne(bookId);

        Observable<ChapterBean> getChapterCatalogue = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getBookCatalogue(value,bookId,token);

        list.add(getChapterCatalogue);
        list.add(lookOneObservable);

        // zip waits for both responses, and if either fails, callBack gets onError and neither
        // part arrives. Each result is matched by type, so a field of the combined bean stays null
        // only if no object of that type came back.
        Observable.zip(list, objects -> {
            FirstLookChapterBean firstLookChapterBean=new FirstLookChapterBean();
            for(Object object:objects){
                if(object instanceof ChapterBean){
                    firstLookChapterBean.setChapterBean((ChapterBean) object);
                }else if(object instanceof LookChapterOneBean){
                    firstLookChapterBean.setLookChapterOneBean((LookChapterOneBean)object);
                }
            }
            return firstLookChapterBean;
        }).compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    /**
     * -分享充值任务
     */
    public void queryFissionUserActivityTask(LifecycleTransformer<FissionUserActivityTaskBean> transformer,ApiCallback<FissionUserActivityTaskBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // COUNT is the only argument this request sends.
        Observable<FissionUserActivityTaskBean> observable = apiServices.queryFissionUserActivityTask(COUNT);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    /**
     * -分享充值领取奖励
     */
    public void fissionUserActivityReward(int userActivityId, LifecycleTransformer<BaseBean> transformer,ApiCallback<BaseBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The reward request takes only userActivityId.
        Observable<BaseBean> observable = apiServices.fissionUserActivityReward(userActivityId);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    /**
     * 充值-充值列表
     */
    public void RechargeDialog(float amount, LifecycleTransformer<ProductListBean> transformer,ApiCallback<ProductListBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Sends COUNT together with the caller's amount to the product-list request.
        Observable<ProductListBean> observable = apiServices.getProductList(COUNT,amount);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    /**
     * 充值-用户卡券列表
     */
    public void getAvailableVouchers(LifecycleTransformer<VoucherListBean> transformer,ApiCallback<VoucherListBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Takes no arguments; the list comes back to callBack on the main thread.
        Observable<VoucherListBean> observable = apiServices.getAvailableVouchers();
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 充值-充值档位样式
     */
    public void getProductStyle(LifecycleTransformer<PayProductStyleBean> transformer,ApiCallback<PayProductStyleBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Takes no arguments, like the voucher request above it.
        Observable<PayProductStyleBean> observable = apiServices.getProductStyle();
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * 充值-充值准备
     */
    public void payPrepare(int payChannelId, String productId, String sign, int paySign, LifecycleTransformer<PayPrepareBean> transformer,ApiCallback<PayPrepareBean> callBack){
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // COUNT is inserted as the third argument, between productId and sign, and the other four
        // values go through as given.
        Observable<PayPrepareBean> observable = apiServices.payPrepare(payChannelId,productId,COUNT,sign,paySign);
        observable.compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
