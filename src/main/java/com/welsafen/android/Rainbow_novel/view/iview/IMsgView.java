/*
 * Fragment-bound view contract with three callbacks: the InboxBean of inbox contents, the
 * UnreadMessageBean, and the InboxReadBean delivered through showReadInbox.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.InboxBean;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMsgView extends BaseGeneralView<FragmentEvent> {

    void showInbox(InboxBean inboxBean);

    void showUnreadMessage(UnreadMessageBean unreadMessageBean);

    void showReadInbox(InboxReadBean inboxReadBean);
}
