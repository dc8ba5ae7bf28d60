/*
 * Callback interface for a receiver of inbox data, passed as an InboxBean.
 */
package com.welsafen.android.Rainbow_novel.callback;

import com.welsafen.android.Rainbow_novel.bean.InboxBean;

public interface ICallback {

    void showInbox(InboxBean inboxBean);
}
