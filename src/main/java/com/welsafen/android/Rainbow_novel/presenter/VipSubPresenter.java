/*
 * Presenter for a fragment's VIP subscription screen. Each public method starts one request
 * through the pay, book or voucher model and passes a non-null result to a matching view method.
 * Every request is bound to the fragment's DESTROY event. Failures show the server message as a
 * toast, and only the product list also reports the error through getDataErr. The methods share no
 * state beyond the three model instances, so they can be called in any order.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.PayModel;
import com.welsafen.android.Rainbow_novel.model.VoucherModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipSubView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class VipSubPresenter extends BaseGeneralPresenter<IVipSubView> {

    /**
     * The three models are created once per presenter and reused by every request it starts.
     */
    PayModel payModel = new PayModel();
    BookModel bookModel = new BookModel();
    VoucherModel voucherModel = new VoucherModel();

    public void getVipProductList(){
        // The response arrives as an untyped Object array, so the view has to interpret the
        // elements itself.
        payModel.getVipProductList2(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<Object[]>(DialogPyte.FRIST) {

            @Override
            public void onGSuccess(Object[] response) {
                // A null response is dropped without notice, so the view gets neither data nor an
                // error in that case; the same holds for every request below.
                if (response!=null){
                    getView().showVipProductList(response);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // The code is passed on as an unconverted Object, leaving its reading to the view,
                // and the toast follows the error callback.
                getView().getDataErr(msg,code);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

    /**
     * payType is final so the anonymous callback can return it to the view with the prepared
     * order, and the view gets back the same value it requested.
     */
    public void payPrepare(final int payType, String productId, String activationCode){
        // The fixed argument 2 is sent with every preparation request, here and in payPrepare2.
        payModel.payPrepare(payType, productId, activationCode, 2,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {

            @Override
            public void onGSuccess(PayPrepareBean response) {
                if (response!=null){
                    getView().showPayPrepare(response,payType);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

    /**
     * Sends the same request as payPrepare; extra is never sent to the model and is only echoed
     * back to the view through showPayPrepare2 on success.
     */
    public void payPrepare2(final int payType, String productId, String activationCode,String extra){
        payModel.payPrepare(payType, productId, activationCode, 2,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {

            @Override
            public void onGSuccess(PayPrepareBean response) {
                if (response!=null){
                    getView().showPayPrepare2(response,payType,extra);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

    public void getNovelFirstLookList(){
        // The arguments 1 and 6 are fixed, so repeated calls always send an identical request.
        bookModel.getNovelFirstLookList(1,6,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListPageBean>(DialogPyte.NO) {

            @Override
            public void onGSuccess(BookListPageBean response) {
                if (response!=null){
                    getView().showNovelFirstLookList(response);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

    public void getNovelVipMembershipFreeList(){
        bookModel.getNovelVipMembershipFreeList(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelVipMembershipFreeListBean>(DialogPyte.NO) {

            @Override
            public void onGSuccess(NovelVipMembershipFreeListBean response) {
                if (response!=null){
                    getView().showNovelVipMembershipFreeList(response);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

    public void getVipExpireTime(){
        // Uses the callback's no-argument constructor, as getPrivilege does, while the other
        // requests here pass a DialogPyte value.
        voucherModel.getFreeVipInfo(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipInfoBean>() {

            @Override
            public void onGSuccess(FreeVipInfoBean response) {
                if (response!=null){
                    // On the view, getVipExpireTime receives the fetched info rather than
                    // returning anything.
                    getView().getVipExpireTime(response);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

    public void getPrivilege(){
        voucherModel.getPrivilege(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PrivilegeBean>() {

            @Override
            public void onGSuccess(PrivilegeBean response) {
                if (response!=null){
                    getView().getPrivilege(response);
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

}
