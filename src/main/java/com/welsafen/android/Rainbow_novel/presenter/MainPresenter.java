/*
 * Drives the main screen's server requests: each public method hands one request to a model
 * object, and its callback routes the parsed bean or the error back to the IMainView returned by
 * getView(). Every request is bound with getView().bindUntilEvent(ActivityEvent.DESTROY), so its
 * stream ends once the hosting activity is destroyed. Most methods stand alone, but the purchase
 * methods connect. getGoogleOrderInfo posts the purchase's details and returns the response to the
 * view together with the same ProductPay, and paySuccess reports the payment body and, on error
 * code 1001, acknowledges the purchase itself. Failure handling differs per method: some toast,
 * some only call getDataErr, some do both and some stay silent.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.ActivityPopupBean;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.FaceBookEventsBean;
import com.welsafen.android.Rainbow_novel.bean.FloatWindowBean;
import com.welsafen.android.Rainbow_novel.bean.GiftShowBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleOrderInfoBean;
import com.welsafen.android.Rainbow_novel.bean.GooglePaySucBean;
import com.welsafen.android.Rainbow_novel.bean.MainDialogBean;
import com.welsafen.android.Rainbow_novel.bean.PayDefaultTab;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyRecordBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateRewardsBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UpgradeRx;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.BuriedPointModel;
import com.welsafen.android.Rainbow_novel.model.ConfigModel;
import com.welsafen.android.Rainbow_novel.model.MainModel;
import com.welsafen.android.Rainbow_novel.model.PayModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.model.ScoreModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.iview.IMainView;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to IMainView through BaseGeneralPresenter. It keeps no per-request state, only
 * the model objects below, and each call's result travels solely through its own anonymous
 * callback.
 */
public class MainPresenter extends BaseGeneralPresenter<IMainView> {
    /**
     * Each model is created once per presenter and shared by all its methods. mainModel serves
     * most of the screen's requests: popups, rewards, tokens, records, user and message lookups.
     */
    MainModel mainModel = new MainModel();

    /**
     * scoreModel is used only by toSignIn.
     */
    ScoreModel scoreModel = new ScoreModel();

    /**
     * readModel carries the progress update and the recharge, voucher, product style and
     * pay-prepare requests.
     */
    ReadModel readModel = new ReadModel();

    /**
     * bookModel is used only by addCollection.
     */
    BookModel bookModel = new BookModel();
    ConfigModel configModel = new ConfigModel();

    /**
     * payModel carries paySuccess, replenishOrderRecord and getGoogleOrderInfo, while
     * buriedPointModel carries only locationStatistics.
     */
    PayModel payModel = new PayModel();
    BuriedPointModel buriedPointModel =  new BuriedPointModel();



    //领取小礼物
    public void getGift(String type) {
        // The GiftShowBean is passed to showGiftData without a null check. A failure goes both to
        // getDataErr, with the raw error code, and to a toast of the message.
        mainModel.getGift(type, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GiftShowBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GiftShowBean giftShowBean) {
                getView().showGiftData(giftShowBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
            }

            @Override
            public void onGFinish() {

            }

            // The subscribe and finish hooks are left empty, so the Disposable is not kept and
            // cancellation rests on the DESTROY binding alone; the same holds for every request in
            // this class.
            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    //活动弹窗页面
    public void getActivityPopup(String userId,String type){
        // userId and type are forwarded unchanged. The ActivityPopupBean reaches showActivityPopup
        // even if it is null, since no check is made.
        mainModel.getActivityPopup(userId,type, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<ActivityPopupBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ActivityPopupBean activityPopupBean) {
                getView().showActivityPopup(activityPopupBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    //签到 接口
    public void toSignIn(String signType) {
        // The sign-in result goes to signInSuccess. A failure is both reported through getDataErr
        // and toasted.
        scoreModel.toSignIn(signType, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<SignInSucBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(SignInSucBean baseBean) {
                getView().signInSuccess(baseBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }
    //推送绑定
    public void addFirebaseToken(String userId,String firebaseToken) {
        // Success is ignored. A failure is reported through getDataErr only, with no toast, so
        // nothing is shown to the user here.
        mainModel.addFirebaseToken(userId,firebaseToken, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {

            }
            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
            }

            @Override
            public void onGFinish() {

            }
            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    //更新 是否看完 接口 书籍阅读进度
    public void updateProgress(UpdateReadProgressRe re, String bookId) {
        // Only success reaches the view, through updateProgressSuc, which carries no payload. A
        // failure is dropped silently, so callers never learn that an update was lost.
        readModel.updateProgress(re, bookId, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                getView().updateProgressSuc();
            }

            @Override
            public void onGFailure(String err, Object errcode) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    //添加收藏
    public void addCollection(Integer type, String bookId) {
        // addCollectionSuc carries no book id, so a view that issues several additions cannot tell
        // from the callback which one finished.
        bookModel.addCollection(type, bookId, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                getView().addCollectionSuc();
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    //添加开屏记录
    public void addOpenRecord() {
        // Nothing is shown on success, but a failed open record still toasts its message and
        // reports through getDataErr.
        mainModel.addOpenRecord(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {

            @Override
            public void onGSuccess(BaseBean baseBean) {

            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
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
     * 浮动窗请求
     */
    public void floatingWindow() {
        // The FloatWindowBean goes straight to showFloatWindow. Errors are both reported and
        // toasted.
        mainModel.getActivityFloatingWindow(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<FloatWindowBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(FloatWindowBean floatWindowBean) {
                getView().showFloatWindow(floatWindowBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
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
     * 领取奖励
     */
    public void updateReward() {
        // The UpdateRewardsBean is handed to showUpdateRewardBean unchecked. Errors go to
        // getDataErr and a toast.
        mainModel.updateReward(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UpdateRewardsBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UpdateRewardsBean updateRewardsBean) {
                getView().showUpdateRewardBean(updateRewardsBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    //支付成功回到服务器
    public void paySuccess(String payBodyJson,ProductPay pays,String googleOrderId,PayScoreType payScoreType) {
        // The callback's DialogPyte depends on the purchase kind. PayScoreType.NORMAL selects
        // DialogPyte.Always, and any other value, null included, selects DialogPyte.NO.
        DialogPyte dialogPyte = null;
        if(payScoreType == PayScoreType.NORMAL){
            dialogPyte = DialogPyte.Always;
        }else{
            dialogPyte = DialogPyte.NO;
        }
        // payBodyJson is sent unchanged as the body, labelled application/json, with googleOrderId
        // passed as a separate argument. A null bean on success is skipped rather than handed to
        // paySuccess on the view.
        payModel.paySuccess(RequestBody.create(MediaType.parse("application/json"),payBodyJson), googleOrderId,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GooglePaySucBean>(dialogPyte) {
            @Override
            public void onGSuccess(GooglePaySucBean googlePaySucBean) {
                if(googlePaySucBean != null){
                    getView().paySuccess(googlePaySucBean);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                //错误码1001：发送升级通知并确认购买
                if((int)errcode == 1001){
                    RxBusTransport.getInstance().post(new UpgradeRx());
                    // pays and pays.purchase must be non-null on this path, because the purchase
                    // token acknowledged here comes from them. This branch shows no error and no
                    // toast to the user.
                    GoogleBilling.getInstance().acknowledgePurchase(pays.purchase.getPurchaseToken());

                }else{
                    getView().getDataErr(err, errcode);
                    getView().showToast(err);
                }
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
     * //补充订单
     * @param googleOrderId
     * @param orderId
     * @param productDetailId
     * @param packageName
     * @param purchaseToken
     */
    public void replenishOrderRecord(String googleOrderId,String orderId,String productDetailId,String packageName,String purchaseToken) {
        // The five identifiers are all Strings, so swapping two of them still compiles; keep them
        // in the same order as the parameters. Success is not reported to the view, and only
        // failure reaches it.
        payModel.replenishOrderRecord(googleOrderId, orderId,productDetailId,packageName,purchaseToken,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean googlePaySucBean) {

            }

            @Override
            public void onGFailure(String err, Object errcode) {
                    getView().getDataErr(err, errcode);
                    getView().showToast(err);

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
     * 绑定用户来源
     *
     * @param sourceType
     * @param userId
     * @param remark
     */
    public void bindUserSource(int sourceType, String userId, String remark) {
        // The map's keys become the fields of the body built by getDufRequestBody. A HashMap keeps
        // no key order, and a null remark or userId is stored as a null value rather than omitted.
        Map<String, Object> map = new HashMap<>();

        map.put("remark", remark);
        map.put("userId", userId);
        map.put("sourceType", sourceType);
        mainModel.bindUserSource(getDufRequestBody(map), getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // The BaseBean is passed to showBindUserSource even when null.
                getView().showBindUserSource(baseBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    //获取google订单号
    public void getGoogleOrderInfo(PayScoreType scoreType, ProductPay orders){
        // orderType is 1 only when skuType equals "inapp", and 2 for anything else. Because the
        // constant is the receiver of equals, a null skuType also gives 2, as does "subs".
        int orderType;
        if("inapp".equals(orders.skuType)){
            orderType = 1;
        }else{
            orderType = 2;
        }
        Map<String, Object> map = new HashMap<>();

        map.put("orderType", orderType);
        // orders.purchase must be non-null, since package name, SKU and token are all read from
        // it.
        map.put("packageName", orders.purchase.getPackageName());
        // Only the first SKU is sent, so the purchase must carry at least one. Any further SKUs
        // are not included in the request.
        map.put("productId", orders.purchase.getSkus().get(0));
        map.put("token", orders.purchase.getPurchaseToken());
        payModel.getGoogleOrderInfo(getDufRequestBody(map), getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GoogleOrderInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GoogleOrderInfoBean googleOrderInfoBean) {

                // The view receives the response together with the same scoreType and orders
                // passed in, which lets it match the answer to this purchase without the presenter
                // storing them in fields. The captured arguments stay referenced until the
                // callback runs or the stream ends.
                getView().showGoogleOrderInfo(googleOrderInfoBean,scoreType,orders);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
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
     *  获取用户当前充值tab
     */
    public void getPayDefaultTab(){
        // The PayDefaultTab is handed to showPayDefaultTab unchecked. Errors are both reported and
        // toasted.
        mainModel.getPayDefaultTab(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<PayDefaultTab>(DialogPyte.NO) {
            @Override
            public void onGSuccess(PayDefaultTab tab) {
                getView().showPayDefaultTab(tab);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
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
     *  主页弹窗配置
     */
    public void getMainDialog(){
        mainModel.getMainDialog(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<MainDialogBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(MainDialogBean mainDialogBean) {
                // Any exception thrown while the view shows the dialog is swallowed, so a failure
                // inside showMainDialog leaves no dialog and no error. A failure of the request
                // itself reaches only getDataErr, with no toast.
                try{
                    getView().showMainDialog(mainDialogBean);
                }catch(Exception e){
                    //do nothing
                }

            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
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
     *  获取火鸡活动记录
     */
    public void getTurkeyRecord(){
        // The TurkeyRecordBean goes to showTurkeyRecord. A failure is reported through getDataErr
        // only, without a toast.
        mainModel.getTurkeyRecord(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<TurkeyRecordBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(TurkeyRecordBean turkeyRecordBean) {
                getView().showTurkeyRecord(turkeyRecordBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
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
     * 位置   统计打点
     * @param map
     */
    public void locationStatistics(Map<String, Object> map){
        // The caller builds the statistics map, which is converted by getDufRequestBody as is.
        // Unlike most requests here, the callback uses GeneralApiCallback's no-argument
        // constructor instead of passing a DialogPyte.
        buriedPointModel.locationStatistics(getDufRequestBody(map),getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // locationStatisticsSuccess fires only for a non-null bean, yet a failure is both
                // reported and toasted, so a null success and a failure are handled differently.
                if(baseBean !=null){
                    getView().locationStatisticsSuccess();
                }

            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
                getView().showToast(err);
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
     * 获取未读信息
     */
    public void getUnreadMessage(){
        // Unread messages reach showUnreadMessage only when the bean is non-null. A failure is
        // ignored entirely, so the view hears nothing when the request fails.
        mainModel.getUnreadMessage(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UnreadMessageBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UnreadMessageBean unreadMessageBean) {
                if(unreadMessageBean!=null)
                getView().showUnreadMessage(unreadMessageBean);
            }

            @Override
            public void onGFailure(String err, Object errcode) {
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
     * 获取当前用户信息
     */
    public void getUser(String userId){
        // The lookup goes through mainModel with the no-argument GeneralApiCallback constructor. A
        // non-null UserInfoBean is handed to the view's getUser, and a failure is ignored.
        mainModel.getUsre(userId,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UserInfoBean>() {

            @Override
            public void onGSuccess(UserInfoBean userInfoBean) {
                if(userInfoBean!=null){
                    getView().getUser(userInfoBean);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {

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
     * 充值弹窗商品
     */
    public  void RechargeDialog(float amount){
        // amount is forwarded unchanged as a float. A non-null ProductListBean reaches the view's
        // RechargeDialog, and a failure goes to getDataErr without a toast.
        readModel.RechargeDialog(amount,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<ProductListBean>() {
            @Override
            public void onGSuccess(ProductListBean productListBean) {
                if(productListBean!=null){
                    getView().RechargeDialog(productListBean);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().getDataErr(err, errcode);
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
     * 获取我当前优惠券列表
     */
    public void getAvailableVouchers(){
        // Vouchers reach showVoucherList only when the bean is non-null. A failure toasts its
        // message but does not call getDataErr.
        readModel.getAvailableVouchers(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<VoucherListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(VoucherListBean voucherListBean) {
                if(voucherListBean!=null){
                    getView().showVoucherList(voucherListBean);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().showToast(err);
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
     * 获取产品样式
     */
    public void getProductStyle(){
        // A non-null PayProductStyleBean goes to showPayProductStyleBean. A failure only toasts
        // and skips getDataErr.
        readModel.getProductStyle(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<PayProductStyleBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(PayProductStyleBean payProductStyleBean) {
                if(payProductStyleBean!=null){
                    getView().showPayProductStyleBean(payProductStyleBean);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().showToast(err);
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
     * 支付预处理
     */
    public void payPrepare(int style,String couponId,String coin){
        // The fourth argument is a fixed 1, so callers cannot vary it. This is the only request
        // built directly with DialogPyte.Always; paySuccess picks that value only for NORMAL
        // purchases.
        readModel.payPrepare(style,couponId,coin,1,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(PayPrepareBean payPrepareBean) {
                if(payPrepareBean!=null){
                    // style is passed back with the result, so the view can tell which style the
                    // prepared payment belongs to even if several prepares overlap.
                    getView().showPayPrepare(payPrepareBean,style);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                // Failures only toast, so a view waiting for showPayPrepare gets no other signal
                // that preparation failed.
                getView().showToast(err);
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
     * 获取Facebook事件是否开启
     */
    public void getIsFaceEvents(){
        // A non-null FaceBookEventsBean goes to showIsFaceEventsScu. The callback uses the
        // no-argument constructor, and a failure only toasts its message.
        mainModel.getIsFaceBookEvents( getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<FaceBookEventsBean>() {

            @Override
            public void onGSuccess(FaceBookEventsBean faceBookEventsBean) {
                if(faceBookEventsBean!=null){
                    getView().showIsFaceEventsScu(faceBookEventsBean);
                }
            }

            @Override
            public void onGFailure(String err, Object errcode) {
                getView().showToast(err);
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
