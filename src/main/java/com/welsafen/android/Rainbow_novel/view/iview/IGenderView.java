/*
 * A fragment-scoped contract whose only extra callback receives the BaseBean result of selecting a
 * gender.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IGenderView extends BaseGeneralView<FragmentEvent> {

    void selectGenderSuc(BaseBean bean);
}
