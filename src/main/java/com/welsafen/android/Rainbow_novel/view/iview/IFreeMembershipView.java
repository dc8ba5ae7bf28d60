/*
 * A fragment-scoped contract for a membership screen. It receives the free-membership data,
 * privileges, the first-look book list, the free VIP book list and payment preparation, each in
 * its own bean type.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeMembershipBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFreeMembershipView extends BaseGeneralView<FragmentEvent> {
    void getFreeMembership(FreeMembershipBean bean);

    void getPrivilege(PrivilegeBean bean);

    void showNovelFirstLookList(BookListPageBean bean);

    void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean bean);

    /**
     * The payMode int returns with the prepared payment, so the implementer knows which payment
     * route the bean belongs to.
     */
    void showPayPrepare(PayPrepareBean bean, int payMode);
}
