/*
 * Fragment-bound view contract for purchase screens. It delivers the product list, the voucher
 * list, the product style and the payment preparation result.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IPurchaseView extends BaseGeneralView<FragmentEvent> {

    /**
     * Has the same signature as IMainView.showPayPrepare, so here too the payment type is passed
     * beside the bean rather than inside it.
     */
    void showPayPrepare(PayPrepareBean payPrepareBean, int payType);

    void showProductList(ProductListBean productListBean);

    void showVoucherList(VoucherListBean voucherListBean);
    void showPayProductStyleBean(PayProductStyleBean payProductStyleBean);

}
