/*
 * Fragment-bound view contract with two callbacks that both take a BookListBean: one for the
 * ranking by vote, the other for the ranking by gift.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRankListView extends BaseGeneralView<FragmentEvent> {

    void showRankListByVote(BookListBean bookListBean);

    void showRankListByGift(BookListBean bookListBean);
}
