/*
 * Fragment-bound view contract. getRankingList receives a RankingListBean, and getRankingTypes
 * receives the types bean together with an int rankStatus passed beside it.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.RankingListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingTypesBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRankingView extends BaseGeneralView<FragmentEvent> {

    void getRankingList(RankingListBean rankingListBean);

    void getRankingTypes(RankingTypesBean rankingTypesBean, int rankStatus);
}
