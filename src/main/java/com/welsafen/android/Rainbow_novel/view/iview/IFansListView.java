/*
 * A fragment-scoped contract with four callbacks. They deliver the fan list, the gift-and-vote
 * data (without the page argument IBookDetailsView adds), the gift list, and the BaseBean result
 * of giving a gift.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFansListView extends BaseGeneralView<FragmentEvent> {
    void showFansList(FansListBean bean);

    void showGiftAndVotes(GiftAndVoteBean bean);

    void showGiftList(GiftListBean bean);

    void giveGiftSuc(BaseBean bean);
}
