/*
 * A fragment-scoped contract with two callbacks: one receives an InviteBean, the other the
 * BaseBean result of claiming an invite reward.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IInviteView extends BaseGeneralView<FragmentEvent> {
    void showInviteInfo(InviteBean bean);

    void getInviteRewardSuc(BaseBean bean);
}
