/*
 * A fragment-scoped view contract with one extra callback, activate. It receives the plain
 * BaseBean result, not a specialised bean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IActivationView extends BaseGeneralView<FragmentEvent> {
    void activate(BaseBean bean);
}
