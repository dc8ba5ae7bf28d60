/*
 * Activity view contract that receives a UserLikeListBean, a data-less notice from saveUserLike,
 * and an S2sJumpBean, plus the common BaseGeneralView callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.UserLikeListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IUserLikeView extends BaseGeneralView<ActivityEvent> {

    void queryUserLikeList(UserLikeListBean bean);

    void saveUserLike();

    void showS2sJumpBean(S2sJumpBean bean);
}
