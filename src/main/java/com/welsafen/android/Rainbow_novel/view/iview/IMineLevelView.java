/*
 * Fragment-bound view contract. showMineLevel delivers a MineLevelBean to display. Despite its
 * name, getRewardScore returns nothing: it is a void callback that receives a BaseBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.MineLevelBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMineLevelView extends BaseGeneralView<FragmentEvent> {
    void showMineLevel(MineLevelBean mineLevelBean);

    void getRewardScore(BaseBean baseBean);
}
