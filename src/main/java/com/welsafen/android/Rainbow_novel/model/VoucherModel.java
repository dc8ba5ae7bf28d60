/*
 * Fetches vouchers, chapter interests, free VIP info and cards, and privilege data, and uses a
 * free VIP card, with one Retrofit call per method built through ApiClient.newInstance at
 * AppConfig.IP_ADDRESS. Each call composes the caller's lifecycle transformer, subscribes on a new
 * thread and delivers on the Android main thread. The two privilege methods hit the same
 * getPrivilege endpoint. They differ only in callback type, which is tied to the view a
 * BaseGeneralPresenter drives: IVipSubView or IFreeMembershipView. No state is kept between calls.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipCardBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.bean.UserChapterInterestBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IFreeMembershipView;
import com.welsafen.android.Rainbow_novel.view.iview.IVipSubView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoucherModel {

    /**
     * pageIndex and pageSize are sent to getVouchers as given with no range check, so the caller
     * controls paging and an out-of-range page is left to the server.
     */
    public void getVoucherList(int pageIndex, int pageSize, LifecycleTransformer<VoucherListBean> transformer, ApiCallback<VoucherListBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getVouchers(pageIndex, pageSize)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Same paging pair as getVoucherList, sent to getUserChapterInterestList unchanged.
     */
    public void getUserChapterInterestList(int pageIndex, int pageSize, LifecycleTransformer<UserChapterInterestBean> transformer, ApiCallback<UserChapterInterestBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUserChapterInterestList(pageIndex, pageSize)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The method name differs from the service call freeVipInfo, which matters when searching
     * ApiServices for it.
     */
    public void getFreeVipInfo(LifecycleTransformer<FreeVipInfoBean> transformer, ApiCallback<FreeVipInfoBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .freeVipInfo()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Likewise maps to freeVipCard on the service and takes no arguments.
     */
    public void getFreeVipCard(LifecycleTransformer<FreeVipCardBean> transformer, ApiCallback<FreeVipCardBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .freeVipCard()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * cardId is forwarded unchanged as a String; the reply is a BaseBean.
     */
    public void useFreeVipCard(String cardId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .useFreeVipCard(cardId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The callback is a presenter's inner GeneralApiCallback bound to IVipSubView rather than a
     * plain ApiCallback, so only a presenter for that view can be passed here; the request itself
     * matches getPrivilege2.
     */
    public void getPrivilege(LifecycleTransformer<PrivilegeBean> transformer, BaseGeneralPresenter<IVipSubView>.GeneralApiCallback<PrivilegeBean> generalApiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getPrivilege()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    /**
     * Same getPrivilege request as above; a separate method is needed because a callback typed for
     * IFreeMembershipView cannot be passed where one for IVipSubView is expected.
     */
    public void getPrivilege2(LifecycleTransformer<PrivilegeBean> transformer, BaseGeneralPresenter<IFreeMembershipView>.GeneralApiCallback<PrivilegeBean> generalApiCallback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getPrivilege()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }
}
