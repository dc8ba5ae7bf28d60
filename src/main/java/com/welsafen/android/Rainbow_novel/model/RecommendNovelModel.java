/*
 * Fetches recommended books and the opening chapters of a novel from the app's API. Each method
 * gets a Retrofit service through ApiClient.newInstance at AppConfig.IP_ADDRESS and delivers
 * results to an ApiCallback. Every request subscribes on a new thread from Schedulers.newThread()
 * and delivers on the Android main thread. The caller's lifecycle transformer is composed in so
 * the subscription is tied to its screen. getReadContent differs from the others: it issues three
 * chapter requests, zips them into one list and rewrites each chapter's text before delivery.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.google.gson.Gson;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendNovelModel {
    /**
     * type is passed unchanged as the only argument to recommendBooks, and the callback gets one
     * RecommendNovelsBean or an error.
     */
    public void getRecommendBooks(int type, LifecycleTransformer<RecommendNovelsBean> transformer, ApiCallback<RecommendNovelsBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .recommendBooks(type)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Same flow as getRecommendBooks, but recommendBooksV2 takes no argument at all.
     */
    public void getRecommendBooksV2(LifecycleTransformer<RecommendNovelsBean> transformer, ApiCallback<RecommendNovelsBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .recommendBooksV2()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getReadContent(String bookId, LifecycleTransformer<List<ChapterContentBean>> transformer, ApiCallback<List<ChapterContentBean>> apiCallback){
        // The token stored under "cache:token" in the "login_info" preferences is read once here
        // and sent with each of the three chapter requests.
        String token = SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token");
        List<Observable<ChapterContentBean>> observables = new ArrayList<>();
        // Chapters 1 to 3 inclusive, each with reading progress 0, so the list holds three
        // requests in chapter order; none is sent until the zip below is subscribed.
        for (int i=1; i<=3; i++) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("currentChapterNumber", i);
            paramsMap.put("novelId", bookId);
            paramsMap.put("pageReadingProgress", 0);
            // Serialises the map to a JSON body carrying currentChapterNumber (1, 2 or 3), novelId
            // as the given bookId, and pageReadingProgress 0.
            RequestBody novelBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(paramsMap));
            observables.add(ApiClient.newInstance(AppConfig.IP_ADDRESS)
                    .create(ApiServices.class)
                    .getReadContent(novelBody, token));
        }

        // zip waits until all three requests have emitted, then passes their values in list order,
        // so objects[0] is chapter 1; if any request fails, the callback gets that error and no
        // list.
        Observable.zip(observables, new Function<Object[], List<ChapterContentBean>>() {
            @Override
            public List<ChapterContentBean> apply(Object[] objects) throws Exception {
                List<ChapterContentBean> result = new ArrayList<>();
                for (int i = 0; i < objects.length; i++) {
                    ChapterContentBean chapterContentBean = (ChapterContentBean) objects[i];
                    // Each chapter's content is passed with its nowTime through
                    // StringUtils.readerContent, and the result replaces the content in place, so
                    // the callback only sees converted text; a null getData() throws here, which
                    // RxJava routes to the callback's error path.
                    String content = StringUtils.readerContent(chapterContentBean.getData().getContent(), chapterContentBean.getData().getNowTime());
                    chapterContentBean.getData().setContent(content);

                    result.add(chapterContentBean);
                }

                return result;
            }
        })
        .compose(transformer)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiCallback);

    }
}
