/*
 * A fragment-scoped contract whose single callback delivers a LevelUpBean to the implementer.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.LevelUpBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILevelUpView extends BaseGeneralView<FragmentEvent> {
    void showLevelUpList(LevelUpBean bean);
}
