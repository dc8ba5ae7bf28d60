/*
 * Loads a paged voucher list and redeems a free VIP card through one VoucherModel, reporting
 * results to the IMyVouchersView. Both requests end with the fragment's DESTROY event and use
 * callbacks built without arguments.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.model.VoucherModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyVouchersView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyVouchersPresenter extends BaseGeneralPresenter<IMyVouchersView> {

    VoucherModel voucherModel = new VoucherModel();

    public void getVoucherList(int page, int limit) {
        // page and limit pass straight to the model, and the caller picks the page size.
        voucherModel.getVoucherList(page, limit, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<VoucherListBean>() {


            @Override
            public void onGSubscribe(Disposable subscribe) {
            }

            @Override
            public void onGSuccess(VoucherListBean data) {
                // showVoucherList is skipped for a null body.
                if (data != null) {
                    getView().showVoucherList(data);
                }
            }

            @Override
            public void onGFailure(String e, Object errData) {
                getView().getDataErr(e, errData);
                // A list failure informs the view twice, once as getDataErr and once as a toast.
                getView().showToast(e);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void userFreeVipCard(String token) {
        // The public name reads userFreeVipCard while it calls useFreeVipCard on the model, and
        // callers must use the presenter's name.
        voucherModel.useFreeVipCard(token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {


            @Override
            public void onGSubscribe(Disposable subscribe) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                // The success callback takes no argument, so the payload matters only as a null
                // check that decides whether it fires.
                if (data != null)
                    getView().userFreeVipCardSuccess();

            }

            @Override
            public void onGFailure(String e, Object errData) {
                // A card failure shows only a toast, and getDataErr is not called.
                getView().showToast(e);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
