/*
 * Loads the data behind a free-VIP fragment and lets the user redeem a free VIP card, pushing each
 * result to IFreeVipView. The two novel-list requests go through BookModel, and the info,
 * card-list and card-use requests go through VoucherModel. Each call is independent and shares
 * nothing but these two model instances. All requests are cut off by the fragment's DESTROY event.
 * A null success body is dropped without notice, and failures surface only as a toast of the
 * server message.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipCardBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.VoucherModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IFreeVipView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class FreeVipPresenter extends BaseGeneralPresenter<IFreeVipView> {

    /**
     * The two novel-list methods below match FreeMembershipPresenter's line for line, including
     * the fixed 1 and 6 arguments and DialogPyte.NO, so the two classes issue identical list
     * requests.
     */
    BookModel bookModel = new BookModel();
    VoucherModel voucherModel = new VoucherModel();

    //get小说首免
    public void getNovelFirstLookList() {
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

    //get用户免费vip信息
    public void getFreeVipInfoList() {
        // The info, card-list and card-use requests use the no-argument GeneralApiCallback
        // constructor, while the novel lists pass DialogPyte.NO.
        voucherModel.getFreeVipInfo(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipInfoBean>() {
            @Override
            public void onGSuccess(FreeVipInfoBean freeVipInfoBean) {
                if (freeVipInfoBean != null)
                    getView().showFreeVipInfoList(freeVipInfoBean);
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

    //用户免费vip卡列表
    public void getFreeVipCardList(){
        // The card list is fetched separately from the info, so when both are requested the view
        // may receive showFreeVipCardList and showFreeVipInfoList in either order.
        voucherModel.getFreeVipCard(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipCardBean>() {
            @Override
            public void onGSuccess(FreeVipCardBean freeVipCardBean) {
                if (freeVipCardBean != null)
                    getView().showFreeVipCardList(freeVipCardBean);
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

    //使用免费vip卡
    public void userFreeVipCard(String vipCardId) {
        // vipCardId is forwarded unchanged; this method does not check it for null or empty before
        // sending the request.
        voucherModel.useFreeVipCard(vipCardId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                if (baseBean != null){
                    // The view receives only a signal, not the BaseBean, so an updated info or
                    // card list has to come from calling getFreeVipInfoList or getFreeVipCardList
                    // again.
                    getView().userFreeVipCardSuccess();
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                // A failed use shows only the toast; userFreeVipCardSuccess is skipped, and
                // vipCardId is not passed back to the view.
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
