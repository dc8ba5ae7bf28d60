/*
 * A fragment-scoped contract for reading history, with one callback for the loaded ReadHistoryBean
 * and one for the BaseBean result of deleting history.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ReadHistoryBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IHistoryView extends BaseGeneralView<FragmentEvent> {
    void showReadHistory(ReadHistoryBean bean);

    void delReadHistorySuc(BaseBean bean);
}
