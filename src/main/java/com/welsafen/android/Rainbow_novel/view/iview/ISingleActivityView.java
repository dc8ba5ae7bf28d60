/*
 * Fragment view contract whose presenter hands a LotteryActivityDoBean to showPrize, on top of the
 * shared BaseGeneralView callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISingleActivityView extends BaseGeneralView<FragmentEvent>{

    void showPrize(LotteryActivityDoBean lotteryActivityDoBean);
}
