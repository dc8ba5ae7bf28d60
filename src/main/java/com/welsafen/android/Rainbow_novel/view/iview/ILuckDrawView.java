/*
 * Fragment-bound view contract for a lottery screen. Its callbacks deliver the draw result, the
 * combined page data, share outcomes and read-related data. The share and read paths each have
 * their own failure callback that carries a message string.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.LatestWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryUserTimesBean;
import com.welsafen.android.Rainbow_novel.bean.ReadLuckDrawDataBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILuckDrawView extends BaseGeneralView<FragmentEvent> {

    void luckDraw(LotteryActivityDoBean lotteryPrizesBean);

    /**
     * Receives three beans in one call, so an implementation can render the winning records, the
     * prizes and the user times together instead of waiting on three separate callbacks.
     */
    void showData(LatestWinningRecordsBean latestWinningRecordsBean, LotteryPrizesBean lotteryPrizesBean, LotteryUserTimesBean lotteryUserTimesBean);

    void shareSuccess(LotteryUserTimesBean lotteryUserTimesBean);

    void shareFailed(String msg);

    void showReadData(ReadLuckDrawDataBean readLuckDrawDataBean);

    void showReadDataError(String msg, Object data);

}
