/*
 * A fragment-scoped list view: BaseLomeView with BookListPageBean as its data type and
 * FragmentEvent as its lifecycle type, adding nothing else.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILatestUpdateView extends BaseLomeView<BookListPageBean, FragmentEvent> {
}
