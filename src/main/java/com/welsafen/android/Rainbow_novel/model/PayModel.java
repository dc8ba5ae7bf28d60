/*
 * Wraps the payment-related server calls: product and VIP product lists, order preparation,
 * payment confirmation, voucher, product style and free membership lookups, and order record
 * replenishment. Most methods send one request to AppConfig.IP_ADDRESS through ApiServices, apply
 * the caller's lifecycle transformer, run the subscription on a new thread and deliver to the
 * callback on the main thread. The two VIP methods instead zip a product request with a user
 * request that carries the cached login token, and deliver both results together in one Object
 * array. The class holds no state between calls.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.FreeMembershipBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleOrderInfoBean;
import com.welsafen.android.Rainbow_novel.bean.GooglePaySucBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PayModel {

    /**
     * A fixed 1 is passed ahead of price, and the float price is forwarded without any rounding
     * here.
     */
    public void getProductList(float price, LifecycleTransformer<ProductListBean> transformer, ApiCallback<ProductListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getProductList(
                        1,
                        price)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Forwards product_id and product_sku first, then a fixed 1 as the third argument, then
     * channel and payment_style. Keep that position if the ApiServices signature changes, because
     * the int and String arguments are not interchangeable only by type.
     */
    public void payPrepare(int product_id, String product_sku, String channel, int payment_style, LifecycleTransformer<PayPrepareBean> transformer, ApiCallback<PayPrepareBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .payPrepare(
                        product_id,
                        product_sku,
                        1,
                        channel,
                        payment_style)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * params and token are forwarded unchanged. Unlike the VIP methods, this method does not read
     * the token from stored login data, so the caller must supply it.
     */
    public void paySuccess(RequestBody params, String token, LifecycleTransformer<GooglePaySucBean> transformer, ApiCallback<GooglePaySucBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .paySuccess(params, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getAvailableVouchers(LifecycleTransformer<VoucherListBean> transformer, ApiCallback<VoucherListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getAvailableVouchers()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * All five values are strings, forwarded in the order order_id, purchase_token, sku, price,
     * currency. Here price is a string, unlike the float taken by getProductList, so the caller
     * decides its formatting.
     */
    public void replenishOrderRecord(String order_id, String purchase_token, String sku, String price, String currency,  LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .replenishOrderRecord(order_id, purchase_token, sku, price, currency)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getProductStyle(LifecycleTransformer<PayProductStyleBean> transformer, ApiCallback<PayProductStyleBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getProductStyle()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Zip waits until both sources have emitted and pairs their first items. The callback
     * therefore gets one Object[] with the product result at index 0 and the user result at index
     * 1, and each element must be cast. If either request fails, the zipped stream errors and the
     * callback gets that error instead of a partial array. The token is read from the "login_info"
     * preferences under "cache:token" when this method runs, not when the request is sent.
     */
    public void getVipProductList(LifecycleTransformer<Object[]> transformer, ApiCallback<Object[]> apiCallback) {
        Observable.zip(
                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                        .getVipProductList(1),
                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                        .getUser(
                                SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token")),
                (productBean, userBean) -> (new Object[]{productBean, userBean})
        ).compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Matches getVipProductList except that the first source calls getVipProduct. The Object[]
     * layout, error behaviour and token lookup are identical.
     */
    public void getVipProductList2(LifecycleTransformer<Object[]> transformer, ApiCallback<Object[]> apiCallback) {
        Observable.zip(
                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                        .getVipProduct(1),
                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                        .getUser(
                                SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token")),
                (productBean, userBean) -> (new Object[]{productBean, userBean})
        ).compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The RequestBody is forwarded as is, and this method neither builds nor inspects it.
     */
    public void getGoogleOrderInfo(RequestBody params, LifecycleTransformer<GoogleOrderInfoBean> transformer, ApiCallback<GoogleOrderInfoBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getGoogleOrderInfo(params)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getFreeMembership(LifecycleTransformer<FreeMembershipBean> transformer, ApiCallback<FreeMembershipBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getFreeMembership()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}
