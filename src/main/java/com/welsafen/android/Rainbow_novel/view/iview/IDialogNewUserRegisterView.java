/*
 * A fragment-scoped contract with a single extra callback, which delivers a GetPackRewardBean to
 * the implementer.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.GetPackRewardBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IDialogNewUserRegisterView extends BaseGeneralView<FragmentEvent> {
    void showPackReward(GetPackRewardBean bean);
}
