/*
 * Fragment-bound view contract with four callbacks that deliver free VIP info, user info, invite
 * data, and a HomeActivityItem for a banner jump.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMineView extends BaseGeneralView<FragmentEvent> {
    /**
     * Like getMineBannerJump, this method is a void callback that receives data, not a getter that
     * returns it.
     */
    void getUserVipInfoData(FreeVipInfoBean freeVipInfoBean);

    void showUserInfo(UserInfoBean userInfoBean);

    void showInviteBean(InviteBean inviteBean);

    void getMineBannerJump(HomeActivityItem homeActivityItem);

}
