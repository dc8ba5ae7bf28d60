/*
 * An activity-scoped contract, bound to ActivityEvent, with a single callback that receives a
 * GiftRewardBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.GiftRewardBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGiftView extends BaseGeneralView<ActivityEvent> {
    void showGiftReward(GiftRewardBean bean);
}
