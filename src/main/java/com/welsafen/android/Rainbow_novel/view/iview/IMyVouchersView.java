/*
 * Fragment-bound view contract. showVoucherList delivers a VoucherListBean. userFreeVipCardSuccess
 * takes no argument, so it signals only that the call succeeded.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyVouchersView extends BaseGeneralView<FragmentEvent> {

    void showVoucherList(VoucherListBean voucherListBean);

    void userFreeVipCardSuccess();
}
