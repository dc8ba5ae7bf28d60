/*
 * A fragment-scoped contract for tag preferences. It receives the available tags as a CategoryBean
 * and the BaseBean result of saving the liked tags.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILikeTagView extends BaseGeneralView<FragmentEvent> {

    void showTagList(CategoryBean bean);

    void setLikeTagSuc(BaseBean bean);
}
