/*
 * Declares a fragment-bound view contract, typed on RxLifecycle's FragmentEvent, with two
 * callbacks: one receives a LikesBean for display, the other an InboxReadBean through
 * showUpdateLikes.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.LikesBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILikeToMeView extends BaseGeneralView<FragmentEvent> {

    void showLike(LikesBean mentionsToMeBean);

    void showUpdateLikes(InboxReadBean inboxReadBean);
}
