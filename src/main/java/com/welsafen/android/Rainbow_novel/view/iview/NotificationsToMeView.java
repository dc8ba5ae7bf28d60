/*
 * Fragment view contract that receives an UnreadMessageBean through showUnRead and a UserInfoBean
 * through getUser, besides the common callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface NotificationsToMeView extends BaseGeneralView<FragmentEvent> {

    void showUnRead(UnreadMessageBean unreadMessageBean);

    void getUser(UserInfoBean userInfoBean);
}
