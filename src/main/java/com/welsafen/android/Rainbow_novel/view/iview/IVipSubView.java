/*
 * Fragment view contract for presenter results on the VIP subscription screen: product items,
 * payment preparation, expiry and privilege info, and two book lists.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IVipSubView extends BaseGeneralView<FragmentEvent> {
    /**
     * Items arrive as an untyped Object array, so implementations must cast each element
     * themselves.
     */
    void showVipProductList(Object[] items);

    void showPayPrepare(PayPrepareBean items, int payType);

    /**
     * Like showPayPrepare, but with an extra String argument alongside the pay type.
     */
    void showPayPrepare2(PayPrepareBean i, int payType, String pay);

    void getVipExpireTime(FreeVipInfoBean bean);

    void getPrivilege(PrivilegeBean bean);

    void showNovelFirstLookList(BookListPageBean bean);

    void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean bean);
}
