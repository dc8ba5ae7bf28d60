/*
 * Fragment-bound view contract with three callbacks: the UserInfoBean of the user, the
 * ServiceFeedbackBean of notes, and the InboxReadBean that SendOutService receives after sending.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IServiceFeedback extends BaseGeneralView<FragmentEvent>  {
    void getUser(UserInfoBean bean);

    void showNotes(ServiceFeedbackBean serviceFeedbackBean);

    void SendOutService(InboxReadBean model);
}
