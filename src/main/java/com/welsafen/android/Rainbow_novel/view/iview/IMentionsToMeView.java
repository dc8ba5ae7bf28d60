/*
 * Fragment-bound view contract with two callbacks: one delivers a MentionsToMeBean for display,
 * the other hands over an InboxReadBean through showMentionsRead.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.MentionsToMeBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMentionsToMeView extends BaseGeneralView<FragmentEvent> {

    void showMentionsToMeList(MentionsToMeBean mentionsToMeBean);

    void showMentionsRead(InboxReadBean inboxReadBean);
}
