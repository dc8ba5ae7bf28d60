/*
 * Loads and acts on lottery data for a general draw and a reading draw through ApiServices.
 * getLuckDrawData runs three requests one after another, keeping the first two results in this
 * object's fields so the last stage can emit all three together. getReadLuckDrawData instead
 * combines its sources with zip and merges them by type into a ReadLuckDrawDataBean. Both read the
 * login flag from the login_info SPUtils store and give guests an empty LotteryUserTimesBean
 * instead of calling the times endpoint. The remaining methods are single requests that hand their
 * bean to the caller's ApiCallback on the Android main thread.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.LatestWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesTagBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryUserTimesBean;
import com.welsafen.android.Rainbow_novel.bean.MyWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.ReadLuckDrawDataBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CategoryTagRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawModel {
    /**
     * Carries the latest-winning-records result from the first stage of getLuckDrawData to its
     * last stage. It is overwritten on every call.
     */
    LatestWinningRecordsBean latestWinningRecordsBean;
    /**
     * Carries the prizes result in the same chain. It is set in the second stage and read in the
     * third.
     */
    LotteryPrizesBean lotteryPrizesBean;

    /*
    获取最新中奖记录-》抽奖信息-》抽奖次数
     */
    public void getLuckDrawData(LifecycleTransformer<Object> lifecycleTransformer, ApiCallback<Object> apiCallback) {

        // Each flatMap starts the next request only after the previous one emits, so the order is
        // records, then prizes, then user times. An error at any stage goes to apiCallback and
        // skips the remaining stages.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .latestWinningRecords()
                .flatMap(new Function<LatestWinningRecordsBean, ObservableSource<LotteryPrizesBean>>() {
                    @Override
                    public ObservableSource<LotteryPrizesBean> apply(LatestWinningRecordsBean latestWinningRecordsBean) throws Exception {
                        // Stored on the instance because the third stage's only parameter is the
                        // user-times bean. This field is how the records value reaches that stage.
                        LuckDrawModel.this.latestWinningRecordsBean = latestWinningRecordsBean;
                        return ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                .lotteryPrizes();
                    }
                })
                .flatMap(new Function<LotteryPrizesBean, ObservableSource<LotteryUserTimesBean>>() {
                    @Override
                    public ObservableSource<LotteryUserTimesBean> apply(LotteryPrizesBean lotteryPrizesBean) throws Exception {
                        LuckDrawModel.this.lotteryPrizesBean = lotteryPrizesBean;

                        // Guests get an empty LotteryUserTimesBean instead of a request. This
                        // keeps the chain emitting, so the callback still receives the records and
                        // prizes.
                        if (SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login")) {
                            return ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                    .lotteryUserTimes();
                        } else {
                            return Observable.just(new LotteryUserTimesBean());
                        }

                    }
                })
                .flatMap(new Function<LotteryUserTimesBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<Object> apply(LotteryUserTimesBean lotteryUserTimesBean) throws Exception {

                        // Emits an Object array in a fixed order: records, prizes, user times.
                        // apiCallback is typed Object, so the receiver must cast the array and
                        // index it by this order.
                        return Observable.just(new Object[]{latestWinningRecordsBean, lotteryPrizesBean, lotteryUserTimesBean});
                    }
                })
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /*
    我的中奖纪录或抽奖纪录
     */
    public void getMyWinningRecords(int type, LifecycleTransformer<MyWinningRecordsBean> lifecycleTransformer, ApiCallback<MyWinningRecordsBean> apiCallback) {
        // A type of 1 requests myWinningRecords, and every other value, including 0 or negatives,
        // requests lotteryMyRecords.
        if (type == 1) {
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .myWinningRecords()
                    .compose(lifecycleTransformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiCallback);
        } else {
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .lotteryMyRecords()
                    .compose(lifecycleTransformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiCallback);
        }
    }

    /*
    分享抽奖次数添加
    */
    public void getShareTimesAdd(LifecycleTransformer<LotteryUserTimesBean> lifecycleTransformer, ApiCallback<LotteryUserTimesBean> apiCallback) {
        // The updated times bean from shareTimesAdd goes to apiCallback, and nothing is cached
        // locally.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .shareTimesAdd()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /*
    抽奖接口
    */
    public void activityLotteryDo(LifecycleTransformer<LotteryActivityDoBean> lifecycleTransformer, ApiCallback<LotteryActivityDoBean> apiCallback) {
        // Performs a draw for the general lottery. It is the counterpart of getLotteryDoReading,
        // which draws for the reading lottery.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .activityLotteryDo()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /*
    阅读抽奖信息、抽奖次数、最后一条中奖字段
     */
    public void getReadLuckDrawData(LifecycleTransformer<ReadLuckDrawDataBean> lifecycleTransformer, ApiCallback<ReadLuckDrawDataBean> apiCallback) {
        // Sources are added in the order prizes-with-books, user times, records. The zip combiner
        // matches items by type, so this order only decides which source is subscribed first.
        List<Observable<?>> observableList = new ArrayList<>();


        observableList.add(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryPrizeReading()
                .flatMap(new Function<LotteryPrizesBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(LotteryPrizesBean lotteryPrizesBean) throws Exception {

                        CategoryTagRe categoryTagRe = new CategoryTagRe();

                        // The prizes response must have a non-null getActivity(), because its tag
                        // id keys the book query. If it is null, this stage fails and the error
                        // reaches apiCallback.
                        categoryTagRe.setTagId(lotteryPrizesBean.getActivity().getTagId());

                        categoryTagRe.setOrderType(1);

                        categoryTagRe.setType(0);

                        Observable<CategoryTagBookBean> categoryTagBookObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                .getNovelByTag(categoryTagRe, lotteryPrizesBean.getActivity().getTagId(), 1, 0);

                        // This local list shadows the outer observableList. It pairs the
                        // already-received prizes with the book request for one inner zip.
                        List<Observable<?>> observableList = new ArrayList<>();

                        observableList.add(Observable.just(lotteryPrizesBean));

                        observableList.add(categoryTagBookObservable);

                        // zip waits for both the prizes and the book list, then merges them into
                        // one LotteryPrizesTagBean. The outer zip therefore sees a single item
                        // from this source.
                        return Observable.zip(observableList, objects -> {

                            LotteryPrizesTagBean lotteryPrizesTagBean1 = new LotteryPrizesTagBean();

                            for (int i = 0; i < objects.length; i++) {

                                Object objectItem = objects[i];

                                // Items are matched by instanceof rather than by index. An item of
                                // any other type is ignored, and its setter is not called.
                                if (objectItem instanceof LotteryPrizesBean) {

                                    lotteryPrizesTagBean1.setLotteryPrizesBean((LotteryPrizesBean) objectItem);

                                } else if (objectItem instanceof CategoryTagBookBean) {

                                    lotteryPrizesTagBean1.setCategoryTagBookBean((CategoryTagBookBean) objectItem);
                                }
                            }

                            return lotteryPrizesTagBean1;
                        });

                    }
                }));

        // For a guest, an empty LotteryUserTimesBean is supplied instead of a request, because zip
        // emits only after every source has emitted.
        if (SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login")) {

            observableList.add(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .lotteryTimesReading());
        } else {
            observableList.add(Observable.just(new LotteryUserTimesBean()));
        }

        observableList.add(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryRecords());

        // An error in any source ends the zip and goes to apiCallback. If a source completes
        // without emitting, no ReadLuckDrawDataBean is produced. Unlike the other methods, this
        // stream subscribes on Schedulers.io().
        Observable.zip(observableList, objects -> {

            ReadLuckDrawDataBean readLuckDrawDataBean = new ReadLuckDrawDataBean();

            for (int i = 0; i < objects.length; i++) {

                Object objectItem = objects[i];

                // Each item is routed by its type into the matching field of the result. Any field
                // whose type is not found among the items stays unset.
                if (objectItem instanceof LotteryPrizesTagBean) {

                    readLuckDrawDataBean.setLotteryPrizesTagBean((LotteryPrizesTagBean) objectItem);
                } else if (objectItem instanceof LotteryUserTimesBean) {
                    readLuckDrawDataBean.setLotteryUserTimesBean((LotteryUserTimesBean) objectItem);
                } else if (objectItem instanceof LatestWinningRecordsBean) {

                    readLuckDrawDataBean.setLatestWinningRecordsBean((LatestWinningRecordsBean) objectItem);
                }
            }

            return readLuckDrawDataBean;

        }).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /*
        阅读分享抽奖次数添加
     */
    public void getReadShareTimesAdd(LifecycleTransformer<LotteryUserTimesBean> lifecycleTransformer, ApiCallback<LotteryUserTimesBean> apiCallback) {
        // Adds reading-lottery times, and the LotteryUserTimesBean from lotteryReadingAdd goes to
        // apiCallback.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryReadingAdd()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /*
        阅读抽奖-抽奖接口
     */
    public void getLotteryDoReading(LifecycleTransformer<LotteryActivityDoBean> lifecycleTransformer, ApiCallback<LotteryActivityDoBean> apiCallback) {
        // Performs a reading-lottery draw and passes the LotteryActivityDoBean result on
        // unchanged.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryDoReading()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
