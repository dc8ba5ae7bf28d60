/*
 * A fragment-scoped contract for a VIP screen. It shares the first-look and free-VIP-list
 * callbacks with IFreeMembershipView and adds callbacks for VIP cards, VIP info and card use.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipCardBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFreeVipView extends BaseGeneralView<FragmentEvent> {

    void showNovelFirstLookList(BookListPageBean bean);

    void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean bean);

    void showFreeVipCardList(FreeVipCardBean bean);

    void showFreeVipInfoList(FreeVipInfoBean bean);

    /**
     * Takes no argument: the call itself is the signal that using a card succeeded, and no result
     * bean is passed on.
     */
    void userFreeVipCardSuccess();
}
