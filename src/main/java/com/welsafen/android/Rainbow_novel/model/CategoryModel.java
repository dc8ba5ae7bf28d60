/*
 * Fetches novel-category data from the API: the category tag list, novels under a tag, novels
 * under a category with two optional filter strings, and the filter-condition list. Every method
 * builds the same RxJava chain through ApiClient and ApiServices, composes the caller's lifecycle
 * transformer, subscribes on a new thread and delivers to the caller's ApiCallback on the Android
 * main thread. Nothing is returned and no state is kept, so results and errors reach the caller
 * only through the callback.
 */
package com.welsafen.android.Rainbow_novel.model;

import android.text.TextUtils;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.NovelFilterConditionBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryModel {

    /**
     * 功能：获取分类标签
     */
    public void getNovelCategories(LifecycleTransformer<CategoryTagBean> transformer, ApiCallback<CategoryTagBean> subscriber){
        // observeOn comes last in the chain, so the callback runs on the main thread and can
        // update views directly.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getNovelCategories()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：根据标签获取小说
     */
    public void getNovelByTag(BaseListRe baseListRe, int orderBy, int tagId, LifecycleTransformer<CategoryTagBookBean> transformer, ApiCallback<CategoryTagBookBean> subscriber){
        // baseListRe, orderBy and tagId pass straight through, and the fourth argument is fixed at
        // 0, as in every getNovelByCategory branch.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getNovelByTag(baseListRe, orderBy, tagId,0)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 功能：根据分类获取小说，按传入的筛选条件选择接口
     */
    public void getNovelByCategory(BaseListRe baseListRe, int orderBy, int categoryId, String categoryS, String categoryE, LifecycleTransformer<CategoryTagBookBean> transformer, ApiCallback<CategoryTagBookBean> subscriber){
        // TextUtils.isEmpty treats null and "" alike, so the two strings give four cases and
        // exactly one request is sent; e.g. categoryS = null, categoryE = "x" skips this branch
        // and takes the next one.
        if (TextUtils.isEmpty(categoryS) && TextUtils.isEmpty(categoryE)) {
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .getNovelByCategory(baseListRe, orderBy, categoryId,0)
                    .compose(transformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else if (TextUtils.isEmpty(categoryS) && !TextUtils.isEmpty(categoryE)) {
            // Only categoryE is set, so getNovelByCategoryS is called and categoryE goes last.
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .getNovelByCategoryS(baseListRe, orderBy, categoryId,0, categoryE)
                    .compose(transformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else if (!TextUtils.isEmpty(categoryS) && TextUtils.isEmpty(categoryE)) {
            // Only categoryS is set, so getNovelByCategoryE is called and categoryS goes last.
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .getNovelByCategoryE(baseListRe, orderBy, categoryId,0, categoryS)
                    .compose(transformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else if (!TextUtils.isEmpty(categoryS) && !TextUtils.isEmpty(categoryE)) {
            // Both strings are set and are sent as categoryS then categoryE; by the time this test
            // runs it is always true.
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .getNovelByCategoryEs(baseListRe, orderBy, categoryId,0, categoryS, categoryE)
                    .compose(transformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * 功能：获取小说筛选条件
     */
    public void queryNovelFilterCondition(LifecycleTransformer<NovelFilterConditionBean> transformer, ApiCallback<NovelFilterConditionBean> subscriber){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .queryNovelFilterConditionList()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
