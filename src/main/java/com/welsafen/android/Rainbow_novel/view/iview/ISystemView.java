/*
 * Fragment view contract that receives a SystemBean via showSystem and, separately, an
 * InboxReadBean via UpDateSystem, besides the common callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.SystemBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISystemView extends BaseGeneralView<FragmentEvent> {
    void showSystem(SystemBean systemBean);

    void UpDateSystem(InboxReadBean inboxReadBean);
}
