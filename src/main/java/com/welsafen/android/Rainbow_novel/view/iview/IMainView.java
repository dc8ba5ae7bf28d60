/*
 * Activity-bound view contract, typed on RxLifecycle's ActivityEvent rather than FragmentEvent. It
 * gathers the callbacks one main screen receives: user and sign-in results, dialogs and popups,
 * unread messages, vouchers, payment preparation and completion, rewards, and a few bare success
 * signals. Most callbacks carry a single bean, while the payment callbacks also carry extra
 * context beside it.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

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
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IMainView extends BaseGeneralView<ActivityEvent> {
    void RechargeDialog(ProductListBean productListBean);

    void getUser(UserInfoBean userInfoBean);

    void signInSuccess(SignInSucBean signInSucBean);

    void showMainDialog(MainDialogBean mainDialogBean);

    void showPayDefaultTab(PayDefaultTab payDefaultTab);

    /**
     * payType is passed alongside the prepared-payment bean rather than inside it, so the
     * implementation gets both values in the same call.
     */
    void showPayPrepare(PayPrepareBean payPrepareBean, int payType);

    void showUnreadMessage(UnreadMessageBean unreadMessageBean);

    /**
     * addCollectionSuc, updateProgressSuc and locationStatisticsSuccess take no arguments, so they
     * can report only that their operation finished, with no result data.
     */
    void addCollectionSuc();

    void showVoucherList(VoucherListBean voucherListBean);

    void showPayProductStyleBean(PayProductStyleBean payProductStyleBean);

    /**
     * Delivers the order info together with the PayScoreType and ProductPay types from the billing
     * package, so the implementation receives the order and the billing product it relates to in
     * one call.
     */
    void showGoogleOrderInfo(GoogleOrderInfoBean googleOrderInfo, PayScoreType scoreItemId, ProductPay productInfo);

    void paySuccess(GooglePaySucBean pathType);

    void showActivityPopup(ActivityPopupBean activityPopupBean);

    void showTurkeyRecord(TurkeyRecordBean activityPopupBean);

    void showBindUserSource(BaseBean model);


    void showFloatWindow(FloatWindowBean model);

    void showUpdateRewardBean(UpdateRewardsBean model);

    void updateProgressSuc();

    void showIsFaceEventsScu(FaceBookEventsBean bean);

    void showGiftData(GiftShowBean giftShowBean);

    void locationStatisticsSuccess();

}
