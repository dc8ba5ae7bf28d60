/*
 * Fragment-bound view contract with one callback, showService, which delivers a ServiceBean to the
 * implementing screen.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.ServiceBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IServiceView extends BaseGeneralView<FragmentEvent> {
    void showService(ServiceBean serviceBean);
}
