/*
 * Fetches free-membership data for a fragment-hosted view and forwards each result to
 * IFreeMembershipView: the user's privilege, two free novel lists, the membership info and a
 * payment preparation. Each public method fires one independent request through PayModel,
 * BookModel or VoucherModel, so callers may invoke them in any order. Every request is bound with
 * RxLifecycle to FragmentEvent.DESTROY, so replies stop reaching the view once the fragment is
 * destroyed. A successful reply whose bean is null is dropped silently, while any failure reaches
 * the view only as a toast of the message.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeMembershipBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.PayModel;
import com.welsafen.android.Rainbow_novel.model.VoucherModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IFreeMembershipView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class FreeMembershipPresenter extends BaseGeneralPresenter<IFreeMembershipView> {

    /**
     * The models are created once per presenter and reused by every call, and the presenter keeps
     * no other state between requests.
     */
    PayModel payModel = new PayModel();
    BookModel bookModel = new BookModel();
    VoucherModel voucherModel = new VoucherModel();

    //get用户免费会员特权
    public void getPrivilege(){
        // Unlike the other requests in this class, this callback is built with the no-argument
        // GeneralApiCallback constructor instead of being given a DialogPyte value.
        voucherModel.getPrivilege2(getView().bindUntilEvent(FragmentEvent.DESTROY),new GeneralApiCallback<PrivilegeBean>(){
            @Override
            public void onGSuccess(PrivilegeBean privilegeBean) {
                // If the reply decodes to null, the view is not called at all: neither
                // getPrivilege nor showToast runs.
                if (privilegeBean != null){
                    getView().getPrivilege(privilegeBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                // Failures only toast msg; the data object is ignored here, whereas
                // GenderPresenter also hands it to getDataErr.
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {
            }
        });

    }

    //get小说首免
    public void getNovelFirstLookList() {
        // The arguments 1 and 6 are fixed, so this presenter always makes the same single request
        // and keeps no paging position of its own.
        bookModel.getNovelFirstLookList(1, 6, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListPageBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListPageBean bookListPageBean) {
                if (bookListPageBean != null)
                    getView().showNovelFirstLookList(bookListPageBean);
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    //get小说vip限免
    public void getNovelVipMembershipFreeList() {
        bookModel.getNovelVipMembershipFreeList(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelVipMembershipFreeListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean) {
                if (novelVipMembershipFreeListBean != null)
                    getView().showNovelVipMembershipFreeList(novelVipMembershipFreeListBean);
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    //get 免费会员信息
    public void getFreeMembership(){
        payModel.getFreeMembership(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeMembershipBean>(DialogPyte.NO) {

            @Override
            public void onGSuccess(FreeMembershipBean freeMembershipBean) {
                if (freeMembershipBean != null){
                    getView().getFreeMembership(freeMembershipBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().showToast(msg);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void payPrepare(int type,String productId,String channel){
        // The fourth argument is the constant 2 whatever the inputs, and DialogPyte.Always is
        // passed where the list lookups pass DialogPyte.NO.
        payModel.payPrepare(type, productId, channel, 2,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(PayPrepareBean payPrepareBean) {
                if (payPrepareBean!=null){
                    // The type parameter is captured by the callback and handed back with the
                    // bean, so the view can tell which payment type this preparation answers even
                    // if several calls overlap.
                    getView().showPayPrepare(payPrepareBean,type);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().showToast(msg);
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
