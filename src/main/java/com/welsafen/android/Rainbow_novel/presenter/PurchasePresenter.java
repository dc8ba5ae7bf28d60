/*
 * Loads the product list, available vouchers and product style, and prepares payments for the
 * purchase screen, all through one PayModel whose requests are bound to the fragment's DESTROY
 * event. Non-null responses go to matching IPurchaseView methods. Failures in getProductList go to
 * getDataErr and a toast, while the other three methods only show a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.model.PayModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IPurchaseView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class PurchasePresenter extends BaseGeneralPresenter<IPurchaseView> {
    /**
     * One instance per presenter, shared by all four requests.
     */
    PayModel payModel=new PayModel();
    /**
     * limit is passed to the model unchanged. Like getScoreAndDuration, this request uses
     * DialogPyte.FRIST.
     */
    public void getProductList(float limit) {
        payModel.getProductList(limit, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ProductListBean>(DialogPyte.FRIST) {
            @Override
            public void onGSuccess(ProductListBean responseBody) {
              if (responseBody!=null){
                  getView().showProductList(responseBody);
              }
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                getView().getDataErr(errorMsg,data);
                    getView().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void payPrepare(int productId, String wayId, String userId){
        // This is the only request in the class built with DialogPyte.Always. A fixed value of 1
        // is passed as the fourth argument.
        payModel.payPrepare(productId, wayId, userId, 1,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(PayPrepareBean responseBody) {
                if (responseBody!=null){
                // productId is captured from the method argument and returned along with the
                // result, so the view knows which product this preparation belongs to.
                getView().showPayPrepare(responseBody,productId);
                }
            }

            @Override
            public void onGFailure(String errorCodeMsg, Object data) {
                // Only a toast is shown; getDataErr is not called, so the view gets no error data
                // for a failed preparation.
                getView().showToast(errorCodeMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });

    }


    public void getAvailableVouchers(){
        // Takes no arguments; a non-null voucher list goes to showVoucherList.
        payModel.getAvailableVouchers(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<VoucherListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(VoucherListBean responseBody) {
                if (responseBody!=null){
                    getView().showVoucherList(responseBody);
                }
            }

            @Override
            public void onGFailure(String errorCodeMsg, Object data) {
                getView().showToast(errorCodeMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void getProductStyle( ){
        // Same pattern as getAvailableVouchers: DialogPyte.NO, a null-checked success, and a
        // toast-only failure.
        payModel.getProductStyle(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayProductStyleBean>(DialogPyte.NO){
            @Override
            public void onGSuccess(PayProductStyleBean responseBody) {
                if (responseBody!=null){
                    getView().showPayProductStyleBean(responseBody);
                }
            }

            @Override
            public void onGFailure(String errorCodeMsg, Object data) {
                getView().showToast(errorCodeMsg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }
}
