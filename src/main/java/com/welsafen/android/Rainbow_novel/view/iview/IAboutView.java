/*
 * A fragment-scoped view contract whose only extra callback, showUpdateInfo, hands the implementer
 * a CustomUpdateBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IAboutView extends BaseGeneralView<FragmentEvent> {

    void showUpdateInfo(CustomUpdateBean bean);
}
