/*
 * Fragment-bound view contract with a single callback, showMsgVotes, that hands the implementing
 * screen a MsgVoteBean to render.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.MsgVoteBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILikesView extends BaseGeneralView<FragmentEvent> {

    void showMsgVotes(MsgVoteBean msgVoteBean);
}
