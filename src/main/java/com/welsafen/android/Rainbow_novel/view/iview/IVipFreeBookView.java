/*
 * Same shape as the advance book list: a fragment list contract for BookListPageBean pages with
 * only BaseLomeView's callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IVipFreeBookView extends BaseLomeView<BookListPageBean, FragmentEvent> {
}
