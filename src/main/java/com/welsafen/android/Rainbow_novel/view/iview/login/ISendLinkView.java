/*
 * Fragment view contract with a single sendLinkSuc callback carrying the BaseBean response,
 * matching the login views.
 */
package com.welsafen.android.Rainbow_novel.view.iview.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISendLinkView extends BaseGeneralView<FragmentEvent> {
    void sendLinkSuc(BaseBean baseBean);
}
