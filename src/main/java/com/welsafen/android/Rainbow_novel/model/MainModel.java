/*
 * Sends home-screen network requests and hands each result to a callback supplied by the caller.
 * Every public method follows the same path: it gets an ApiServices instance from ApiClient for
 * AppConfig.IP_ADDRESS and takes the Observable for one endpoint. It then binds that Observable to
 * the caller's lifecycle through the LifecycleTransformer, runs it on a new thread and delivers
 * the result on the Android main thread. getMainDialog is the one method that combines several
 * endpoints, zipping five requests into a single MainDialogBean. The class has no fields, so calls
 * share no state and need no particular order.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.ActivityBoxListBean;
import com.welsafen.android.Rainbow_novel.bean.ActivityPopupBean;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.bean.FaceBookEventsBean;
import com.welsafen.android.Rainbow_novel.bean.FloatWindowBean;
import com.welsafen.android.Rainbow_novel.bean.GiftRewardBean;
import com.welsafen.android.Rainbow_novel.bean.GiftShowBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;
import com.welsafen.android.Rainbow_novel.bean.MainDialogBean;
import com.welsafen.android.Rainbow_novel.bean.NewUserGiftBean;
import com.welsafen.android.Rainbow_novel.bean.PayDefaultTab;
import com.welsafen.android.Rainbow_novel.bean.SinglesAwardBoxBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyRecordBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateRewardsBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMainView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Each method returns void and keeps no Disposable, so the caller cannot cancel a request
 * directly. The LifecycleTransformer passed in is the only way to end a stream early, which it
 * does when the bound lifecycle ends.
 */
public class MainModel {
    /**
     * Passes the request string unchanged to the getGift endpoint and delivers the GiftShowBean to
     * subscriber.
     */
    public void getGift(String request,
                        LifecycleTransformer<GiftShowBean> lifecycleTransformer,
                        ApiCallback<GiftShowBean> subscriber) {
        // The service is obtained anew on each call, reading AppConfig.IP_ADDRESS at that moment;
        // this class keeps nothing between calls.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<GiftShowBean> bookInfoBean = apiServices.getGift(request);
        // The order matters. compose applies the lifecycle binding.
        // subscribeOn(Schedulers.newThread()) starts a fresh thread for the work on each
        // subscription. observeOn(mainThread) moves onNext, onError and onComplete back to the UI
        // thread so the callback can touch views. Failures are not thrown from this method; they
        // reach the subscriber's error path.
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses the same pipeline as getGift, but passes rewardId to getGiftReward and yields a
     * GiftRewardBean.
     */
    public void getGiftReward(String rewardId,
                              LifecycleTransformer<GiftRewardBean> lifecycleTransformer,
                              ApiCallback<GiftRewardBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<GiftRewardBean> bookInfoBean = apiServices.getGiftReward(rewardId);
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Passes type and id to the endpoint in that order. Both are Strings, so the compiler will not
     * catch a swapped pair.
     */
    public void getActivityPopup(String type, String id,
                                 LifecycleTransformer<ActivityPopupBean> lifecycleTransformer,
                                 ApiCallback<ActivityPopupBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<ActivityPopupBean> bookInfoBean = apiServices.getActivityPopup(type, id);
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the int action together with the id. No range check is made here, and the reply is
     * only a BaseBean.
     */
    public void activityNotify(  String id,  int action,
                                LifecycleTransformer<BaseBean> lifecycleTransformer,
                                ApiCallback<BaseBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> bookInfoBean = apiServices.activityNotify( id, action);
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    /**
     * Hands uuid and token to the service call as given; neither value is checked here for null or
     * empty.
     */
    public void addFirebaseToken(String uuid, String token,
                                 LifecycleTransformer<BaseBean> lifecycleTransformer,
                                 ApiCallback<BaseBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> bookInfoBean = apiServices.addFirebaseToken(uuid, token);
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The same indexSignIn endpoint is also one of the five sources zipped in getMainDialog, so
     * calling both methods issues the request twice.
     */
    public void indexSignIn(
            LifecycleTransformer<IndexSignIn> lifecycleTransformer,
            ApiCallback<IndexSignIn> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<IndexSignIn> bookInfoBean = apiServices.indexSignIn();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void addOpenRecord(
            LifecycleTransformer<BaseBean> lifecycleTransformer,
            ApiCallback<BaseBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> bookInfoBean = apiServices.addOpenRecord();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getActivityFloatingWindow(
            LifecycleTransformer<FloatWindowBean> lifecycleTransformer,
            ApiCallback<FloatWindowBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<FloatWindowBean> bookInfoBean = apiServices.getActivityFloatingWindow();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This is the stand-alone form of the box-list request; getMainDialog fetches the same
     * endpoint as part of its zip.
     */
    public void getActivityBoxList(
            LifecycleTransformer<ActivityBoxListBean> lifecycleTransformer,
            ApiCallback<ActivityBoxListBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<ActivityBoxListBean> bookInfoBean = apiServices.getActivityBoxList();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Acts on the box with this id and returns a HomeActivityDoBean. That is a different type from
     * the ActivityBoxListBean listing returned by getActivityBoxList.
     */
    public void doActivityBox(String id,
                              LifecycleTransformer<HomeActivityDoBean> lifecycleTransformer,
                              ApiCallback<HomeActivityDoBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<HomeActivityDoBean> bookInfoBean = apiServices.doActivityBox(id);
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void updateReward(
            LifecycleTransformer<UpdateRewardsBean> lifecycleTransformer,
            ApiCallback<UpdateRewardsBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<UpdateRewardsBean> bookInfoBean = apiServices.updateReward();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Forwards a RequestBody built by the caller without touching it; its content type and
     * encoding are decided where json is built, not here.
     */
    public void bindUserSource(
            RequestBody json,
            LifecycleTransformer<BaseBean> lifecycleTransformer,
            ApiCallback<BaseBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> bookInfoBean = apiServices.bindUserSource(json);
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public void getPayDefaultTab(
            LifecycleTransformer<PayDefaultTab> lifecycleTransformer,
            ApiCallback<PayDefaultTab> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<PayDefaultTab> bookInfoBean = apiServices.getPayDefaultTab();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Stand-alone request for the new-user gift data, which is also the first source zipped in
     * getMainDialog.
     */
    public void getNewUserGiftDialog(
            LifecycleTransformer<NewUserGiftBean> lifecycleTransformer,
            ApiCallback<NewUserGiftBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<NewUserGiftBean> bookInfoBean = apiServices.getNewUserGiftDialog();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The method name differs from the endpoint it calls: it asks turkeyUnClaimed and returns a
     * TurkeyRecordBean.
     */
    public void getTurkeyRecord(
            LifecycleTransformer<TurkeyRecordBean> lifecycleTransformer,
            ApiCallback<TurkeyRecordBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<TurkeyRecordBean> bookInfoBean = apiServices.turkeyUnClaimed();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Combines five independent requests into one MainDialogBean, so the caller gets one callback
     * instead of five. Observable.zip waits until every source has an item, so the callback fires
     * after the slowest request. If any request fails, the zipped stream fails and subscriber gets
     * that single error with no partial bean. If a source completes without emitting, no bean is
     * produced at all.
     */
    public void getMainDialog(
            LifecycleTransformer<MainDialogBean> lifecycleTransformer,
            ApiCallback<MainDialogBean> subscriber) {
        // This is a raw list because the five sources have different element types, which is also
        // why the combiner receives an Object[] and sorts the items by type.
        List list = new ArrayList<>();
        // The five Observables are gathered first; zip subscribes to all of them only when the
        // combined stream below is subscribed.
        Observable<NewUserGiftBean> newUserGiftBean = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNewUserGiftDialog();
        Observable<ActivityBoxListBean> activityBoxListBean = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getActivityBoxList();
        Observable<CustomUpdateBean> customUpdateBean = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUpdateInfo();
        Observable<IndexSignIn> IndexSignIn = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).indexSignIn();
        Observable<SinglesAwardBoxBean> SinglesAwardBoxBean = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).singlesAwardBox();

        // The order of insertion fixes the order of the array handed to the combiner. The combiner
        // dispatches by instanceof, though, so reordering these adds would not change the
        // resulting bean.
        list.add(newUserGiftBean);
        list.add(activityBoxListBean);
        list.add(customUpdateBean);
        list.add(IndexSignIn);
        list.add(SinglesAwardBoxBean);
        // Merge the results of all dialog requests into a single bean
        Observable<MainDialogBean> bookInfoBean = Observable.zip(list, objects -> {
            MainDialogBean bean = new MainDialogBean();
            // Dispatching by type makes position irrelevant. For example, if objects arrived as
            // [CustomUpdateBean, IndexSignIn, ...], each item would still land in its own setter.
            // An object matching none of the five types is skipped, and that field of the bean is
            // left unset.
            for (Object data : objects) {
                if (data instanceof NewUserGiftBean) {
                    bean.setNewUserGiftBean((NewUserGiftBean) data);
                } else if (data instanceof ActivityBoxListBean) {
                    bean.setActivityBoxListBean((ActivityBoxListBean) data);
                } else if (data instanceof CustomUpdateBean) {
                    bean.setCustomUpdateBean((CustomUpdateBean) data);
                } else if (data instanceof IndexSignIn) {
                    bean.setIndexSignIn((IndexSignIn) data);
                } else if (data instanceof SinglesAwardBoxBean) {
                    bean.setSinglesAwardBoxBean((SinglesAwardBoxBean) data);
                }
            }
            // The status is set to 200 unconditionally once all five parts are in, whatever status
            // the individual responses carry. Callers checking this field therefore see 200
            // whenever the zip emits.
            bean.setStatus(200);
            return bean;
        });
        // The threading applies to the zipped stream. subscribeOn moves the subscription, and with
        // it the subscribing to all five sources, onto a new thread, and the combined bean is
        // delivered on the main thread.
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Unlike most methods here, the callback is the inner GeneralApiCallback of a
     * BaseGeneralPresenter bound to IMainView, so only a presenter of that view can supply it.
     */
    public void getUnreadMessage(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer,
                                 BaseGeneralPresenter<IMainView>.GeneralApiCallback<UnreadMessageBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<UnreadMessageBean> bookInfoBean = apiServices.getUnreadMessage();
        bookInfoBean
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取用户信息
    public void getUsre(String userId, LifecycleTransformer<UserInfoBean> lifecycleTransformer,
                        BaseGeneralPresenter<IMainView>.GeneralApiCallback<UserInfoBean> subscriber) {
        // Fetches the user for userId and delivers the UserInfoBean to the IMainView presenter's
        // callback. MsgModel has an equivalent getUser that takes a plain ApiCallback.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<UserInfoBean> userInfoBean = apiServices.getUser(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The method and the endpoint have different names: this calls getIsfacebookLiucun, so search
     * for that name when tracing the request.
     */
    public void getIsFaceBookEvents(LifecycleTransformer<FaceBookEventsBean> lifecycleTransformer,
                        ApiCallback<FaceBookEventsBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<FaceBookEventsBean> userInfoBean = apiServices.getIsfacebookLiucun();
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
