/*
 * Fragment-bound view contract whose single callback, logoutSuc, receives the BaseBean result of a
 * logout.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISettingView extends BaseGeneralView<FragmentEvent> {
    void logoutSuc(BaseBean baseBean);
}
