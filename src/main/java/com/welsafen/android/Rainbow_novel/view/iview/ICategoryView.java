/*
 * A fragment-scoped contract with two independent callbacks: one receives a BookListBean, the
 * other receives the category tags as a CategoryTagBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICategoryView extends BaseGeneralView<FragmentEvent> {
    void showBookList(BookListBean bean);

    void showCategoryList(CategoryTagBean bean);
}
