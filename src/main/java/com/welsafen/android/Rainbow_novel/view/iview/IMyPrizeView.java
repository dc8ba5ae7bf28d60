/*
 * Fragment-bound view contract with one callback, showMyPrizeData, which receives a
 * MyWinningRecordsBean for display.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.MyWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyPrizeView extends BaseGeneralView<FragmentEvent> {

    void showMyPrizeData(MyWinningRecordsBean myWinningRecordsBean);
}
